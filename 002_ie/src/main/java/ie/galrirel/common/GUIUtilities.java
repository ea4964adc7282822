package ie.galrirel.common;

import javax.swing.JButton;
import javax.swing.SwingConstants;
import javax.swing.plaf.basic.BasicArrowButton;

/**
 * Small factory methods for Swing components.
 */
public class GUIUtilities
{
	/**
	 * A down-arrow button like the one of a combo box.
	 */
	public static JButton createComboButton()
	{
		return new BasicArrowButton(SwingConstants.SOUTH);
	}
}
