/*
 * Acts as a combo box editor whose editing component is a FocusFormattedTextField. The combo's
 * item is read and written as the field's formatted value, not its raw text. getItem/getValue and
 * setItem/setValue both work on the same field, and listeners are handed straight to it.
 */
package ie.galrirel.beans;

import ie.galrirel.JData.FocusFormattedTextField;
import ie.galrirel.JData.JDataBigDecimalFormatter;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;

import javax.swing.ComboBoxEditor;

public class BDComboBoxEditor implements ComboBoxEditor	{
	
	//-- CLASS FIELDS -----------------------------------------------------------------
	
	FocusFormattedTextField theTextField;
	
	//-- CONSTRUCTORS -----------------------------------------------------------------
	
	public BDComboBoxEditor()	{
		// With no formatter argument, a JDataBigDecimalFormatter built with 2 is used.
		theTextField = new FocusFormattedTextField(new JDataBigDecimalFormatter(2));
	}
	
	public BDComboBoxEditor(JDataBigDecimalFormatter thisFormatter)	{
		theTextField = new FocusFormattedTextField(thisFormatter);
	}
	
	public void addActionListener(ActionListener l)	{
		theTextField.addActionListener(l);
	}
	
	public Component getEditorComponent()	{
		return theTextField;
	}
	
	public Object getItem()	{
		return theTextField.getValue();
	}
	
	public Object getValue()	{
		return theTextField.getValue();
	}
	
	public void removeActionListener(ActionListener l)	{
		theTextField.removeActionListener(l);
	}
	
	public void addKeyListener(KeyAdapter l)	{
		theTextField.addKeyListener(l);
	}
	
	public void removeKeyListener(KeyAdapter l)	{
		theTextField.removeKeyListener(l);
	}
	
	public void selectAll()	{
		theTextField.selectAll();
	}
	
	/**
	 * A null item is ignored, so the field keeps showing its previous value rather than being
	 * emptied.
	 */
	public void setItem(Object anObject)	{
		if (anObject != null)	{
			theTextField.setValue(anObject);
		}
	}
	
	public void setValue(Object anObject)	{
		if (anObject != null)	{
			theTextField.setValue(anObject);
		}
	}
}
