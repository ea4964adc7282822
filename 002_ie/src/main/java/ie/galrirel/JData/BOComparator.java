/*
 * Sorts business objects of one exact class by the value of a single named column read from each
 * object's row. Null values sort before non-null ones, and two nulls count as equal. Any other
 * pair is ordered by the first value's own compareTo.
 */
package ie.galrirel.JData;

import java.util.Comparator;

public class BOComparator implements Comparator 
{
	private Class cls;
	private String col;
	
	public BOComparator(Class cls, String col)
	{
		if (!BusinessObject.class.isAssignableFrom(cls)) throw new JDataRuntimeException("Class provided does not implement BusinessObject");
		this.cls = cls;
		this.col = col;
	}
	
	public int compare(Object o1, Object o2)
	{
		if (o1 == null || o2 == null) throw new ClassCastException("Objects may not be nulls");	
		// The classes must match exactly. A subclass of cls passes the constructor check but is
		// rejected here.
		if (!(o1.getClass() == cls && o2.getClass() == cls)) throw new ClassCastException("Objects not of required class (" + cls + ")");
		
		BusinessObject b1 = (BusinessObject) o1;
		BusinessObject b2 = (BusinessObject) o2;

		// Retrieve the value from the BO
		Object v1 = b1.getRow().getColumnValue(col);
		Object v2 = b2.getRow().getColumnValue(col);
		
		// if both null just return equal
		if (v1 == null && v2 == null) return 0;
		// Example: a null value against 5 gives -1, so rows with an empty column come first in
		// ascending order.
		if (v1 == null && v2 != null) return -1;
		if (v1 != null && v2 == null) return 1;

		// determine if implements Comparable interface 
		if (!Comparable.class.isAssignableFrom(v1.getClass())) throw new JDataRuntimeException("Type '" + v1 + "' found as value for " + "[" + col + "] does not support compareTo() method");
		
		// Only v1 is checked for Comparable. If v2 is of a type v1 cannot compare against,
		// compareTo decides what happens.
		return ((Comparable)v1).compareTo(v2);
	}	
}
