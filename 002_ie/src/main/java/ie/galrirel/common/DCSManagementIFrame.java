/*
 * Provides a base internal frame for table-based management screens, where subclasses supply the
 * table model, delete handling and a three-step run (preProcess, process, postProcess) started by
 * the Ok button. The layout nests a top panel, a table in a scroller, a chain of side buttons and
 * a swappable bottom button panel inside jPanel1, with a report toolbar above it. Ok calls
 * preProcess on the calling thread, then process in a Process worker and postProcess in that
 * worker's finished. loadModel runs buildModel in a Load worker. The Delete action asks the user
 * to confirm before passing the selected row indexes to deleteRows.
 */
package ie.galrirel.common;

import ie.galrirel.JData.Helper;
import ie.galrirel.beans.CancelButton;
import ie.galrirel.beans.CloseButton;
import ie.galrirel.beans.OkCancelPanel;
import ie.galrirel.beans.PanelReportIcons;
import ie.galrirel.beans.Reportable;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;

public abstract class DCSManagementIFrame extends DCSInternalFrame
{
	public static final int _MODE_CLOSE = 0;
	public static final int _MODE_OK_CANCEL = 1;
	
	private JTable table;
	private JPanel lastSide;  // the last panel added to the sideButtons panel
	protected Reportable reportable;

	public abstract void init();
	public abstract void deleteRows(int[] rows);
	public abstract TableModel buildModel();
	public abstract void process(); 
	public abstract boolean preProcess();
	public abstract void postProcess();

	/**
	 * Constructor for the DCSManagementIFrame object
	 */
	public DCSManagementIFrame()
	{
		// Must run first: setMode removes bottomButtons from jPanel1, and lastSide copies
		// sideButtons, and initComponents creates both.
		initComponents();
		
		// Replaces the panel holding closeButton1 with one holding a CancelButton.
		setMode(_MODE_CLOSE);

		lastSide = this.sideButtons;

		setCentreMe(true);
	}
	
	/**
	 * Setup which buttons to show at the bottom of the panel.<br>
	 * These can be either a Cancel button or Ok, Cancel buttons.
	 */
	public void setMode(int mode)
	{
		// Any buttons added earlier through addBottomButton are dropped with the old panel, so add
		// bottom buttons after choosing the mode.
		jPanel1.remove(bottomButtons);

		// Any mode other than _MODE_CLOSE gives the Ok/Cancel panel, whose Ok action starts the
		// preProcess/process/postProcess sequence.
		if (mode == _MODE_CLOSE)
		{
			bottomButtons = new JPanel();
			bottomButtons.add(new CancelButton());
		}
		else
		{
			bottomButtons = new OkCancelPanel(new Ok());
		}
		
		jPanel1.add(bottomButtons, BorderLayout.SOUTH);
	}

	public void setBorderTitle(String text)
	{
		jPanel1.setBorder(BorderFactory.createTitledBorder(text));
	}
	
	public void setTableVisible(boolean tableVisible)
	{
		// Only removes the table: passing true does not put the scroller back after an earlier
		// removal.
		if (! tableVisible)
		{
			jPanel1.remove(scroller);
		}
	}

	//  Load data in a thread and wait for the result.
	public TableModel loadModel()
	{
		Load load = new Load();
		load.start();
		
		// Returns what the worker's get yields for buildModel, cast to TableModel.
		return (TableModel)load.get();
	}

	public void setTopPanel(JPanel panel)
	{
		topPanel.add(panel);
	}

	public void addSideButton(JButton button)
	{
		// Each button sits at NORTH of its own BorderLayout panel, and that panel goes in the
		// CENTER of the previously added one, so buttons stack top to bottom at their preferred
		// height. Example: after two calls, sideButtons holds panel A with button 1, and the
		// centre of A holds panel B with button 2.
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(button, BorderLayout.NORTH);

		lastSide.add(panel, BorderLayout.CENTER);
		lastSide = panel;
	}

	public void addBottomButton(JButton button)
	{
		bottomButtons.add(button);
	}	
	
	public void addOkCancel()
	{
		setMode(_MODE_OK_CANCEL);
	}

	public void setReportSource(Reportable reportable)
	{
		this.reportable = reportable;
		// A null source disables the toolbar but leaves its previous report source in place.
		if (reportable != null)
		{
			toolbar.setReportSource(reportable);
			toolbar.setEnabled(true);
		}
		else
		{
			toolbar.setEnabled(false);
		}
	}

	public Reportable getReportable()
	{
		return reportable;
	}
	
	/**
	 *  The Load worker class
	 */
	public class Load extends SwingWorker
	{
		public Object construct()
		{
			return buildModel();
		}
	}
	
	public class Ok extends AbstractAction
	{
		public void actionPerformed(ActionEvent evt)
		{
			// A false result from preProcess stops the run before any worker starts.
			if (!preProcess())
				return;
			new Process().start();
		}
	}	
	
	/**
	 * The Process worker class
	 */
	public class Process extends SwingWorker
	{
		public Object construct()
		{
			process();
			return null;
		}

		//  Runs in the Swing thread
		public void finished()
		{
			postProcess();
		}
	}	
	
	public class Delete extends AbstractAction
	{
		public void actionPerformed(ActionEvent evt)
		{
			String msg = "Are you sure you want to delete ";
			
			int rows[] = getTable().getSelectedRows();
			// Example: three selected rows give "these 3 rows?"; one or none give "this row?".
			if (rows.length > 1)
				msg += "these " + rows.length + " rows?";
			else
				msg += "this row?";

			int opt = JOptionPane.showConfirmDialog(Helper.getMasterFrame(), msg, "Delete?", JOptionPane.YES_NO_OPTION);
			if (opt == JOptionPane.YES_OPTION)
			{
				// Receives the indexes from getSelectedRows, and only after the user answers Yes.
				deleteRows(rows);
			}
		}
	}
	
	
	
	
	
	//  Generated components start here
	private JPanel bottomButtons;
	private CloseButton closeButton1;
	private JPanel jPanel1;
	private JScrollPane scroller;
	private JPanel sideButtons;
	private PanelReportIcons toolbar;
	private JPanel topPanel;

	public JTable getTable()
	{
		return table;
	}

	public void setModel(TableModel model)
	{
		// Each call builds a fresh JTable, so getTable returns null until the first call, and an
		// earlier table stops being displayed.
		this.table = new JTable(model);
		this.scroller.setViewportView(getTable());
	}

	public TableModel getModel()
	{
		return getTable().getModel();
	}

	public void setTableTitle(String title)
	{
		this.scroller.setBorder(BorderFactory.createTitledBorder(title));
	}


    private void initComponents()//GEN-BEGIN:initComponents
    {
        jPanel1 = new JPanel();
        topPanel = new JPanel();
        bottomButtons = new JPanel();
        closeButton1 = new CloseButton();
        sideButtons = new JPanel();
        scroller = new JScrollPane();
        toolbar = new PanelReportIcons();
        setClosable(true);
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setIconifiable(true);
        setResizable(true);
        jPanel1.setLayout(new java.awt.BorderLayout());
        jPanel1.setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 5));
        topPanel.setLayout(new java.awt.BorderLayout());
        jPanel1.add(topPanel, java.awt.BorderLayout.NORTH);
        bottomButtons.add(closeButton1);
        jPanel1.add(bottomButtons, java.awt.BorderLayout.SOUTH);
        sideButtons.setLayout(new java.awt.BorderLayout());

        jPanel1.add(sideButtons, java.awt.BorderLayout.EAST);

        jPanel1.add(scroller, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel1, BorderLayout.CENTER);

        getContentPane().add(toolbar, BorderLayout.NORTH);

        pack();
    }//GEN-END:initComponents
    
}
