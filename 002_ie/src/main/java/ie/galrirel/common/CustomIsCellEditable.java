package ie.galrirel.common;

/**
 * Per-cell veto on the columns a DCSTableModel marks editable.
 */
public interface CustomIsCellEditable
{
	public boolean isCellEditable(int row, int col, DCSTableModel model);
}
