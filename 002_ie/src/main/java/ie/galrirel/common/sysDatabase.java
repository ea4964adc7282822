/*
 * Reads database names from the system table sysdatabases. getAllDatabaseNames returns them as a
 * list without duplicates, and getTableModel fills a one-column DCSTableModel with them in name
 * order. Both query through shared connection helpers and, on SQLException, print the error and
 * return whatever was gathered before it.
 */
package ie.galrirel.common;

import ie.galrirel.JData.Helper;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

public class sysDatabase extends DBTable {
    
    /** Creates new Database */
    public sysDatabase() {
    }

    /** Creates new Database object */
    public sysDatabase(HashMap pKey) throws DCException {
        super(pKey);
    }
    
    /**
     * Sets the inherited tableName field to sysdatabase for this record type.
     */
    protected void setTableName() {
        tableName = "sysdatabase";
    }
    
    /**
     *Get all database names on the system.
     *@return List with Strings for each line
     ***/
    public static List getAllDatabaseNames(){
    
        List lst_Results = new Vector();
        HashMap hm = new HashMap();
        Statement s = null;
        
        try{    
            s = ConnectDB.getConnection().createStatement();
            String ls_SQL = "SELECT * FROM sysdatabases";
            s.executeQuery(ls_SQL);
            ResultSet r = s.getResultSet( );
            String str;
            int li_Cnt = 0;

            // hm records the names already added so duplicates are skipped; li_Cnt always equals
            // the list size, so each insert appends and first-seen order is kept.
            while(r.next()){
                str = r.getString(1);
                if (!hm.containsKey(str) ){
                    lst_Results.add(li_Cnt, str);
                    hm.put(str, str);
                    li_Cnt++;
                }//end if not contained in hm
            }//end while records to process
            r.close();
            
            r = null;
            hm = null;
        }
        catch(SQLException e){
            e.printStackTrace();
        }
        finally{
            // The statement is closed on both success and failure, while the result set is closed
            // only when the loop finishes.
            Helper.close(s);
        }    	
	
	return lst_Results;
  }    

   public static DCSTableModel getTableModel(){
      String dbName = "";
      String sql = "SELECT name FROM sysdatabases order by name";
      ResultSet rs = null;

      String[] ls_Columns = {"Name"};
      Class[]  lcl_DataTypes = {String.class};
      String[] ls_ShadowColumns = {"Name"};
      Class[] lcl_ShadowDataTypes = {String.class};

      Object[] lobj_Visible = null;
      Object[] lobj_Shadow = null; 

      DCSTableModel obj_Model = new DCSTableModel(
            ls_Columns,
            lcl_DataTypes,
            ls_ShadowColumns,
            lcl_ShadowDataTypes);

      try{
            rs = DCSUtils.getRecords(sql);

            while(rs.next()) {
               // A null name becomes an empty string so trim cannot throw; the visible and shadow
               // rows carry the same trimmed value.
               if(rs.getString("name") != null) {
                  dbName = rs.getString("name");
               }
               else {
                  dbName = "";
               }
                  lobj_Visible = new Object[]{
                     dbName.trim()
                  };

                  lobj_Shadow = new Object[]{
                     dbName.trim()
                  };

                  obj_Model.addDataRow(lobj_Visible, lobj_Shadow);
            }

            DCSUtils.killResultSet(rs);

      }catch(SQLException e){System.out.println(e.getMessage());}

      return obj_Model;
   }
    
  
}
