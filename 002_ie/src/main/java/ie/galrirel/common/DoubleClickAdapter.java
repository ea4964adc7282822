package ie.galrirel.common;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Empty implementation of DoubleClickListener on top of MouseAdapter.
 */

public class DoubleClickAdapter extends MouseAdapter implements DoubleClickListener
{
	/**
	 * Does nothing by default, so subclasses override only the callbacks they need.
	 */
	public void doubleClicked(MouseEvent firstClick, MouseEvent secondClick)
    {
        // Override in sub-classes.
    }

}
