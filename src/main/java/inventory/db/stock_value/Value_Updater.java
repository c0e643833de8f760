/*
 * Holds an inventory id that is set once by its constructor, alongside unit fields and JDBC
 * handles that start empty. The class declares no methods of its own.
 */
package inventory.db.stock_value;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

public class Value_Updater {

    public Value_Updater(long inventoryId) {
        this.inventoryId = inventoryId;
    }
    
    long inventoryId = 0;
    int unitValue = 0;
    String unit = "";
    String subUnit = "";
    Connection conn = null;
    DatabaseMetaData md = null;
    ResultSet rs = null;
    Statement stmtt = null;
    PreparedStatement stmt = null;
}
