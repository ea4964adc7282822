/*
 * Shows an error to the user as a message plus the stack frames of a Throwable, and offers either
 * to mail them to a support address or to copy them to the clipboard. The constructor builds the
 * components, fills both text panes, then decides which of the two action buttons is visible from
 * the EmailErrors setting and the mail sender settings. The email and copy actions both read the
 * text back out of the panes and add the log file from Helper.getLogFileUsed, so what the user
 * sees is what gets sent.
 */
package ie.galrirel.common;

import ie.galrirel.JData.Configuration;
import ie.galrirel.JData.DBConnection;
import ie.galrirel.JData.Helper;
import ie.galrirel.JData.HelperFiles;
import ie.galrirel.JData.JDataRuntimeException;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;

/**
 * Dialog to notify the user of an error and email option.
 */
public class DlgErrorReported extends DCSDialog implements ClipboardOwner
{
    private JButton btnClose;
    /**
     * Shares a grid cell with btnEmailError; handleEmailButtonSetup shows at most one of the two.
     */
    private JButton btnCopyToClipboard;
    private JButton btnEmailError;
    /**
     * Holds the stack frames, one per line; it is not editable, and its text is read back when
     * emailing or copying.
     */
    private JEditorPane edpErrorLog;
    private JEditorPane edpMessage;
    private JPanel panelControls;
    private JPanel panelErrorLog;
    private JPanel panelMessage;
    private JScrollPane srlErrorLog;

    
    public DlgErrorReported(String title, String message, Throwable thrown)
    {
        // Must run first: every component field is created there, and the calls below use them.
        initComponents();
        
        setPreferredSize(500,340);
        
        setTitle(title);
        edpMessage.setText(message);
        
        
        // thrown must not be null. Only the frames are shown; the Throwable's own message and any
        // cause are not appended, so the sample in main shows only where the Throwable was
        // created.
        StackTraceElement[] trace = thrown.getStackTrace();

        StringBuffer sb = new StringBuffer();
        for(int i = 0; i < trace.length; i++)
        {
            sb.append(trace[i].toString() + "\n");
        }
        
        
        // Two frames a and b yield "a\nb\n\n\n"; this text, trailing newlines included, is what
        // the email and clipboard actions copy.
        edpErrorLog.setText(sb.toString() + "\n\n");
        
        // Needs only the buttons, which initComponents has already created; afterwards neither
        // button or exactly one of the email and copy buttons is visible.
        handleEmailButtonSetup();
        
        // The dialog is undecorated (see initComponents), so any title bar comes from the root
        // pane; ERROR_DIALOG selects error styling where the look and feel paints window
        // decorations.
        getRootPane().setWindowDecorationStyle(JRootPane.ERROR_DIALOG);
    }

    
    /**
     * Reads the EmailErrors setting; only the exact, case-sensitive value "YES" enables emailing,
     * so a null, empty or "yes" value returns false.
     */
    public boolean isEmailErrorsAllowed()
    {
        String emailOption = Configuration.get("EmailErrors");

        if("".equals(emailOption))
            return false;
        
        if(!"YES".equals(emailOption))
            return false;
        
        return true;
    }
    
    
    
    /**
     * Both buttons start hidden, leaving only Close when emailing is not allowed. When it is
     * allowed, the email button is shown unless the sender address or mail host is null or empty,
     * in which case the copy button replaces it. Any Throwable from the DCSJavaMail lookups is
     * swallowed and leaves the buttons as last set inside the try, which is with the email button
     * visible.
     */
    public void handleEmailButtonSetup()
    {
        btnEmailError.setVisible(false);
        btnCopyToClipboard.setVisible(false);
        
        
        if(!isEmailErrorsAllowed())
            return;
        
        
        try
        {
            btnEmailError.setVisible(true);
            btnCopyToClipboard.setVisible(false);
            
            if (DCSJavaMail.getFromEmail() == null || DCSJavaMail.getHostIPAddress() == null)
            {
                btnEmailError.setVisible(false);
                btnCopyToClipboard.setVisible(true);
            }
            else if ("".equals(DCSJavaMail.getFromEmail()) || "".equals(DCSJavaMail.getHostIPAddress() ) )    
            {
                btnEmailError.setVisible(false);
                btnCopyToClipboard.setVisible(true);
            }
            
            
        }
        catch(Throwable e)
        {

        }        
    }
    
    
    /**
     * Mails the message pane and the stack frames to the SupportEmailAddress setting, with the log
     * file attached, using the same host and sender that handleEmailButtonSetup checked. It is
     * reached only through the email button, which is shown only when both values were non-empty.
     */
    private void handleEmailError()
    {
        DCSJavaMail mail = new DCSJavaMail(DCSJavaMail.getHostIPAddress());
        mail.addTo( Configuration.get("SupportEmailAddress") );
        mail.setFrom( DCSJavaMail.getFromEmail() );
        mail.setSenderID( DCSJavaMail.getFromEmail() );
        mail.setSubject("Error in DCSCentral");
        
        StringBuffer message = new StringBuffer();
        message.append("Error occured in DCSCentral\n\n");
        message.append(edpMessage.getText() + "\n\n");
        message.append(edpErrorLog.getText() + "\n\n");
        mail.setText(message.toString());
        
        mail.addAttachment( Helper.getLogFileUsed() );
        
        try
        {
            mail.sendMail();
        }
        catch (Exception e)
        {
            // The failure is rethrown unchecked out of the button listener and dispose below is
            // skipped, so the dialog stays open with its text intact.
            throw new JDataRuntimeException("Error sending Support email",e);
        }
        
        dispose();
    }
    
    
    /**
     * Lays the content pane out in three rows: the message (row 0, preferred height 100, fills
     * horizontally only), the error log (row 1, the only row with vertical weight, so it takes any
     * extra height) and the button bar (row 2).
     */
    private void initComponents()
    {
        panelMessage = new JPanel();
        edpMessage = new JEditorPane();
        panelErrorLog = new JPanel();
        srlErrorLog = new JScrollPane();
        edpErrorLog = new JEditorPane();
        panelControls = new JPanel();
        btnClose = new JButton();
        btnCopyToClipboard = new JButton();
        btnEmailError = new JButton();
        
        getContentPane().setLayout(new GridBagLayout());
        
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        // The frame is undecorated; the constructor sets the decoration style on the root pane as
        // its last step.
        setUndecorated(true);
        
        panelMessage.setLayout(new GridBagLayout());
        
        panelMessage.setBorder(BorderFactory.createTitledBorder("Message"));
        panelMessage.setPreferredSize(new Dimension(400,100));
        
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        panelMessage.add(edpMessage, gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        getContentPane().add(panelMessage, gridBagConstraints);
        
        panelErrorLog.setLayout(new GridBagLayout());
        
        panelErrorLog.setBorder(BorderFactory.createTitledBorder("Error Log"));
        panelErrorLog.setPreferredSize(new Dimension(400,100));
        
        edpErrorLog.setEditable(false);
        srlErrorLog.setViewportView(edpErrorLog);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        panelErrorLog.add(srlErrorLog, gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        getContentPane().add(panelErrorLog, gridBagConstraints);
        
        panelControls.setLayout(new GridBagLayout());
        
        btnClose.setText("Close");
        btnClose.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                btnCloseActionPerformed(evt);
            }
        });
        
        gridBagConstraints = new GridBagConstraints();
        // Close sits in column 1, while the copy and email buttons both occupy column 0 with
        // weightx 1 and an EAST anchor, which pushes whichever one is visible up against Close on
        // the right.
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(0,4,4,4);
        panelControls.add(btnClose, gridBagConstraints);
        
        btnCopyToClipboard.setIcon(new ImageIcon(getClass().getResource("/toolbarButtonGraphics/general/Copy16.gif")));
        btnCopyToClipboard.setText("Copy To Clipboard");
        btnCopyToClipboard.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                btnCopyToClipboardActionPerformed(evt);
            }
        });
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0,0,4,0);
        panelControls.add(btnCopyToClipboard, gridBagConstraints);
        
        btnEmailError.setIcon(new ImageIcon(getClass().getResource("/toolbarButtonGraphics/general/SendMail16.gif")));
        btnEmailError.setText("Email To Support");
        btnEmailError.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                btnEmailErrorActionPerformed(evt);
            }
        });
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0,0,4,0);
        panelControls.add(btnEmailError, gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(4,0,0,0);
        getContentPane().add(panelControls, gridBagConstraints);
        
        pack();
    }


    /**
     * Unlike the email action, which attaches the log file, this embeds the full log file text
     * after the message and stack sections, each under a bracketed header.
     */
    private void btnCopyToClipboardActionPerformed(ActionEvent evt)
    {
        StringBuffer contents = new StringBuffer();
        
        contents.append("[Error Message]\n" + edpMessage.getText() + "\n\n");
        contents.append("[Error Stack]\n"+ edpErrorLog.getText() + "\n\n");
        contents.append("[Error Log File]\n"+ HelperFiles.getFileContent( Helper.getLogFileUsed() ) );
        
        StringSelection stringSelection = new StringSelection( contents.toString() );
        Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();

        // Passing this dialog as owner makes the clipboard call lostOwnership when another copy
        // replaces this one; nothing needs releasing then, so that method is empty.
        clipboard.setContents(stringSelection, this);
    }

    
    public void lostOwnership(Clipboard clipboard, Transferable contents)
    {
    }


    private void btnEmailErrorActionPerformed(ActionEvent evt)
    {
        handleEmailError();
    }                                             

    private void btnCloseActionPerformed(ActionEvent evt)
    {                                         
        dispose();
    }                                        

    
    /**
     * @param args the command line arguments
     */
    public static void main(String args[])
    {
        // Sample entry point: it loads a configuration file and opens a database connection before
        // showing a sample dialog, so both must be reachable.
        Configuration.create("c:/dcs-java/config.ini");
        DBConnection.newConnection("castle");
        
        String title = "Error Loading frmMain";
        String message = "Error loading Customer\n1 - AC 0002";
        Throwable t = new Throwable("a\na\na\na\na\na\na\na\na\na\na\na\na\na\na\na\na\na\na\na\na\na\na\na\na\na\na\na\na\na\na\na\na\na\na\na\na\na\na\na\na\na\na\na\na\na\na\na\na\na\na\na\na\n");
        
        
        new DlgErrorReported(title,message, t).show();
    }
    
    
    
}
