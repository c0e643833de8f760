package inventory.db.category;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

public class Category_Count {
        
    Connection conn = null;
    DatabaseMetaData md = null;
    ResultSet rs = null;
    Statement stmtt = null;
    PreparedStatement stmt = null;
    
    public int[] getTotalCount()
    {
        int totalGroup = 0;
        int totalCategory = 0;   
                
        return new int[] {totalGroup, totalCategory};
    }
    
    public int getTotalCount(long GroupId)
    {        
        int totalCategory = 0;               
                
        return totalCategory;
    }

}
