/*
 * Shows a small dialog with one right-aligned formatted field for a BigDecimal, plus Cancel and OK
 * actions supplied by DCSDialog. The constructor builds the components first, then init wires the
 * actions, keys and window handling, and packs the dialog. Cancel closes with RET_CANCEL. OK
 * closes with RET_OK once handleOK accepts. Both paths go through doClose, so returnStatus is set
 * before the window is hidden and disposed. Callers read getReturnStatus and getValue after the
 * dialog has closed.
 */
package ie.galrirel.beans;

import ie.galrirel.common.DCSDialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.math.BigDecimal;

/**
 * Utility Dialog to enter a BigDecimal value.
 */

public class DlgBigDecimal extends DCSDialog
{
	public final static int RET_CANCEL = 0;
    public final static int RET_OK = 1;
    /**
     * Starts as RET_CANCEL, so any close other than an accepted OK reports cancel.
     */
    private int returnStatus = RET_CANCEL;
    
    private javax.swing.Action []actions;
    
	/** Creates new form DlgBigDecimal */
    public DlgBigDecimal( )
	{
		// initComponents must run first, because init packs the dialog and takes its minimum size
		// from the components already added.
		initComponents( );
		init( );
		
    }

    /** initialise and link up the components */
    public void init( )
	{
		actions = new javax.swing.Action[] {
			CANCEL_ACTION, OK_ACTION };
		// The buttons looked up below with getButtonForAction belong to these two registered
		// actions.
		super.setActions(actions, false);
        super.addActionListener(
            new ActionListener( ) {
            
            public void actionPerformed( ActionEvent e )
            {
                if( DCSDialog.isEventFiredByAction(e, CANCEL_ACTION ) )
                {
                    doClose( RET_CANCEL );
                }
                else if( DCSDialog.isEventFiredByAction(e, OK_ACTION ) && 
                	handleOK( ) )
                {
                    doClose( RET_OK );
                }
            }
        });

        super.makeCancellable ( getButtonForAction( CANCEL_ACTION ) );
        // Makes Enter in the dialog trigger OK through the root pane's default button.
        getRootPane().setDefaultButton(getButtonForAction( OK_ACTION ));

        // Closing from the title bar hides and disposes without touching returnStatus, so callers
        // see RET_CANCEL.
        addWindowListener ( new WindowAdapter( )
		{
			public void windowClosing( WindowEvent evt)
			{
                setVisible( false );
                dispose();
			}
        });

        pack( );
		// Pins the minimum size to the packed size so the user cannot shrink the dialog below its
		// layout.
		setMinimumSize( getSize( ) );
    }

		/** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents( )
	{
		
		jLabel1 = new javax.swing.JLabel( );
		ftxtValue = new ie.galrirel.JData.FocusFormattedTextField( 
			ie.galrirel.JData.Helper.getFormatBigDecimal2( ) );
		
		getContentPane( ).setLayout( new java.awt.GridBagLayout( ) );
		
		setDefaultCloseOperation( javax.swing.WindowConstants.DISPOSE_ON_CLOSE );
		setTitle( "Enter Value" );

		jLabel1.setText( "Value" );
		java.awt.GridBagConstraints gridBagConstraints1;
		gridBagConstraints1 = new java.awt.GridBagConstraints( );
		gridBagConstraints1.insets = new java.awt.Insets( 5, 5, 5, 5 );
		getContentPane( ).add( jLabel1, gridBagConstraints1 );

		ftxtValue.setHorizontalAlignment( javax.swing.SwingConstants.RIGHT );
		gridBagConstraints1 = new java.awt.GridBagConstraints( );
		gridBagConstraints1.fill = 
			java.awt.GridBagConstraints.HORIZONTAL;
		// The field takes all extra horizontal space while the label keeps its natural width.
		gridBagConstraints1.weightx = 1.0;
		gridBagConstraints1.insets = new java.awt.Insets( 5, 0, 5, 5 );
		getContentPane( ).add( ftxtValue, gridBagConstraints1 );

        pack( );
		
    }

    /**
     * Validation hook for OK; it returns true here, so every OK click closes the dialog with
     * RET_OK.
     */
    private boolean handleOK( )
	{
		
		return true;
    }

    private void doClose( int retStatus )
	{
        returnStatus = retStatus;
        setVisible( false );
        dispose( );
    }

    /** used by outside classes to determine how the dialog was closed */
    public int getReturnStatus( )
	{
        return returnStatus;
    }

    /** get the value entered */
    public BigDecimal getValue( )
	{
        // The cast expects the formatter to produce a BigDecimal; a null field value is returned
        // as null.
        return (BigDecimal)ftxtValue.getValue( );
    }

    /**
     * Standalone launcher: it loads config.ini, opens the named connection, shows the dialog and
     * exits the JVM once the window is closed.
     */
    public static void main( String args[] ) {
    	// Load the default properties ready for connection
    	ie.galrirel.JData.Configuration.create("config.ini");
    	
	  	// Make the connection
    	ie.galrirel.JData.DBConnection.newConnection("podevelop");

    	DlgBigDecimal obj = new DlgBigDecimal( );
    	obj.addWindowListener( new WindowAdapter( ) 
        	{
            	public void windowClosed(WindowEvent e)
                {
                	System.exit(0);
                }
        	}
    	);
    	obj.showMe( false );
    }

	private ie.galrirel.JData.FocusFormattedTextField ftxtValue;
	private javax.swing.JLabel jLabel1;
	
}
