/*
 * Checks the bean widgets. Display widgets attached to a source component show an object put on it
 * later as a client property. A note editor writes typed text back to its Notable. Long
 * descriptions and notes scroll. The operator-and-value bean, its combo renderer modes and
 * DeleteButton are also covered. Two static helpers are shared with other tests: text reads the
 * i-th text component found in a container, and answer clicks a button in a showing dialog. answer
 * polls because the dialog appears asynchronously, after a click queued on the event thread.
 */
package ie.galrirel.beans;

import static ie.galrirel.common.Gui.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;
import javax.swing.text.JTextComponent;

import org.junit.Test;

import ie.galrirel.JData.JDataNumberFormatter;
import ie.galrirel.common.MathOperator;

/** The bean widgets. */
public class BeanWidgetsTest
{
	/**
	 * Implements all three interfaces the widgets read; only the note text can change.
	 */
	public static class Thing implements Describable, Notable, NameAndAddressable
	{
		String note = "note";
		public String getDescription() { return "described"; }
		public String getNoteText() { return note; }
		public void setNoteText(String s) { note = s; }
		public String getName() { return "Name"; }
		public String getAddress() { return "Street"; }
	}

	static String text(Container c, int i)
	{
		// The index follows the order in which find collects text components, so 0 and 1 depend on
		// that traversal order.
		return find(c, JTextComponent.class, new ArrayList<>()).get(i).getText();
	}

	/** Clicks the button with this text or tooltip in the first showing dialog that has one. */
	public static void answer(String button) throws Exception
	{
		// Up to 500 scans with a 10 ms sleep after each, about five seconds, before giving up with
		// an AssertionError.
		for (int tries = 0; tries < 500; tries++, Thread.sleep(10))
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing())
					for (AbstractButton b : find((JDialog) w, AbstractButton.class, new ArrayList<>()))
						if (button.equals(b.getText()) || button.equals(b.getToolTipText()))
						{
							// The click is queued rather than run here, so a modal dialog's button
							// press does not block this polling thread.
							SwingUtilities.invokeLater(b::doClick);
							return;
						}
		throw new AssertionError("no dialog with " + button);
	}

	@Test
	public void widgetsShowTheAttachedObject()
	{
		JLabel source = new JLabel();
		beanDescription description = new beanDescription();
		description.attachTo(source, "thing");
		BeanOneLineDescription oneLine = new BeanOneLineDescription();
		oneLine.attachTo(source);
		beanNote note = new beanNote();
		note.attachTo(source);
		beanNameAddress nameAddress = new beanNameAddress();
		nameAddress.attachTo(source);
		Thing thing = new Thing();
		// The object is put on the source only after all four widgets are attached, and each is
		// expected to show it.
		source.putClientProperty("thing", thing);
		assertEquals("described", description.getDescription());
		assertEquals("described", oneLine.getDescription());
		assertEquals("note", text(note, 0));
		assertEquals("Name", text(nameAddress, 0));
		assertEquals("Street", text(nameAddress, 1));

		// showing a note in continuous mode leaves it as it is; typing updates it
		thing.setNoteText("  spaced  ");
		beanNoteEditor editor = new beanNoteEditor(true);
		editor.setNotable(thing);
		// In continuous mode, setting the Notable leaves its padded text untouched.
		assertEquals("  spaced  ", thing.getNoteText());
		find(editor, JTextComponent.class, new ArrayList<>()).get(0).setText("typed ");
		// Typing writes straight back to the note, trimmed from "typed " to "typed".
		assertEquals("typed", thing.getNoteText());
	}

	@Test
	public void longDescriptionAndNoteScroll()
	{
		String lines = String.join("\n", Collections.nCopies(30, "line"));
		beanDescription description = new beanDescription();
		description.setDescription(lines);
		beanNote note = new beanNote();
		note.setNote(lines);
		for (Container c : new Container[] { description, note })
		{
			JScrollPane pane = find(c, JScrollPane.class);
			pane.setSize(200, 100);
			pane.doLayout();
			pane.getViewport().doLayout();
			// Thirty lines in a 200 by 100 pane must make the view taller than the viewport, so
			// the content scrolls rather than being squeezed.
			assertTrue(pane.getViewport().getView().getHeight() > pane.getViewport().getHeight());
		}
	}

	@Test
	public void operatorsEditorsAndButtons() throws Exception
	{
		BeanOperatorAndValue opValue = BeanOperatorAndValue.newInstance(
				new MathOperator[] { MathOperator.EQUALS, MathOperator.GREATER_THAN }, new JDataNumberFormatter(),
				BeanOperatorCombo.DISPLAY_TEXT_MODE);
		opValue.setOperator(MathOperator.GREATER_THAN);
		opValue.setValue(5);
		assertEquals(MathOperator.GREATER_THAN, opValue.getOperator());
		assertEquals(5, opValue.getValue());
		for (AbstractButton b : find(opValue, AbstractButton.class, new ArrayList<>()))
			if ("Reset".equals(b.getToolTipText()))
				b.doClick();
		// The button with the Reset tooltip clears the value to null.
		assertNull(opValue.getValue());
		BeanOperatorCombo combo = find(opValue, BeanOperatorCombo.class, new ArrayList<>()).get(0);
		JList<Object> list = new JList<>();
		assertEquals("Greater than", ((JLabel) combo.getRenderer().getListCellRendererComponent(list, MathOperator.GREATER_THAN, 0, false, false)).getText());
		combo.setDisplayMode(BeanOperatorCombo.DISPLAY_SYMBOL_MODE);
		// The same operator renders as words in text mode and as its symbol in symbol mode.
		assertEquals(">", ((JLabel) combo.getRenderer().getListCellRendererComponent(list, MathOperator.GREATER_THAN, 0, false, false)).getText());

		// DeleteButton asks, then removes the selected rows and tells the frame of each
		DefaultTableModel model = new DefaultTableModel(new Object[][] { { "a" }, { "b" }, { "c" } }, new Object[] { "A" });
		JTable table = new JTable(model);
		table.setRowSelectionInterval(0, 1);
		List<Integer> removed = new ArrayList<>();
		DeleteButton delete = new DeleteButton(removed::add, table);
		// The click is queued because it opens a confirmation dialog; answer then finds the dialog
		// and presses Yes.
		SwingUtilities.invokeLater(delete::doClick);
		answer("Yes");
		for (int i = 0; i < 500 && model.getRowCount() > 1; i++)
			Thread.sleep(10);
		assertEquals("c", model.getValueAt(0, 0));
		// Rows 0 and 1 were selected, and the indexes arrive highest first, 1 then 0; removing in
		// that order keeps the lower index pointing at the same row.
		assertEquals(List.of(1, 0), removed);
	}
}
