package ie.galrirel.common;

import java.awt.event.MouseEvent;

/**
 * Listener for a double click, given both of its clicks.
 */
public interface DoubleClickListener
{
	public void doubleClicked(MouseEvent firstClick, MouseEvent secondClick);
}
