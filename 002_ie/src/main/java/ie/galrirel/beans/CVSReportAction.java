package ie.galrirel.beans;

import ie.galrirel.common.DCSReportJfree8;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.Action;

/**
 *   <p>Saves the report of a Reportable object as CSV.
 */
public class CVSReportAction extends ReportAction
{
	/**
	 * Constructor.
	 * @param r The object that implements Reportable whose report will be saved.
	 */
	public CVSReportAction(Reportable r)	{
		// Keeps the Reportable; actionPerformed reads it back through getReportable.
		super(r);
		this.putValue(Action.NAME, "Save Report as CSV");
		this.putValue(Action.SMALL_ICON, new javax.swing.ImageIcon(getClass().getResource("/toolbarButtonGraphics/general/SaveAs16.gif")));
		this.putValue(Action.SHORT_DESCRIPTION, "Save the current report as CSV");
	}

	/**
	 * The event source must be a Component; it is cast and handed to saveAsCSV.
	 */
	public void actionPerformed(ActionEvent e) {
		DCSReportJfree8 rpt = getReportable().getReport();
		rpt.saveAsCSV((Component)e.getSource());
	}

}
