package ie.galrirel.common;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;

import javax.swing.JFormattedTextField;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * Static helpers that build column models and keep column-total monitors attached to a JTable.
 * Every member is static.
 */
public abstract class HelperTable {

	/*
	 * I fyou were to List all the columns in the table and intend to offer them
	 * all, this will assist in construction
	 */
	public static TableColumnModel createStandardColumnModel(TableModel model) {
		TableColumnModel result = new DefaultTableColumnModel(); 
		
		// Adds one TableColumn per model column, in model order, with the header taken from the
		// model. An empty model gives an empty column model.
		for (int i = 0; i < model.getColumnCount(); i++) {
			TableColumn newColumn = new TableColumn(i);
			newColumn.setHeaderValue(model.getColumnName(i));
			
			result.addColumn(newColumn);
		}
		
		return result;
	}
	
	
	/*
	 * If you wish to limit the columns displayed
	 */
	public static TableColumnModel createStandardColumnModel(TableModel model, int[] columns) {
		TableColumnModel result = new DefaultTableColumnModel(); 
		
		// Columns appear in array order, so {3, 0} shows model column 3 first. Each index must be
		// valid for the model, and a repeated index shows the same column twice.
		for (int i = 0; i < columns.length; i++) {
			TableColumn newColumn = new TableColumn(columns[i]);
			newColumn.setHeaderValue(model.getColumnName(columns[i]));
			
			result.addColumn(newColumn);
		}
		
		return result;
	}
	
	
	/**
	 * Keeps the listener on whatever model the table holds, following later setModel calls.
	 */
	public static void attachPermanentTableModelListener(JTable table, final TableModelListener listener){
	
		/*
		 * First add a listener to the model if it exists
		 */
		table.getModel().addTableModelListener(listener);
		
		/*
		 *  Add a listener that can detect when the model is changed
		 *  therefore preseving the listener
		 */
		table.addPropertyChangeListener(new PropertyChangeListener(){
			public void propertyChange(PropertyChangeEvent evt){
				// JTable fires a "model" property change when setModel replaces its model. Other
				// property changes are ignored.
				if ("model".equals(evt.getPropertyName())) {
					/*
					 *  Remove listener from old model
					 */
					((TableModel)evt.getOldValue()).removeTableModelListener(listener);
					
					/*
					 *  Add listener to new model
					 */
					TableModel newModel = (TableModel)evt.getNewValue();
					newModel.addTableModelListener(listener);
					
					/*
					 *  Call now so the listener sees the new model
					 */
					listener.tableChanged(new TableModelEvent(newModel));
				}
			}
		});
		
	}
	
	
	/**
	 * Totals one Integer or BigDecimal column and reports each change to the monitor. Any other
	 * type throws IllegalArgumentException before anything is attached.
	 */
	public static TableTotalListener attachColumnTotalMonitor(JTable table, int column, Class clazz, ColumnTotalMonitor monitor){
		
		/*
		 * listener will act to attach this monitor to the table
		 * and externally notify of total change
		 */
		TableTotalListener listener = new TableTotalListener(monitor, getTotallerByClass(clazz), column);
		// No total is reported until the model fires an event or the model is replaced.
		attachPermanentTableModelListener(table, listener);
		
		return listener;
	}

	
	
	/**
	 * Same as above, but rows for which rowFilter.filterRow returns true are left out of the
	 * total.
	 */
	public static TableTotalListener attachColumnTotalMonitor(JTable table, int column, Class clazz, ColumnTotalMonitor monitor, RowFilter rowFilter){
		/*
		 * Get totaller then add custom filter
		 */
		FilterTotaller totaller = getTotallerByClass(clazz);
		// Each call gets its own totaller, so this filter affects only this monitor.
		totaller.setFilter(rowFilter);
		
		/*
		 * listener will act to attach this monitor to the table
		 * and externally notify of total change
		 */
		TableTotalListener listener = new TableTotalListener(monitor, totaller, column);
		attachPermanentTableModelListener(table, listener);
		
		return listener;
	}
	
	
	/**
	 * Matches by class identity, so only exactly Integer or exactly BigDecimal is accepted.
	 */
	private static FilterTotaller getTotallerByClass(Class clazz){
		if (clazz == (HelperTable.integerClass == null ? (HelperTable.integerClass = HelperTable.classForName("java.lang.Integer")) : HelperTable.integerClass))
		{
			return new IntegerTotaller();
		}
		else if (clazz == (HelperTable.bigDecimalClass == null ? (HelperTable.bigDecimalClass = HelperTable.classForName("java.math.BigDecimal")) : HelperTable.bigDecimalClass))
		{
			return new BigDecimalTotaller();
		}
		else
		{
			throw new IllegalArgumentException("Columns of type "+ clazz.getName() +" cannot be totalled");
		}
	}
	
	
	/**
	 * Recomputes the whole column on every model event, whichever rows changed.
	 */
	public static class TableTotalListener implements TableModelListener {
		private ColumnTotalMonitor monitor;
		private Totaller totaller;
		private int column;
		
		TableTotalListener(ColumnTotalMonitor monitor, Totaller totaller, int column)
		{
			this.monitor = monitor;
			this.totaller = totaller;
			this.column = column;
		}
		
		public void tableChanged(TableModelEvent e)
		{
			// Events whose source is not a TableModel are ignored.
			if (e.getSource() instanceof TableModel)
			{
				// The total is null when no row gives a non-null value, e.g. an empty table or
				// every row filtered out.
				monitor.totalChanged(totaller.total((TableModel)e.getSource(), column));
			}
		}

	}
	
	/**
	 * Simple support for monitoring column totals, this interface
	 * can be attached to a table with the <code>attachColumnTotalMonitor()</code>
	 * method. If you call this method on more than one column in the table ensure
	 * you the <code>ColumnTotalMonitor</code> is correctly associated with the column 
	 * for the value it is to change.    
	 *
	 */
	public interface ColumnTotalMonitor {
			public void totalChanged(Object newTotal);

	}
	
	
	private interface Totaller {
		public Object total(TableModel model, int column);
	}
	
	/**
	 * Base for totallers with an optional row filter. filterRow returning true means the row is
	 * excluded.
	 */
	private abstract static class FilterTotaller implements Totaller {
		
		private RowFilter rowFilter;
		
		public abstract boolean filterRow(TableModel model, int row);
		
		public Object total(TableModel model, int column) {
			
			Object runningTotal = null;
			
			for (int row = 0; row < model.getRowCount(); row++) {
				if (!filterRow(model, row)){
					addRowValue(model, runningTotal, column, row);
				}
			}
			
			return runningTotal;
		}

		public abstract Object addRowValue(TableModel model, Object runningTotal, int column, int row);

		
		public RowFilter getFilter() {
		
			return rowFilter;
		}

		
		public void setFilter(RowFilter rowFilter) {
		
			this.rowFilter = rowFilter;
		}

		
	}
	
	private static class BigDecimalTotaller extends FilterTotaller {
		
		public boolean filterRow(TableModel model, int row) {
		
			if (getFilter()!=null){
				return getFilter().filterRow(model, row);
			}
			else{
				return false;
			}
			
		}

		public Object total(TableModel model, int column)
		{
			// Stays null until the first counted non-null cell, so a column of nulls totals null
			// rather than zero.
			BigDecimal runningTotal = null;
			
			for (int row = 0; row < model.getRowCount(); row++) {
				
				if (!filterRow(model, row)){
					runningTotal = (BigDecimal) addRowValue(model, runningTotal, column, row);
				}
			}
			
			return runningTotal;
		}
		
		
		public Object addRowValue(TableModel model, Object runningTotal, int column, int row) {
			// Cells must hold BigDecimal or null. Any other type raises ClassCastException.
			BigDecimal currentVal = (BigDecimal)model.getValueAt(row, column);
			if (currentVal != null)
			{
				if(runningTotal == null){
					runningTotal = currentVal;
				}
				else{
					// BigDecimal.add keeps the larger scale, e.g. 1.5 + 2.25 gives 3.75.
					runningTotal = ((BigDecimal)runningTotal).add(currentVal);
				}
			}
			
			return runningTotal;
		}
		
	}
	
	


	private static class IntegerTotaller extends FilterTotaller {

		public boolean filterRow(TableModel model, int row) {
	
			if (getFilter()!=null){
				return getFilter().filterRow(model, row);
			}
			else{
				return false;
			}
			
			
		}

		public Object total(TableModel model, int column)
		{
			Integer runningTotal = null;
			
			for (int row = 0; row < model.getRowCount(); row++) {
				
				if (!filterRow(model, row)){
					runningTotal = (Integer) addRowValue(model, runningTotal, column, row);
				}
			}
			
			return runningTotal;
		}
		
		
		public Object addRowValue(TableModel model, Object runningTotal, int column, int row) {
			// Cells must hold Integer or null. Any other type raises ClassCastException.
			Integer currentVal = (Integer)model.getValueAt(row, column);
			if (currentVal != null)
			{
				if(runningTotal == null){
					runningTotal = currentVal;
				}
				else{
					// Uses int arithmetic, so a sum past Integer.MAX_VALUE wraps to a negative
					// value.
					runningTotal = new Integer(((Integer)runningTotal).intValue() + currentVal.intValue());
				}
			}
			
			return runningTotal;
		}
		
	}
	

	
	
	
	/**
	 * Use to exclude rows from totalling
	 *
	 */
	public interface RowFilter {
		
		/**
		 * Return true to exclude the row from the total.
		 */
		public boolean filterRow(TableModel model, int row);
		
	}
	
	
	/**
	 * Simple textField totaller
	 *
	 */
	public static class ColumnTotalField implements HelperTable.ColumnTotalMonitor {
		private JFormattedTextField component;
		
		/**
		 * Kept so that a component set later can show the latest total.
		 */
		Object lastTotal;
		
		public ColumnTotalField(JFormattedTextField component) {
			
			setComponent(component);
		}

		
		public void totalChanged(Object newTotal) {
			
			lastTotal = newTotal;
			
			component.setValue(lastTotal);
		}


		
		public JFormattedTextField getComponent() {
			return component;
		}


		public void setComponent(JFormattedTextField component) {
		
			// Before any total has arrived, lastTotal is null and the field is cleared.
			this.component = component;
			
			//set value if available
			component.setValue(lastTotal);
		}
	
	}


	/**
	 * Class objects cached by classForName on first use.
	 */
	static Class integerClass;
	static Class bigDecimalClass;

	// Looks up a class by name for the cached class fields above
	static Class classForName(String className) {
		try { return Class.forName(className); }
		catch (ClassNotFoundException ex) { throw (NoClassDefFoundError)(
				new NoClassDefFoundError().initCause(ex));
		}
	}
}
