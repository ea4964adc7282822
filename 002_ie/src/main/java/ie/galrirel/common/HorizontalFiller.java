package ie.galrirel.common;

import java.awt.Dimension;

import javax.swing.Box;

/**
 * Invisible spacer that takes up spare width.
 */
public class HorizontalFiller extends Box.Filler
{
	public HorizontalFiller()
	{
		super(new Dimension(0, 0), new Dimension(0, 0), new Dimension(Short.MAX_VALUE, 0));
	}
}
