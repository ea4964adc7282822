package ie.galrirel.beans.enquiry;

import ie.galrirel.common.DCSReportJfree8;

import javax.swing.JComponent;

/**
 * Interface to be implemented by any class wanting to be an IfrmEnquiry frame.
 * Ideally an Enquiry will be a JPanel or something likewise similar.
 */
public interface IEnquiry
{
	public JComponent getGUI();
	/**
	 * The frame sets its confirmer on this once and later resets and runs it, so every call must
	 * return the same process instance.
	 */
	public AbstractEnquiryProcess getEnquiryProcess();
	/**
	 * This method is called just before the Query is run and gives the Enquiry the opportunity
	 * to prepare the TableModel with the necessary column headers etc.
	 *
	 */
	public void prepareProcess();
	/**
	 * Get the name of the enquiry, ie. "Open Invoice" or "Live Vehicles", ..etc.
	 * This name will be used in various ways by the framework.
	 */
	public String getEnquiryName();
	/**
	 * Returns a DCSReport for the enquiry.
	 * The DCSReport.getTableModel() field must be the same TM as returned by AbstractEnquiryProcess.getTM().
	 */
	public DCSReportJfree8 getReport();
}
