/*
 * Shows a wizard model as a white side panel: a bold "Steps" title, one row per step with its
 * name, small icon and a read-only check box, and a wrapping text area with the active step's
 * message. setWizardModel moves one shared listener from the old model to the new one and rebuilds
 * the rows. Each property change the model fires then runs update(), which ticks the active step's
 * box. Rows are built once per model, so later changes to a step's name or icon appear only after
 * another setWizardModel call.
 */
package ie.galrirel.common.wizard;

import ie.galrirel.common.VerticalFiller;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

/**
 * A gui to display a wizard models steps.
 */
public class WizardStepsPanel extends JPanel
{

	private IWizardModel wizardModel; //set with the setter
	private PropertyChangeListener pcl;

	/**
	 * Parallel to the model's steps array: index i holds the row for steps[i], which update()
	 * relies on.
	 */
	private JLabel[] labels;
	private JCheckBox[] checkboxes;

	JLabel lblSteps;
    JPanel pnlContent;
    JPanel pnlMessage;
    JPanel pnlTitle;
    JSeparator sepRight;
    JSeparator separator;
    JScrollPane srlMessage;
    JTextArea txaMessage;

	/** Creates new form WizardStepsPanel */
	public WizardStepsPanel()
	{
		// Must run first, since rebuildGUI, update and updateUI use the components it creates.
		initComponents();
		/* refresh the check boxes on each property change */
		pcl = new PropertyChangeListener(){
			public void propertyChange(PropertyChangeEvent e)
			{
				update();
			}
		};

		// JPanel's constructor already called updateUI while lblSteps was still null; this call
		// applies the bold font now, and later look-and-feel changes call updateUI again and
		// reapply it.
		updateUI();
	}

	public void updateUI()
	{
		super.updateUI();
		/* Set bold fonts if required... */
		if (lblSteps != null)
		{
			Font oldFont = lblSteps.getFont();
			// Keeps the current font's name and size and changes only the style, so a 12 point
			// plain font becomes 12 point bold.
			lblSteps.setFont(new Font(oldFont.getName(), Font.BOLD, oldFont.getSize()));
		}
	}

	/**
	 * Getter for property wizardModel.
	 * @return Value of property wizardModel.
	 */
	public IWizardModel getWizardModel()
	{
		return wizardModel;
	}

	/**
	 * Setter for property wizardModel.
	 * @param wizardModel New value of property wizardModel.
	 */
	public void setWizardModel(IWizardModel wizardModel)
	{
		// Detaching from the old model stops its changes from redrawing this panel.
		if (this.wizardModel != null)
			this.wizardModel.removePropertyChangeListener(pcl);
		
		this.wizardModel = wizardModel;
		if (this.wizardModel != null)
			this.wizardModel.addPropertyChangeListener(pcl);
		rebuildGUI();
	}

	private void rebuildGUI()
	{
		pnlContent.removeAll();
		
		if (wizardModel == null)
			return;
		
		//make labels
		IWizardStep[] steps = wizardModel.getSteps();

		labels = new JLabel[steps.length];
		checkboxes = new JCheckBox[steps.length];

		for (int i = 0; i < steps.length; i++)
		{
			labels[i] = new JLabel(steps[i].getStepName(), steps[i].getSmallIcon(), SwingConstants.LEFT);
			checkboxes[i] = new JCheckBox();
			checkboxes[i].setBackground(java.awt.Color.WHITE);
			// Disabled so the box serves only as an indicator the user cannot toggle; the white
			// background matches the panel's.
			checkboxes[i].setEnabled(false);
			
			GridBagConstraints labelConstraints = new GridBagConstraints();
			labelConstraints.gridx = 0;
			// Row i holds step i, with the label in column 0 and the box in column 1; equal
			// weightx splits extra width between them.
			labelConstraints.gridy = i;
			labelConstraints.fill = GridBagConstraints.HORIZONTAL;
			labelConstraints.weightx = 1.0;
			
			GridBagConstraints checkBoxConstraints = new GridBagConstraints();
			checkBoxConstraints.gridx = 1;
			checkBoxConstraints.gridy = i;
			checkBoxConstraints.fill = GridBagConstraints.HORIZONTAL;
			checkBoxConstraints.weightx = 1.0;
			
			pnlContent.add(labels[i], labelConstraints);
			pnlContent.add(checkboxes[i], checkBoxConstraints);
			
		}
				
        // use a vertical filler to align the content
        GridBagConstraints verticalFillerConstraints = new GridBagConstraints();
        // The filler goes one row below the last step, for example row 3 for three steps, and its
        // weighty of 1.0 takes the spare height so the step rows stay at the top.
        verticalFillerConstraints.gridx=1; verticalFillerConstraints.gridy=steps.length;
        verticalFillerConstraints.fill = GridBagConstraints.BOTH;
        verticalFillerConstraints.weightx = 1.0; verticalFillerConstraints.weighty = 1.0;

		pnlContent.add(new VerticalFiller(), verticalFillerConstraints);
		
		// Ticks the active step straight away instead of waiting for a model event.
		update();
	}
	
	/**
	 * Checks the appropriate box and shows its message.
	 */
	private void update()
	{
		// Needs a non-null model and check boxes built for its current steps; it is reached only
		// through rebuildGUI after the null check or through the listener, which is attached only
		// to a non-null model.
		IWizardStep[] steps = wizardModel.getSteps();
		
		for(int i = 0; i < steps.length; i++)
		{
			// Compares with equals; the message shown is that of the last matching step, and if
			// none matches every box is cleared while the text area keeps its old text.
			if (wizardModel.getActiveStep().equals(steps[i]))
			{
				//is this the selected one
				checkboxes[i].setSelected(true);
				txaMessage.setText(steps[i].getStepMessage());
			}
			else
			{
				checkboxes[i].setSelected(false);
			}
		}
	}
	

	//<editor-fold defaultstate="collapsed" desc=" Generated layout code ">//GEN-BEGIN:initComponents
    private void initComponents()
    {
        pnlTitle = new JPanel();
        lblSteps = new JLabel();
        separator = new JSeparator();
        pnlContent = new JPanel();
        pnlMessage = new JPanel();
        srlMessage = new JScrollPane();
        txaMessage = new JTextArea();
        sepRight = new JSeparator();

        setLayout(new GridBagLayout());

        setBackground(new Color(255, 255, 255));
        pnlTitle.setLayout(new GridBagLayout());

        pnlTitle.setOpaque(false);
        lblSteps.setText("Steps");
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(5, 5, 2, 0);
        gridBagConstraints1.weightx = 1.0;
        pnlTitle.add(lblSteps, gridBagConstraints1);

        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints2.weightx = 1.0;
        pnlTitle.add(separator, gridBagConstraints2);

        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints3.anchor = GridBagConstraints.NORTH;
        gridBagConstraints3.weightx = 1.0;
        add(pnlTitle, gridBagConstraints3);

        pnlContent.setLayout(new GridBagLayout());

        pnlContent.setOpaque(false);
        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.gridx = 0;
        gridBagConstraints4.gridy = 1;
        gridBagConstraints4.fill = GridBagConstraints.BOTH;
        gridBagConstraints4.insets = new Insets(0, 5, 0, 0);
        gridBagConstraints4.weightx = 1.0;
        add(pnlContent, gridBagConstraints4);

        pnlMessage.setLayout(new GridBagLayout());

        pnlMessage.setOpaque(false);
        // With no border, no focus and no opaque background, the message reads like a label on the
        // white panel; word wrapping and no horizontal scroll bar make long messages wrap to the
        // width and scroll only vertically.
        srlMessage.setBorder(null);
        srlMessage.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        srlMessage.setFocusable(false);
        srlMessage.setOpaque(false);
        txaMessage.setLineWrap(true);
        txaMessage.setWrapStyleWord(true);
        txaMessage.setBorder(null);
        txaMessage.setFocusable(false);
        txaMessage.setOpaque(false);
        srlMessage.setViewportView(txaMessage);

        GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
        gridBagConstraints5.fill = GridBagConstraints.BOTH;
        gridBagConstraints5.insets = new Insets(5, 5, 5, 5);
        gridBagConstraints5.weightx = 1.0;
        gridBagConstraints5.weighty = 1.0;
        pnlMessage.add(srlMessage, gridBagConstraints5);

        GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
        gridBagConstraints6.gridx = 0;
        gridBagConstraints6.gridy = 2;
        gridBagConstraints6.fill = GridBagConstraints.BOTH;
        // Only the message panel and the separator get weighty, so they take the spare height
        // while the title and step rows keep their preferred heights.
        gridBagConstraints6.weighty = 1.0;
        add(pnlMessage, gridBagConstraints6);

        sepRight.setOrientation(SwingConstants.VERTICAL);
        GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
        gridBagConstraints7.gridheight = GridBagConstraints.REMAINDER;
        gridBagConstraints7.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints7.weighty = 1.0;
        add(sepRight, gridBagConstraints7);

    }
	//</editor-fold>//GEN-END:initComponents
}
