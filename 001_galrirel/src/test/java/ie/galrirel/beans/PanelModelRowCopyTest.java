/*
 * Shows a PanelModelRowCopy in a real frame, with beans a, b and c in the full list and an empty
 * subset. It moves beans with the "Move right" button and reorders the left table through its
 * right-click popup. Each test runs its steps on the event thread through invokeAndWait, then
 * checks getFullList and getSubsetList.
 */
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

import org.junit.After;
import org.junit.Before;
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

	/**
	 * Depth-first, parent before children, so get(0) on the result is the first match in tree
	 * order.
	 */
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

	/**
	 * Matches on text or tooltip, since icon-only buttons may have only a tooltip; no match fails
	 * the test.
	 */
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

	private final Item a = new Item("a"), b = new Item("b"), c = new Item("c");
	private final PanelModelRowCopy panel = new PanelModelRowCopy();
	private final JFrame frame = new JFrame();
	private JTable left;

	@Before
	public void show() throws Exception
	{
		LinkedMap cols = new LinkedMap();
		cols.put("Name", "name");
		panel.setColumns(cols);
		panel.setData(Arrays.asList(a, b, c), Arrays.asList());
		panel.init();
		SwingUtilities.invokeAndWait(() -> {
			frame.add(panel);
			frame.setSize(600, 400);
			frame.setVisible(true);
		});
		// The first JTable in tree order is taken as the left table.
		left = find(panel, JTable.class, new ArrayList<>()).get(0);
	}

	@After
	public void dispose()
	{
		frame.dispose();
	}

	/** Opens the reorder popup over the left table and picks an item from it. */
	private void popup(String item)
	{
		// A synthetic right-button press flagged as the popup trigger, at y one row height plus 2,
		// which falls in row 1. The expected lists below show that the selected row, not this
		// point, decides which bean moves.
		left.dispatchEvent(new MouseEvent(left, MouseEvent.MOUSE_PRESSED, 0, 0,
				5, left.getRowHeight() + 2, 1, true, MouseEvent.BUTTON3));
		// A popup shown inside the frame is searched for under its layered pane; if none is found,
		// get(0) throws.
		click(find(frame.getLayeredPane(), JPopupMenu.class, new ArrayList<>()).get(0), item);
	}

	@Test
	public void movesBeansAndReordersThroughPopup() throws Exception
	{
		// Start a,b,c. Select row 1 (b) and move it right, leaving a,c. Then select row 1 (c) and
		// "Move up" gives c,a.
		SwingUtilities.invokeAndWait(() -> {
			left.setRowSelectionInterval(1, 1);
			click(panel, "Move right");
			assertEquals(Arrays.asList(b), panel.getSubsetList());
			// c selected, "Move up" on the popup puts it first
			left.setRowSelectionInterval(1, 1);
			popup("Move up");
		});
		assertEquals(Arrays.asList(c, a), panel.getFullList());
		assertEquals("c", left.getValueAt(0, 0));
	}

	@Test
	public void moveUpAfterMoveTopKeepsTheBeanFirst() throws Exception
	{
		// c on row 2: "Move top" gives c,a,b, and "Move up" on the first row leaves it there.
		SwingUtilities.invokeAndWait(() -> {
			left.setRowSelectionInterval(2, 2);
			popup("Move top");
			popup("Move up");
		});
		assertEquals(Arrays.asList(c, a, b), panel.getFullList());
	}

	@Test
	public void moveDownAfterMoveBottomKeepsTheBeanLast() throws Exception
	{
		// a on row 0: "Move bottom" gives b,c,a, and "Move down" on the last row changes nothing.
		SwingUtilities.invokeAndWait(() -> {
			left.setRowSelectionInterval(0, 0);
			popup("Move bottom");
			popup("Move down");
		});
		assertEquals(Arrays.asList(b, c, a), panel.getFullList());
	}

	@Test
	public void reorderLeavesABeanMovedToTheOtherListWhereItIs() throws Exception
	{
		// b leaves the left table on "Move right", so the three reorders that follow must neither
		// bring it back nor shift a and c.
		SwingUtilities.invokeAndWait(() -> {
			left.setRowSelectionInterval(1, 1);
			click(panel, "Move right");
			popup("Move top");
			popup("Move bottom");
			popup("Move down");
		});
		assertEquals(Arrays.asList(a, c), panel.getFullList());
		assertEquals(Arrays.asList(b), panel.getSubsetList());
	}

	@Test
	public void reorderBeforeAnySelectionChangesNothing() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> {
			popup("Move top");
			popup("Move bottom");
		});
		assertEquals(Arrays.asList(a, b, c), panel.getFullList());
		assertEquals(Arrays.asList(), panel.getSubsetList());
	}

	@Test
	public void reorderStillMovesTheSelectedBeanAfterThePanelIsReenabled() throws Exception
	{
		// Disabling and re-enabling must keep the selection, so "Move up" still moves c from row
		// 2, giving a,c,b.
		SwingUtilities.invokeAndWait(() -> {
			left.setRowSelectionInterval(2, 2);
			panel.setEnabled(false);
			panel.setEnabled(true);
			popup("Move up");
		});
		assertEquals(Arrays.asList(a, c, b), panel.getFullList());
	}
}
