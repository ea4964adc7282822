/*
 * Compares two table rows by one column's value so a row list can be sorted by that column in
 * either direction. compare reads the cell from each row and treats empty strings like null. It
 * places empty cells after filled ones, then uses the values' natural order or else their string
 * forms, swapping operands for descending order.
 */
package ie.galrirel.common.table;

import java.util.Comparator;

import org.apache.commons.collections.BeanMap;

/**
 * Orders BeanMap rows by the property named columnName, or List rows by the element at colIndex.
 */
public class ColumnSorter
    implements Comparator
{
    int colIndex;
    boolean ascending;
    String columnName;

    ColumnSorter(String colName, boolean ascending)
    {
        this.columnName = colName;
        this.ascending = ascending;
    }

    public boolean getAscending()
    {
        return this.ascending;
    }

    public int compare(Object a, Object b)
    {
        // BeanMap rows are read by property name, table rows (Lists) by column index.
        Object o1 = a instanceof BeanMap ? ((BeanMap)a).get(columnName) : ((java.util.List)a).get(colIndex);
        Object o2 = b instanceof BeanMap ? ((BeanMap)b).get(columnName) : ((java.util.List)b).get(colIndex);

        if (o1 instanceof String)
        {
            // An empty string counts as a missing value, so blank cells group with nulls instead
            // of sorting first as the smallest string.
            if (((String)o1).length() == 0)
            {
                o1 = null;
            }
        }
        if (o2 instanceof String)
        {
            if (((String)o2).length() == 0)
            {
                o2 = null;
            }
        }
        
        if (o1 == null && o2 == null)
        {
            return 0;
        }
        else if (o1 == null)
        { // Empty values always sort last.
            return 1;
        }
        else if (o2 == null) {
          return -1;
        }
        else if (o1 instanceof Comparable)
        {
            // Descending swaps the operands rather than negating the result; for 3 and 7
            // descending, 7.compareTo(3) is positive, so 3 sorts after 7.
            if (ascending)
            {
                return ( (Comparable) o1).compareTo(o2);
            }
            else
            {
                return ( (Comparable) o2).compareTo(o1);
            }
        }
        else
        {
            // Values that are not Comparable fall back to comparing their toString forms character
            // by character.
            if (ascending)
            {
                return o1.toString().compareTo(o2.toString());
            }
            else
            {
                return o2.toString().compareTo(o1.toString());
            }
        }
    }
}
