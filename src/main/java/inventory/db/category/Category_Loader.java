/*
 * Loads inventory groups and categories through DbLoader, which takes a query and bound parameters
 * and passes the ResultSet to an OnLoad callback. Each public method builds a fresh DbLoader. Its
 * callback either maps rows into InvCategory objects with Result or, for the existence check, only
 * tests for a first row. Results come back through instance fields written inside the anonymous
 * callbacks, because a local variable cannot be reassigned from there. The method then returns
 * that field.
 */
package inventory.db.category;

import app.db.query.DbLoader;
import app.db.query.OnLoad;
import app.db.query.Result;

import inventory.model.InvCategory;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Category_Loader {    
    
    DbLoader dbLoader;
    /**
     * All list methods share this field and none reset it before loading. If a callback never
     * assigns it, the method returns whatever the previous call on this instance left here, which
     * is an empty list on a fresh instance.
     */
    ArrayList<InvCategory> list = new ArrayList<>();
    /**
     * loadById works the same way: a fresh instance starts with an empty InvCategory. If no
     * callback assigns a value, a later call returns the prior result.
     */
    InvCategory invCat = new InvCategory();
    boolean exists = false;

    public ArrayList<InvCategory> loadAllGroups() {
        
        dbLoader = new DbLoader().setQuery(InvCategory.QUERY_SELECT_ALL_GROUPS);
        
        dbLoader.load(new OnLoad(){
            @Override
            public void result(ResultSet rs) {
                Result<InvCategory> cat = new Result<>(InvCategory.class).setResult(rs).build();
                list = cat.getList();
            }
            
        });

        return list; 
    }
    
    public ArrayList<InvCategory> loadAllCategories() {        
        
        // All Categories
        dbLoader = new DbLoader().setQuery(InvCategory.QUERY_SELECT_CATEGORIES_NO_FILTER);                
        dbLoader.load(new OnLoad(){
            @Override
            public void result(ResultSet rs) {
                Result<InvCategory> cat = new Result<>(InvCategory.class).setResult(rs).build();
                list = cat.getList();
            }
            
        });

        return list; 
        
    }
    
    public ArrayList<InvCategory> loadAllCategories(long GroupId) {        
        
        // All Categories
        dbLoader = new DbLoader().setQuery(InvCategory.QUERY_SELECT_CATEGORIES).bindParam(1, GroupId);
        dbLoader.load(new OnLoad(){
            @Override
            public void result(ResultSet rs) {
                Result<InvCategory> cat = new Result<>(InvCategory.class).setResult(rs).build();
                list = cat.getList();
            }
            
        });

        return list;
        
    }
    
    /**
     * isCategory selects the category search query instead of the group one. The text is wrapped
     * in % on both sides, so "ab" becomes "%ab%", the SQL LIKE pattern for names containing ab
     * anywhere.
     */
    public ArrayList<InvCategory> loadSearchResult(String searchText, boolean isCategory) {

        String query = InvCategory.QUERY_SEARCH_GROUP;
        if(isCategory)
            query = InvCategory.QUERY_SEARCH_CATEGORY;


        dbLoader = new DbLoader().setQuery(query).bindParam(1, "%"+searchText+"%");
        dbLoader.load(new OnLoad(){
            @Override
            public void result(ResultSet rs) {
                Result<InvCategory> cat = new Result<>(InvCategory.class).setResult(rs).build();
                list = cat.getList();
            }
            
        });

        return list;

    }
    
    public InvCategory loadById(long id)
    {
        dbLoader = new DbLoader().setQuery(InvCategory.QUERY_LOAD_BY_ID).bindParam(1, id);
        dbLoader.load(new OnLoad() {
            @Override
            public void result(ResultSet rs) {
                Result<InvCategory> cat = new Result<>(InvCategory.class).setResult(rs).build();
                invCat = cat.getModel();               
            }
        });
        
        return invCat;
    }
    
    public boolean CategoryExists(String categoryName) {
        
        // The field outlives calls, so it is reset before each check. Without the reset, a true
        // left by an earlier name would become this call's answer.
        exists = false;

        dbLoader = new DbLoader().setQuery(InvCategory.QUERY_CHECK_IF_CATEGORY_EXISTS).bindParam(1, categoryName);
        dbLoader.load(new OnLoad() {
            @Override
            public void result(ResultSet rs) {
                try {
                    // Only whether a row exists matters, and its columns are not read. A
                    // SQLException here is logged and leaves exists false.
                    if (rs.next()) {
                        exists = true;
                    }
                } catch (SQLException ex) {
                    Logger.getLogger(Category_Loader.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        });

        return exists;

    }
}
