/*
 * Turns result-set rows into objects of type T by reflection. build creates one T per row with its
 * no-argument constructor and calls each public method whose Column name matches a result column
 * label. getList and getModel then hand out the objects. Call setResult before build, while the
 * result set is still open.
 */
package app.db.query;

import app.db.schema.Column;

import java.lang.reflect.Method;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/** Maps each row of a result set to a new T through its setters annotated with {@link Column}. */
public class Result<T> {

    private final Class<T> type;
    private ResultSet rs;
    private final ArrayList<T> list = new ArrayList<>();

    public Result(Class<T> type) {
        this.type = type;
    }

    public Result<T> setResult(ResultSet rs) {
        this.rs = rs;
        return this;
    }

    public Result<T> build() {
        try {
            ResultSetMetaData md = rs.getMetaData();
            Set<String> labels = new HashSet<>();
            // Labels are upper-cased, so a Column name must be written in upper case to match.
            for (int i = 1; i <= md.getColumnCount(); i++) {
                labels.add(md.getColumnLabel(i).toUpperCase());
            }
            while (rs.next()) {
                T model = type.getDeclaredConstructor().newInstance();
                for (Method m : type.getMethods()) {
                    Column col = m.getAnnotation(Column.class);
                    if (col != null && labels.contains(col.name())) {
                        // Only the setter's first parameter type chooses the getter. For example,
                        // a long parameter reads getLong, and any type other than long, int or
                        // double reads getString.
                        m.invoke(model, read(col.name(), m.getParameterTypes()[0]));
                    }
                }
                list.add(model);
            }
        } catch (SQLException | ReflectiveOperationException ex) {
            // Any failure stops mapping, and rows mapped before it stay in the list.
            System.out.println("Result cannot be mapped to " + type.getSimpleName() + ": " + ex);
        }
        return this;
    }

    private Object read(String column, Class<?> p) throws SQLException {
        if (p == long.class) {
            return rs.getLong(column);
        } else if (p == int.class) {
            return rs.getInt(column);
        } else if (p == double.class) {
            return rs.getDouble(column);
        }
        return rs.getString(column);
    }

    public ArrayList<T> getList() {
        return list;
    }

    public T getModel() {
        return list.isEmpty() ? null : list.get(0);
    }
}
