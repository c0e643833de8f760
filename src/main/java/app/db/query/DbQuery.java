/*
 * Builds UPDATE text from a column map and a condition map and keeps their values in placeholder
 * order: column values bind first, then condition values.
 */
package app.db.query;

import java.util.Map;

/** Builds "UPDATE table SET a = ?, ... WHERE b = ? AND ..." from column and condition maps. */
public class DbQuery {

    private final String tableName;
    private String query;
    private Object[] columnValues;
    private Object[] paramValues;

    public DbQuery(String tableName) {
        this.tableName = tableName;
    }

    public DbQuery build(Map<String, Object> columns, Map<String, Object> where) {
        // Example: columns {NAME, IS_ACTIVE} with where {ID} give "UPDATE T SET NAME = ?,
        // IS_ACTIVE = ? WHERE ID = ?". Order follows each map's iteration, and each map needs at
        // least one entry.
        query = "UPDATE " + tableName + " SET " + String.join(" = ?, ", columns.keySet()) + " = ?"
                + " WHERE " + String.join(" = ? AND ", where.keySet()) + " = ?";
        columnValues = columns.values().toArray();
        paramValues = where.values().toArray();
        return this;
    }

    public String getQuery() {
        return query;
    }

    public Object[] getColumnValues() {
        return columnValues;
    }

    public Object[] getParamValues() {
        return paramValues;
    }
}
