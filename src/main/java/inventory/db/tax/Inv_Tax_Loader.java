/*
 * Loads one tax record for a pricing id from the database into an Inv_Tax model. LoadByInventory
 * gets a connection from Kanexon, binds the id to the prepared query and hands the result set to
 * setModelData, which copies the first row's columns into the model. The connection and statement
 * are held in instance fields, set on each call and closed in the finally block. On an SQL failure
 * or when no row matches, the caller gets the model as freshly constructed rather than null.
 */
package inventory.db.tax;

import data.Kanexon;

import inventory.model.Inv_Tax;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class Inv_Tax_Loader {
    
    Connection conn = null;
    DatabaseMetaData md = null;
    ResultSet rs = null;
    Statement stmtt = null;
    PreparedStatement stmt = null;
   
    /**
     * Returns a non-null Inv_Tax in every case, and a failure is only printed, so callers can tell
     * an error from a missing row only by the model's field values.
     */
    public Inv_Tax LoadByInventory(long pricingId){
        Inv_Tax ic = new Inv_Tax();
        try{
            Kanexon jdbc = new Kanexon();
            conn = jdbc.db();
            stmt = conn.prepareStatement(Inv_Tax.QUERY_LOAD_BY_PRICING_ID);
            stmt.setLong(1, pricingId);
            
            rs = stmt.executeQuery();
            // setModelData fills and returns the same object it is given, so this reassignment
            // keeps the instance created above.
            ic = setModelData(ic, rs);
            
        } catch (SQLException ex) {
            System.out.println("Failed to load inventory config."+ex.toString());
        }finally{
            // Each close has its own try, so a failed statement close still lets the connection
            // close.
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException ex) {
            }
            try {
                if (conn != null) {
                    conn.close();
                }
            } catch (SQLException ex) {
            }
        }
        return ic;
    }
    
    
    
    
    /**
     * Reads only the first row: any further rows are ignored, and an empty result leaves tax
     * untouched. Column names must match the query's select list, and getLong and getDouble return
     * 0 for SQL NULL.
     */
    private Inv_Tax setModelData(Inv_Tax tax, ResultSet resultSet) throws SQLException {
        if (resultSet.next()) {
                tax.setId(resultSet.getLong("ID"));
                tax.setInvId(resultSet.getLong("INV_ID"));
                tax.setPricingId(resultSet.getLong("PRICING_ID"));
                tax.setVatLedgerId(resultSet.getLong("VAT_LEDGER_ID"));
                tax.setVatPercentage(resultSet.getDouble("VAT_PERCENTAGE"));
                tax.setVatInUnit(resultSet.getDouble("VAT_IN_UNIT"));
                tax.setVatInSubUnit(resultSet.getDouble("VAT_IN_SUB_UNIT"));
                tax.setAdvLavyInUnit(resultSet.getDouble("ADV_LAVY_IN_UNIT"));
                tax.setAdvLavyInSubUnit(resultSet.getDouble("ADV_LAVY_IN_SUB_UNIT"));
                tax.setFeesType(resultSet.getString("FEES_TYPE"));
                tax.setFeesInUnit(resultSet.getDouble("FEES_IN_UNIT"));
                tax.setFeesInSubunit(resultSet.getDouble("FEES_IN_SUBUNIT"));
                tax.setgFeesInUnit(resultSet.getDouble("G_FEES_IN_UNIT"));
                tax.setgFeesInSubUnit(resultSet.getDouble("G_FEES_IN_SUB_UNIT"));
                tax.setIsActive(resultSet.getString("IS_ACTIVE"));
                
        }
        return tax;
    }
}
