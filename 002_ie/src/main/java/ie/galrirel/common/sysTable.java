/*
 * Reads the catalog tables systables and syscolumns into DCSTableModel objects for display.
 * getTableModel lists table names alphabetically, and getColumnTableModel lists one table's
 * columns with name, type and length, keeping text for display and integers in the shadow row.
 * Both run their query through DCSUtils, turn null values into empty text or zero, and on
 * SQLException print the message and return the rows gathered so far.
 */
package ie.galrirel.common;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

public class sysTable extends DBTable 
{
    
    public sysTable() 
    {
    }

    public sysTable(HashMap pKey) throws DCException {
        super(pKey);
    }
    
    protected void setTableName() {
        tableName = "systables";
    }

   public static DCSTableModel getTableModel()
   {
      String tableName = "";
      String sql = "SELECT tabname FROM systables order by tabname";
      ResultSet rs = null;

      String[] ls_Columns = {"Table Name"};
      Class[]  lcl_DataTypes = {String.class};
      String[] ls_ShadowColumns = {"Table Name"};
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

            while(rs.next()) 
            {
               // A null name becomes an empty string before trim, and the visible and shadow rows
               // hold the same trimmed name.
               if(rs.getString("tabname") != null) 
               {
                  tableName = rs.getString("tabname");
               }
               else 
               {
                  tableName = "";
               }

                  lobj_Visible = new Object[]
                  {
                     tableName.trim()
                  };

                  lobj_Shadow = new Object[]
                  {
                     tableName.trim()
                  };

                  obj_Model.addDataRow(lobj_Visible, lobj_Shadow);
            }

            DCSUtils.killResultSet(rs);
      }
      catch(SQLException e){System.out.println(e.getMessage());}
      return obj_Model;
   }
   
   /**
    * tableName is matched exactly against systables.tabname, and the join on tabid yields that
    * table's columns sorted by name, so an unknown name gives an empty model. The quote doubling
    * turns O'Brien into 'O''Brien' in the query, while a null tableName is appended as the text
    * null and so looks up a table of that name.
    */
   public static DCSTableModel getColumnTableModel(String tableName)
   {
      String columnName = "";
      String columnType = "";
      String columnLength = "";
      
      int colType = 0;
      int colLength = 0;
      
      // quotes are doubled so the name cannot end the SQL literal
      String sql = new StringBuffer()
                      .append("SELECT colname, coltype, collength ")
                      .append("FROM syscolumns, systables ")
                      .append("WHERE systables.tabname = '")
                      .append(tableName == null ? null : tableName.replace("'", "''"))
                      .append("' ")
                      .append("AND systables.tabid = syscolumns.tabid ")
                      .append("ORDER BY colname")
                   .toString();
                   
      ResultSet rs = null;

      String[] ls_Columns = {"Column Name", "Column Type", "Column Lenght"};
      Class[]  lcl_DataTypes = {String.class, String.class, String.class};
      
      String[] ls_ShadowColumns = {"Column Name", "Column Type", "Column Lenght"};
      // The shadow types differ from the visible ones: the display shows type and length as text,
      // while the shadow row keeps them as Integer for code that needs the numbers.
      Class[] lcl_ShadowDataTypes = {String.class, Integer.class, Integer.class};

      Object[] lobj_Visible = null;
      Object[] lobj_Shadow = null;

      DCSTableModel obj_Model = new DCSTableModel(
            ls_Columns,
            lcl_DataTypes,
            ls_ShadowColumns,
            lcl_ShadowDataTypes);

      try{
            rs = DCSUtils.getRecords(sql);

            while(rs.next()) 
            {
               if(rs.getString("colname") != null) 
               {
                  columnName = rs.getString("colname");
               }
               else 
               {
                  columnName = "";
               }
               
               // getString is used for the null test because getInt returns 0 for SQL NULL and
               // cannot tell the two apart; a null type or length shows as empty text with 0 in
               // the shadow row.
               if(rs.getString("coltype") != null) 
               {
                  columnType = rs.getString("coltype");
                  colType = rs.getInt("coltype");
               }
               else 
               {
                  columnType = "";
                  colType = 0;
               }
               
               if(rs.getString("collength") != null) 
               {
                  columnLength = rs.getString("collength");
                  colLength = rs.getInt("collength");
               }
               else 
               {
                  columnLength = "";
                  colLength = 0;
               }

                  lobj_Visible = new Object[]
                  {
                     columnName.trim(),
                     columnType.trim(),
                     columnLength.trim()
                  };

                  // The shadow row boxes the integers read alongside the text, so both rows
                  // describe the same column.
                  lobj_Shadow = new Object[]
                  {
                     columnName.trim(),
                     new Integer(colType),
                     new Integer(colLength)
                  };

                  obj_Model.addDataRow(lobj_Visible, lobj_Shadow);
            }

            // Reached only when every row was read; an SQLException skips it and returns the
            // partly filled model.
            DCSUtils.killResultSet(rs);
      }
      catch(SQLException e){System.out.println(e.getMessage());}
      return obj_Model;
   }   
}
