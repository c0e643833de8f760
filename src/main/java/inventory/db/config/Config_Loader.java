/*
 * Reads one inventory configuration row into an InvConfig. The row is looked up either by the
 * inventory it belongs to or by its own ID. Both public methods open a connection from Kanexon,
 * run a one-parameter prepared query, copy the first row through setModelData, and close the
 * statement and connection in finally. Connection, statement and result set live in instance
 * fields, so each call overwrites the previous call's handles. On no match or on SQLException the
 * caller receives a fresh, unfilled InvConfig, never null.
 */
package inventory.db.config;

import data.Kanexon;

import inventory.model.InvConfig;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class Config_Loader 
{
    /**
     * Shared by both load methods; each call replaces them with its own connection, statement and
     * result set.
     */
    Connection conn = null;
    DatabaseMetaData md = null;
    ResultSet rs = null;
    Statement stmtt = null;
    
    PreparedStatement stmt = null;
    
    public InvConfig LoadByInventory(long inventoryId)
    {
        InvConfig ic = new InvConfig();
        try {
            conn = new Kanexon().db();
            stmt = conn.prepareStatement(InvConfig.QUERY_LOAD_BY_INVENTORY);
            stmt.setLong(1, inventoryId);
            rs = stmt.executeQuery();
            
            // Only the first row is read: extra matching rows are ignored, and with none the blank
            // InvConfig from above is returned.
            if(rs.next())
            {
                ic = setModelData(ic, rs);
            }
        } catch (SQLException ex) {
            // The error is printed and swallowed, so callers cannot tell a failure from a missing
            // row.
            System.out.println("Failed to load inventory config." + ex.toString());
        }finally
        {
            try {
                if (stmt != null)
                {
                    stmt.close();
                }
            } catch (SQLException ex) {
            }
            try {
                if (conn != null)
                {
                    conn.close();
                }
            } catch (SQLException ex) {
            }
        }        
        return ic;
    }
    
    public InvConfig LoadById(long id)
    {
        InvConfig ic = new InvConfig();
        try {
            conn = new Kanexon().db();
            stmt = conn.prepareStatement(InvConfig.QUERY_LOAD_BY_ID);
            stmt.setLong(1, id);
            rs = stmt.executeQuery();
            
            if(rs.next())
            {
                ic = setModelData(ic, rs);
            }
        } catch (SQLException ex) {
            System.out.println("Failed to load inventory config." + ex.toString());
        }finally
        {
            try {
                if (stmt != null)
                {
                    stmt.close();
                }
            } catch (SQLException ex) {
            }
            try {
                if (conn != null)
                {
                    conn.close();
                }
            } catch (SQLException ex) {
            }
        }        
        return ic;
    }
    
    /**
     * Copies twelve columns by name onto the given object and returns that same object. It does
     * not advance the cursor, so the caller must already have called next().
     */
    private InvConfig setModelData(InvConfig ic, ResultSet resultSet) throws SQLException
    {        
        ic.setId(resultSet.getLong("ID"));
        ic.setInvId(resultSet.getLong("INV_ID"));
        ic.setPacking(resultSet.getInt("PACKING"));
        ic.setStrength(resultSet.getDouble("STRENGTH"));
        ic.setlProof(resultSet.getDouble("L_PROOF"));
        ic.setLplInUnit(resultSet.getDouble("LPL_IN_UNIT"));
        ic.setBlInUnit(resultSet.getDouble("BL_IN_UNIT"));
        ic.setLplInSubUnit(resultSet.getDouble("LPL_IN_SUB_UNIT"));
        ic.setBlInSubUnit(resultSet.getDouble("BL_IN_SUB_UNIT"));
        ic.setUnit(resultSet.getString("UNIT"));
        ic.setSubUnit(resultSet.getString("SUB_UNIT"));
        ic.setSubUnitValue(resultSet.getInt("SUB_UNIT_VALUE"));
        return ic;
    }
}
