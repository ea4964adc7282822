/*
 * Emails the report that a Reportable supplies. setEmailDefaults stores an address and subject,
 * which stay null until set and are copied into the report on every run. actionPerformed fetches
 * the report, applies those defaults and sends it through the desktop from HelperSwing. Only when
 * sendByEmail returns true does the Reportable receive an EMAIL event.
 */
package ie.galrirel.beans;

import ie.galrirel.JData.HelperSwing;

import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.ImageIcon;

/**
 * Allows the current report to be emailed
 */

public class EmailReportAction extends ReportAction
{
	private String emailaddress = null;
	private String emailsubject = null;

	/**
	 * Constructor for EmailReportAction.
	 * @param reportable
	 */
	public EmailReportAction(Reportable reportable)
	{
		super(reportable);
		putValue( Action.NAME, "Email Report" );
		putValue( Action.SMALL_ICON, new ImageIcon( 
			getClass().getResource("/toolbarButtonGraphics/general/SendMail16.gif")));
		putValue( Action.SHORT_DESCRIPTION, "Email the current report" );
	}
	
	public final void setEmailDefaults( String address, String subject )
	{
		this.emailaddress = address;
		this.emailsubject = subject;
	}

	/*
	 * (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(ActionEvent)
	 */
	public void actionPerformed(ActionEvent e)
	{
		ie.galrirel.common.DCSReportJfree8 rpt = getReportable().getReport();
		rpt.setEmailDefaults(emailaddress, emailsubject);
		if(rpt.sendByEmail( HelperSwing.getDesktop() ))
		{
			// the report was emailed
			getReportable().reportEvent(Reportable.EMAIL);
		}
	}

}
