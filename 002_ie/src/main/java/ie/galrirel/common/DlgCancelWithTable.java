/*
 * Shows a modal dialog with a results table in the centre and, along the bottom, a progress bar
 * plus a Cancel button. Rows appended with addToModel show results while the work runs. Pressing
 * Cancel disables the button, relabels the bar and forwards the request to the Cancellable given
 * at construction.
 */
package ie.galrirel.common;

import ie.galrirel.JData.Helper;

import java.util.Iterator;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

public class DlgCancelWithTable extends JDialog
{
	private Cancellable myCancel = null;
	private TableModel model = null;

	public DlgCancelWithTable(Cancellable form)
	{
		super(Helper.getMasterFrame(), true);
		initComponents();
		progress.setString("Running");
		progress.setIndeterminate(true);
		progress.setStringPainted(true);
		myCancel = form;
		// The first three columns are capped at 60 pixels so that most spare width goes to the
		// fourth. This relies on the four-column model built in initComponents.
		detailTable.getColumnModel().getColumn(0).setMaxWidth(60);
		detailTable.getColumnModel().getColumn(1).setMaxWidth(60);
		detailTable.getColumnModel().getColumn(2).setMaxWidth(60);
	}

	/**
	 * addToModel casts the table model to DefaultTableModel, so any model set here needs to be one
	 * for later appends to work. With Swing's default column auto-creation, the new columns also
	 * lose the 60-pixel caps.
	 */
	public void setModel(TableModel model)
	{
		detailTable.setModel(model);
	}

	/**
	 * Each element of results must itself be a Vector holding one row's cells in column order. For
	 * example, an element of four values adds one row with Status, Customer, Depot and Reference.
	 * An empty results vector adds nothing.
	 */
	public void addToModel(Vector results)
	{
		DefaultTableModel model = (DefaultTableModel) detailTable.getModel();

		for (Iterator iter = results.iterator(); iter.hasNext();)
		{
			Vector row = (Vector) iter.next();
			model.addRow(row);
		}

		((javax.swing.table.DefaultTableModel) detailTable.getModel()).fireTableDataChanged();

	}

	/** This method is called from within the constructor to
	 * initialize the form.
	 */
	private void initComponents()
	{
		jPanel1 = new javax.swing.JPanel();
		progress = new javax.swing.JProgressBar();
		jPanel2 = new javax.swing.JPanel();
		butCancel = new javax.swing.JButton();
		jScrollPane1 = new javax.swing.JScrollPane();
		detailTable = new javax.swing.JTable();

		// Closing the window does nothing, so Cancel is the only exit offered to the user.
		setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
		setTitle("Reporting in Progress");
		setResizable(false);
		jPanel1.setLayout(new java.awt.BorderLayout());

		jPanel1.add(progress, java.awt.BorderLayout.NORTH);

		butCancel.setLabel("Cancel");
		butCancel.setMaximumSize(new java.awt.Dimension(80, 20));
		butCancel.setMinimumSize(new java.awt.Dimension(80, 20));
		butCancel.setPreferredSize(new java.awt.Dimension(80, 20));
		butCancel.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				butCancelActionPerformed(evt);
			}
		});

		jPanel2.add(butCancel);

		jPanel1.add(jPanel2, java.awt.BorderLayout.SOUTH);

		getContentPane().add(jPanel1, java.awt.BorderLayout.SOUTH);

		// The table starts with no rows and the four headers whose indexes the constructor's width
		// caps depend on.
		detailTable.setModel(new javax.swing.table.DefaultTableModel(

		new Object[][]
		{}, new String[]
		{ "Status", "Customer", "Depot", "Reference" }));
		jScrollPane1.setViewportView(detailTable);

		getContentPane().add(jScrollPane1, java.awt.BorderLayout.CENTER);

		pack();
	}

	/**
	 * Disabling the button first keeps a second press from calling cancel again.
	 */
	private void butCancelActionPerformed(java.awt.event.ActionEvent evt)
	{
		butCancel.setEnabled(false);
		progress.setString("Cancelling");
		myCancel.cancel();
	}

	// Variables declaration
	private javax.swing.JButton butCancel;
	private javax.swing.JTable detailTable;
	private javax.swing.JPanel jPanel1;
	private javax.swing.JPanel jPanel2;
	private javax.swing.JScrollPane jScrollPane1;
	private javax.swing.JProgressBar progress;
	// End of variables declaration

}
