package ie.galrirel.beans;

import java.awt.GridBagConstraints;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * BeanOneLineDescription is a GUI representation of an object that implements the
 * Describable interface.  This bean contains a JTextField which displays the
 * description of the object and contains corresponding setters and getters.
 *
 */
public class BeanOneLineDescription extends JPanel {

	//-- CLASS FIELDS -----------------------------------------------------------------

	private Describable thisObject = null;

	private JTextField txtDescription;

	//-- CONSTRUCTORS -----------------------------------------------------------------

	/** Constructor - do nothing but draw component on screen */
	public BeanOneLineDescription() {
		initComponents();
	}

	//-- PUBLIC/PRIVATE METHODS -------------------------------------------------------

	private void initComponents()
	{
		txtDescription = new JTextField();
		setLayout(new java.awt.GridBagLayout());

		// Starts pale yellow, the non-editable colour, although the field itself starts editable;
		// setEditable brings the two in line.
		txtDescription.setBackground(new java.awt.Color(255, 255, 204));
		GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		add(txtDescription, gridBagConstraints);
	}

	/**
	 * Set the text of the description field.
	 *
	 * @param	Description	the description
	 */
	public void setDescription(String Description)
	{
		this.txtDescription.setText(Description);
	}

	/**
	 * Returns whatever is in the description field.
	 *
	 * @return the description entered
	 */
	public String getDescription()
	{
		// Trimmed, so surrounding spaces in the shown text are not returned.
		return this.txtDescription.getText().trim();
	}

	/** clear() deletes the description field ie; sets it to nothing */
	public final void clear()
	{
		// Only blanks the text; the held object stays set.
		this.setDescription("");
	}

	/** setEnabled(boolean) is overridden simply to set the text field */
	public void setEnabled(boolean enabled)
	{
		super.setEnabled(enabled);
		this.txtDescription.setEnabled(enabled);
	}

	/**
	 * Set editability of the JTextField.
	 * The background is white when editable and pale yellow when not
	 * editable.
	 *
	 *
	 */
	public void setEditable(boolean iValue)
	{
		this.txtDescription.setEditable(iValue);
		if (iValue) this.txtDescription.setBackground(new java.awt.Color(255, 255, 255));
		else this.txtDescription.setBackground(new java.awt.Color(255, 255, 204));
	}

	/** Returns the editatbility of the object */
	public boolean getEditable()
	{
		return this.txtDescription.isEditable();
	}

	/**
	 * Pass in the object that is displayed here.
	 * @param	object	The object represented here.
	 */
	public final void setObject(Describable object) {
		// A null object blanks the text and also drops the held reference.
		if (object == null) {
			clear();
			thisObject = null;
		} else {
			thisObject = object;
			setDescription(thisObject.getDescription());
		}
	}


	/**
	 * Control attaching this bean to the pancel component provided - works out what
	 * to add
	 * @param	x	JComponent to which this frame is to be attach
	 */
	public final void attachTo(JComponent x)
	{
		// Listens to every property of x; targetPropertyChange decides which new values are acted
		// on.
		x.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
			public void propertyChange(java.beans.PropertyChangeEvent evt) {
				targetPropertyChange(evt);
			}
		});
	}

	public final void attachTo(JComponent x, String propertyName)
	{
		// Same as attachTo(JComponent) but only for changes to the named property.
		x.addPropertyChangeListener(propertyName, new java.beans.PropertyChangeListener() {
			public void propertyChange(java.beans.PropertyChangeEvent evt) {
				targetPropertyChange(evt);
			}
		});
	}

	private void targetPropertyChange(java.beans.PropertyChangeEvent evt)
	{
		Object o = evt.getNewValue();
		// A null new value blanks the text but, unlike setObject(null), keeps the held object.
		// Non-null values that are not Describable are ignored.
		if (o == null) {
			// Handle null object
			txtDescription.setText("");
		} else if (Describable.class.isAssignableFrom(o.getClass())) {
			// Watching Describable beans
			Describable describable = (Describable) o;
			setObject(describable);
		}
	}
}
