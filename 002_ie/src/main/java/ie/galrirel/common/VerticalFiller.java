package ie.galrirel.common;

import java.awt.Dimension;

import javax.swing.Box;

/**
 * Invisible spacer that takes up spare height.
 */
public class VerticalFiller extends Box.Filler
{
	public VerticalFiller()
	{
		super(new Dimension(0, 0), new Dimension(0, 0), new Dimension(0, Short.MAX_VALUE));
	}
}
