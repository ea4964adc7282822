/*
 * Draws one icon over another and reports the base icon's size as its own, so the decoration never
 * enlarges the layout. paintIcon paints the base first, then places the decoration inside the
 * base's bounds using the two alignments.
 */
package ie.galrirel.common.icon;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.SwingConstants;

/**
 * Paints a decoration over a base icon. The decoration is placed by the SwingConstants
 * alignments given (LEFT/CENTER/RIGHT across, TOP/CENTER/BOTTOM down).
 */
public class DecoratorIcon implements Icon
{
	private Icon base;
	private Icon decoration;
	private int horizontal;
	private int vertical;

	public DecoratorIcon(Icon base, Icon decoration, int horizontal, int vertical)
	{
		this.base = base;
		this.decoration = decoration;
		this.horizontal = horizontal;
		this.vertical = vertical;
	}

	public int getIconWidth()
	{
		return base.getIconWidth();
	}

	public int getIconHeight()
	{
		return base.getIconHeight();
	}

	public void paintIcon(Component c, Graphics g, int x, int y)
	{
		base.paintIcon(c, g, x, y);
		int dx = base.getIconWidth() - decoration.getIconWidth();
		int dy = base.getIconHeight() - decoration.getIconHeight();
		// Example: base 16 wide and decoration 6 wide gives dx 10; LEFT places it at 0, RIGHT at
		// 10, and any other value, such as CENTER, at 5.
		dx = horizontal == SwingConstants.LEFT ? 0 : horizontal == SwingConstants.RIGHT ? dx : dx / 2;
		dy = vertical == SwingConstants.TOP ? 0 : vertical == SwingConstants.BOTTOM ? dy : dy / 2;
		decoration.paintIcon(c, g, x + dx, y + dy);
	}
}
