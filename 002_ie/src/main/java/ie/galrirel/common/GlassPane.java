package ie.galrirel.common;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseMotionAdapter;

import javax.swing.JComponent;
import javax.swing.JFrame;

/**
 * Busy overlay. Mounted as a frame's glass pane; while visible it takes the frame's mouse input
 * and, if asked, shows the wait cursor.
 */
public class GlassPane extends JComponent
{
	/**
	 * Makes a glass pane and sets it as the frame's glass pane.
	 */
	public static GlassPane mount(JFrame frame, boolean waitCursor)
	{
		GlassPane glass = new GlassPane();
		if (waitCursor)
			glass.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		frame.setGlassPane(glass);
		return glass;
	}

	private GlassPane()
	{
		// Listeners make the pane the target of the mouse events, so they do not reach the frame.
		addMouseListener(new MouseAdapter() {});
		addMouseMotionListener(new MouseMotionAdapter() {});
	}
}
