package ie.galrirel.example;

import ie.galrirel.common.DCSInternalFrame;
import ie.galrirel.common.PnlSystemProperties;

import javax.swing.Action;

/**
 * The library's system-properties panel in a library internal frame, so that Loader can open it.
 */
public class SystemPropertiesFrame extends DCSInternalFrame
{
	public SystemPropertiesFrame()
	{
		setTitle("System Properties");
		setClosable(true);
		setResizable(true);
		getContentPane().add(new PnlSystemProperties());
		setActions(new Action[] { CLOSE_ACTION });
		addActionListener(e -> dispose());
		// Loader shows the frame at its own size.
		setSize(600, 400);
	}

	public String getMenuName()
	{
		return "System Properties";
	}
}
