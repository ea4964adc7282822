package ie.galrirel.JData;

import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

/**
 * This Class is to assist in working with TableModel
 *
 */
public class HelperTM
{


	/**
	 * Return a new TableModel that is a result of chopping the &quot;input&quot;
	 * TableModel into maxcols size pieces and add then downwards. This will allow the users
	 * of TableModel to display information in columns in x rows.
	 * 
	 * @param input TableModel to be torn
	 * @param fixedcols number of columns that should appear on each row
	 * @param maxcols number of columns that should appaer in each tear
	 * @return TableModel
	 */
	public static TableModel tearModel(TableModel input, int fixedcols, int maxcols)
	{
		// The output layout is the fixed columns, then maxcols heading cells, then maxcols value
		// cells. For example, fixedcols 4 and maxcols 2 give 8 columns.
		Object[] colNames = new Object[fixedcols + maxcols * 2];

		int totalcols = input.getColumnCount();
		
		//generate the col headings for the output
		for (int i = 0; i < fixedcols ; i++)
		{
			// The first fixedcols input column names are reused as the leading output names.
			colNames[i] = input.getColumnName(i);
		}
		
		for (int i = 0; i < maxcols ; i++)
		{
			colNames[fixedcols+i] = "HEAD"+i;
			colNames[fixedcols+maxcols+i] = "VAL"+i;
		}


		DefaultTableModel output = new DefaultTableModel(colNames, 0);
		
		
		int startcol = fixedcols;
		// Each pass takes the next maxcols columns after the fixed ones and adds one output row
		// per input row. In test1, 8 columns with 4 fixed and maxcols 2 give two passes and 4
		// rows.
		while(startcol < totalcols)
		{			
			int endcol = startcol + (maxcols-1);
			
			//dont copy any columns that dont exist
			if (endcol > totalcols-1)
				endcol = totalcols-1;
				
			System.out.println ("copying from "+startcol+" to "+endcol);
			
			for (int row=0; row < input.getRowCount(); row++)
			{
				Object[] rowData = new Object[fixedcols + maxcols * 2];
				//copy the fixed columns
				for (int i=0; i < fixedcols; i++)
				{
					rowData[i] = input.getValueAt(row, i);
				}
				
				//fill in the column names
				for (int i=startcol; i <= endcol ; i++)
				{
					int x = i - startcol;
					
					// Heading cells carry input column names, so each output row shows which
					// columns its values came from.
					rowData[fixedcols + x] = input.getColumnName(i);
				}
				
				//fill in the values
				for (int i=startcol; i <= endcol ; i++)
				{
					int x = (i - startcol) ;
					
// These ints are joined as text, so fixedcols 4, maxcols 2 and x 1 print ":421".
System.out.println(":"+fixedcols+maxcols+x);
					rowData[fixedcols+maxcols+x] = input.getValueAt(row, i);
				}
				
				output.addRow(rowData);
			}

			// This advances by exactly one slice width.
			startcol=startcol+maxcols;
		}
		
		
		return output;
	}

	
    public static void main(String[] args)
    {
        test1();
    }
    
	public static void test1()
	{
		Object[] cols = 
		{"F1","F2","F3","F4","V1","V2","V3","V4"};

        DefaultTableModel model = new DefaultTableModel(cols, 0);
        
        
        Object[] row1 = {"LINE1-1","LINE1-2","LINE1-3","LINE1-4",new Integer(11),new Integer(12),new Integer(13),new Integer(14)};
        Object[] row2 = {"LINE2-1","LINE2-2","LINE2-3","LINE2-4",new Integer(21),new Integer(22),new Integer(23),new Integer(24)};
    
        model.addRow(row1);
        model.addRow(row2);
        
        TableModel model2 = HelperTM.tearModel(model,4,2);
        Helper.displayTable(model2);
	}
    
    /**
     * Find a row in TableModel (model) by matching values (value)using column (col)
     * @param model TableModel to search in 
     * @param col int column to search in
     * @param value Object to search for
     * @return int row that is found, -1 if not found
     */
    public static int findRow(TableModel model, int col, Object value)
    {
    	for (int row = 0; row < model.getRowCount(); row++)
    	{
    		Object o = model.getValueAt(row, col);
    		// Null cells never match, so a null value always gives -1. The first matching row
    		// wins, and equals means Integer 1 does not match Long 1.
    		if (o != null && (o.equals(value)))
    			return row;
    	}
    	
    	return -1;
    }
    
}
