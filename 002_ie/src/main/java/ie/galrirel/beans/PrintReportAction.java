/*
 * Hands the Reportable's current report to printPDF when triggered; the ReportAction base keeps it
 * enabled only while that report's status is REPORT_READY, and the constructor sets its label,
 * icon and tooltip.
 */
package ie.galrirel.beans;

import ie.galrirel.common.DCSReportJfree8;

import java.awt.event.ActionEvent;

import javax.swing.ImageIcon;

public class PrintReportAction extends ReportAction {

    public PrintReportAction(Reportable reportable)   {
        super(reportable);
        putValue(NAME, "Print Report");
        putValue(SMALL_ICON, new ImageIcon(this.getClass().getResource("/toolbarButtonGraphics/general/Print16.gif")));
        putValue(SHORT_DESCRIPTION, "Print the current report");
    }


    public void actionPerformed(ActionEvent e) {
        DCSReportJfree8 rpt = this.getReportable().getReport();
        rpt.printPDF(true);
    }
}
