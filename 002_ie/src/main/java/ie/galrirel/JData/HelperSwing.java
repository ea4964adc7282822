package ie.galrirel.JData;

import ie.galrirel.common.DCSInternalFrame;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDesktopPane;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * This helper class contains methods Common to the SWING GUI
 *
 */
public class HelperSwing
{
	/**
	 * One menu and one desktop are held for the whole application and set through the setters.
	 */
	private static JMenu openFrames = null;
	private static JDesktopPane desktop = null;

	private HelperSwing()
	{
	}

	public static void setMenuOpenFrames(JMenu openFrame)
	{
		openFrames = openFrame;
	}

	public static void addMenuOpenWindow(DCSInternalFrame newFrame)
	{
		
		// With no menu registered, frames are simply not listed.
		if (openFrames == null)
			return;
		
		JMenuItem mitem = new JMenuItem();
		mitem.setText(newFrame.getMenuName());			
		mitem.addActionListener(new ActionListener()
		{
				public void actionPerformed(ActionEvent evt)
				{
					// The listener keeps a reference to this frame, so choosing the item brings
					// that frame back.
					newFrame.makeVisible();
				}
		}        );
		
		// The frame holds on to its item so the item can later be passed to removeMenuItem.
		newFrame.setMenuItem(mitem);
		
		openFrames.add(mitem);
	}

	/**
	 * Remove this menu item
	 * @param menuItem JMenuItem
	 */
	public static void removeMenuItem(JMenuItem menuItem)
	{
		// This assumes setMenuOpenFrames was called, because there is no null check here.
		openFrames.remove(menuItem);
	}

	/**
	 * Set the cursor that is on the master frame glass pane
	 * @param cursor Cursor
	 */
	public final static void setGlassCursor(Cursor cursor)
	{
		Helper.getMasterFrame().getGlassPane().setCursor(cursor);
	}

	/**
	 * @return JDesktopPane
	 */
	public static JDesktopPane getDesktop()
	{
		return desktop;
	}

	/**
	 * @param desk JDesktopPane
	 */
	public static void setDesktop(JDesktopPane desk)
	{
		desktop = desk;
	}

	/**
	 * Centre the child Componenet on the parent Component. This can be used to centre a JDialog
	 * on a parnet JFrame or to centre a Dialog on a frame
	 * @param parent Component
	 * @param child Component
	 */
	public static void centreMe(Component parent, Component child)
	{
		// The position is relative to the parent's origin. For example, a parent of 800x600 and a
		// child of 200x100 give (300,250). A larger child gets negative coordinates.
		child.setLocation((parent.getWidth()-child.getWidth() ) / 2, (parent.getHeight()-child.getHeight() ) / 2 );
	}

}
