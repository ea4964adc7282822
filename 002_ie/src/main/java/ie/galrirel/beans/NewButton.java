/*
 * A JButton preset for creating items. It has a fixed new-document icon, left alignment, mnemonic
 * N and the name btnNew. Unlike the edit button, no action command is set. The Action constructor
 * calls setAction before init, so init's icon replaces any icon the Action gives.
 */
package ie.galrirel.beans;

/**
 * A predefined button.
 */
public class NewButton extends javax.swing.JButton
{
	private javax.swing.Icon icon = 
	new javax.swing.ImageIcon(getClass().getResource("/ie/galrirel/icons/16x16/shadow/document_new.png"));
 
	public NewButton()
	{
		super();
		init();
	}
	
	private void init()
	{
		setIcon(icon);
		setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
		setMnemonic( java.awt.event.KeyEvent.VK_N );
		setName("btnNew");
	}
	
	public NewButton(javax.swing.Action action) 
	{
		super();
		setAction(action);
		init();
	}
	
	/**
	 * Only constructs a button and discards it, with no window shown.
	 */
	public static void main(String[] args)
	{
		NewButton newButton = new NewButton();
	}

	/**
	 * Overridden so the label always reads "New", even when an Action names it differently.
	 */
	public String getText()
	{
		return "New";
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
