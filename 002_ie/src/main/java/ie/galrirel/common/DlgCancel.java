/*
 * Shows a modal, fixed-size dialog with a progress bar that spins without a set end, and a Cancel
 * button below it. Pressing the button disables it, relabels the bar and passes the request to the
 * Cancellable given at construction.
 */
package ie.galrirel.common;

import ie.galrirel.JData.Helper;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JProgressBar;

public class DlgCancel extends JDialog
{
	private Cancellable myCancel = null;
	
	public DlgCancel(Cancellable form)
	{
		// The dialog is modal and owned by the frame Helper returns as the master frame, so
		// showing it blocks the caller until it is hidden.
		super(Helper.getMasterFrame(), true);
		initComponents();
		// initComponents must run first, because it creates the progress bar configured here.
		progress.setString("Running");
		progress.setIndeterminate(true);
		progress.setStringPainted(true);
		myCancel = form;
		
	}
	private void initComponents()
	{
		progress = new JProgressBar();
		butCancel = new JButton();
		GridBagConstraints gridBagConstraints;

		this.getContentPane().setLayout( new GridBagLayout() );

		// Closing the window does nothing, which leaves the Cancel button as the only way out
		// offered to the user.
		this.setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
		this.setTitle("Reporting in Progress");
		this.setResizable(false);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new java.awt.Insets(10, 5, 15, 5);
		gridBagConstraints.weightx = 1d;
		getContentPane().add(progress, gridBagConstraints);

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

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.insets = new java.awt.Insets(0, 0, 5, 0);
		getContentPane().add(butCancel, gridBagConstraints);

		this.pack();
	}

	private JButton butCancel;
	private JProgressBar progress;

	/**
	 * Disabling the button first stops a second press from calling cancel again. The dialog stays
	 * open, so hiding it is left to the code that shows it.
	 */
	private void butCancelActionPerformed(java.awt.event.ActionEvent evt)
	{
		butCancel.setEnabled(false);
		progress.setString("Cancelling");
		myCancel.cancel();
	}
}
