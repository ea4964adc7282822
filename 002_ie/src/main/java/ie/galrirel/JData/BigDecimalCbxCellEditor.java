/*
 * Table cell editor for BigDecimal values that is itself an editable combo box. Its text entry is
 * the FocusFormattedTextField supplied by a BDComboBoxEditor. The table calls
 * getTableCellEditorComponent to load the cell value and start editing. Editing ends when Enter
 * commits the typed text or when an item is picked from the list. In both cases the registered
 * CellEditorListeners receive editingStopped, and the table then reads getCellEditorValue.
 */
package ie.galrirel.JData;

import ie.galrirel.beans.BDComboBoxEditor;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.List;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableCellEditor;

public class BigDecimalCbxCellEditor extends JComboBox implements TableCellEditor
{
	BDComboBoxEditor bdcbxEditor = null;
	FocusFormattedTextField ftxtEditor= null;   
	
	private Object orig = null;
	protected transient List listeners;
	/**
	 * Set when the table hands out this editor and cleared in stopCellEditing. onItemStateChanged
	 * checks it so that list selections made outside an edit stop nothing.
	 */
	private transient boolean editing = false;
	
	public BigDecimalCbxCellEditor()
	{
		bdcbxEditor = new BDComboBoxEditor();
		this.setEditor(bdcbxEditor);
		// The editor, and so the typed text, is shown only in an editable combo box.
		this.setEditable(true);
		// The cast requires BDComboBoxEditor's editor component to be a FocusFormattedTextField;
		// any other component type throws ClassCastException here.
		ftxtEditor = (FocusFormattedTextField)bdcbxEditor.getEditorComponent();
		
		listeners = new Vector();
		ftxtEditor.addKeyListener(new KeyAdapter()
		{
			public void keyPressed(KeyEvent evt)
			{
				detectKeyPressed(evt);
			}
		});		

		this.addItemListener(new ItemListener()			
		{
			public void itemStateChanged(ItemEvent evt)
			{
				onItemStateChanged(evt);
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
	 * Commits the typed text first. If the text does not parse, the field keeps its last valid
	 * value. The result is returned only when it is a BigDecimal; anything else gives null.
	 */
	public Object getCellEditorValue()
	{
		try {
			ftxtEditor.commitEdit();
		}
		catch (ParseException e) {
			Object x = ftxtEditor.getValue();
		}
		Object x = ftxtEditor.getValue();
		if (x == null) return null;
		if (x instanceof BigDecimal) return x;
		return null;
	}

	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
	{
		// With this client property, JTable stops editing when focus leaves the table, so typed
		// values are not left pending.
		table.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
		orig = value;
		ftxtEditor.setValue(value);
		ftxtEditor.selectAll();
		// Narrows the table selection to just the cell being edited.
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
		// Listeners are copied first, so a listener that removes itself during editingStopped does
		// not disturb the loop.
		ArrayList aList = new ArrayList(listeners);
		for (int i = 0; i < aList.size(); i++)
		{
			CellEditorListener listener = (CellEditorListener) aList.get(i);
			listener.editingStopped(ce);
		}
	}



	/**
	 * Enter with text that cannot be parsed returns early. The edit stays open instead of passing
	 * a bad value on.
	 */
	protected void detectKeyPressed(KeyEvent evt)
	{
		if (evt.getKeyCode() == KeyEvent.VK_ENTER){
		   try {
			 ftxtEditor.commitEdit();
		   }
		   catch (ParseException e) {
			  return;
		   }
		   fireEditingStopped();
		}
	}
	private void onItemStateChanged(ItemEvent evt)
	{
		// A selection change fires both DESELECTED and SELECTED events. Reacting only to SELECTED
		// stops editing once per pick.
		if (editing && evt.getStateChange() == ItemEvent.SELECTED)
		{
			stopCellEditing();
		}
	}
}
