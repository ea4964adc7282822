/*
 * Reads the first sheet of an HSSF workbook into a sparse grid and serves it read-only as a Swing
 * table model, with a synthesized first column of 1-based row numbers. The constructor's call to
 * load sets data, rows, cols, columns and ignoredRows, and every later call relies on them. The
 * typed getters turn stored cells (String, Integer or BigDecimal) into int, short, Integer,
 * BigDecimal or String, with a default for empty cells. setIgnored flags rows, notifies the one
 * registered listener, and the inner renderer shades flagged rows.
 */
package ie.galrirel.common.spreadsheet;

import ie.galrirel.JData.WrappedException;
import ie.galrirel.common.SparseArray2;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.math.BigDecimal;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;

public class SpreadsheetModel implements TableModel
{
	private static final BigDecimal ZERO = BigDecimal.valueOf(0);

	/**
	 * Index 0 is the blank header of the row-number column, so sheet column i is named by entry
	 * i+1; load and getColumnName index this array directly, so column indexes must stay below its
	 * length.
	 */
	private static final String[] COLNAMES =  { "", 
												"A","B","C","D","E","F","G","H","I","J","K","L","M","N","O",
												"P","Q","R","S","T","U","V","W","X","Y","Z",
												"AA","AB","AC","AD","AE","AF","AG","AH","AI","AJ","AK","AL","AM",
												"AN","AO","AP"
												};

    /**
     * Keyed by sheet row and model column; values are String, Integer or BigDecimal.
     */
    SparseArray2 data = new SparseArray2();

	/**
	 * Holds one listener at most: adding replaces it, and removing clears it whatever argument is
	 * passed.
	 */
	TableModelListener myListener = null;

	String[] columns;
	boolean[] ignoredRows;

	/**
	 * Row count after trailing blank rows are trimmed in load.
	 */
	private int rows = 0;
	/**
	 * Highest cell loop index seen in any row; the model shows cols+1 columns.
	 */
	private int cols = 0;

	private MyRenderer renderer = new MyRenderer(); 

	public SpreadsheetModel(String filename)
	{
		load(filename);
	}

	private void load(String filename)
	{
        System.out.println("LOad");
		HSSFWorkbook workbook = null;
		HSSFSheet sheet = null;
        int row;
		try {
			// IO failures are rethrown unchecked, so the constructor either loads fully or throws.
			POIFSFileSystem fs = new POIFSFileSystem(new FileInputStream(filename));
			workbook = new HSSFWorkbook(fs);
			sheet = workbook.getSheetAt(0);
            row = 0;
		
		} catch (FileNotFoundException ex) {
			throw new WrappedException(ex);
		} catch (IOException ex) {
			throw new WrappedException(ex);
		}
		
		// column 0 holds the row number, so sheet cells are stored one column to the right
		for (; row <= sheet.getLastRowNum(); row++) {
            HSSFRow ssRow = sheet.getRow(row);
            if(ssRow!=null )
            {
			short lastCell = ssRow.getLastCellNum();

			// The bound is inclusive, so the loop also visits lastCell.
			for (short cell = 0; cell <= lastCell; cell++) {
				if (cell > cols)
					cols = cell;
				HSSFCell ssCell = ssRow.getCell(cell);

				if (ssCell != null) {
					if (ssCell.getCellType() == HSSFCell.CELL_TYPE_STRING) {
						String s = ssCell.getStringCellValue();
						data.add(row, cell+1, s);
					}
					if (ssCell.getCellType() == HSSFCell.CELL_TYPE_NUMERIC) {
						double val = ssCell.getNumericCellValue();
						// Whole-valued numbers are stored as Integer, others as two-place
						// BigDecimal.
						data.add(row, cell+1, parseDouble(val));
					}
					// A formula is read by the type of its result: text as a string cell, a number
					// as below, and any other result leaves the slot empty.
					if (ssCell.getCellType() == HSSFCell.CELL_TYPE_FORMULA
							&& ssCell.getCachedFormulaResultType() == HSSFCell.CELL_TYPE_STRING)
						data.add(row, cell+1, ssCell.getStringCellValue());
					if (ssCell.getCellType() == HSSFCell.CELL_TYPE_FORMULA
							&& ssCell.getCachedFormulaResultType() == HSSFCell.CELL_TYPE_NUMERIC) {
						double val = ssCell.getNumericCellValue();
						// Infinite or NaN results are not stored, leaving the cell empty.
						if (!Double.isInfinite(val) && !Double.isNaN(val))
							data.add(row, cell+1, parseDouble(val));
					}
                    
				}
			}
        }
		}

		rows = sheet.getLastRowNum() +1;
		// Drops trailing empty rows but keeps at least one; e.g. last row index 9 with rows 8 and
		// 9 empty gives rows 8.
		while (rows > 1 && isRowBlank(rows-1))
			rows--;

		// The combo model built from this includes the blank row-number entry at index 0.
		columns = new String[cols+1];
		for (int i = 0; i <= cols; i++)
			columns[i] = COLNAMES[i];

		// Sized after trimming, so isIgnored and setIgnored accept rows 0 to rows-1 only.
		ignoredRows = new boolean[rows];
	}

	/**
	 * Rounds to whole and to two places; if equal the value is whole at that precision: 2.004
	 * gives 2.00 and 2, so Integer 2, while 2.5 gives 2.50 and 3, so BigDecimal 2.50.
	 */
	private Object parseDouble(double val)
	{
		BigDecimal bd = new BigDecimal(val);
		BigDecimal wholeValue = bd.setScale(0, BigDecimal.ROUND_HALF_UP);
		BigDecimal scaledValue = bd.setScale(2, BigDecimal.ROUND_HALF_UP);

		if (scaledValue.compareTo(wholeValue) == 0)
			return new Integer(wholeValue.intValue());
		else
			return scaledValue;
	}

	/**
	 * Column 0 is never stored, so only sheet cells decide blankness.
	 */
	public boolean isRowBlank(int row)
	{
		for (int c = 0; c <= cols; c++)
		{
			if (data.get(row, c) != null)
				return false;
		}
		
		return true;
	}
		
	public int getRowCount() 
	{
		return rows;
	}

	public int getColumnCount() 
	{
		return cols+1;
	}

	public String getColumnName(int columnIndex) 
	{
		return COLNAMES[columnIndex];
	}

	public Class getColumnClass(int columnIndex) 
	{
		return String.class;
	}

	public boolean isCellEditable(int rowIndex, int columnIndex) 
	{
		return false;
	}

	/**
	 * Column 0 is computed rather than stored, showing rowIndex+1.
	 */
	public Object getValueAt(int rowIndex, int columnIndex) 
	{
		if (columnIndex == 0)
			return String.valueOf(rowIndex+1);
		else {
            return data.get(rowIndex, columnIndex);
        }
	}

	public void setValueAt(Object aValue, int rowIndex, int columnIndex)
	{
		throw new RuntimeException("No setting allowed");
	}

	public void addTableModelListener(TableModelListener l) 
	{
		myListener = l;
	}

	public void removeTableModelListener(TableModelListener l) 
	{
		myListener = null;
	}

	public boolean isIgnored(int row)
	{
		return ignoredRows[row];
	}

	public void setIgnored(int row, boolean ignored)
	{
		ignoredRows[row] = ignored;
		sendChanged(row);
	}

	public ComboBoxModel getColumnComboModel()
	{
		return new DefaultComboBoxModel(columns);
	}

	private void sendChanged(int row)
	{

		TableModelEvent evt = new TableModelEvent(this, row);

		if (myListener != null)
			myListener.tableChanged(evt);
	}

	/**
	 * An empty or non-integer cell yields 0.
	 */
	public int getIntFromModel(int row, int col)
	{
		Integer i = getIntegerFromModel(row, col);
		return i == null ? 0 : i.intValue();
	}

	public short getShortFromModel(int row, int col)
	{
		Integer i = getIntegerFromModel(row, col);
		return i == null ? 0 : i.shortValue();
	}

	/**
	 * Integers are stored as-is, other Numbers are truncated by intValue, and text parses only if
	 * it is a plain integer, otherwise null.
	 */
	public Integer getIntegerFromModel(int row, int col)
	{
		Object o = getValueAt(row, col);

		if (o == null)
			return null;

		// Decimal values are rounded half up, e.g. 2.50 gives 3.
		if (o instanceof BigDecimal)
		{
			BigDecimal b = (BigDecimal)o;
			b = b.setScale(0, BigDecimal.ROUND_HALF_UP);

			return new Integer(b.intValue());
		}
		else if (o instanceof Number)
			return new Integer(((Number)o).intValue());
		else if (o instanceof String)
		{
			String s = (String)o;
			try {
				return Integer.valueOf(s);
			} catch (NumberFormatException ex) {
				return null;
			}
		}
		else
			return null; 
	}

	/**
	 * Non-BigDecimal numbers go through longValue, which is exact for the stored Integers; empty
	 * or unparsable cells give ZERO.
	 */
	public BigDecimal getBigDecimalFromModel(int row, int col)
	{
		Object o = getValueAt(row, col);
		if (o == null)
			return ZERO;

		if (o instanceof BigDecimal)
			return (BigDecimal)o;
		else if (o instanceof Number)
			return BigDecimal.valueOf(((Number)o).longValue()); 
		else if (o instanceof String)
		{
			String s = (String)o;
			try {
				return new BigDecimal(s);
			} catch (NumberFormatException ex) {
				return ZERO;
			}
		}
		else
			return ZERO; 
	}

	/**
	 * Empty cells give an empty string, never null.
	 */
	public String getStringFromModel(int row, int col)
	{
		Object o = getValueAt(row, col);
		if (o == null)
			return "";

		return o.toString().trim();
	}

	public TableCellRenderer getRenderer()
	{
		return renderer;
	}

	
	/**
	 * DefaultTableCellRenderer hands back one reused label, so alignment and background are set on
	 * every call rather than only when they differ.
	 */
	public class MyRenderer extends DefaultTableCellRenderer
	{
		private Font boldFont = null;

		public MyRenderer()
		{
			super();
		}
		
		public Component getTableCellRendererComponent(JTable table, Object value,
				boolean isSelected, boolean hasFocus, int row, int column) 
		{
			Component c = super.getTableCellRendererComponent(table, value,
					isSelected, hasFocus, row, column);
			JLabel l = (JLabel)c;
			
			if (column == 0)
			{
				// Derived once from the first table rendered and reused afterwards.
				if (boldFont == null)
					boldFont = table.getFont().deriveFont(Font.BOLD);

				c.setFont(boldFont);
			}

			if (value != null && (value instanceof BigDecimal || value instanceof Number))
			{
				l.setHorizontalAlignment(SwingConstants.RIGHT);
			}
			else
			{
				l.setHorizontalAlignment(SwingConstants.LEFT);
			}
			// The JTable row index is used directly as the model row for the ignored flag.
			if (isIgnored(row))
				l.setBackground(Color.LIGHT_GRAY);
			else
				l.setBackground(table.getBackground());

			return c;
		}
	}

	
}
