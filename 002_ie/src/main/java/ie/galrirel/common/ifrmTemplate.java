/*
 * Builds a report-style internal frame and, from main, shows it inside a desktop window for hand
 * testing. The constructor runs initComponents, which places a toolbar of print, preview, email
 * and save buttons, a separator, a titled criteria panel, a Results panel holding a checkbox table
 * with an All toggle, and a bottom row of Generate and Cancel buttons, all in one GridBagLayout
 * grid three columns wide. main sets the look and feel, opens a near full-screen frame with a
 * desktop pane, reads a configuration file, then adds the internal frame and shows it.
 */
package ie.galrirel.common;

import com.incors.plaf.alloy.AlloyLookAndFeel;

import ie.galrirel.JData.Configuration;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

public class ifrmTemplate extends javax.swing.JInternalFrame
{

    static JDesktopPane desktop = null;

    /** Creates new form ifrmTemplate */
    
    public ifrmTemplate() {
        initComponents();
    }
    
    /**
     * Creates every child component first, then configures and places each one; the pack() call at
     * the end sizes the frame from the preferred sizes and padding set here, so changing those
     * values changes the frame's opening size.
     */
    private void initComponents() {
        jToolbar6 = new JToolBar();
        pr_Print = new JButton();
        pr_Preview = new JButton();
        pr_Email = new JButton();
        pr_CSV = new JButton();
        jSeparator9 = new JSeparator();
        jPanel1311 = new JPanel();
        jButton6 = new JButton();
        jButton5 = new JButton();
        jLabel2 = new JLabel();
        jPanel1312 = new JPanel();
        jScrollPane1 = new JScrollPane();
        jTable1 = new JTable();
        jToggleButton1 = new JToggleButton();

        // Content pane rows are 0 toolbar, 1 separator, 2 criteria panel, 3 Results panel and 4
        // buttons; rows 0 to 3 span all three columns (gridwidth 3) so they share the width of the
        // bottom row.
        getContentPane().setLayout(new GridBagLayout());

        setClosable(true);
        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);
        
        // The leading slash makes getResource look the icon up from the classpath root rather than
        // relative to this class's package.
        pr_Print.setIcon(new ImageIcon(getClass().getResource("/toolbarButtonGraphics/general/Print16.gif")));
        pr_Print.setToolTipText("Print Report");
        jToolbar6.add(pr_Print);

        pr_Preview.setIcon(new ImageIcon(getClass().getResource("/toolbarButtonGraphics/general/PrintPreview16.gif")));
        pr_Preview.setToolTipText("Print Preview");
        jToolbar6.add(pr_Preview);

        pr_Email.setIcon(new ImageIcon(getClass().getResource("/toolbarButtonGraphics/general/SendMail16.gif")));
        pr_Email.setToolTipText("Email Report");
        jToolbar6.add(pr_Email);

        pr_CSV.setIcon(new ImageIcon(getClass().getResource("/toolbarButtonGraphics/general/SaveAs16.gif")));
        pr_CSV.setToolTipText("Save Report");
        jToolbar6.add(pr_CSV);

        GridBagConstraints gridBagConstraints1;
        
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = GridBagConstraints.NORTH;
        // weightx 1.0 gives this row's span the horizontal slack when the frame widens, and fill
        // HORIZONTAL stretches the toolbar across it.
        gridBagConstraints1.weightx = 1.0;
        getContentPane().add(jToolbar6, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        // ipadx adds 800 pixels to the separator's own width, which forces the grid, and so the
        // packed frame, to be at least about that wide.
        gridBagConstraints1.ipadx = 800;
        gridBagConstraints1.anchor = GridBagConstraints.NORTH;
        getContentPane().add(jSeparator9, gridBagConstraints1);

        jPanel1311.setLayout(new GridBagLayout());

        // The titled panel has an empty GridBagLayout and no children; its 600 by 100 minimum and
        // preferred sizes keep it visible even though nothing is placed in it.
        jPanel1311.setBorder(new TitledBorder("xxxxxxxxxx"));
        jPanel1311.setMinimumSize(new Dimension(600, 100));
        jPanel1311.setPreferredSize(new Dimension(600, 100));

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new Insets(17, 10, 0, 10);
        // weighty 0.2 here and 0.8 on the Results panel split spare vertical space 1 to 4, so 100
        // extra pixels give 20 to this panel and 80 to the results.
        gridBagConstraints1.weighty = 0.2;
        getContentPane().add(jPanel1311, gridBagConstraints1);

        jButton6.setText("Generate");
        jButton6.setHorizontalAlignment(SwingConstants.LEFT);
        
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 4;
        // Generate hugs the left of column 0 and Cancel the right of column 2, with jLabel2, which
        // has no text, in column 1 between them.
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new Insets(17, 7, 11, 7);
        
        getContentPane().add(jButton6, gridBagConstraints1);

        jButton5.setText("Cancel");
        jButton5.setHorizontalAlignment(SwingConstants.LEFT);
        
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.anchor = GridBagConstraints.EAST;
        gridBagConstraints1.insets = new Insets(17, 7, 11, 7);
        
        getContentPane().add(jButton5, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 4;
        
        getContentPane().add(jLabel2, gridBagConstraints1);

        jPanel1312.setLayout(new GridBagLayout());

        jPanel1312.setBorder(new TitledBorder("Results"));
        jPanel1312.setMinimumSize(new Dimension(600, 100));
        jPanel1312.setPreferredSize(new Dimension(600, 100));

        // Four empty rows fill the table until a new model replaces this one; the nine column
        // names line up by index with the types and canEdit arrays below.
        jTable1.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null, null, null, null, null, null},
                {null, null, null, null, null, null, null, null, null},
                {null, null, null, null, null, null, null, null, null},
                {null, null, null, null, null, null, null, null, null}
            },
            new String [] {
                "Select", "Code", "Name", "Location", "Credit Days", "Last Paid Date", "Credit Limit", "Last Paid Amount", "OS Amount"
            }
        ) {
            // Boolean for column 0 makes JTable draw and edit Select as a checkbox, and the Double
            // columns get JTable's right-aligned number renderer.
            Class[] types = new Class [] {
                Boolean.class, String.class, String.class, String.class, Double.class, String.class, Double.class, Double.class, Double.class
            };
            boolean[] canEdit = new boolean [] {
                true, false, false, false, false, false, false, false, false
            };

            // Indexes the array directly, so it relies on JTable asking only for columns 0 to 8.
            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }

            // Only the Select column is editable in any row, so users can tick rows but cannot
            // change the data cells.
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });

        jScrollPane1.setViewportView(jTable1);
        
        gridBagConstraints1 = new GridBagConstraints();
        // No gridx or gridy is set, so the scroll pane lands in cell 0,0 of the Results panel and
        // takes all its spare space, with the All toggle placed in the row below.
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        
        jPanel1312.add(jScrollPane1, gridBagConstraints1);

        jToggleButton1.setText("All");
        
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        
        jPanel1312.add(jToggleButton1, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new Insets(17, 10, 7, 10);
        gridBagConstraints1.weighty = 0.8;
        
        getContentPane().add(jPanel1312, gridBagConstraints1);

        // pack sizes the frame to the preferred layout, driven here by the 600-wide panels and the
        // 800-pixel separator padding.
        pack();
    }
    
    //----code to test form--
    private static AlloyLookAndFeel alloyLnF;
    
    //main program
   public static void main(String[] args)
   {
      // These must run before any JFrame or JDialog is created so the look and feel draws their
      // title bars and borders.
      JFrame.setDefaultLookAndFeelDecorated(true);
      JDialog.setDefaultLookAndFeelDecorated(true);
      AlloyLookAndFeel.setProperty("alloy.licenseCode", "ALLOY_LICENSE_CODE");

      try   
      {
         // If the look and feel is unsupported only the message is printed, and Swing keeps its
         // current look and feel.
         alloyLnF = new AlloyLookAndFeel();
         UIManager.setLookAndFeel(alloyLnF);
      }
      catch(UnsupportedLookAndFeelException ex)
      {
         System.out.println(ex.getMessage());
      }
      
      JFrame frm = new JFrame("Desktop Tester");

      // Set the size
      int inset = 25;
      Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
      // Keeps a 25-pixel margin on every side: on a 1280 by 1024 screen the frame sits at 25,25
      // and measures 1230 by 974.
      frm.setBounds(inset, inset,
                    screenSize.width - inset*2,
                    screenSize.height - inset*2);

      frm.addWindowListener(new WindowAdapter()
      {
         // Closing the tester window ends the whole JVM.
         public void windowClosing(WindowEvent e)
         { System.exit(0);
         }
      });


      //CREATE THE DESKTOP
      JDesktopPane desktop = new JDesktopPane();

      //LOAD BACKGROUND IMAGE
      ImageIcon icon = new ImageIcon("C:/DCS-JAVA/Images/DEFAULT.JPG");
      JLabel l = new JLabel(icon);
      // JDesktopPane places children by their bounds rather than through a layout manager, so
      // without setBounds the background label would have zero size and not show.
      l.setBounds(0,0,icon.getIconWidth(), icon.getIconHeight());
      // the Integer object is the layer, placing the image behind all frames
      desktop.add(l, new Integer(Integer.MIN_VALUE));
      
// LOAD CURRENT CONFIG PARAMETER    
      Configuration.create ("c:\\dcs-java\\config.ini");
      // create is called with the file path before retrieve, and setCurrent is given timetracker
      // before getValue reads employee.
      Configuration cfg = Configuration.retrieve();
      cfg.setCurrent("timetracker");
      String empString = cfg.getValue("employee");
      new Integer(empString).intValue();
      
// CREATE THE FRAME
      JInternalFrame window = new ifrmTemplate();
      // Internal frames start hidden, so the frame is added first and only made visible at the
      // end, after the outer frame is shown.
      desktop.add(window);

      // Put the desktop on the screen.
      frm.setContentPane(desktop);
      frm.setVisible(true);
      
      //set window visible
      window.setVisible(true);
   }
    
    //variables
    private JScrollPane jScrollPane1;
    private JLabel jLabel2;
    private JPanel jPanel1312;
    private JSeparator jSeparator9;
    private JPanel jPanel1311;
    private JButton jButton6;
    private JButton jButton5;
    private JTable jTable1;
    private JButton pr_Print;
    private JButton pr_Preview;
    private JButton pr_Email;
    private JButton pr_CSV;
    private JToolBar jToolbar6;
    private JToggleButton jToggleButton1;
    
}
