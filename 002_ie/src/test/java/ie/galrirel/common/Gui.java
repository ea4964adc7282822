package ie.galrirel.common;

import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

/** Small helpers for the Swing tests: run on the event thread, find buttons by text, wait. */
public final class Gui
{
	public static <T> T call(Callable<T> c) throws Exception
	{
		Object[] r = new Object[2];
		SwingUtilities.invokeAndWait(() -> {
			try { r[0] = c.call(); } catch (Exception e) { r[1] = e; }
		});
		if (r[1] != null)
			throw (Exception) r[1];
		@SuppressWarnings("unchecked") T t = (T) r[0];
		return t;
	}

	static void edt(Runnable r) throws Exception
	{
		SwingUtilities.invokeAndWait(r);
	}

	/** The first showing or hidden button below c whose text is text, or null. */
	static AbstractButton button(Container c, String text)
	{
		for (Component k : c.getComponents())
		{
			if (k instanceof AbstractButton && text.equals(((AbstractButton) k).getText()))
				return (AbstractButton) k;
			if (k instanceof Container)
			{
				AbstractButton b = button((Container) k, text);
				if (b != null)
					return b;
			}
		}
		return null;
	}

	static void click(Container c, String text) throws Exception
	{
		AbstractButton b = button(c, text);
		if (b == null)
			fail("no button " + text + " in " + c);
		edt(b::doClick);
	}

	static void until(String what, BooleanSupplier cond) throws Exception
	{
		for (int i = 0; i < 500; i++)
		{
			if (cond.getAsBoolean())
				return;
			Thread.sleep(10);
		}
		fail("timed out waiting for " + what);
	}

	/** Waits for a showing window that matches. */
	static Window window(Predicate<Window> p) throws Exception
	{
		Window[] w = new Window[1];
		until("window", () -> {
			for (Window x : Window.getWindows())
				if (x.isShowing() && p.test(x))
					return (w[0] = x) != null;
			return false;
		});
		return w[0];
	}

	/** Adds every component below c of the given type to found, in depth-first order. */
	public static <T> List<T> find(Container c, Class<T> type, List<T> found)
	{
		for (Component k : c.getComponents())
		{
			if (type.isInstance(k))
				found.add(type.cast(k));
			if (k instanceof Container)
				find((Container) k, type, found);
		}
		return found;
	}

	/** The first component below c of the given type, or null. */
	public static <T extends Component> T find(Container c, Class<T> type)
	{
		for (Component k : c.getComponents())
		{
			T t = type.isInstance(k) ? type.cast(k) : k instanceof Container ? find((Container) k, type) : null;
			if (t != null)
				return t;
		}
		return null;
	}

	/** The first label below c showing text, or null. */
	static JLabel label(Container c, String text)
	{
		for (Component k : c.getComponents())
		{
			JLabel l = k instanceof JLabel && text.equals(((JLabel) k).getText()) ? (JLabel) k : k instanceof Container ? label((Container) k, text) : null;
			if (l != null)
				return l;
		}
		return null;
	}
}
