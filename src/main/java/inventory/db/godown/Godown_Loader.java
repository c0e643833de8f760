/*
 * Reads godown records as InvGodown objects: the full list, the active ones, a count, or one
 * record by ID. The list and count methods go through DbLoader. Its OnLoad callback maps the
 * result set with Result and stores it in the shared list field, which the method then returns.
 * getGodownList and Load_ById instead open their own Kanexon connection, walk the rows by hand and
 * close resources in finally. Connection, statement, result set and list all sit in instance
 * fields reused across calls.
 */
package inventory.db.godown;

import app.db.query.DbLoader;
import app.db.query.OnLoad;
import app.db.query.Result;

import data.Kanexon;

import inventory.model.InvGodown;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

import javax.swing.JOptionPane;

public class Godown_Loader {
    Connection conn = null;
    DatabaseMetaData md = null;
    ResultSet rs = null;
    Statement stmtt = null;
    
    PreparedStatement stmt = null;
    /**
     * Written by the OnLoad callbacks: an anonymous class cannot assign a local variable of the
     * enclosing method, so the result travels through this field.
     */
    ArrayList<InvGodown> list = new ArrayList<>();
    
    
    public ArrayList<InvGodown> getGodowns()
    {        
        DbLoader loader = new DbLoader()
                .setQuery(InvGodown.QUERY_SELECT_ALL);
        
        loader.load(new OnLoad() {
            @Override
            public void result(ResultSet rs) {
                Result<InvGodown> res = new Result<InvGodown>(InvGodown.class).setResult(rs).build();                
                list = res.getList();
            }
        });        
        
        // If load returns without calling result, this is whatever the field held before, either
        // the initial empty list or an earlier call's result.
        return list;
    }
    
    public ArrayList<InvGodown> getActiveGodowns()
    {        
        DbLoader loader = new DbLoader()
                .setQuery(InvGodown.QUERY_SELECT_ACTIVE);
        
        loader.load(new OnLoad() {
            @Override
            public void result(ResultSet rs) {
                Result<InvGodown> res = new Result<InvGodown>(InvGodown.class).setResult(rs).build();                
                list = res.getList();
            }
        });
        
        
        return list;
    }
    
    public ArrayList<InvGodown> getGodownList()
    {
        // A local list shadowing the field, so this method neither reads nor changes what
        // getGodowns or getActiveGodowns left there.
        ArrayList<InvGodown> list = new ArrayList<>();
        try {
            conn = new Kanexon().db();
            stmt = conn.prepareStatement(InvGodown.QUERY_SELECT_ALL);
            rs = stmt.executeQuery();
            
            while(rs.next())
            {
                InvGodown god = new InvGodown();
                // Only ID and CODE are filled; name, description and the active flag stay unset on
                // these objects.
                god.setId(rs.getLong("ID"));    
                god.setCode(rs.getString("CODE"));
                list.add(god);
            }         
        } catch (SQLException ex) {
            // A dialog reports the error, and the rows read before it are still returned.
            JOptionPane.showMessageDialog(null, ""+ex);
        }finally
        {
            try {
                if(stmt!=null)
                    stmt.close();
            } catch (SQLException ex) {
            }
            try {
                if(rs!=null)
                   rs.close();
            } catch (SQLException ex) {
            }
            try {
                if(conn != null)
                    conn.close();
            } catch (SQLException ex) {
            }
        }
        return list;
    }
    
    public int getGodownCount()
    {
        DbLoader loader = new DbLoader().setQuery(InvGodown.QUERY_GODOWN_COUNT);
        return loader.getCount();
    }
    
    public InvGodown Load_ById(long id)
    {
        InvGodown godown = new InvGodown();
        try 
        {
            conn = new Kanexon().db();
            stmt = conn.prepareStatement(InvGodown.QUERY_SELECT_ALL_BY_ID);
            stmt.setLong(1, id);
            rs = stmt.executeQuery();
            // setModelData makes the single next() call itself, so when no row matches an unfilled
            // InvGodown comes back.
            godown = setModelData(godown, rs);            
        }catch(SQLException ex){
            System.out.println("INVENTORY_COMPNAY cannot be loaded."+ex.toString());
        }
        finally
        {
            try {
                if(stmt != null)
                    stmt.close();
            } catch (SQLException ex) {
            }
            try {
                if(conn != null)
                    conn.close();
            } catch (SQLException ex) {
            }
        }
        return godown;
    }
    
    /**
     * Appends one InvGodown per remaining row to the given list and returns that same list, so
     * repeated calls on one list accumulate.
     */
    private ArrayList<InvGodown> addToList(ArrayList<InvGodown> list, ResultSet resultSet)throws SQLException
    {
        while(resultSet.next())
        {
            InvGodown lg = new InvGodown();
            lg.setId(resultSet.getLong("ID"));
            lg.setGodownName(resultSet.getString("GODOWN_NAME"));
            lg.setCode(resultSet.getString("CODE"));
            lg.setDescription(resultSet.getString("DESCRIPTION"));
            lg.setIsActive(resultSet.getString("IS_ACTIVE"));            
            list.add(lg);
        }
        return list;
    }
    
    private InvGodown setModelData(InvGodown godown, ResultSet resultSet) throws SQLException
    {
        if(resultSet.next())
        {
            godown.setId(resultSet.getLong("ID"));
            godown.setGodownName(resultSet.getString("GODOWN_NAME"));
            godown.setDescription(resultSet.getString("DESCRIPTION"));
            godown.setCode(resultSet.getString("CODE"));
            godown.setIsActive(resultSet.getString("IS_ACTIVE"));
        }
        return godown;
    }   
}
