/*
 * About dialog that lays out a logo over two titled panels of fixed-size value labels, then fills
 * those labels. The values are the version and release date from the master frame, the running JVM
 * version, the database driver version and the DCS SQL version record. The constructor must build
 * the components before init writes to them. makeCancellable binds ESC to dispose the dialog.
 */
package ie.galrirel.common;

import ie.galrirel.JData.DBConnection;
import ie.galrirel.JData.Helper;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.sql.DatabaseMetaData;
import java.sql.SQLException;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;

/**
 *  About Dialog
 */
public class dlgAboutJPoint extends DCSDialog
{
    /** Creates new form dlgAboutJPoint */
    public dlgAboutJPoint()
    {
        // Must run first, because init sets text on the labels this creates and would fail on null
        // fields otherwise.
        initComponents();
        
        // The two-int form comes from DCSDialog and runs after the pack() at the end of
        // initComponents.
        setPreferredSize(440,340);
        
        init();
    }
    
    private void init()
    {
        // ESC key dismisses Dialog
        getLayeredPane().grabFocus();
        makeCancellable();
        
        // Both casts throw ClassCastException if the master frame is not a DcsFormMain, and the
        // dialog is then never finished.
        lblVersion.setText(((DcsFormMain)Helper.getMasterFrame()).getVersion());
        lblReleaseDate.setText(((DcsFormMain)Helper.getMasterFrame()).getReleaseDate());
        // Get the JVM 
        lblJVM.setText(System.getProperty("java.version"));
        
        // Get the ODBC version
        try {
            // Only SQLException is caught here, so any other failure while getting the connection
            // reaches the caller of the constructor.
            DatabaseMetaData dbmd = DBConnection.getConnection().getMetaData();
            lblODBC.setText(dbmd.getDriverVersion());
        }
        catch(SQLException excp)
        {
            // Keeps the dialog usable when the driver version cannot be read.
            lblODBC.setText("** Undeterminable **");
        }
        
        // Get the DCSSQL Static
        if(DCSSQLVersion.isVersionsSetUp())
        {
            // Reached only when isVersionsSetUp reports true. Concatenating with "" turns major
            // and minor into text whatever their type.
            DCSSQLVersion dcsver = DCSSQLVersion.findbyPK(null);
            lblDCSMajor.setText("" + dcsver.getMajor());
            lblDCSMinor.setText("" + dcsver.getMinor());

            lblDCSTStamp.setText(Helper.UK_DATE_TIME_FORMAT.format(dcsver.getTstamp()));
        }
        else
        {
            // All three labels are set, so none keeps its "X.X" placeholder.
            lblDCSMajor.setText("undefined");
            lblDCSMinor.setText("undefined");
            lblDCSTStamp.setText("undefined");
        }
    }
    
    /**
     * Puts the close action in the layered pane's action map under "Close" and maps ESC to that
     * same name in the WHEN_IN_FOCUSED_WINDOW input map. The two keys must match, and that map
     * fires whichever child has focus.
     */
    public void makeCancellable()
    {
        String actionName = "Close";        
		Action closeAction = new AbstractAction(actionName)	
        { 
			public void actionPerformed(ActionEvent e)  	{ dispose(); }
        };
		// Pressing ESC key closes Dialog
		KeyStroke stroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);

		JLayeredPane layeredPane = getLayeredPane();
		layeredPane.getActionMap().put(actionName, closeAction);
		layeredPane.getInputMap(JLayeredPane.WHEN_IN_FOCUSED_WINDOW).put(stroke,
				actionName);
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    //GEN-BEGIN:initComponents
    private void initComponents() {
        // Content pane grid: the logo fills row 0 across both columns, panelDetails sits at (0,1)
        // and panelJVM at (1,1). Each panel uses its own GridBagLayout with captions in column 0
        // and values in column 1.
        lblLogo = new JLabel();
        panelDetails = new JPanel();
        lblVersionlbl = new JLabel();
        lblVersion = new JLabel();
        lblReleaseDatelbl = new JLabel();
        lblReleaseDate = new JLabel();
        panelJVM = new JPanel();
        lblJVMlbl = new JLabel();
        lblODBClbl = new JLabel();
        lblJVM = new JLabel();
        lblODBC = new JLabel();
        lblDCSMajorlbl = new JLabel();
        lblDCSMajor = new JLabel();
        lblDCSMinorlbl = new JLabel();
        lblDCSMinor = new JLabel();
        lblDCSTStamplbl = new JLabel();
        lblDCSTStamp = new JLabel();

        getContentPane().setLayout(new GridBagLayout());

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setResizable(false);
        // A missing icon resource makes getResource return null, and building the ImageIcon then
        // fails.
        lblLogo.setIcon(new ImageIcon(getClass().getResource("/ie/galrirel/icons/jpoint.png")));
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        // Spanning two columns centres the logo over both panels.
        gridBagConstraints1.gridwidth = 2;
        getContentPane().add(lblLogo, gridBagConstraints1);

        panelDetails.setLayout(new GridBagLayout());

        panelDetails.setBorder(new TitledBorder("DCSCentral"));
        // All labels here use plain 11-point Dialog.
        lblVersionlbl.setFont(new Font("Dialog", Font.PLAIN, 11));
        lblVersionlbl.setText("Version");
        // With no gridx or gridy set, the caption takes the first free cell of row 0 and its value
        // the next one.
        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.anchor = GridBagConstraints.EAST;
        panelDetails.add(lblVersionlbl, gridBagConstraints2);

        lblVersion.setFont(new Font("Dialog", Font.PLAIN, 11));
        lblVersion.setHorizontalAlignment(SwingConstants.RIGHT);
        lblVersion.setText("X.X");
        // Equal minimum, maximum and preferred sizes hold each value column at 85 by 15 pixels, so
        // longer text is clipped rather than widening the dialog.
        lblVersion.setMaximumSize(new Dimension(85, 15));
        lblVersion.setMinimumSize(new Dimension(85, 15));
        lblVersion.setPreferredSize(new Dimension(85, 15));
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.anchor = GridBagConstraints.EAST;
        // The 5-pixel left inset separates the value from its caption.
        gridBagConstraints2.insets = new Insets(0, 5, 0, 0);
        panelDetails.add(lblVersion, gridBagConstraints2);

        lblReleaseDatelbl.setFont(new Font("Dialog", Font.PLAIN, 11));
        lblReleaseDatelbl.setText("Release");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.anchor = GridBagConstraints.EAST;
        panelDetails.add(lblReleaseDatelbl, gridBagConstraints2);

        lblReleaseDate.setFont(new Font("Dialog", Font.PLAIN, 11));
        lblReleaseDate.setHorizontalAlignment(SwingConstants.RIGHT);
        lblReleaseDate.setText("X.X");
        lblReleaseDate.setMaximumSize(new Dimension(85, 15));
        lblReleaseDate.setMinimumSize(new Dimension(85, 15));
        lblReleaseDate.setPreferredSize(new Dimension(85, 15));
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.anchor = GridBagConstraints.EAST;
        gridBagConstraints2.insets = new Insets(0, 5, 0, 0);
        panelDetails.add(lblReleaseDate, gridBagConstraints2);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        // This right inset of 10 and panelJVM's left inset of 10 leave 20 pixels between the
        // panels. Both have weightx 1.0, so extra width is shared equally.
        gridBagConstraints1.insets = new Insets(0, 0, 0, 10);
        // panelDetails has two rows and panelJVM five, so NORTH keeps the shorter panel at the top
        // of the row.
        gridBagConstraints1.anchor = GridBagConstraints.NORTH;
        gridBagConstraints1.weightx = 1.0;
        getContentPane().add(panelDetails, gridBagConstraints1);

        panelJVM.setLayout(new GridBagLayout());

        panelJVM.setBorder(new TitledBorder("Other"));
        lblJVMlbl.setFont(new Font("Dialog", Font.PLAIN, 11));
        lblJVMlbl.setText("JVM Release");
        gridBagConstraints2 = new GridBagConstraints();
        // Captions here anchor WEST, while those in panelDetails anchor EAST.
        gridBagConstraints2.anchor = GridBagConstraints.WEST;
        panelJVM.add(lblJVMlbl, gridBagConstraints2);

        lblODBClbl.setFont(new Font("Dialog", Font.PLAIN, 11));
        lblODBClbl.setText("ODBC Version");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.anchor = GridBagConstraints.WEST;
        panelJVM.add(lblODBClbl, gridBagConstraints2);

        lblJVM.setFont(new Font("Dialog", Font.PLAIN, 11));
        lblJVM.setHorizontalAlignment(SwingConstants.RIGHT);
        lblJVM.setText("X.X");
        lblJVM.setMaximumSize(new Dimension(85, 15));
        lblJVM.setMinimumSize(new Dimension(85, 15));
        lblJVM.setPreferredSize(new Dimension(85, 15));
        // Without gridx or gridy, this value takes the next free cell of row 0, beside its
        // caption.
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
        // This panel uses an 8-pixel gap and HORIZONTAL fill, against 5 pixels and no fill in
        // panelDetails.
        gridBagConstraints2.insets = new Insets(0, 8, 0, 0);
        panelJVM.add(lblJVM, gridBagConstraints2);

        lblODBC.setFont(new Font("Dialog", Font.PLAIN, 11));
        lblODBC.setHorizontalAlignment(SwingConstants.RIGHT);
        lblODBC.setText("X.X");
        lblODBC.setMaximumSize(new Dimension(85, 15));
        lblODBC.setMinimumSize(new Dimension(85, 15));
        lblODBC.setPreferredSize(new Dimension(85, 15));
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints2.insets = new Insets(0, 8, 0, 0);
        panelJVM.add(lblODBC, gridBagConstraints2);

        lblDCSMajorlbl.setFont(new Font("Dialog", Font.PLAIN, 11));
        // Rows 2 to 4 hold the DCS SQL major, minor and timestamp, which init fills or sets to
        // "undefined".
        lblDCSMajorlbl.setText("DCS SQL Major");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 2;
        gridBagConstraints2.anchor = GridBagConstraints.WEST;
        panelJVM.add(lblDCSMajorlbl, gridBagConstraints2);

        lblDCSMajor.setFont(new Font("Dialog", Font.PLAIN, 11));
        lblDCSMajor.setHorizontalAlignment(SwingConstants.RIGHT);
        lblDCSMajor.setText("X.X");
        lblDCSMajor.setMaximumSize(new Dimension(85, 15));
        lblDCSMajor.setMinimumSize(new Dimension(85, 15));
        lblDCSMajor.setPreferredSize(new Dimension(85, 15));
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 2;
        gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints2.insets = new Insets(0, 8, 0, 0);
        panelJVM.add(lblDCSMajor, gridBagConstraints2);

        lblDCSMinorlbl.setFont(new Font("Dialog", Font.PLAIN, 11));
        lblDCSMinorlbl.setText("DCS SQL Minor ");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 3;
        gridBagConstraints2.anchor = GridBagConstraints.WEST;
        panelJVM.add(lblDCSMinorlbl, gridBagConstraints2);

        lblDCSMinor.setFont(new Font("Dialog", Font.PLAIN, 11));
        lblDCSMinor.setHorizontalAlignment(SwingConstants.RIGHT);
        lblDCSMinor.setText("X.X");
        lblDCSMinor.setMaximumSize(new Dimension(85, 15));
        lblDCSMinor.setMinimumSize(new Dimension(85, 15));
        lblDCSMinor.setPreferredSize(new Dimension(85, 15));
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 3;
        gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints2.insets = new Insets(0, 8, 0, 0);
        panelJVM.add(lblDCSMinor, gridBagConstraints2);

        lblDCSTStamplbl.setFont(new Font("Dialog", Font.PLAIN, 11));
        lblDCSTStamplbl.setText("DCS SQL Timestamp");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 4;
        gridBagConstraints2.anchor = GridBagConstraints.WEST;
        panelJVM.add(lblDCSTStamplbl, gridBagConstraints2);

        lblDCSTStamp.setFont(new Font("Dialog", Font.PLAIN, 11));
        lblDCSTStamp.setHorizontalAlignment(SwingConstants.RIGHT);
        lblDCSTStamp.setText("X.X");
        lblDCSTStamp.setMaximumSize(new Dimension(85, 15));
        lblDCSTStamp.setMinimumSize(new Dimension(85, 15));
        lblDCSTStamp.setPreferredSize(new Dimension(85, 15));
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 4;
        gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints2.insets = new Insets(0, 8, 0, 0);
        panelJVM.add(lblDCSTStamp, gridBagConstraints2);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new Insets(0, 10, 0, 0);
        getContentPane().add(panelJVM, gridBagConstraints1);

        // Sizes the dialog to its components' preferred sizes before the constructor calls
        // setPreferredSize.
        pack();
    }//GEN-END:initComponents
    
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JLabel lblDCSMajor;
    private JLabel lblDCSMajorlbl;
    private JLabel lblDCSMinor;
    private JLabel lblDCSMinorlbl;
    /**
     * Set from the record's timestamp formatted with Helper.UK_DATE_TIME_FORMAT.
     */
    private JLabel lblDCSTStamp;
    private JLabel lblDCSTStamplbl;
    private JLabel lblJVM;
    private JLabel lblJVMlbl;
    private JLabel lblLogo;
    private JLabel lblODBC;
    private JLabel lblODBClbl;
    private JLabel lblReleaseDate;
    private JLabel lblReleaseDatelbl;
    private JLabel lblVersion;
    private JLabel lblVersionlbl;
    private JPanel panelDetails;
    private JPanel panelJVM;
    // End of variables declaration//GEN-END:variables
    
}
