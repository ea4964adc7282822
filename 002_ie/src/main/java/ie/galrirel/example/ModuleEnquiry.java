/*
 * Supplies an enquiry screen with a check box, the SQL to run and the table model to fill. The
 * process builds the query from the check box, receives each result row, and stores the first
 * three columns as visible data and nsuk as a hidden shadow column of the DCSTableModel. The
 * screen and the report both read the rows through the TableSorter, so what they show follows the
 * user's sort. Frame wraps a fresh enquiry for Loader.
 */
package ie.galrirel.example;

import ie.galrirel.beans.enquiry.AbstractEnquiryProcess;
import ie.galrirel.beans.enquiry.IConverter;
import ie.galrirel.beans.enquiry.IEnquiry;
import ie.galrirel.beans.enquiry.IfrmEnquiry;
import ie.galrirel.common.DCSReportJfree8;
import ie.galrirel.common.DCSTableModel;
import ie.galrirel.common.TableSorter;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.table.TableModel;

/**
 * Example enquiry over the module table of the shipped schema, optionally only the enabled
 * modules. Open it with Loader.load(ModuleEnquiry.Frame.class).
 */
public class ModuleEnquiry implements IEnquiry
{
	private final JCheckBox chkEnabled = new JCheckBox("Enabled only");
	private final JPanel gui = new JPanel();
	/**
	 * Three visible columns plus one Integer shadow column named nsuk; the two arrays passed in
	 * addDataRow must match these counts.
	 */
	private final DCSTableModel model = new DCSTableModel(new String[] { "Module", "Description", "Enabled" },
			new Class[] { String.class, String.class, Object.class }, new String[] { "nsuk" }, new Class[] { Integer.class });
	private final TableSorter sorter = new TableSorter(model);
	private final AbstractEnquiryProcess process = new AbstractEnquiryProcess(
			new IConverter[] { new AbstractEnquiryProcess.StringTrimmer() }, new Class[] { String.class })
	{
		public TableModel getTM() { return sorter; }
		protected String buildSQL()
		{
			// The where clause is added only when the box is ticked; order by module_name gives
			// the order shown before any header click.
			return "select module_name, description, enabled, nsuk from module"
					+ (chkEnabled.isSelected() ? " where enabled = 1" : "") + " order by module_name";
		}
		// Row positions follow the select list: 0 module_name, 1 description, 2 enabled, 3 nsuk.
		protected void addDataRow(Object[] row) { model.addDataRow(new Object[] { row[0], row[1], row[2] }, new Object[] { row[3] }); }
		protected void clearTM() { model.removeAllDataRows(); }
		public void reset() {}
	};

	public ModuleEnquiry() { gui.add(chkEnabled); }
	public JComponent getGUI() { return gui; }
	public AbstractEnquiryProcess getEnquiryProcess() { return process; }
	public void prepareProcess() {}
	public String getEnquiryName() { return "Module"; }
	public DCSReportJfree8 getReport() { DCSReportJfree8 r = new DCSReportJfree8(); r.setXMLFile("/ie/galrirel/example/ModuleReport.xml"); r.setTableModel(sorter); return r; }

	/** The enquiry screen for Loader, which needs a public no-argument constructor. */
	public static class Frame extends IfrmEnquiry
	{
		public Frame() { super(new ModuleEnquiry()); }
	}
}
