/*
 * Extends a Swing table model with a class per column, an edit flag per column and an optional
 * second, invisible DefaultTableModel (the shadow) whose rows stay index-aligned with the visible
 * rows. The constructors call defineMainTable and then, optionally, defineShadowTable. After that
 * the row-changing methods add, insert or remove the matching shadow row, so shadow row n
 * describes visible row n. Callers read hidden values by row with getShadowValueAt, or find a row
 * from a hidden value with findShadowRow. Editability is set per column, and an optional
 * CustomIsCellEditable can refuse individual cells.
 */
package ie.galrirel.common;

import ie.galrirel.common.util.ListMap;

import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

/**
 * <p>
 * Can support multiple classes of columnData.
 * Can maintain an invisible table of shadow values for use in menuing
 * </p>
 * 
 */
public class DCSTableModel
	extends DefaultTableModel
{
	/**
	 * Column classes reported by getColumnClass, indexed like the visible columns; null until
	 * defineMainTable or addColumn(String, Class) sets it.
	 */
	private Class[] dType;
	private Class[] shadowDataType;
	/**
	 * New boolean arrays start as false, so each column is read-only until setColumnEditable is
	 * called for it.
	 */
	private boolean[] editable;
	private DefaultTableModel shadow = new DefaultTableModel();
	/**
	 * Becomes true only when defineShadowTable accepts header and type arrays of equal length;
	 * while it is false most shadow bookkeeping is skipped.
	 */
	private boolean usingShadow = false;
	private int shadowColCount;
	private int colCount = 0;
	private int rowCount = 0;
	
	/**
	 * Optional strings, one per visible column as enforced by setColGens; this class only stores
	 * and returns them.
	 */
	private String[] colgens = null; // control information
	
	private CustomIsCellEditable checker = null;
	
	public DCSTableModel()
	{		
	}

public DCSTableModel(ListMap cols, ListMap shadows) 
{
	// Splits each ListMap into parallel header and class arrays, key by key, before delegating.
	this(getHeaders(cols), getClasses(cols),getHeaders(shadows),getClasses(shadows));
}
	
	public DCSTableModel(String[] headers, Class[] dataTypes, String[] shadowHeaders,Class[] shadowDataTypes)
	{
		// A length mismatch in the main arrays throws here, but a mismatch in the shadow arrays
		// does not throw; it leaves the model without a shadow.
		if (dataTypes.length != headers.length)
		{
			throw new RuntimeException("headers(" + headers.length + ") and types (" + dataTypes.length + ") are different lengths");
		}

		this.defineMainTable(headers, dataTypes);
		this.defineShadowTable(shadowHeaders, shadowDataTypes);	
	}

public DCSTableModel(ListMap cols) 
{
	this(getHeaders(cols), getClasses(cols));
}
	
	public DCSTableModel(String[] headers, Class[] dataTypes)
	{
		this.defineMainTable(headers, dataTypes);
	}
	
	public void addColumn(
		String colName,
		Class className)
	{
		// The superclass adds the column first, so getColumnCount below already includes it.
		super.addColumn(colName);
		if (dType == null)
		{
			dType = new Class[0];
			editable = new boolean[0];
		}
		// Grows the flag array to the new column count; the new column's flag starts as false.
		if (null != editable)
		{
			boolean[] newEditable = new boolean[this.getColumnCount()];
			System.arraycopy(editable, 0, newEditable, 0, editable.length);
			editable = newEditable;
		}
		Class[] newArray;
		// Appends the class so dType[i] stays the class of column i, e.g. three defined columns
		// plus this call give a four-entry array with className last.
		newArray = new Class[dType.length + 1];
		System.arraycopy(dType, 0, newArray, 0, dType.length);
		newArray[newArray.length - 1] = className;
		dType = null;
		dType = newArray;
	}
	
	public void defineMainTable(String[] headers, Class[] dataTypes)
	{
		String errMsg = "";
		
		if (headers.length != dataTypes.length)
		{
			throw new RuntimeException("Please ensure the Column Classes are defined correctly when you are initialising the DCSTableModel!");
		}
		
		int index = 0;
		int r;
		for(r=0; r< headers.length; r++)
		{
			// Resolves to the inherited single-argument addColumn, so dType is not grown here; it
			// is rebuilt in one piece just below.
			this.addColumn(headers[r].toString());
		}
		dType = new Class[headers.length];
		editable = new boolean[headers.length];
		System.arraycopy(dataTypes,0,dType,0,dataTypes.length);
		colCount = headers.length;
	}
	
	public void defineShadowTable(String[] headers, Class[] dataTypes)
	{
		String errMsg = "";
		
		// Arrays of different lengths leave any earlier shadow and usingShadow untouched.
		if (headers.length == dataTypes.length)
		{
			// A fresh model replaces any earlier shadow, dropping its columns and rows.
			shadow = new DefaultTableModel();
			int index = 0;
			int r;
			for(r=0; r< headers.length; r++)
			{
				shadow.addColumn(headers[r].toString());
			}
			shadowDataType = new Class[headers.length];
			System.arraycopy(dataTypes,0,shadowDataType,0,dataTypes.length);
		
			shadowColCount = headers.length;
			usingShadow = true;
		}
		else
		{
			errMsg = "ERROR: Number of Shadow Headings must match Number of Data Types";
		}
	}

	public void addDataRow(Object[] rowData)
	{
		super.addRow(rowData);
		if(usingShadow == true)
		{
			// An empty shadow row keeps shadow row indexes matching visible row indexes.
			Object[] dummy = new Object[shadow.getColumnCount()];
			this.addShadowRow(dummy);
		}
	}

	public void addDataRow(Vector rowData)
	{
		super.addRow(rowData);
		if(usingShadow == true)
		{
			Object[] dummy = new Object[shadow.getColumnCount()];
			this.addShadowRow(dummy);
		}
	}

	private void addShadowRow(Object[] rowData)
	{
		shadow.addRow(rowData);
	}

	public void addDataRow(Object[] rowData, Object[] shadowRowData)
	{	
		// Adding the shadow row first means listeners notified by super.addRow can already read
		// the matching shadow values.
		shadow.addRow(shadowRowData);

		super.addRow(rowData);
	}	

	public void addDataRow(Vector rowData, Vector shadowRowData)
	{	
		shadow.addRow(shadowRowData);
		super.addRow(rowData);
	}	

	public void removeAllDataRows()
	{
		this.setRowCount(0);
		if(shadow != null)
		{
			shadow.setRowCount(0);
		}
	}

	public void removeDataRow(int as_RowNumber)
	{
		System.out.println("Removing row number=" + as_RowNumber);
		super.removeRow(as_RowNumber);
		if (usingShadow)
			shadow.removeRow(as_RowNumber);
	}

	public void setRowCount(int rowCount)
	{
		// Keeps the shadow the same length as the visible table, truncating it or padding it with
		// empty rows.
		super.setRowCount(rowCount);
		shadow.setRowCount(rowCount);
	}
			
	public void insertDataRow(int row, Object[] rowData, Object[] shadowData)
	{
		super.insertRow(row, rowData);
		if (usingShadow)
			shadow.insertRow(row, shadowData);
	}

	public String getShadowColumnName(int col)
	{
		return shadow.getColumnName(col);
	}

	public int getShadowColumnCount()
	{
		if (usingShadow)
		{
			return shadow.getColumnCount();
		}
		else
		{
			return 0;
		}
	}

	public Object getShadowValueAt(int row, int col)
	{
		return shadow.getValueAt(row, col);
	}

	public void setShadowValueAt(Object obj, int row, int col)
	{
		shadow.setValueAt(obj, row, col);
	}

	public String getShadowColumnClass(int c)
	{
		// Returns the Class's string form, e.g. "class java.lang.Integer", not the Class itself.
		return this.shadowDataType[c].toString();
	}

	/**
	 * Returns null while no class array exists, e.g. after the no-argument constructor and before
	 * any addColumn(String, Class) call.
	 */
	public Class getColumnClass(int c)
	{
		// see DefaultTableModel constructor [this won't happen ... it bulks out model]
		return (dType == null) ? null : dType[c];
	}

	public void setColumnClass(int col, Class cl)
	{
		dType[col] = cl;
	}

	public void setColumnEditable(int column){
		this.editable[column] = true;		
	}
	
	public void setColumnUnEditable(int column){
		this.editable[column] = false;		
	}

	public boolean isCellEditable (int row, int column)
	{
		// The checker is consulted only for columns flagged editable, so it can narrow editability
		// to particular rows but cannot open up a read-only column.
		if(checker != null && editable[column] == true ){
			return checker.isCellEditable(row,column,this);
		}
		return editable[column];
	}
	
	public void setCustomChecker(CustomIsCellEditable ck)
	{
	   checker = ck;
	}

	public DefaultTableModel getShadowTable()
	{
		return shadow;
	}

	public boolean usingShadow()
	{
		return usingShadow;
	}

	public void extendTable(DCSTableModel newTable)
	{
		DefaultTableModel newShadow = null;
		List newShadowVector = null;
		
		if (newTable == null)
			return;

		// A table with a different column count is ignored, with no rows added and no error
		// raised.
		if(this.getColumnCount() != newTable.getColumnCount())
		{
			return;
		}
		List newTableVector = newTable.getDataVector();
		if(this.usingShadow() == true)
		{
			newShadow = newTable.getShadowTable();
			newShadowVector = newShadow.getDataVector();
		}
		int r;
		for(r = 0; r < newTable.getRowCount(); r++)
		{
			// Uses the inherited addRow rather than addDataRow, so no blank shadow row is added
			// here; the shadow row is handled just below.
			this.addRow( (Vector)newTableVector.get(r));

			if(this.usingShadow() == true)
			{
				// Missing or null source shadow rows become empty rows so the two models stay
				// aligned, e.g. a source with 3 visible rows but 1 shadow row yields 1 copied and
				// 2 blank shadow rows.
				if(r >= newShadowVector.size() || newShadowVector.get(r) == null)
				{
					Object[] dummy = new Object[shadow.getColumnCount()];
					this.addShadowRow(dummy);					
				}
				else
				{
					shadow.addRow( (Vector)newShadowVector.get(r) );					
				}					
			}
		}
	}
	
	public void setColGens(String[] gens) 
	{
		if (gens == null)
			return;

		// A non-null array must have exactly one entry per visible column; a null argument is
		// ignored and keeps the earlier value.
		if (gens.length != this.getColumnCount())
			throw new RuntimeException("Setting ColGens is invalid length :"+gens.length + "(expected :"+this.getColumnCount()+")");
		
		this.colgens = gens;
	}
	
	public String[] getColGens() 
	{
		return this.colgens;
	}
	
	
	/**
	 * Returns the table row that has this value in this column
	 * 
	 * @param shadowcol Column number
	 * @param value Value to search for
	 * @return -1 if no such row exists OR the DTM is using no shadow rows
	 */
	public int findShadowRow(int shadowcol, Object value)
	{
		if (!this.usingShadow())
			return -1;

		if (shadow.getRowCount() == 0)
			return -1;

		// Linear scan returning the first match: a null value matches the first null cell,
		// otherwise equals decides, so searching for Integer 5 does not match a Long 5.
		for (int row = 0; row < shadow.getRowCount(); row++)
		{
			Object comp = shadow.getValueAt(row, shadowcol);
			if (value == null)
			{
				if (comp == null)
				{
					return row;
				}
			}
			else if (value.equals(comp))
			{
				return row;
			}
		}
		return -1;
	}

	
	
	private static String[] getHeaders(ListMap map) 
	{
		String[] result = new String[map.size()];
		Set keySet = map.keySet();
		int index =0;
		// Column order comes from keySet iteration; getClasses walks the same key set, so header i
		// and class i belong to the same key as long as the set iterates in the same order both
		// times.
		for (Iterator iter = keySet.iterator(); iter.hasNext();) 
		{
			result[index] = (String) iter.next();
			index++;
		}
		return result;
	}

	private static Class[] getClasses(ListMap map) 
	{
		Class[] result = new Class[map.size()];
		Set keySet = map.keySet();
		int index =0;
		for (Iterator iter = keySet.iterator(); iter.hasNext();) 
		{
			String key = (String) iter.next();
			result[index] = (Class) map.get(key);
			index++;
		}
		return result;
	}


}
