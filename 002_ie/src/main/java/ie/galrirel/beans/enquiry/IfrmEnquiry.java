/*
 * Hosts an enquiry in an internal frame with a search panel holding the enquiry's own GUI and a
 * Search button, a results table and a toolbar of report actions. The constructor builds the
 * widgets, registers the frame as the enquiry process's confirmer, places the enquiry GUI and then
 * binds the table to the process's table model. Each Search click resets the process, lets the
 * enquiry prepare it and runs it, with the report status marked not ready until the run returns.
 * As the Confirmer, the frame is asked whether to go on once the process has added 1000 rows and
 * another row exists.
 */
package ie.galrirel.beans.enquiry;

import ie.galrirel.JData.Confirmer;
import ie.galrirel.JData.Helper;
import ie.galrirel.beans.AbstractReportable;
import ie.galrirel.beans.CVSReportAction;
import ie.galrirel.beans.EmailReportAction;
import ie.galrirel.beans.PreviewReportAction;
import ie.galrirel.beans.PrintReportAction;
import ie.galrirel.beans.ReportStatus;
import ie.galrirel.common.DCSInternalFrame;
import ie.galrirel.common.DCSReportJfree8;
import ie.galrirel.common.HorizontalFiller;
import ie.galrirel.common.TableSorter;
import ie.galrirel.common.VerticalFiller;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.table.DefaultTableModel;

/**
 * An enquiry is just a search on the database. While this search can possible be
 * very complicated, its use through the application is the same.
 * More often than not an enquiry is represented as a table GUI. Clients of this 
 * class tend to place code in reponse to a search event.
 */
public class IfrmEnquiry extends DCSInternalFrame implements Confirmer
{
	
	/**
	 * Field initialisers run before the constructor body, so createReportable is called while
	 * thisEnquiry is still null and before any subclass fields are set; MyReportable only reads
	 * thisEnquiry later, inside getReport.
	 */
	private AbstractReportable reportable = createReportable();
	
	/**
	 * Specifies that the Query details panel should be to the left of the table.
	 */
	public static final int VERTICAL_SPLIT = 0;
	/**
	 * Specifies that the Query details panel should be above the table.
	 */
	public static final int HORIZONTAL_SPLIT = 1;
	/**
	 * Starts as VERTICAL_SPLIT because initComponents puts the search panel in column 0 beside the
	 * results in column 1.
	 */
	protected int orientation = VERTICAL_SPLIT;
	
	 
	protected IEnquiry thisEnquiry;
	private JButton btnSearch;
	private HorizontalFiller horizontalFiller1;
	private JPanel pnlResults;
	private JPanel pnlSearch;
	private JPanel pnlSearchDetails;
	private JTable tblResults;
	private JToolBar tbrToolBar;
	private VerticalFiller verticalFiller1;
	
protected IfrmEnquiry(IEnquiry enquiry)
{
	super();
	if(enquiry == null)
		throw new IllegalArgumentException("Cannot instantiate IfrmEnquiry with a null enquiry");
	thisEnquiry = enquiry;
	// Must run first: addEnquiryGUI and init use pnlSearchDetails, tblResults and btnSearch, which
	// are created here.
	initComponents();
	// Makes runEnquiry call this frame's confirm when the 1000-row point is reached.
	enquiry.getEnquiryProcess().setConfirmer(this);
	addEnquiryGUI();
	init();
}
private void init()
{
	setIconsWanted(true);
	super.setActions(new Action[]{CLOSE_ACTION});
	super.addActionListener(new ActionListener(){
		public void actionPerformed(ActionEvent e)
		{
			// Intercepts action events from this frame or any other frame
			if(DCSInternalFrame.isEventFiredByAction(e, CLOSE_ACTION))
			{
				IfrmEnquiry.this.setVisible(false);
				IfrmEnquiry.this.dispose();
			}
		}				
	});
	
	// Replaces the placeholder model from initComponents; the table is bound only here, so later
	// results appear only if runEnquiry fills this same model instance.
	tblResults.setModel(thisEnquiry.getEnquiryProcess().getTM());
	if(tblResults.getModel() instanceof TableSorter)
	{
		((TableSorter)tblResults.getModel()).addMouseListenerToHeaderInTable(tblResults);	
	}
	
	setTitle(thisEnquiry.getEnquiryName() + " Enquiry");
	setDefaultButton(btnSearch);
	// Packing after addEnquiryGUI sizes the frame around the enquiry's GUI, and that packed size
	// becomes the smallest the user can shrink it to.
	pack();
	setMinimumSize(getSize());

	setResizable(true);
	setMaximizable(true);
	setIconifiable(true);
	setClosable(true);
	
} 
/**
 * Re-runs the whole enquiry. Gets called by the search button handler.
 */
private void handleRunQuery()
{
	// If runEnquiry throws (a SQLException is rethrown as RuntimeException), the status stays
	// REPORT_NOT_READY because the last line is skipped.
	reportable.setReportStatus(ReportStatus.REPORT_NOT_READY);
	// reset must come before prepareProcess so the enquiry sets up column headers on a cleared
	// process.
	thisEnquiry.getEnquiryProcess().reset();
	thisEnquiry.prepareProcess();
	thisEnquiry.getEnquiryProcess().runEnquiry();
	// Also reached when the query returns no ResultSet; runEnquiry has already cleared the model,
	// so the report is marked ready with an empty table.
	reportable.setReportStatus(ReportStatus.REPORT_READY);
}
/**
 * Method to retrieve the GUI content from the dcsenquiry implementation and to place it in the
 * 'Search' part of the frame.
 */
private void addEnquiryGUI()
{
	pnlSearchDetails.add(thisEnquiry.getGUI(), BorderLayout.CENTER);
}
public String getStringKey()
{
	// Two frames built on the same enquiry class get the same key.
	return thisEnquiry.getClass().getName();
}
public String getMenuName()
{
	return thisEnquiry.getEnquiryName() + " Enquiry";
}
public JTable getTable()
{
	return tblResults;
}
protected JTable createTable()
{
	JTable result = new JTable();
	// Resizing a column takes or gives space only to the columns to its right.
	result.setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);
	return result;
}
protected JToolBar createToolBar()
{
	JToolBar result = new JToolBar();
	// Add buttons to toolbar
	JToggleButton tglShowSearchPanel = new JToggleButton(new ToggleShowSearchPanelAction());
	// Starts selected because the search panel starts visible; the text is cleared so the action's
	// NAME does not show beside the icon.
	tglShowSearchPanel.setSelected(true);
	tglShowSearchPanel.setText("");
	result.add(tglShowSearchPanel);
	result.addSeparator();
	
	// All four report actions share one reportable, so each sees the status handleRunQuery sets.
	result.add(new PrintReportAction(reportable));
	result.add(new PreviewReportAction(reportable));
	result.add(new EmailReportAction(reportable));
	result.add(new CVSReportAction(reportable));
	result.setFloatable(false);
	result.setRollover(true);
	return result;
}
/**
 * Creates the Reportable that is used by this frame.
 */
protected AbstractReportable createReportable()
{
	return new MyReportable();
}
/**
 * Can change the format of the panel on runtime
 */
public void setOrientation(int orient)
{
	if(orient != VERTICAL_SPLIT && orient != HORIZONTAL_SPLIT)
		throw new IllegalArgumentException("IfrmEnquiry: orientation must be one of IfrmEnquiry.VERTICAL_SPLIT or IfrmEnquiry.HORIZONTAL_SPLIT");
	orientation = orient;
	
	// The panel is removed and re-added because GridBagLayout keeps its constraints from the add
	// call.
	getContentPane().remove(pnlSearch);
	
	GridBagConstraints gridBagConstraints = new GridBagConstraints();

	if(orient == VERTICAL_SPLIT)
	{
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.insets = new Insets(5, 5, 5, 0);
	}
	else
	{
		// Column 1, row 1 places the search panel directly above the results panel at column 1,
		// row 2.
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.insets = new Insets(5, 5, 0, 5);
	}

	getContentPane().add(pnlSearch, gridBagConstraints);
	
	// Calls the override below, which grows the frame to fit the new layout but never shrinks it.
	updateUI();
}

/**
 * Fetches a report from the enquiry on every call and points it at the process's current table
 * model, so the report prints what the table shows.
 */
private class MyReportable extends AbstractReportable
{
	public DCSReportJfree8 getReport()
	{
		DCSReportJfree8 result = thisEnquiry.getReport();
		result.setTableModel(thisEnquiry.getEnquiryProcess().getTM());
		return result;
	}
}

private void initComponents()
{
	pnlResults = new JPanel();
	JScrollPane srlResults = new JScrollPane();
	tblResults = createTable();
	pnlSearch = new JPanel();
	btnSearch = new JButton();
	verticalFiller1 = new VerticalFiller();
	pnlSearchDetails = new JPanel();
	horizontalFiller1 = new HorizontalFiller();
	tbrToolBar = createToolBar();
	GridBagConstraints gridBagConstraints;

	getContentPane().setLayout(new GridBagLayout());

	pnlResults.setLayout(new GridBagLayout());

	// Placeholder four-by-four model shown only until init installs the process's model.
	tblResults.setModel(new DefaultTableModel(
		new Object [][] {
			{null, null, null, null},
			{null, null, null, null},
			{null, null, null, null},
			{null, null, null, null}
		},
		new String [] {
			"Title 1", "Title 2", "Title 3", "Title 4"
		}
	));
	srlResults.setViewportView(tblResults);

	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.fill = GridBagConstraints.BOTH;
	gridBagConstraints.weightx = 1.0;
	gridBagConstraints.weighty = 1.0;
	pnlResults.add(srlResults, gridBagConstraints);

	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 1;
	gridBagConstraints.gridy = 2;
	gridBagConstraints.fill = GridBagConstraints.BOTH;
	gridBagConstraints.weighty = 1.0;
	gridBagConstraints.insets = new Insets(5, 5, 5, 5);
	getContentPane().add(pnlResults, gridBagConstraints);

	pnlSearch.setLayout(new GridBagLayout());

	btnSearch.setIcon(new ImageIcon(getClass().getResource("/ie/galrirel/icons/16x16/shadow/find.png")));
	btnSearch.setText("Search");
	btnSearch.addActionListener(new java.awt.event.ActionListener()
	{
		public void actionPerformed(java.awt.event.ActionEvent evt)
		{
			btnSearchActionPerformed(evt);
		}
	});

	// pnlSearchDetails takes cell (0,0) by default, so the button sits below the enquiry GUI,
	// pinned to its right edge.
	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 1;
	gridBagConstraints.anchor = GridBagConstraints.EAST;
	pnlSearch.add(btnSearch, gridBagConstraints);

	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 2;
	gridBagConstraints.fill = GridBagConstraints.BOTH;
	gridBagConstraints.weighty = 1.0;
	// Takes all extra height so the details and button stay at the top of the search panel.
	pnlSearch.add(verticalFiller1, gridBagConstraints);

	pnlSearchDetails.setLayout(new BorderLayout());

	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.fill = GridBagConstraints.BOTH;
	gridBagConstraints.insets = new Insets(0, 0, 5, 0);
	pnlSearch.add(pnlSearchDetails, gridBagConstraints);

	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 1;
	gridBagConstraints.gridy = 0;
	gridBagConstraints.gridheight = GridBagConstraints.REMAINDER;
	gridBagConstraints.fill = GridBagConstraints.BOTH;
	gridBagConstraints.weightx = 1.0;
	// Spans every row in column 1 and takes all extra width, so column 0 keeps its preferred
	// width.
	pnlSearch.add(horizontalFiller1, gridBagConstraints);

	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 2;
	gridBagConstraints.fill = GridBagConstraints.BOTH;
	gridBagConstraints.insets = new Insets(5, 5, 5, 0);
	getContentPane().add(pnlSearch, gridBagConstraints);

	gridBagConstraints = new GridBagConstraints();
	// REMAINDER makes the toolbar span every column, and HORIZONTAL fill stretches it across the
	// frame.
	gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
	gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
	gridBagConstraints.weightx = 1.0;
	getContentPane().add(tbrToolBar, gridBagConstraints);

	pack();
}

	private void btnSearchActionPerformed(ActionEvent evt)
	{
		handleRunQuery();
	}
	public boolean confirm()
	{
		int ans = Helper.msgBoxYesNo(this, "This Report has already produced 1000 lines Are you sure you want to continue?", "Confirm");
		// Only Yes lets the load continue; any other answer stops it at 1000 rows.
		return ans == JOptionPane.YES_OPTION;
	}
	public void updateUI() 
	{
		super.updateUI();
		// Each axis takes the larger of preferred and current size; for example, preferred 600x400
		// and current 500x450 give 600x450.
		int h = Math.max(getPreferredSize().height, getSize().height);
		int w = Math.max(getPreferredSize().width, getSize().width);
		Dimension newSize = new Dimension(w, h);
		setSize(newSize);
		// Unlike init, the minimum becomes the preferred size, not the size just set.
		setMinimumSize(getPreferredSize());
	}
	public class ToggleShowSearchPanelAction extends AbstractAction
	{
		public ToggleShowSearchPanelAction()
		{
			super();
			putValue(Action.SMALL_ICON, new ImageIcon(getClass().getResource("/toolbarButtonGraphics/general/New16.gif")));
			putValue(Action.NAME, "Show/Hide Search Panel");
			putValue(Action.SHORT_DESCRIPTION, "Show/Hide the Search Panel");
		}
		public void actionPerformed(ActionEvent e)
		{
			// Flips visibility on its own; it stays in step with the toggle's selected state only
			// because both start visible.
			IfrmEnquiry.this.pnlSearch.setVisible(!IfrmEnquiry.this.pnlSearch.isVisible());
	    }
	}
}
