/*
 * Builds a wizard dialog whose content area shows the active step's view from an IWizardModel,
 * with a title area on top or a steps panel on the left, chosen by a static style read once at
 * construction. setModel must be called before the dialog is usable. It moves a property change
 * listener from the old model to the new one, hands the model to both side panels, shows the
 * active step, builds the four button actions and re-packs. After that, each property change on
 * the model calls update, which swaps the content panel's child for the active step's view.
 * Subclasses supply finish and may replace any button's action through the create methods.
 */
package ie.galrirel.common.wizard;

import ie.galrirel.common.DCSDialog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Action;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public abstract class DCSWizardDialog extends DCSDialog implements IWizard {

	public static final int	STYLE_NO_DISPLAY	=0;
	public static final int	STYLE_WEST_DISPLAY	=1;
	public static final int	STYLE_NORTH_DISPLAY	=2;
	
	/**
	 * Shared by every dialog of this class; setStyle only affects dialogs constructed afterwards,
	 * because init reads it once. Any value other than STYLE_WEST_DISPLAY or STYLE_NORTH_DISPLAY,
	 * such as STYLE_NO_DISPLAY, leaves both side panels empty.
	 */
	private static int		style				= STYLE_NORTH_DISPLAY;

	public static void setStyle(int newStyle) {
		style = newStyle;
	}

	private PropertyChangeListener pcl;
	private IWizardModel model;
	
	public static final String PROPERTY_WIZARD_MODEL = "wizardModel";

	/** 
	 * Creates new wizard dialog 
	 */
	public DCSWizardDialog() {
		
		
		
		this.initComponents();
		this.init();
		// The listener is only assigned after init has run, so a model must be set after this
		// constructor returns; setModel would otherwise register a null listener.
		pcl = new PropertyChangeListener() {
				public void propertyChange(PropertyChangeEvent e) {
					update();
				}
			};

	}
	
	/**
	 * Runs before any model exists, so the content panel reports a 0x0 size here and the first
	 * pack only reflects the chosen side panel.
	 */
	public void init() {
		if(style==STYLE_NORTH_DISPLAY) {
			this.pnlNorth.add(this.wizardTitleAreaPanel, BorderLayout.CENTER);
			System.out.println(this.wizardTitleAreaPanel.getPreferredSize());
		}
		else if(style==STYLE_WEST_DISPLAY) {
			this.pnlWest.add(this.wzdStepsPanel, BorderLayout.CENTER);
		}
	
		this.addWindowListener( new WindowAdapter() {
			public void windowClosing( WindowEvent evt ) {
				setVisible( false );
				dispose();
			}
		});
		
		this.pack();
		// Pins the minimum window size to the packed size, so the user cannot shrink the dialog
		// below its layout; setModel repeats this once the step views are known.
		this.setMinimumSize(this.getSize());
	}

	/**
	 * Lays out a grid where row 0 holds the north panel across all columns. Row 1 holds the west
	 * panel in column 0 and the content panel in column 1. Only the content panel has weights, so
	 * it takes all extra space when the window grows.
	 */
	private void initComponents() {//GEN-BEGIN:initComponents
        wzdStepsPanel = new WizardStepsPanel();
        wizardTitleAreaPanel = new WizardTitleAreaPanel();
        pnlContent = new ContentPanel();
        pnlWest = new JPanel();
        pnlNorth = new JPanel();
        GridBagConstraints gridBagConstraints1;
        
        getContentPane().setLayout(new GridBagLayout());
        
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        pnlContent.setLayout(new GridBagLayout());
        
        pnlContent.setBorder(new EmptyBorder(new Insets(5, 5, 5, 5)));
        
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        getContentPane().add(pnlContent, gridBagConstraints1);
        
        pnlWest.setLayout(new BorderLayout());
        
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.gridheight = GridBagConstraints.REMAINDER;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        getContentPane().add(pnlWest, gridBagConstraints1);
        
        pnlNorth.setLayout(new BorderLayout());
        
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        getContentPane().add(pnlNorth, gridBagConstraints1);
        
        pack();
    }//GEN-END:initComponents
    
	/**
	 * Allows subclasses to override the default button actions for the Wizard
	 */
	protected void createDefaultActions() {
		Action nextAction = null;
		Action previousAction = null;
		Action finishAction = null;
		Action cancelAction = null;
		
		nextAction = this.createNextAction();
		previousAction = this.createPreviousAction();
		finishAction = this.createFinishAction();
		cancelAction = this.createCancelAction();

		// Button actions are passed in the order previous, next, finish, cancel.
		super.setActions(new Action[]{previousAction,nextAction,finishAction,cancelAction});
	}

	/**
	 * Each factory builds one button's action; overriding one of them replaces that button without
	 * touching the others.
	 */
	protected WizardAction createNextAction(){
		return new NextAction(this);	
	}
	protected WizardAction createPreviousAction(){
		return new PreviousAction(this);	
	}
	protected WizardAction createFinishAction(){
		return new FinishAction(this);	
	}
	protected WizardAction createCancelAction(){
		return new CancelAction(this);	
	}

	/**
	 * Requires a model with a non-null active step. Removing the old children first keeps exactly
	 * one view in grid cell 0,0. Revalidating makes the new view lay out without a full pack.
	 */
	public void update() {
		pnlContent.removeAll();
		pnlContent.add(this.getWizardModel().getActiveStep().getView(), getViewConstraints());
		pnlContent.invalidate();
		
		pnlContent.revalidate();
		getWizardModel().getActiveStep().getView().repaint();

	}
	

	/**
	 * A fresh constraints object that makes the step view fill the whole content panel.
	 */
	private Object getViewConstraints() {
		GridBagConstraints result = new GridBagConstraints();
		result.gridx = 0;
		result.gridy = 0;
		result.fill = GridBagConstraints.BOTH;
		result.weightx = 1.0;
		result.weighty = 1.0;
		return result;
	}

    private JPanel pnlNorth;
    private JPanel pnlContent;
    private JPanel pnlWest;
    
    private WizardStepsPanel wzdStepsPanel;
    private WizardTitleAreaPanel wizardTitleAreaPanel;	
	
	//=======================================================================
	//       Model interactions
	//=======================================================================

    private class ContentPanel extends JPanel{
    	
    	/**
    	 * Takes the largest preferred width and height over all step views, so the panel fits any
    	 * step. For example, views of 500x100, 300x300 and 200x200 give 500x300. With no model, or
    	 * a model with no steps, the result is 0x0.
    	 */
    	public Dimension getPreferredSize() {
    		if(getWizardModel()==null) {
    			return new Dimension(0,0);
    		}
			Dimension result = new Dimension(0,0);
			IWizardStep[] steps = getWizardModel().getSteps();
			for (int i = 0; i < steps.length; i++) {
				Dimension currentViewSize = steps[i].getView().getPreferredSize();
				result.width = Math.max(currentViewSize.width, result.width);
				result.height = Math.max(currentViewSize.height, result.height);
			}
			return result;
		}

		/**
		 * Takes the smallest maximum width and height over all step views, starting from
		 * Integer.MAX_VALUE. A step whose view has a maximum of 400x300 caps the whole panel at
		 * that size.
		 */
		public Dimension getMaximumSize() {
			if(getWizardModel()==null) {
				return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
			}
			Dimension result = new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
			IWizardStep[] steps = getWizardModel().getSteps();
			for (int i = 0; i < steps.length; i++) {
				Dimension currentViewSize = steps[i].getView().getMaximumSize();
				result.width = Math.min(currentViewSize.width, result.width);
				result.height = Math.min(currentViewSize.height, result.height);
			}
			return result;
		}

		/**
		 * The minimum size for this control is found by maxing out the minimum
		 * sizes of the views.  The minimum size for ALL steps can then be found	
		 *
		 * @return a <code>Dimension</code> containing the minimum size
		 */
		public Dimension getMinimumSize() {
			if(getWizardModel()==null) {
				return new Dimension(0,0);
			}
			Dimension result = new Dimension(0, 0);
			IWizardStep[] steps = getWizardModel().getSteps();
			for (int i = 0; i < steps.length; i++) {
				Dimension currentViewSize = steps[i].getView().getMinimumSize();
				result.width = Math.max(currentViewSize.width, result.width);
				result.height = Math.max(currentViewSize.height, result.height);
			}
			return result;
		}
    }    	
	public IWizardModel getWizardModel(){
		return this.model;
	}
	
	/**
	 * The new model must not be null, because a listener is added to it directly. Firing the
	 * change last lets listeners see the panels, view and buttons already built for the new model.
	 */
	public void setModel(IWizardModel model){
		IWizardModel old = this.model;
		if(old!=null){
			old.removePropertyChangeListener(pcl);
		}
		
		this.model = model;
		model.addPropertyChangeListener(pcl);

		wzdStepsPanel.setWizardModel(model);
		wizardTitleAreaPanel.setWizardModel(model);
             

		this.update();
		// Actions are rebuilt on every setModel call, so replacing the model also replaces the
		// buttons bound to it.
		this.createDefaultActions();
		this.pack();
		this.setMinimumSize(this.getSize());
		firePropertyChange(PROPERTY_WIZARD_MODEL, old, model);
	}
	
	
	/**
	 * Called by the finish action only after the active step's apply returns true; the result is
	 * not used there.
	 */
	public abstract boolean finish();
	/**
	 * Closes the dialog without calling any step's apply.
	 */
	public void cancel(){
		this.dispose();
	}


}
