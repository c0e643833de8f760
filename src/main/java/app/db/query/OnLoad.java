/*
 * Receives an open result set that is closed as soon as result returns.
 */
package app.db.query;

import java.sql.ResultSet;

public interface OnLoad {

    void result(ResultSet rs);
}
