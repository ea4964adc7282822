/*
 * Provides a Delete button. When it is built with a RemovableRows owner and a JTable, it asks for
 * confirmation and then removes the selected rows from both the owner and the table's
 * DefaultTableModel.
 */
package ie.galrirel.beans;

import ie.galrirel.JData.Helper;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

public class DeleteButton extends JButton	{

	private Icon icon = new javax.swing.ImageIcon(getClass().getResource("/ie/galrirel/icons/16x16/shadow/document_delete.png"));
	private JTable table;
	/**
	 * Declared after icon, so icon is already loaded when the Delete constructor calls setIcon.
	 */
	private Delete delete = new Delete();
	private RemovableRows frame;
	
	public DeleteButton()	{
		init();
	}
	
	public DeleteButton(RemovableRows frame, JTable table)	{
		setAction(delete);
		this.table = table;
		this.frame = frame;
		// init runs after setAction, so the icon and mnemonic it sets are not replaced by
		// properties copied from the action.
		init();
	}
	
	public DeleteButton(Action action)	{
		super(action);
		init();
	}

	private void init()	{
		setIcon(icon);
		setHorizontalAlignment(JButton.LEFT);
		setActionCommand("SELECT");
		setMnemonic(KeyEvent.VK_D);
		setName("btnDelete");
	}

	public String getText() {
		return "Delete";
	}
	
	private class Delete extends AbstractAction {
		
		public Delete() {
			setIcon(icon);
		}
		
		public void actionPerformed(ActionEvent e)	{
			String msg = "Are you sure you want to delete ";
			int[] selectedRows = table.getSelectedRows();
			boolean moreThanOne = selectedRows.length > 1;
			if (moreThanOne)	{
				msg = msg.concat("these " + selectedRows.length + " items?");
			} else {
				msg = msg.concat("this item?");
			}
			if (Helper.msgBoxYesNo(Helper.getMasterFrame(), msg, "Delete") == JOptionPane.YES_OPTION)	{
				// Rows are removed from the highest selected index down so that lower indices stay
				// valid. With rows 1 and 3 selected, removing 3 first leaves row 1 in place,
				// whereas removing 1 first would shift the old row 3 to index 2.
				for (int i = selectedRows.length - 1; i>=0; i--)	{
					frame.removeRow(selectedRows[i]);
					((DefaultTableModel)table.getModel()).removeRow(selectedRows[i]);
 				}
				table.getSelectionModel().setSelectionInterval(-1,-1);
			}
		}
	}
	

}
