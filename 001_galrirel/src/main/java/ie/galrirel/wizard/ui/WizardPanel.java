/*
 * Builds the wizard's screen: title and description at the top, a column of step names on the
 * left, the current step's panel in the centre and Previous, Next, Finish and Cancel buttons
 * below. It listens to the wizard, and on each "step" event it swaps in that step's panel, bolds
 * its name and returns the name of the step shown before it to plain text. The wizard must be set
 * before the components are built, because the button actions are created from it.
 */
package ie.galrirel.wizard.ui;

import ie.galrirel.wizard.AbstractWizard;
import ie.galrirel.wizard.Step;
import ie.galrirel.wizard.action.CancelAction;
import ie.galrirel.wizard.action.FinishAction;
import ie.galrirel.wizard.action.NextAction;
import ie.galrirel.wizard.action.PreviousAction;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashMap;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

@SuppressWarnings(value = "unchecked")
public class WizardPanel extends JPanel implements PropertyChangeListener
{
	/** Properties */
	private AbstractWizard wizard;
	private JPanel current;
	/**
	 * Raw map from each Step to its name label in the left column, which is why unchecked warnings
	 * are suppressed.
	 */
	private HashMap stepsLabels = new HashMap();

	
	/**
	 * The step shown last, kept so that its label can be returned to plain text when another step
	 * is shown.
	 */
	private Step oldStep = null;
	private JPanel buttonPanel;
	private JLabel description;
	private JButton jButton1;
	private JButton jButton2;
	private JButton jButton3;
	private JButton jButton4;
	private JPanel jPanel2;
	private JPanel jPanel3;
	private JPanel jPanel4;
	private JPanel jPanel5;
	private JPanel mainPanel;
	private JPanel stepsPanel;
	private JLabel title;
	private JPanel titlePanel;

	/** Creates new form WizardPanel */
	public WizardPanel()
	{
		initComponents();
	}

	/** 
	 * Constructor 
	 */
	public WizardPanel(AbstractWizard wizard)
	{
		// Set before initComponents, which passes this wizard to each button action.
		this.wizard = wizard;
		wizard.addPropertyChangeListener(this);
		
		initComponents();
				
		/** Initialise */
		for (Step step : wizard.getSteps())
		{
			// Names are added in array order, one per row of the single-column steps grid.
			addStep(step);
		}
		
		title.setText(wizard.getDescription());
		
		titlePanel.setBackground(Color.WHITE);
		
		// Moves to step 0 without running anything; the matching "step" event arrives later on the
		// event thread and puts the first panel in place.
		wizard.first();
	}

	public void addStep(Step step)
	{
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		JLabel label = new JLabel(step.getName());
		stepsLabels.put(step, label);
		panel.add(label);
		stepsPanel.add(panel);
	}

	public void propertyChange(PropertyChangeEvent event)
	{
		if (event.getPropertyName() == "step")
		{
			Step step = (Step)event.getNewValue();
			JLabel label = (JLabel)stepsLabels.get(step);
			
			description.setText(step.getDescription());
			
			/**
			 * The first time this is called oldStep will be null. The next
			 * and subsequent times will be fine. 
			 */
			label.setFont(label.getFont().deriveFont(Font.BOLD));
			
			if (current != null)
			{
				// The old step panel is removed before the new one is added, so the centre region
				// only ever holds one step.
				mainPanel.remove(current);
			} 
			
			if (oldStep == null)
			{
				oldStep = step;
			}
			else
			{
				// For example, going from step 0 to step 1 bolds label 1, returns label 0 to plain
				// and records step 1 as the old step.
				label = (JLabel)stepsLabels.get(oldStep);
				label.setFont(label.getFont().deriveFont(Font.PLAIN));
				oldStep = step;
			}
			
			current = step.getPanel();
			mainPanel.add(current, BorderLayout.CENTER);
			
			// Repaints the main panel and its children at once so that the swapped step panel
			// shows.
			mainPanel.paintAll(mainPanel.getGraphics());
		}
	}
	
/** This method is called from within the constructor to
* initialize the form.
*/
 private void initComponents()
	{
		mainPanel = new JPanel();
		buttonPanel = new JPanel();
		jButton1 = new JButton();
		jButton2 = new JButton();
		jButton4 = new JButton();
		jButton3 = new JButton();
		titlePanel = new JPanel();
		jPanel4 = new JPanel();
		title = new JLabel();
		jPanel5 = new JPanel();
		description = new JLabel();
		jPanel2 = new JPanel();
		jPanel3 = new JPanel();
		stepsPanel = new JPanel();

		setLayout(new BorderLayout());

		mainPanel.setLayout(new BorderLayout());

		// The buttons appear in the order Previous, Next, Finish, Cancel, and each one takes its
		// text, icon and enabled state from its action.
		jButton1.setAction(new PreviousAction(wizard));
		buttonPanel.add(jButton1);

		jButton2.setAction(new NextAction(wizard));
		buttonPanel.add(jButton2);

		jButton4.setAction(new FinishAction(wizard));
		buttonPanel.add(jButton4);

		jButton3.setAction(new CancelAction(wizard));

		buttonPanel.add(jButton3);

		mainPanel.add(buttonPanel, BorderLayout.SOUTH);

		titlePanel.setLayout(new BorderLayout());

		jPanel4.setLayout(new java.awt.FlowLayout(FlowLayout.LEFT));

		jPanel4.setOpaque(false);
		title.setFont(new java.awt.Font("Tahoma", Font.BOLD, 14));
		title.setText("Title");
		jPanel4.add(title);

		titlePanel.add(jPanel4, BorderLayout.NORTH);

		jPanel5.setLayout(new java.awt.FlowLayout(FlowLayout.LEFT));

		jPanel5.setOpaque(false);
		description.setText("Description");
		jPanel5.add(description);

		titlePanel.add(jPanel5, BorderLayout.SOUTH);

		mainPanel.add(titlePanel, BorderLayout.NORTH);

		jPanel2.setLayout(new BorderLayout(5, 5));

		jPanel3.setLayout(new BorderLayout());

		// Zero rows with one column lets the grid grow by one row for each step added.
		stepsPanel.setLayout(new java.awt.GridLayout(0, 1));

		stepsPanel.setOpaque(false);
		// Placed NORTH so the list keeps its natural height at the top rather than stretching.
		jPanel3.add(stepsPanel, BorderLayout.NORTH);

		jPanel2.add(jPanel3, BorderLayout.CENTER);

		mainPanel.add(jPanel2, BorderLayout.WEST);

		add(mainPanel, BorderLayout.CENTER);

	}

}
