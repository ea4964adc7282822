/*
 * A JButton preset for editing: init gives it a fixed edit icon, left alignment, action command
 * "SELECT", mnemonic E and the component name btnEdit, and both constructors call init.
 */
package ie.galrirel.beans;

/**
 * A predefined button.
 */
public class EditButton extends javax.swing.JButton
{
	private javax.swing.Icon icon = 
	new javax.swing.ImageIcon(getClass().getResource("/ie/galrirel/icons/16x16/shadow/document_edit.png"));
 
	public EditButton()
	{
		super();
		init();
	}
	
	public EditButton(javax.swing.Action action) 
	{
		super(action);
		init();
	}
	
	private void init()
	{
		setIcon(icon);
		setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
		setActionCommand("SELECT");
		setMnemonic( java.awt.event.KeyEvent.VK_E );
		setName("btnEdit");
	}
	
	/**
	 * Overridden so the label always reads "Edit", whatever text an Action or setText supplies.
	 */
	public String getText()
	{
		return "Edit";
	}
   
	/**
	 * Method getIcon.
	 * @return Icon
	 */
	public javax.swing.Icon getIcon()
	{
		return icon;
	}

}
