/*
 * Presents another TableModel's rows in sorted order without copying any values: an Integer array
 * maps each view row to a model row, and every cell read, write, editability check and shadow
 * lookup goes through that map. The map is rebuilt from the source's row count and re-sorted
 * whenever the source fires a change or a new sort is chosen. Listeners of this model then get a
 * data change, or a structure change when the source reported one. The header mouse listener turns
 * clicks into sortByColumn calls.
 */
package ie.galrirel.common;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.Comparator;

import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * Shows another TableModel's rows sorted by one column; a click on a header sorts by that column,
 * a second click on it reverses the order. Nulls sort last.
 */
public class TableSorter extends AbstractTableModel implements TableModelListener
{
	private TableModel model;
	/**
	 * indexes[viewRow] is the model row shown at that view row; it starts empty and is filled by
	 * the constructor.
	 */
	private Integer[] indexes = new Integer[0];
	/**
	 * -1 means unsorted, so reallocateIndexes leaves the rows in model order.
	 */
	private int sortColumn = -1;
	private boolean ascending = true;

	public TableSorter(TableModel model)
	{
		this.model = model;
		model.addTableModelListener(this);
		reallocateIndexes();
	}

	public TableModel getModel()
	{
		return model;
	}

	private void reallocateIndexes()
	{
		indexes = new Integer[model.getRowCount()];
		for (int i = 0; i < indexes.length; i++)
			indexes[i] = i;
		// A column that is no longer in the source (its column count shrank) also leaves model
		// order, so the comparator is never asked for a column that is gone.
		if (sortColumn >= 0 && sortColumn < model.getColumnCount())
			Arrays.sort(indexes, new RowComparator());
	}

	public void sortByColumn(int column, boolean ascending)
	{
		this.sortColumn = column;
		this.ascending = ascending;
		reallocateIndexes();
		fireTableDataChanged();
	}

	public void tableChanged(TableModelEvent e)
	{
		reallocateIndexes();
		// A HEADER_ROW event means the source's columns changed, so it is passed on as a structure
		// change and the JTable rebuilds its columns.
		if (e.getFirstRow() == TableModelEvent.HEADER_ROW)
			fireTableStructureChanged();
		else
			fireTableDataChanged();
	}

	/**
	 * The model row shown at this view row.
	 */
	public int modelIndex(int viewRow)
	{
		return indexes[viewRow];
	}

	public Object getShadowValueAt(int viewRow, int col)
	{
		// The wrapped model must be a DCSTableModel here, or the cast throws ClassCastException;
		// with no shadow columns the result is null.
		DCSTableModel dcs = (DCSTableModel) model;
		return dcs.getShadowColumnCount() > 0 ? dcs.getShadowValueAt(modelIndex(viewRow), col) : null;
	}

	public void addMouseListenerToHeaderInTable(final JTable table)
	{
		table.setColumnSelectionAllowed(false);
		table.getTableHeader().addMouseListener(new MouseAdapter()
		{
			public void mouseClicked(MouseEvent e)
			{
				int viewColumn = table.getColumnModel().getColumnIndexAtX(e.getX());
				int column = table.convertColumnIndexToModel(viewColumn);
				// A click on the sorted column flips the order; a click on any other column sorts
				// it ascending. Example: sorted ascending on 2, click 2 gives descending, then
				// click 3 gives ascending on 3.
				if (e.getClickCount() == 1 && column != -1)
					sortByColumn(column, column == sortColumn ? !ascending : true);
			}
		});
	}

	public int getRowCount()
	{
		return indexes.length;
	}

	public int getColumnCount()
	{
		return model.getColumnCount();
	}

	public String getColumnName(int col)
	{
		return model.getColumnName(col);
	}

	public Class getColumnClass(int col)
	{
		return model.getColumnClass(col);
	}

	public boolean isCellEditable(int row, int col)
	{
		return model.isCellEditable(modelIndex(row), col);
	}

	public Object getValueAt(int row, int col)
	{
		return model.getValueAt(modelIndex(row), col);
	}

	public void setValueAt(Object value, int row, int col)
	{
		model.setValueAt(value, modelIndex(row), col);
	}

	private class RowComparator implements Comparator<Integer>
	{
		public int compare(Integer r1, Integer r2)
		{
			Object o1 = model.getValueAt(r1, sortColumn);
			Object o2 = model.getValueAt(r2, sortColumn);
			if (o1 == null || o2 == null)
				return o1 == null ? (o2 == null ? 0 : 1) : -1;
			// Only values of the same class are compared natively; mixed classes fall back to
			// text, so Integer 10 against String "9" compares "10" with "9" and 10 comes first.
			int result = (o1 instanceof Comparable && o1.getClass() == o2.getClass())
				? ((Comparable) o1).compareTo(o2) : o1.toString().compareTo(o2.toString());
			return ascending ? result : -result;
		}
	}
}
