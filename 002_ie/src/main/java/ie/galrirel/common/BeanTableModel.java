package ie.galrirel.common;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import org.apache.commons.collections.BeanMap;
import org.apache.commons.collections.map.LinkedMap;

import ie.galrirel.common.collection.CollectionEvent;
import ie.galrirel.common.collection.CollectionListener;
import ie.galrirel.common.collection.ObservableCollection;
import ie.galrirel.common.table.WrappedList;

/**
 * Class to represent a Model for a table where the data uses bean objects
 */
public class BeanTableModel<T> extends AbstractTableModel implements CollectionListener {

    /**
     * One BeanMap per source bean, in the source collection's iteration order; row index is the
     * position in this list.
     */
    protected List mapValues = new ArrayList();

    /**
     * Key is the header label and value is the bean property name; insertion order gives column
     * order.
     */
    protected LinkedMap columnInfo = new LinkedMap();


    public BeanTableModel() {
        this(new ArrayList());
    }

    public BeanTableModel(Collection values) {
        this(values, new LinkedMap());
    }

    /**
     * mapValues is already set by its field initializer before this body runs, so initializeValues
     * can fill it.
     */
    public BeanTableModel(Collection<T> values, LinkedMap columnInfo) {
        initializeValues(values);

        // Registering here means any later change to an observable source rebuilds every row
        // through collectionChanged.
        if (values instanceof ObservableCollection) {
            ((ObservableCollection) values).addCollectionListener(this);
        }//end if
        this.columnInfo = columnInfo;
    }

    /**
     * Clears first so repeated calls replace rather than append rows; an empty collection leaves
     * zero rows.
     */
    protected void initializeValues(Collection values) {

        mapValues.clear();
        int rowIndex = 0;
        for (Iterator iterator = values.iterator(); iterator.hasNext();) {
            System.out.println("init row: " + (rowIndex++));

            //A BeanMap object allows you to collect a collection of properties
            //that are associated with the same object etc
            mapValues.add(new BeanMap(iterator.next()));
        }//end for
    }//end initializeValues()
    
    /**
     * Rows follow the list's order, and the list is left as it was.
     */
    protected void addWrappedList(WrappedList list) {
        mapValues.clear();
        
        Object o;
        for(int i = 0; i < list.size(); i++) {
            o = list.get(i);
            mapValues.add(new BeanMap(o));
        	System.out.println("rows: " + i);       
        }
    }
    
    protected void addAll(WrappedList data) {
    	initializeValues(data);
    }
    
    public List getData() {
    	return mapValues;
    }
    
    /** TODO method makes interface confusing
     * The naming of this parameter is a problem because it can be either a 
     * column Name or a column field e.g ...
     * 
     * String colName = "Staff Name"
     * String colField = "staffName"
     * 
     * @param columnName Column Name
     * @param columnField Column Field that corresponds to the 
     * 	column Name
     */
    public void addColumn(Object columnName, Object columnField) {        
        // An existing label keeps its column position and only changes its property; a new label
        // becomes the last column.
        columnInfo.put(columnName, columnField);
        super.fireTableStructureChanged();
    }//end addColumn()


    public void setValues(Collection values) {
        this.initializeValues(values);
        System.out.println("initialised");
        if(values instanceof ObservableCollection) {
            ((ObservableCollection)values).addCollectionListener(this);
        }
        super.fireTableDataChanged();
    }//end setValues()

    public void setColumnInfo(LinkedMap columnInfo) {
        this.columnInfo = columnInfo;
        super.fireTableStructureChanged();
    }//end setColumnInfo()

    public int getRowCount() {
        return (mapValues == null ? 0 : mapValues.size());        
    }//end getRowCount()

    public int getColumnCount() {
        return  columnInfo.size();
    }//end getColumnCount()

    public void removeRow(int row) {
        mapValues.remove(row);
        super.fireTableRowsDeleted(row, row);
    }//end removeRow()

    /**
     * LinkedMap.get(int) returns the key at that position, i.e. the header label.
     */
    public String getColumnName(int col) {
        return  columnInfo.get(col).toString();
    }//end getColumnName()

    /**
     * Looks up the label at that position, then its value, giving the property name.
     */
    public String getColumnField(int col) {
        return columnInfo.get(columnInfo.get(col)).toString();
    }//end getColumnField()

    /**
     * Method that assumes all beans in the bean collection are of the same type
     * therefore method only works when the size of the bean collection is at least
     * one.
     * @param col index of column
     * @return class which is the expected type of value for this column
     */
    public Class getColumnClass(int col) {
        // Takes the type from the first row, so this throws when there are no rows.
        BeanMap map = (BeanMap) mapValues.get(0);
        Class c = map.getType(columnInfo.getValue(col).toString());
        if(c == null) {
            return Object.class;
        }
        // JTable picks default renderers and editors by class and BeanMap returns boxed values, so
        // primitive types are swapped for their object types.
        if(c.isPrimitive()) {
            return ClassUtilities.convertPrimitiveToObject(c);
        }//end if
        return c;
    }//end getColumnClass()

    public Object getBean(int row) {
        BeanMap map = (BeanMap) mapValues.get(row);
        return map.getBean();
    }//end getBean()

    public Object getValueAt(int row, int col) {
        BeanMap map = (BeanMap) mapValues.get(row);
        // BeanMap.get with a property name calls that bean's getter.
        return map.get(columnInfo.getValue(col));
    }//end getValueAt()

    public void setValueAt(Object value, int row, int col) {
        BeanMap map = (BeanMap) mapValues.get(row);

        // BeanMap.put calls the bean's setter, so the edit changes the underlying bean itself.
        map.put(columnInfo.getValue(col), value);

        super.fireTableRowsUpdated(row, row);
    }//end setValueAt()

    /**
     * Every event type rebuilds all rows from the source; the event type is not consulted.
     */
    public void collectionChanged(CollectionEvent e) {	    
        initializeValues((Collection) e.getSource());	  
        
        super.fireTableDataChanged();
    }//end collectionChanged()
}//end BeanTableModel
