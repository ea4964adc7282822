/*
 * Opens a print preview of the current report, using the dialog variant when the event's source
 * sits inside a JDialog and the plain variant otherwise.
 */
package ie.galrirel.beans;

import ie.galrirel.common.DCSReportJfree8;

import java.awt.Container;
import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JDialog;

public class PreviewReportAction extends ReportAction{

    public PreviewReportAction(Reportable reportable){
        super(reportable);
        putValue(Action.NAME, "Preview Report");
        putValue(Action.SMALL_ICON, new ImageIcon(getClass().getResource("/toolbarButtonGraphics/general/PrintPreview16.gif")));
        putValue(Action.SHORT_DESCRIPTION, "Open a print preview of the current report");
    }

    public void actionPerformed(ActionEvent e) {
        // The event source has to be a JComponent inside a window, because its top-level ancestor
        // decides which preview opens.
        JComponent source = (JComponent)e.getSource();
        Container container = source.getTopLevelAncestor();

        DCSReportJfree8 rpt = getReportable().getReport();

        // dialogs need their own preview so it stays on top of the owning dialog
        if( JDialog.class.isAssignableFrom(container.getClass()) )
            rpt.previewPDFDialog();
        else
            rpt.previewPDF();
    }
}
