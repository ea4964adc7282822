/*
 * Table cell editor for BigDecimal values built directly on a formatted text field, using the
 * format from Helper.getFormatBigDecimal2(). The table calls getTableCellEditorComponent to load
 * the value. Pressing Enter commits the text and notifies the CellEditorListeners with
 * editingStopped, after which the table reads getCellEditorValue. stopCellEditing also notifies
 * them and clears the editing flag.
 */
package ie.galrirel.JData;

import java.awt.Component;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.List;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableCellEditor;

public class BigDecimalCellEditor extends FocusFormattedTextField implements TableCellEditor
{
	private Object orig = null;
	protected transient List listeners;
	private transient boolean editing = false;

	public BigDecimalCellEditor()
	{
		// The format given here decides which typed text commitEdit can turn into a value.
		super(Helper.getFormatBigDecimal2());
		listeners = new Vector();
		addKeyListener(new KeyAdapter()
		{
			public void keyPressed(KeyEvent evt)
			{
				detectKeyPressed(evt);
			}
		});
	}

	public void addCellEditorListener(CellEditorListener listen)
	{
		listeners.add(listen);
	}

	public void cancelCellEditing()
	{
	}

	/**
	 * If commitEdit fails on unparsable text, the last valid value is kept. A non-BigDecimal value
	 * yields null.
	 */
	public Object getCellEditorValue()
	{
		try {
			commitEdit();
		}
		catch (ParseException e) {
			Object x = getValue();
		}
		Object x = getValue();
		if (x == null) return null;
		if (x instanceof BigDecimal) return x;
		return null;
	}

	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
	{
		// Makes JTable end the edit when focus moves away from the table.
		table.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
		orig = value;
		setValue(value);
		selectAll();
		table.setRowSelectionInterval(row, row);
		table.setColumnSelectionInterval(column, column);
		editing = true;
		return this;
	}

	public boolean isCellEditable(EventObject anEvent)
	{
		return true;
	}

	public void removeCellEditorListener(CellEditorListener listen)
	{
		listeners.remove(listen);
	}

	public boolean shouldSelectCell(EventObject anEvent)
	{
		return true;
	}

	public boolean stopCellEditing()
	{
	   	System.out.println("stopCellEditing()");
		editing = false;
		fireEditingStopped();
		return true;
	}

	protected void fireEditingStopped()
	{
		ChangeEvent ce = new ChangeEvent(this);
		// Iterating over a copy lets listeners unregister inside editingStopped without affecting
		// this loop.
		ArrayList aList = new ArrayList(listeners);
		for (int i = 0; i < aList.size(); i++)
		{
			CellEditorListener listener = (CellEditorListener) aList.get(i);
			listener.editingStopped(ce);
		}
	}



	/**
	 * When commitEdit throws, the method returns without firing, so the cell stays in edit mode
	 * until the text is valid.
	 */
	protected void detectKeyPressed(KeyEvent evt)
	{
		if (evt.getKeyCode() == KeyEvent.VK_ENTER)
		{
		   try {
			 commitEdit();
		   }
		   catch (ParseException e) {
			  return;
		   }
		   fireEditingStopped();
		}
	}
}
