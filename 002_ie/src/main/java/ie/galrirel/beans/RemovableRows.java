package ie.galrirel.beans;

/**
 * Told about each row a DeleteButton removes, before the row leaves the table model.
 */
public interface RemovableRows
{
	public void removeRow(int row);
}
