/*
 * Toolbar of four icon-only buttons (print, preview, e-mail and CSV), each bound to a report
 * action that works on a shared Reportable. setReportSource hands the same source to all four
 * actions, and previewReport and emailReport let code run two of them without a click. A button is
 * enabled only when a general flag allows it; the e-mail button also needs an e-mail flag, which
 * is forced off whenever DCSJavaMail has no sender address or host. displayButtons applies both
 * flags.
 */
package ie.galrirel.beans;

import ie.galrirel.common.DCSJavaMail;

import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JToolBar;
import javax.swing.border.CompoundBorder;

public class PanelReportIcons extends JToolBar {

    /**
     * Last source passed to setReportSource; each action also keeps its own reference.
     */
    private Reportable source = null;

    private boolean enable = true;
    private boolean enableemail = true;
    /**
     * The actions start with no Reportable; setReportSource has to be called before use, since
     * PreviewReportAction asks its Reportable for the report.
     */
    CVSReportAction cvsReportAction = new CVSReportAction(null) ;
    PrintReportAction printReportAction = new PrintReportAction(null);
    PreviewReportAction previewReportAction = new PreviewReportAction(null);
    EmailReportAction emailReportAction = new EmailReportAction(null);

    public PanelReportIcons() {
        super();

        initComponents();
        // Stops the button from showing the action's NAME as text, so after setAction below only
        // the icon shows.
        btnCreateCSV.putClientProperty("hideActionText", Boolean.TRUE);
        btnPrint.putClientProperty("hideActionText", Boolean.TRUE);
        btnPreview.putClientProperty("hideActionText", Boolean.TRUE);
        btnEMail.putClientProperty("hideActionText", Boolean.TRUE);

        // setAction configures each button from its action's properties, so an icon, tooltip or
        // enabled state defined by the action overrides the one set in initComponents.
        btnCreateCSV.setAction(cvsReportAction);
        btnPrint.setAction(printReportAction);
        btnPreview.setAction(previewReportAction);
        btnEMail.setAction(emailReportAction);
        setFloatable(false);
        try{
            // E-mail stays off when no sender or mail host is configured; the action is turned
            // off so that a report becoming ready does not turn the button back on.
            if((DCSJavaMail.getFromEmail() == null)||(DCSJavaMail.getHostIPAddress()== null)){
                emailReportAction.setEnabled(false);
                enableemail = false;
            }
        }catch(Throwable t){
        }
    }


    /**
     * Records the flag and applies it to the four buttons instead of calling the superclass; the
     * e-mail button also needs enableemail.
     */
    public void setEnabled(boolean f){
        enable = f;
        displayButtons();
    }

    private void displayButtons() {
        btnPrint.setEnabled(enable);
        btnPreview.setEnabled(enable);
        // E-mail needs both flags; e.g. setEnabled(true) with no mail host configured still leaves
        // it off.
        btnEMail.setEnabled(enable&&enableemail);
        btnCreateCSV.setEnabled(enable);
    }

    public void setReportSource(Reportable sourcefrm){
        source = sourcefrm;
        cvsReportAction.setReportable(sourcefrm);
        printReportAction.setReportable(sourcefrm);
        previewReportAction.setReportable(sourcefrm);
        emailReportAction.setReportable(sourcefrm);
    }

    public final void setEmailDefaults(String to, String subject){
        emailReportAction.setEmailDefaults(to,subject);
    }

    /**
     * Passes this toolbar as the event source; PreviewReportAction casts it to JComponent and
     * looks up its top-level window, so the toolbar should be inside a window when this is called.
     */
    public void previewReport(){
        previewReportAction.actionPerformed( new ActionEvent(this, 0, "Preview Report") );
    }

    /**
     * Runs the e-mail action directly, with this toolbar as the event source, as if the button had
     * been clicked.
     */
    public void emailReport(){
        emailReportAction.actionPerformed( new ActionEvent(this, 0, "EMail Report") );
    }

    /**
     * Visibility is separate from enablement; a hidden button keeps its enabled state.
     */
    public void setEmailVisible(boolean f){
        btnEMail.setVisible(f);
    }

    public void setPrintPreviewVisible(boolean f){
        btnPreview.setVisible(f);
    }

    public void setPrintVisible(boolean f){
        btnPrint.setVisible(f);
    }

    public void setCSVVisible(boolean f){
        btnCreateCSV.setVisible(f);
    }

    public boolean isEmailVisible(){
        return btnEMail.isVisible();
    }

    public boolean isPrintVisible(){
        return btnPrint.isVisible();
    }

    public boolean isPrintPreviewVisible(){
        return btnPreview.isVisible();
    }

    public boolean isCSVVisible(){
        return btnCreateCSV.isVisible();
    }

    public void hideCSV(){
        btnCreateCSV.setVisible(false);
    }


    /**
     * Re-checks the mail configuration on each call, so true only takes effect when a sender and
     * host are set; unlike in the constructor, failures here are not caught.
     */
    public void setEnableEmail(boolean f){
        if((DCSJavaMail.getFromEmail() == null)||(DCSJavaMail.getHostIPAddress()== null))
            enableemail = false;
        else
            enableemail = f;
        displayButtons();
    }

    private void initComponents()//GEN-BEGIN:initComponents
    {
        btnPrint = new JButton();
        btnPreview = new JButton();
        btnEMail = new JButton();
        btnCreateCSV = new JButton();

        this.setFloatable(false);
        btnPrint.setIcon(new ImageIcon(getClass().getResource("/toolbarButtonGraphics/general/Print16.gif")));
        btnPrint.setToolTipText("");
        btnPrint.setBorder(new CompoundBorder());
        btnPrint.setFocusPainted(false);
        btnPrint.setFocusable(false);
        btnPrint.setMaximumSize(new Dimension(22, 22));
        btnPrint.setMinimumSize(new Dimension(22, 22));
        btnPrint.setPreferredSize(new Dimension(22, 22));
        // Buttons start disabled until the enabled flags or the bound actions turn them on.
        btnPrint.setEnabled(false);
        add(btnPrint);

        btnPreview.setIcon(new ImageIcon(getClass().getResource("/toolbarButtonGraphics/general/PrintPreview16.gif")));
        btnPreview.setToolTipText("Print Preview");
        btnPreview.setBorder(new CompoundBorder());
        btnPreview.setFocusPainted(false);
        btnPreview.setFocusable(false);
        btnPreview.setMaximumSize(new Dimension(22, 22));
        btnPreview.setMinimumSize(new Dimension(22, 22));
        btnPreview.setPreferredSize(new Dimension(22, 22));
        btnPreview.setEnabled(false);
        add(btnPreview);

        btnEMail.setIcon(new ImageIcon(getClass().getResource("/toolbarButtonGraphics/general/SendMail16.gif")));
        btnEMail.setToolTipText("E-mail");
        btnEMail.setBorder(new CompoundBorder());
        btnEMail.setFocusPainted(false);
        btnEMail.setFocusable(false);
        btnEMail.setMaximumSize(new Dimension(22, 22));
        btnEMail.setMinimumSize(new Dimension(22, 22));
        btnEMail.setPreferredSize(new Dimension(22, 22));
        btnEMail.setEnabled(false);
        add(btnEMail);

        btnCreateCSV.setIcon(new ImageIcon(getClass().getResource("/toolbarButtonGraphics/general/SaveAs16.gif")));
        btnCreateCSV.setToolTipText("Create CSV");
        btnCreateCSV.setBorder(new CompoundBorder());
        btnCreateCSV.setFocusPainted(false);
        btnCreateCSV.setFocusable(false);
        btnCreateCSV.setMaximumSize(new Dimension(22, 22));
        btnCreateCSV.setMinimumSize(new Dimension(22, 22));
        btnCreateCSV.setPreferredSize(new Dimension(22, 22));
        btnCreateCSV.setEnabled(false);
        add(btnCreateCSV);

    }//GEN-END:initComponents


    private JButton btnCreateCSV;
    private JButton btnEMail;
    private JButton btnPreview;
    private JButton btnPrint;


    public JButton getBtnCreateCSV() {
        return btnCreateCSV;
    }

    public JButton getBtnEMail() {
        return btnEMail;
    }

    public JButton getBtnPreview() {
        return btnPreview;
    }

    public JButton getBtnPrint() {
        return btnPrint;
    }

    /**
     * Builds one toolbar, which loads the icon resources and reads the mail settings, and prints
     * "ok" if that does not throw.
     */
    public static void main(String[] args) {
        new PanelReportIcons();
System.out.println("ok");
    }
}
