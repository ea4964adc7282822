/*
 * Checks the table layer: DCSTableModel with its hidden shadow columns, the sorter and
 * PanelDetailsTable that fire shadow objects as event sources, and BeanTableModel reading bean
 * properties. It also covers DCSTable header sorting, PanelDCSModelRowCopy moving rows between two
 * models, and the small renderer, wrapper and listener helpers. Tables are driven by direct calls
 * and synthetic header clicks; the shared helpers find buttons by text or tooltip and build a
 * three-row name/quantity table.
 */
package ie.galrirel.common;

import static ie.galrirel.common.Gui.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableModel;

import org.junit.Test;

import ie.galrirel.beans.PanelDCSModelRowCopy;
import ie.galrirel.beans.PanelDetailsTable;
import ie.galrirel.common.list.ObservableList;
import ie.galrirel.common.map.LinkedMap;
import ie.galrirel.common.table.DCSTable;
import ie.galrirel.common.table.PagableTable;
import ie.galrirel.common.table.WrappedList;

/** DCSTableModel, PanelDetailsTable, bean tables, row-copy panel and table helpers. */
public class TableModelsTest
{
	/**
	 * A plain bean with a public no-argument constructor. BeanTableModel reads its properties
	 * through the names "name" and "qty" given in the column maps.
	 */
	public static class Item
	{
		private String name;
		private int qty;
		public Item() {}
		Item(String name, int qty) { this.name = name; this.qty = qty; }
		public String getName() { return name; }
		public void setName(String name) { this.name = name; }
		public int getQty() { return qty; }
		public void setQty(int qty) { this.qty = qty; }
	}

	/**
	 * Searches every AbstractButton under the container and matches text or tooltip, so icon-only
	 * buttons can be found by their tip. The first match wins, and the AssertionError fails the
	 * test when none matches.
	 */
	static AbstractButton button(Container c, String textOrTip)
	{
		for (AbstractButton b : find(c, AbstractButton.class, new ArrayList<>()))
			if (textOrTip.equals(b.getText()) || textOrTip.equals(b.getToolTipText()))
				return b;
		throw new AssertionError("no button " + textOrTip);
	}

	/** A DCSTable of names and quantities: b 2, a 1, c 3. */
	static DCSTable nameQtyTable()
	{
		// The rows start out of order, so sorting by either column changes the first row.
		Vector<Vector<Object>> data = new Vector<>();
		data.add(new Vector<>(Arrays.asList("b", 2)));
		data.add(new Vector<>(Arrays.asList("a", 1)));
		data.add(new Vector<>(Arrays.asList("c", 3)));
		return new DCSTable(data, new Vector<>(Arrays.asList("Name", "Qty")));
	}

	/**
	 * Sends a left click to the header at x, y 5; with the column widths these tables get, x 10
	 * falls in the first column and x 80 in the second.
	 */
	static void clickHeader(JTable table, int x)
	{
		table.getTableHeader().dispatchEvent(new MouseEvent(table.getTableHeader(), MouseEvent.MOUSE_CLICKED,
				0, 0, x, 5, 1, false, MouseEvent.BUTTON1));
	}

	@Test
	public void dcsTableModelEditingAndRowsWithoutShadow()
	{
		DCSTableModel tm = new DCSTableModel();
		tm.addColumn("Name", String.class);
		tm.addColumn("Qty", Integer.class);
		// Only column 1 is editable, and the checker additionally vetoes row 1, so both rules must
		// hold for a cell to be editable.
		tm.setColumnEditable(1);
		tm.setCustomChecker((row, col, model) -> row != 1);
		tm.addDataRow(new Object[] { "a", 1 });
		tm.addDataRow(new Object[] { "b", 2 });
		// Inserted at index 2, the end, with null for its shadow values; after row 0 is removed,
		// the rows read b, c.
		tm.insertDataRow(2, new Object[] { "c", 3 }, null);
		tm.removeDataRow(0);
		assertEquals(Arrays.asList("b", "c"), Arrays.asList(tm.getValueAt(0, 0), tm.getValueAt(1, 0)));
		assertEquals(Integer.class, tm.getColumnClass(1));
		assertTrue(tm.isCellEditable(0, 1));
		assertFalse(tm.isCellEditable(1, 1));
		assertFalse(tm.isCellEditable(0, 0));
	}

	@Test
	public void extendWithTableWithoutShadow()
	{
		// The first pair of arrays gives the shown columns; the second gives the shadow columns,
		// which hold one object per row off screen.
		DCSTableModel tm = new DCSTableModel(new String[] { "Name" }, new Class[] { String.class },
				new String[] { "Object" }, new Class[] { Object.class });
		DCSTableModel plain = new DCSTableModel(new String[] { "Name" }, new Class[] { String.class });
		plain.addDataRow(new Object[] { "x" });
		// Rows taken from a model without shadow columns keep their shown value, and their shadow
		// cell reads null.
		tm.extendTable(plain);
		assertEquals("x", tm.getValueAt(0, 0));
		assertEquals(null, tm.getShadowValueAt(0, 0));
	}

	@Test
	public void panelDetailsTableFiresSelectedRowObject() throws Exception
	{
		PanelDetailsTable panel = new PanelDetailsTable();
		// showing Edit does not enable it while no row is selected
		panel.setEditVisible(true);
		assertFalse(button(panel, "Edit").isEnabled());
		List<Object> sources = new ArrayList<>();
		// Command and source are joined into one string, so a single list checks both the order of
		// events and what each carried.
		panel.addActionListener(e -> sources.add(e.getActionCommand() + ":" + e.getSource()));
		DCSTableModel tm = new DCSTableModel(new String[] { "Name" }, new Class[] { String.class },
				new String[] { "Object" }, new Class[] { Object.class });
		tm.addDataRow(new Object[] { "b" }, new Object[] { "B" });
		tm.addDataRow(new Object[] { "a" }, new Object[] { "A" });
		TableSorter sorter = new TableSorter(tm);
		// The panel shows rows through the sorter; clicking the header sorts by Name, so view row
		// 0 becomes "a".
		panel.setModel(sorter);
		sorter.addMouseListenerToHeaderInTable(panel.getTable());
		clickHeader(panel.getTable(), 10);
		assertEquals("a", panel.getTable().getValueAt(0, 0));
		panel.getTable().setRowSelectionInterval(0, 0);
		// Edit fires with the selected row's shadow object, mapped through the sort: view row 0 is
		// "a", so the source is "A".
		button(panel, "Edit").doClick();
		// A second click on the same header reverses the order, so row 0 is "b" and Delete fires
		// with "B".
		clickHeader(panel.getTable(), 10);
		panel.getTable().setRowSelectionInterval(0, 0);
		button(panel, "Delete").doClick();
		// New needs no row, so the expected source is the panel itself.
		button(panel, "New").doClick();
		// a model without shadow columns gives the table as the source
		DCSTableModel plain = new DCSTableModel(new String[] { "Name" }, new Class[] { String.class });
		plain.addDataRow(new Object[] { "x" });
		panel.setModel(plain);
		panel.getTable().setRowSelectionInterval(0, 0);
		button(panel, "Edit").doClick();
		assertEquals(Arrays.asList("EDIT:A", "DELETE:B", "NEW:" + panel, "EDIT:" + panel.getTable()), sources);
	}

	@Test
	public void beanTablesSortAndPage()
	{
		LinkedMap cols = new LinkedMap();
		cols.put("Name", "name");
		cols.put("Qty", "qty");
		ObservableList items = new ObservableList();
		// The model observes the ObservableList, so beans added after construction appear as rows.
		BeanTableModel<Item> bm = new BeanTableModel<>(items, cols);
		items.add(new Item("b", 2));
		items.add(new Item("a", 1));
		assertEquals(2, bm.getRowCount());
		assertEquals(Integer.class, bm.getColumnClass(1));
		// The write goes through the bean's setter: row 0 is "b", and its qty becomes 5.
		bm.setValueAt(5, 0, 1);
		assertEquals(5, ((Item) items.get(0)).getQty());

		WrappedList wrapped = new WrappedList(new ArrayList<>(items));
		// After both ways of adding the wrapped copy, the original rows are still read at 0 and 1,
		// and the wrapped list keeps its two items.
		bm.addAll(wrapped);
		assertEquals("a", bm.getValueAt(1, 0));
		bm.addWrappedList(wrapped);
		assertEquals(2, wrapped.size());
		assertEquals("b", bm.getValueAt(0, 0));

		DCSTable dcsTable = nameQtyTable();
		JTable table = (JTable) dcsTable.getViewport().getView();
		// x 80 hits Qty, so the rows sort ascending by quantity: 1, 2, 3.
		clickHeader(table, 80);
		assertEquals(Arrays.asList(1, 2, 3), Arrays.asList(dcsTable.getValueAt(0, 1), dcsTable.getValueAt(1, 1), dcsTable.getValueAt(2, 1)));
		// The first click on Name sorts it ascending and the second reverses it, leaving "c"
		// first.
		clickHeader(table, 10);
		clickHeader(table, 10);
		assertEquals("c", dcsTable.getValueAt(0, 0));

		// A PagableTable over the same model, with true passed, reports all three rows.
		assertEquals(3, new PagableTable(table.getModel(), true).getRowCount());
	}

	@Test
	public void beanTableRemoveRowTellsTable()
	{
		LinkedMap cols = new LinkedMap();
		cols.put("Name", "name");
		BeanTableModel<Item> bm = new BeanTableModel<>(Arrays.asList(new Item("a", 1), new Item("b", 2)), cols);
		List<Integer> types = new ArrayList<>();
		bm.addTableModelListener(e -> types.add(e.getType()));
		// Removing a row is expected to reach listeners as a single DELETE event.
		bm.removeRow(0);
		assertEquals(Arrays.asList(TableModelEvent.DELETE), types);
	}

	@Test
	public void headerSortAfterColumnsMoved()
	{
		DCSTable dcsTable = nameQtyTable();
		JTable table = (JTable) dcsTable.getViewport().getView();
		clickHeader(table, 80);
		// Qty, sorted ascending, is dragged to the front
		table.moveColumn(1, 0);
		// The header renderer returns a panel whose first label carries the sort arrow; after the
		// move, the up arrow follows Qty to view column 0.
		JPanel header = (JPanel) table.getColumnModel().getColumn(0).getHeaderRenderer()
				.getTableCellRendererComponent(table, "Qty", false, false, -1, 0);
		assertTrue(((ImageIcon) ((JLabel) header.getComponent(0)).getIcon()).getDescription().endsWith("arrow_up_blue.png"));
		// x 10 now hits Qty rather than Name, and clicking the column already sorted ascending
		// turns it to 3, 2, 1.
		clickHeader(table, 10);
		assertEquals(Arrays.asList(3, 2, 1), Arrays.asList(dcsTable.getValueAt(0, 1), dcsTable.getValueAt(1, 1), dcsTable.getValueAt(2, 1)));
	}

	@Test
	public void rowCopyPanelMovesRowsWithShadowInOrder() throws Exception
	{
		PanelDCSModelRowCopy panel = new PanelDCSModelRowCopy();
		DCSTableModel left = new DCSTableModel(new String[] { "Name" }, new Class[] { String.class },
				new String[] { "Object" }, new Class[] { Object.class });
		DCSTableModel right = new DCSTableModel(new String[] { "Name" }, new Class[] { String.class },
				new String[] { "Object" }, new Class[] { Object.class });
		for (String s : new String[] { "a", "b", "c" })
			left.addDataRow(new Object[] { s }, new Object[] { s.toUpperCase() });
		panel.setModels(left, right);
		JTable tblLeft = find(panel, JTable.class, new ArrayList<>()).get(0);
		// Rows 0 and 2 ("a" and "c") are selected, leaving "b" unselected.
		tblLeft.setRowSelectionInterval(0, 0);
		tblLeft.addRowSelectionInterval(2, 2);
		button(panel, "Allocated Selected Items").doClick();
		// The selected rows arrive on the right in their original order, each with its own shadow
		// value.
		assertEquals(Arrays.asList("a", "c", "A", "C"), Arrays.asList(right.getValueAt(0, 0), right.getValueAt(1, 0),
				right.getShadowValueAt(0, 0), right.getShadowValueAt(1, 0)));
		// "b" stays on the left, now at row 0, still paired with shadow "B".
		assertEquals("B", left.getShadowValueAt(0, 0));
		button(panel, "UnAllocated All Items").doClick();
		// Unallocating all appends the right side's rows after "b", keeping their order and
		// shadows, and empties the right model's shadow table.
		assertEquals(Arrays.asList("b", "a", "c", "C"), Arrays.asList(left.getValueAt(0, 0), left.getValueAt(1, 0),
				left.getValueAt(2, 0), left.getShadowValueAt(2, 0)));
		assertEquals(0, right.getShadowTable().getRowCount());
	}

	@Test
	public void tableHelpers()
	{
		RowRenderer renderer = new RowRenderer();
		JTable table = new JTable(new UneditableTableModel(new Object[] { "A" }, 1));
		assertFalse(table.isCellEditable(0, 0));
		// Numbers are shown rounded to two places: 3.14159 becomes "3.14".
		renderer.getTableCellRendererComponent(table, 3.14159, false, false, 0, 0);
		assertEquals("3.14", renderer.getText());
		renderer.getTableCellRendererComponent(table, "text", false, false, 0, 0);
		// After a number, rendering text is expected to put alignment back to LEADING, so the
		// alignment is chosen for each value.
		assertEquals(SwingConstants.LEADING, renderer.getHorizontalAlignment());

		DefaultTableModel inner = new DefaultTableModel(new Object[][] { { "a", "b", "c" } }, new Object[] { "A", "B", "C" });
		// The wrapper shows inner column 2 as its column 0 and inner column 0 as its column 1.
		WrappedTableModel wrapped = new WrappedTableModel(inner, new int[] { 2, 0 });
		List<Integer> columns = new ArrayList<>();
		wrapped.addTableModelListener(e -> columns.add(e.getColumn()));
		wrapped.addTableModelListener(e -> columns.add(e.getColumn()));
		// Writing view cell (0, 0) sets inner column 2, and each of the two listeners gets the
		// event with the wrapper's column 0.
		wrapped.setValueAt("z", 0, 0);
		assertEquals("z", inner.getValueAt(0, 2));
		assertEquals(Arrays.asList(0, 0), columns);
		// Rows inserted in the inner model reach each listener as ALL_COLUMNS; entry 3 is the
		// second listener's record of that event.
		inner.fireTableRowsInserted(0, 0);
		assertEquals(TableModelEvent.ALL_COLUMNS, (int) columns.get(3));

		int[] changes = new int[1];
		// The TableListener is attached to the table rather than to one model; changed counts the
		// calls.
		new TableListener(table) { public void changed() { changes[0]++; } };
		DefaultTableModel old = (DefaultTableModel) table.getModel();
		table.setModel(inner);
		old.fireTableDataChanged();
		inner.fireTableDataChanged();
		assertEquals(2, changes[0]);
	}
}
