package ie.galrirel.common;

import ie.galrirel.JData.Helper;
import ie.galrirel.JData.HelperSwing;
import ie.galrirel.license.ClientLicenseManager;
import ie.galrirel.license.LicenseAdapter;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.beans.PropertyVetoException;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.KeyStroke;
import javax.swing.event.EventListenerList;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;

/**
 * Base internal frame for JData applications. It takes care of adding
 * itself to the desktop, keeping track of open forms, showing a row of
 * action buttons at the bottom and providing a <code>Progressor</code>.
 * <br><br>
 * A default button set by setDefaultButton is restored on the root pane
 * whenever the frame is activated.
 *
 * @see Progressor
 */
public abstract class DCSInternalFrame extends JInternalFrame implements Progressor
{
	
	/**
	 * Holds the logic for displaying and removing
	 * a progressor on the form.
	 */
	protected ProgressorWindow progressor = new ProgressorWindow(3000);
    
	//the size of this internal frame
	private int sizeWidth = 800, sizeHeight = 600, prefsizeWidth = 800, prefsizeHeight = 600;

	//if true the size is set when the frame is displayed
    private boolean setSize = true;
    
	//a static list containing all the open forms
	private static List<DCSInternalFrame> openForms = new Vector<DCSInternalFrame>();
	//the menu item on the system menu for this form
	private JMenuItem myMenuItem = null;
    
	//true if icons should be put up on the actions buttons
    private boolean iconsWanted = true;

    //standard actions
	protected final Action SAVE_ACTION = new StandardAction("Save", null, SAVE_ICON);
	/**
	 * The icon constants below are static, so they are assigned when the class loads, before any
	 * instance field, even though they are declared after these actions.
	 */
	protected final Action CANCEL_ACTION = new StandardAction("Cancel", null, CANCEL_ICON);
	protected final Action CLOSE_ACTION = new StandardAction("Close", null, CLOSE_ICON);
	protected final Action OK_ACTION = new StandardAction("OK", null, OK_ICON);
	protected final Action YES_ACTION = new StandardAction("Yes", null, YES_ICON);
	protected final Action NO_ACTION = new StandardAction("No", null, NO_ICON);

	//icons used by standard actions
	protected static final Icon SAVE_ICON 		= new ImageIcon(DCSInternalFrame.class.getResource("/ie/galrirel/icons/16x16/shadow/save.png"));
	protected static final Icon CANCEL_ICON 	= new ImageIcon(DCSInternalFrame.class.getResource("/ie/galrirel/icons/16x16/shadow/delete.png"));
	protected static final Icon CLOSE_ICON 		= new ImageIcon(DCSInternalFrame.class.getResource("/ie/galrirel/icons/16x16/shadow/delete2.png"));
	protected static final Icon OK_ICON 		= new ImageIcon(DCSInternalFrame.class.getResource("/ie/galrirel/icons/16x16/shadow/check2.png"));
	protected static final Icon YES_ICON 		= new ImageIcon(DCSInternalFrame.class.getResource("/ie/galrirel/icons/16x16/shadow/check2.png"));
	protected static final Icon NO_ICON 		= new ImageIcon(DCSInternalFrame.class.getResource("/ie/galrirel/icons/16x16/shadow/delete.png"));
	protected static final Icon PROCESS_ICON 	= new ImageIcon(DCSInternalFrame.class.getResource("/ie/galrirel/icons/16x16/shadow/gears_run.png"));

	// the content pane of this form, goes in the CENTER of the internal content
	// pane
	private Container myContentPane;
    
	//list of any registered ActionListeners
    private EventListenerList listeners = new EventListenerList();
    
	//this panel is displayed at the SOUTH of the internal content
	// pane and stacks its children vertically
    private JPanel southPanel;
    
	//this panel is placed inside the <southPanel>.
	// this is the panel in which the action buttons are placed
    private JPanel buttonPanel;
    
	//if true this frame centres itself in the parent before showing
    private boolean centerMe = true;

    private boolean spacerWanted = false;
    
	//if the actions field is set by calling setActions the actions are stored here
    private Action[] myActions = null;

	//restores the default button of this frame when it is activated
    private DefaultButtonTracker defaultButtonTracker;

	/**
	 * Creates the frame with an empty content pane and a hidden button
	 * panel. By default this frame will be centred in the desktop.
	 */
	public DCSInternalFrame()
	{
		buttonPanel = new JPanel();
		buttonPanel.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
		buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));

		southPanel = new JPanel();
		southPanel.setLayout(new BoxLayout(southPanel, BoxLayout.Y_AXIS));
		southPanel.setBorder(BorderFactory.createEmptyBorder(0,5,3,5));
		southPanel.setVisible(false);
		
		//set up the inner content pane to have a border layout
		// and set it as the new superclass content pane
		JPanel internalContentPane = new JPanel(new BorderLayout());
		internalContentPane.add(southPanel, BorderLayout.SOUTH);
		// The outer pane must be installed before setContentPane is called below, because the
		// override adds its panel into super.getContentPane().
		super.setContentPane(internalContentPane);
		
		//by default a panel will be created to be the center component of the super's panel
		// this can be changed afterwards by calling setContentPane(Container newContentPane)
		// any use of getContentPane() will return this panel and not the super panel
		setContentPane(new JPanel(new BorderLayout()));

        // When licensing is enabled, attach the license listener.
        if(ClientLicenseManager.isEnabled())
        {
            addInternalFrameListener(new LicenseAdapter());
        }

		Helper.log(Level.FINE, "Setting action map...");
			// Register [CTRL-ALT-D]
			InputMap inputMap = this.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
			KeyStroke key = KeyStroke.getKeyStroke(KeyEvent.VK_D, java.awt.event.InputEvent.CTRL_MASK | java.awt.event.InputEvent.ALT_MASK);
			// The string "ALT_-" only links this input map entry to the action map entry below, so
			// both must use the same key. The binding fires while focus is anywhere inside this
			// frame.
			inputMap.put(key, "ALT_-");

			// Get the ActionMap
			ActionMap actionMap = getActionMap();
			// For a key binding the event source is this frame, so the dialog shows the concrete
			// subclass name.
			actionMap.put("ALT_-", new ShowID());

		Helper.log(Level.FINE, "Action map set. Press [CTRL-ALT-D] to display internal frame class.");
	}

	/**
	 * Shows this frame, using the preferred size if one was set,
	 * otherwise 800x600.
	 */
	public void showMe()
	{
        showMe(true);
	}

	/**
	 * Shows this frame, using the preferred size if one was set,
	 * otherwise 800x600.
	 *
     * @param usePreferredSize true if the size should be set when shown
	 */
    public void showMe(final boolean usePreferredSize)
	{
        // This flag stays set after this call, so it also affects later calls to showMe(width,
        // height).
        setSize = usePreferredSize;

        // 800x600 is taken to mean "no preferred size". So setPreferredSize(800, 600) acts the
        // same as never calling it, and sizeWidth/sizeHeight are used instead.
        if(prefsizeWidth == 800 && prefsizeHeight == 600)
	        showMe(sizeWidth, sizeHeight);
        else
            showMe(prefsizeWidth, prefsizeHeight);
	}

    /**
     * Show this internal frame. This is the prefered method for showing
     * JData Internal frames. If the frame is not yet visible it is added
     * to the desktop; in any case it is brought to the front.
     * 
     * @param width frame width in pixels
     * @param height frame height in pixels
     */
    public void showMe(int width, int height)
	{
		Logger.getLogger("JData").info("Form Opened [" + this.getClass().toString() + "]");
		
		try
		{
			// Returning here still runs the finally block, so a frame that is already showing is
			// only de-iconified and selected, never added to the desktop or openForms a second
			// time.
			if(isVisible())
			    return;

			//if size wanted, set it then put it on the desk top
			setVisible(true);

			// Size is applied before centring, because centreMe places the frame using its current
			// size.
			if(setSize)
				setSize(width, height);
			
			HelperSwing.getDesktop().add(this);

			// The frame is added to the desktop before it is centred.
			if(isCenterMe())
				HelperSwing.centreMe(HelperSwing.getDesktop(), this);

			//now add this form to the list of open forms in this class
			openForms.add(this);
			
			// Add a menu item to JDesktop Menu
			HelperSwing.addMenuOpenWindow(this);
		}
		finally
		{
			makeVisible();
		}
	}

    /**
     * This method brings this frame to the front of the desktop by making it selected
     * and not iconified.
     */
    public void makeVisible()
    {
		try
		{
            // De-iconify first, then select. If either change is vetoed, the exception is ignored,
            // and a veto on setIcon also skips setSelected.
            setIcon(false);
			setSelected(true);
		}
		catch(PropertyVetoException e1)
		{
		}
    }

	/**
	 * Set the prefered width and height
	 * @param width width
	 * @param height height
	 */
	public void setPreferredSize(int width, int height)
	{
		prefsizeWidth = width;
		prefsizeHeight = height;
	}

	/**
	 * if this type of DCSInternalFrame is to be opened once and then restored
	 * whenever clicked on the desktop application then when an attempt to 
	 * open another is made first this method should be tried. if the return
	 * is null then open a new one; if not the one returned should be allowed
	 * to retain focus
	 * The String identifier must be implemented by implementing classes. this
	 * should return some unique string relating to them if they want to be
	 * reused.
	 * @return the DCSInternalFrame to be reused OR null if no one is to be
	 * reused
	 * @param stringKey
	 */
	public static DCSInternalFrame reuseFrame(String stringKey)
	{
		Iterator i = openForms.iterator();
		
		while(i.hasNext())
		{
			DCSInternalFrame myForm = (DCSInternalFrame)i.next();
			
			// stringKey must not be null. Frames whose getStringKey returns null never match, and
			// the first match in opening order wins.
			if(stringKey.equals(myForm.getStringKey()))
				return myForm;
		}
			
		return null;
	}


	/**
	 * remove this frame from the menu and the list of open forms and call super.dispose()
	 */
	public void dispose()
	{
		// Once disposed, the frame is off the menu and out of openForms, so reuseFrame no longer
		// returns it.
		clearOutMenu();
		openForms.remove(this);
		super.dispose();
	}

	// removes the menu item associated with this form if
	// one was ever set
	private void clearOutMenu()
	{
		if(myMenuItem == null)
			return;
			
		HelperSwing.removeMenuItem(myMenuItem);
	}

	/**
	 * the key used to reuse an open frame. if null this frame
	 * will NOT allow reopen reuse.
	 */
	public String getStringKey()
	{
		// Subclasses override this to return a unique key if they want to be reused.
		return null;
	}

	/**
	 * return the name of youself for displaying on the system menu
	 */
	public String getMenuName()
	{
		return "Undefined";
	}

	/**
	 * set the menu item associated with this DCSInternalFrame
	 */
	public void setMenuItem(JMenuItem menuItem)
	{
		myMenuItem = menuItem;
	}

	/**
	 * return the current menuItem associated with this DCSInternalFrame	 
	 **/
	public JMenuItem getMenuItem()
	{
		return myMenuItem;
	}

	/**
	 * set the actions for this frame. a button is shown for each
	 * action, with a separator above them.
	 **/
	public void setActions(Action[] actions)
	{
        setActions(actions, true);
    }

    // set the actions for this frame; if addSpacer is true a separator
    // is placed above the buttons.
    public void setActions(Action[] actions, boolean addSpacer)
    {
        spacerWanted = addSpacer;

		myActions = actions;

		// check to see if actions not null
		if(myActions == null || myActions.length == 0)
		{
			// On null or empty actions the old buttons stay in buttonPanel, only hidden, so
			// getButtonForAction can still return them.
			southPanel.setVisible(false);
			return;
		}

        // Both panels are emptied so that repeated calls, for example from setIconsWanted, rebuild
        // the row rather than add to it.
        buttonPanel.removeAll();

        southPanel.removeAll();
        southPanel.setVisible(true);

        if(addSpacer)
        {
            // A separator followed by a 5 pixel gap above the buttons.
            southPanel.add(new JSeparator());
            southPanel.add(Box.createVerticalStrut(5));
        }
        southPanel.add(buttonPanel);

        //now place the new buttons on the south panel
        for(int i=0; i < myActions.length; i++)
        {
            // The button takes its text and icon from the Action. With no action command set, its
            // events carry the Action name, for example "Save", which isEventFiredByAction
            // compares against.
            JButton button = new JButton(myActions[i]);
            final Action currentAction = myActions[i];
            button.addActionListener(
                new ActionListener(){
                    public void actionPerformed(ActionEvent e)
                    {
                        //fire action here
                        DCSInternalFrame.this.fireActionPerformed(e);
                    }
                }
            );

            // The icon came from the Action's SMALL_ICON, so it is cleared afterwards.
            if(!iconsWanted)
                button.setIcon(null);

            buttonPanel.add(button);
            // A 5 pixel strut follows every button, including the last one.
            buttonPanel.add(Box.createHorizontalStrut(5));
        }
    }

	/**
	    * adds an action listener to this class
	    */
	public void addActionListener(ActionListener listener)
	{
		// The ActionListener class is loaded on first use and cached in a static field. Add,
		// remove and fire must all use this same Class object as the key, or listeners would not
		// be found.
		listeners.add(actionListenerClass == null ? (actionListenerClass = loadClass("java.awt.event.ActionListener")) : actionListenerClass, listener);
	}

	/**
	* removes an ActionListener to this class
	*/
	public void removeActionListener(ActionListener listener)
	{
		listeners.remove(actionListenerClass == null ? (actionListenerClass = loadClass("java.awt.event.ActionListener")) : actionListenerClass, listener);
	}

   /**
	 * Fires an action e to any registered ActionListener
	 */
	private void fireActionPerformed(ActionEvent e)
	{
		ActionListener[] actionListeners = (ActionListener[])listeners.getListeners(actionListenerClass == null ? (actionListenerClass = loadClass("java.awt.event.ActionListener")) : actionListenerClass);

		if(actionListeners.length == 0)
			return;			

		for(int i=0; i < actionListeners.length; i++)
		{
			actionListeners[i].actionPerformed(e);
		}
	}

	/**
	 * The Container that should be used for any content pane. the
	 * super.getContentPane needs to be set to this.
	 * This is to allow for the button panel on the SOUTH
	 */
	public Container getContentPane()
	{
		// Components added through getContentPane go in the CENTER of the outer pane, which keeps
		// the south button panel apart.
		return myContentPane;
	}
	
	/**
	 * allows this DCSInternalFrame to say what the content pane for this
	 * should be. 
	 **/
	public void setContentPane(Container contentPane)
	{
		myContentPane = contentPane;
		// The new pane goes in the CENTER of the outer pane set up in the constructor.
		super.getContentPane().add(myContentPane, BorderLayout.CENTER);
	}

	/**
	 * if true this DCSInternalFrame will centre itself on the desktop when 
	 * showMe is called.
	 * @param centerMe true to centre the frame
	 */
	protected void setCentreMe(boolean centerMe)
	{
		setCenterMe(centerMe);
	}

	public static boolean isEventFiredByAction(ActionEvent e, Action action)
	{
		// Matching ignores case, for example "ok" matches OK_ACTION. A null action command throws
		// NullPointerException.
		return e.getActionCommand().equalsIgnoreCase((String)action.getValue("Name"));
	}

	protected Action createStandardAction(String action, String description, Icon icon)
	{
		return new StandardAction(action, description, icon);
	}

	//--------------------------------------------------------------------\\
	//--------------------------------------------------------\\

	private class StandardAction extends AbstractAction
	{
		StandardAction(String action, String description, Icon icon)
		{
			super(action, icon);
			
			// An empty name is rejected because events are matched to actions by name.
			if(action == null || action.length() == 0)
				throw new IllegalArgumentException("Cannot construct StandardAction with null or zero length action");
			
			putValue(Action.SHORT_DESCRIPTION, description);
		}

		/**
		 * Clicks reach the frame's ActionListeners through the listener attached to each button in
		 * setActions.
		 */
		public void actionPerformed(ActionEvent e)
		{
			//do nothing, actions are handled through the frame's ActionListeners
		}
	}
	//--------------------------------------------------------\\

	/**
	 * Returns true if the action buttons show icons.
	 */
	public boolean isIconsWanted()
	{
		return iconsWanted;
	}

	/**
	 * Controls whether the action buttons on this DCSInternalFrame show icons
     * @param iconsWanted
	 */
	public void setIconsWanted(boolean iconsWanted)
	{
		this.iconsWanted = iconsWanted;
		
		// If no actions were set, this only hides the south panel.
		setActions(myActions, spacerWanted);
	}

	/**
	 * If a particular button on this frame needs to be caught out when
	 * being disabled  it can be got at here. For example if a save
	 * or save and new button should become disabled on demand.
	 */
	public JButton getButtonForAction(Action action)
	{
		// Only buttons now in buttonPanel are checked, by identity with the given Action; struts
		// are skipped, and null is returned when nothing matches.
		Component[] buttonPanelComponents = buttonPanel.getComponents();
		
		for(int i=0; i < buttonPanelComponents.length; i++)
		{
			if(buttonPanelComponents[i] instanceof JButton)
			{
				if(((JButton)buttonPanelComponents[i]).getAction() == action)
				{
					return (JButton)buttonPanelComponents[i];
				}
			}
		}
		
		return null;
	}

	/**
	 * Set the default button for this frame. when the frame has focus
	 * the default button will take action on a press of enter. Any
	 * previously installed tracker is replaced.
	 */
	public void setDefaultButton(JButton defaultButton)
	{
		// Replacing the old tracker keeps trackers from piling up as listeners.
		if(defaultButtonTracker != null)
			removeInternalFrameListener(defaultButtonTracker);

		defaultButtonTracker = new DefaultButtonTracker();
		// Recorded here too, for a frame that is already open and so sends no opened event.
		defaultButtonTracker.button = defaultButton;

		addInternalFrameListener(defaultButtonTracker);

		getRootPane().setDefaultButton(defaultButton);
	}

	/**
	 * Return true if we want centralise internal frame display.
	 * @return
	 */
    public boolean isCenterMe()
    {
        return centerMe;
    }

    /**
     * Set to centralise internal frame display.
     * @param centerMe
     */
    public void setCenterMe(final boolean centerMe)
    {
        this.centerMe = centerMe;
    }

    class DefaultButtonTracker implements InternalFrameListener
	{
		private JButton button = null;

		public void internalFrameActivated(InternalFrameEvent e)
		{
			// Put the recorded default button back on the root pane each time the frame is
			// activated.
			e.getInternalFrame().getRootPane().setDefaultButton(button);
		}

		public void internalFrameClosed(InternalFrameEvent e){}

		public void internalFrameClosing(InternalFrameEvent e){}

		public void internalFrameDeactivated(InternalFrameEvent e){}

		public void internalFrameDeiconified(InternalFrameEvent e){}

		public void internalFrameIconified(InternalFrameEvent e){}

		public void internalFrameOpened(InternalFrameEvent e)
		{
			// The default button in place when the frame opens is the one restored on each later
			// activation.
			button = e.getInternalFrame().getRootPane().getDefaultButton();
		}
	}
	
/* *************************************************************************************
 * 
 * Progressor Implementation Section
 * 
 * ************************************************************************************
 */

    /**
     * In indeterminate mode, the progress bar is a animated "shine" rather
     * than a real progress bar.
     *
     * @param b    true to turn on indeterminate mode, false to turn off
     */
    public synchronized void progressIndeterminate(boolean b)
    {
        progressor.setIndeterminate(b);
    }

    /**
     * Set the maximum progress value
     *
     * @param max the maximum progress value
     */
    public synchronized void setProgressMaximum(int max)
    {
        progressor.setMaximum(max);
    }

    /**
     * Reset the progress value to zero
     *
     */
    public synchronized void setProgressZero()
    {
        progressor.setZero();
    }

    /**
     * Increase current progress value by one
     *
     */
    public synchronized void incrementProgress()
    {
        progressor.increment();
    }

    /**
     * Set the progress status line.
     *
     * @param text the text to display
     */
    public synchronized void setProgressStatus(String text)
    {
        progressor.setStatus(text);
    }

    /**
     * Show the progressor window
     *
     */
    public synchronized void displayProgressor()
    {
        progressor.display();
    }

    /**
     * Hide the progressor window
     */
    public synchronized void hideProgressor()
    {
        progressor.hideProgressor();
    }

    /**
     * Obtain the timeout value
     *
     * @return the timeout delay
     */
    public synchronized int getTimeout()
    {
        return progressor.getMillis();
    }


/* *************************************************************************************
 * 
 * Reflection Section
 * 
 * ************************************************************************************
 */

static Class loadClass(String className)
{
	try 
	{
		try 
		{
			return Class.forName(className);
		}
		catch(ClassNotFoundException cause) 
		{
			// A missing class is reported as a NoClassDefFoundError with the
			// ClassNotFoundException as its cause.
			throw new NoClassDefFoundError().initCause(cause);
		}
	}
	catch (Throwable t)
	{
		throw rethrow(t);
	}
}
/**
 * The unchecked cast to T lets any Throwable, checked or not, leave without a throws clause. The
 * RuntimeException return type lets callers write "throw rethrow(t)" so no return is needed after
 * it.
 */
private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
{
	throw (T) thrown;
}
static Class actionListenerClass;

/* *************************************************************************************
 * 
 * Inner Class Section
 * 
 * ************************************************************************************
 */

	public class ShowID extends javax.swing.AbstractAction
	{
		public void actionPerformed(java.awt.event.ActionEvent event)
		{
			System.out.println("Identification requested for " + event.getSource().getClass().getName());
			javax.swing.JOptionPane.showMessageDialog(Helper.getMasterFrame(), event.getSource().getClass().getName(), "Frame id", javax.swing.JOptionPane.INFORMATION_MESSAGE);
		}
	}
}
