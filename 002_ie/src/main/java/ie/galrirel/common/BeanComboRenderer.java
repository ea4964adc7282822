/*
 * Shows one bean property of each list or combo item instead of the item itself. The constructor
 * finds that property's read method once, and each render calls it on the item and lets
 * DefaultListCellRenderer draw the result.
 */
package ie.galrirel.common;

import java.awt.Component;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * Shows one bean property of each item of a combo box or list.
 */
public class BeanComboRenderer extends DefaultListCellRenderer
{
	private Method getter;

	public BeanComboRenderer(Class beanClass, String property)
	{
		try
		{
			PropertyDescriptor[] pds = Introspector.getBeanInfo(beanClass).getPropertyDescriptors();
			for (int i = 0; i < pds.length; i++)
			{
				if (pds[i].getName().equals(property))
					getter = pds[i].getReadMethod();
			}
		}
		catch (Exception ex)
		{
			throw new IllegalArgumentException(beanClass.getName() + "." + property, ex);
		}
		// A property that exists but has no read method also leaves getter null, so write-only
		// properties are rejected here as well.
		if (getter == null)
			throw new IllegalArgumentException("No property " + property + " in " + beanClass.getName());
	}

	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
	{
		Object shown = value;
		// Null items, such as an empty combo selection, skip the getter and are passed on
		// unchanged.
		if (value != null)
		{
			try
			{
				shown = getter.invoke(value);
			}
			catch (Exception ex)
			{
				throw new RuntimeException(ex);
			}
		}
		return super.getListCellRendererComponent(list, shown, index, isSelected, cellHasFocus);
	}
}
