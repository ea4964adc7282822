package ie.galrirel.JData;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JFormattedTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

/*
 * If the user has tabbed into this field then select all text
 */
public class FocusFormattedTextField extends JFormattedTextField
{
	public FocusFormattedTextField(AbstractFormatter formatter)
	{
		super(formatter);
		addFocusListener(new MyFocusListener());
	}
	
	public FocusFormattedTextField(AbstractFormatterFactory factory)
	{
		super(factory);
		addFocusListener(new MyFocusListener());

	}

	public FocusFormattedTextField(AbstractFormatterFactory factory, Object currentValue)
	{
		super(factory, currentValue);
		addFocusListener(new MyFocusListener());
	}

	public FocusFormattedTextField()
	{
		super();
		addFocusListener(new MyFocusListener());

	}

    /*
     * @param Object value
     * Allows you to set the value of the TextField without activating
     * the normal propertyChangeListeners
     */
    public void setValueNF(Object value)
    {
    	// Listeners are detached, the value is set, and then they are re-attached in their
    	// original order, so none of them receives a PropertyChangeEvent for this setValue.
    	PropertyChangeListener[] oldlisteners = getPropertyChangeListeners();

    	for (int i=0; i< oldlisteners.length; i++)
    	{
			removePropertyChangeListener(oldlisteners[i]);
		}
    	
    	setValue(value);

    	for (int i=0; i< oldlisteners.length; i++)
    	{
			addPropertyChangeListener(oldlisteners[i]);
		}

    }

	protected boolean processKeyBinding(KeyStroke ks, KeyEvent e, int condition, boolean pressed)
	{
		// The superclass handles the key first, so the field still acts on Enter. Only the
		// reported consumed flag changes below.
		boolean retValue = super.processKeyBinding(ks, e, condition, pressed);
		// a valid edit lets Enter pass on to the default button
		if(ks.getKeyCode() == KeyEvent.VK_ENTER && super.isEditValid())
		{
			retValue = false;
		}
		return retValue;
	}


	
	/**
	 * Every constructor installs this listener, so all fields of this type select their text on
	 * focus.
	 */
	class MyFocusListener extends FocusAdapter
	{
		public void focusGained(FocusEvent e)
		{
			// This is deferred until pending events have run, so the selection is made after the
			// field's own focus handling, which would otherwise reset it.
			SwingUtilities.invokeLater(new Runnable()
			{
				public void run()
				{
					selectAll();
				}
			}
			);

		}
	}
}
