package ie.galrirel.common;

import java.util.HashMap;

/**
 * Sparse two dimensional store: only the cells added take room.
 */
public class SparseArray2
{
	private HashMap cells = new HashMap();

	public void add(int row, int col, Object value)
	{
		cells.put(key(row, col), value);
	}

	/** Returns the value at row, col or null if none was added. */
	public Object get(int row, int col)
	{
		return cells.get(key(row, col));
	}

	private static Long key(int row, int col)
	{
		return Long.valueOf(((long)row << 32) | (col & 0xffffffffL));
	}
}
