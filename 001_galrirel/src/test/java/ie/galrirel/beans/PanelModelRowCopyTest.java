package ie.galrirel.beans;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.Test;

import ie.galrirel.common.map.LinkedMap;

/** 001's bean row-copy panel with its popup reorder menu. */
public class PanelModelRowCopyTest
{
	public static class Item
	{
		private final String name;
		public Item(String name) { this.name = name; }
		public String getName() { return name; }
		public String toString() { return name; }
	}

	static <T> List<T> find(Container c, Class<T> type, List<T> found)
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

	static void click(Container c, String textOrTip)
	{
		for (AbstractButton b : find(c, AbstractButton.class, new ArrayList<>()))
			if (textOrTip.equals(b.getText()) || textOrTip.equals(b.getToolTipText()))
			{
				b.doClick();
				return;
			}
		throw new AssertionError("no button " + textOrTip);
	}

	@Test
	public void movesBeansAndReordersThroughPopup() throws Exception
	{
		Item a = new Item("a"), b = new Item("b"), c = new Item("c");
		PanelModelRowCopy panel = new PanelModelRowCopy();
		LinkedMap cols = new LinkedMap();
		cols.put("Name", "name");
		panel.setColumns(cols);
		panel.setData(Arrays.asList(a, b, c), Arrays.asList());
		panel.init();
		JFrame frame = new JFrame();
		SwingUtilities.invokeAndWait(() -> {
			frame.add(panel);
			frame.setSize(600, 400);
			frame.setVisible(true);
		});
		try
		{
			JTable left = find(panel, JTable.class, new ArrayList<>()).get(0);
			SwingUtilities.invokeAndWait(() -> {
				left.setRowSelectionInterval(1, 1);
				click(panel, "Move right");
				assertEquals(Arrays.asList(b), panel.getSubsetList());
				// c selected, "Move up" on the popup puts it first
				left.setRowSelectionInterval(1, 1);
				left.dispatchEvent(new MouseEvent(left, MouseEvent.MOUSE_PRESSED, 0, 0,
						5, left.getRowHeight() + 2, 1, true, MouseEvent.BUTTON3));
				click(find(frame.getLayeredPane(), JPopupMenu.class, new ArrayList<>()).get(0), "Move up");
			});
			assertEquals(Arrays.asList(c, a), panel.getFullList());
			assertEquals("c", left.getValueAt(0, 0));
		}
		finally
		{
			frame.dispose();
		}
	}
}
