/*
 * Exercises the keystroke filtering of AlphaTextField, the JData formatters' parse and display
 * rules, the BigDecimal cell editors and the drop-down renderer. Key events are fed straight into
 * a field on the event thread. Formatter rejection is checked with a helper that expects a
 * ParseException. One test shows a real frame and drives it with java.awt.Robot, so it needs a
 * display.
 */
package ie.galrirel.JData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.LogRecord;

import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.DefaultFormatter;

import org.junit.Test;

import ie.galrirel.common.DCSComboBoxModel;
import ie.galrirel.common.Gui;
import ie.galrirel.common.text.AlphaTextField;

/** Text fields, JData formatters and the BigDecimal cell editors. */
public class TextEntryTest
{
	static String type(AlphaTextField field, String keys) throws Exception
	{
		// KEY_TYPED events go through processKeyEvent on the event thread, so the field's filter
		// sees them as typed characters without focus or a visible window.
		SwingUtilities.invokeAndWait(() -> {
			for (char c : keys.toCharArray())
				field.processKeyEvent(new KeyEvent(field, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, c));
		});
		return field.getText();
	}

	/**
	 * Passes only when stringToValue throws ParseException; an accepted value fails the test.
	 */
	static void rejects(DefaultFormatter f, String text)
	{
		try
		{
			f.stringToValue(text);
			fail(text + " accepted");
		}
		catch (ParseException expected)
		{
		}
	}

	@Test
	public void alphaTextFieldsFilterKeystrokes() throws Exception
	{
		// The default field drops digits, and the ("", 10) form drops the hyphen.
		assertEquals("ab", type(new AlphaTextField(), "a1b"));
		assertEquals("ab", type(new AlphaTextField("", 10), "a-b"));
		AlphaTextField limited = new AlphaTextField(AlphaTextField.ALPHANUMERIC, 2);
		// With a limit of 2, the third character is dropped even though it is allowed.
		assertEquals("a1", type(limited, "a1b"));
		limited.setAlphaType(AlphaTextField.INTEGER);
		limited.setText("");
		// After the switch to INTEGER and a cleared text, the letter is dropped and the digits
		// kept.
		assertEquals("12", type(limited, "1x2"));
	}

	@Test
	public void formattersParseAndShow() throws Exception
	{
		JFormattedTextField field = new FocusFormattedTextField(new JDataBigDecimalFormatter(2));
		field.setText("1.005");
		field.commitEdit();
		// With two places, 1.005 is expected to commit as 1.01.
		assertEquals(new BigDecimal("1.01"), field.getValue());
		rejects(new JDataBigDecimalFormatter(2), "-1");
		// Negatives are rejected unless the second argument is true; then -1 comes back with one
		// decimal place, as -1.0.
		assertEquals(new BigDecimal("-1.0"), new JDataBigDecimalFormatter(1, true).stringToValue("-1"));
		// Blank text is rejected here, while the date formatter below returns null for it.
		rejects(new JDataBigDecimalFormatter(2), " ");

		SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd");
		JDataDateFormatter dates = new JDataDateFormatter(iso);
		// Input in day/month/two-digit-year form is accepted and shown in the given ISO pattern.
		assertEquals("2020-12-25", dates.valueToString(dates.stringToValue("25/12/20")));
		assertEquals(null, dates.stringToValue(" "));
		rejects(dates, "Christmas");
		assertEquals(12, new JDataNumberFormatter().stringToValue("12"));
		rejects(new JDataNumberFormatter(), "1.5");
		assertEquals((short) 7, new JDataShortFormatter().stringToValue("7"));
		// 40000 is above the short maximum of 32767, so it is rejected.
		rejects(new JDataShortFormatter(), "40000");
		assertEquals("ab1", new JDataAlphaNumericFormatter().stringToValue("ab1"));
		rejects(new JDataAlphaNumericFormatter(), "a b");
		// A null input gives an empty string, not null.
		assertEquals("", new JDataStringFormatter().stringToValue(null));
		assertEquals("AB", new RegexPatternFormatter("[A-Z]{2}").stringToValue("AB"));
		rejects(new RegexPatternFormatter("[A-Z]{2}"), "A1");
		// The log line is laid out as [LEVEL]:message followed by a newline.
		assertEquals("[INFO]:hello\n", new SingleLineFormatter().format(new LogRecord(Level.INFO, "hello")));
	}

	@Test
	public void cellEditorsAndDropDownRenderer() throws Exception
	{
		JTable table = new JTable(new Object[][] { { null, null, "k2" } }, new Object[] { "A", "B", "C" });
		table.getColumnModel().getColumn(0).setCellEditor(new BigDecimalCellEditor());
		table.getColumnModel().getColumn(1).setCellEditor(new BigDecimalCbxCellEditor());
		table.editCellAt(0, 0);
		((JTextField) table.getEditorComponent()).setText("2.5");
		table.getCellEditor().stopCellEditing();
		// Text set straight into the editor is stored with two decimal places, so 2.5 becomes
		// 2.50.
		assertEquals(new BigDecimal("2.50"), table.getValueAt(0, 0));
		// a click on the cell and keys typed into it, as a user does
		JFrame frame = Gui.call(() -> {
			JFrame f = new JFrame();
			f.add(table);
			f.pack();
			f.setVisible(true);
			return f;
		});
		try
		{
			Robot robot = new Robot();
			// Robot waits 20 ms after each event, and waitForIdle lets the event queue drain
			// before cell geometry is read.
			robot.setAutoDelay(20);
			robot.waitForIdle();
			Rectangle cell = Gui.call(() -> table.getCellRect(0, 1, true));
			Point at = Gui.call(table::getLocationOnScreen);
			// The screen point is the table's origin plus the cell rectangle: 5 pixels in from the
			// cell's left edge, at half its height.
			robot.mouseMove(at.x + cell.x + 5, at.y + cell.y + cell.height / 2);
			robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
			robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
			robot.waitForIdle();
			// The trailing newline sends Enter, which ends the edit and stores the value.
			for (char c : "4.75\n".toCharArray())
			{
				robot.keyPress(KeyEvent.getExtendedKeyCodeForChar(c));
				robot.keyRelease(KeyEvent.getExtendedKeyCodeForChar(c));
			}
			robot.waitForIdle();
			assertEquals(new BigDecimal("4.75"), Gui.call(() -> table.getValueAt(0, 1)));
		}
		finally
		{
			frame.dispose();
		}

		HashMap<Integer, Object> keys = new HashMap<>();
		keys.put(0, "k1");
		keys.put(1, "k2");
		// The map ties combo index 0 to k1 and index 1 to k2, so the renderer given k2 selects the
		// second item, "two".
		DropDownCellRenderer renderer = new DropDownCellRenderer(new DCSComboBoxModel(new Vector<>(Arrays.asList("one", "two")), keys));
		JComboBox<?> shown = (JComboBox<?>) renderer.getTableCellRendererComponent(table, "k2", false, false, 0, 2);
		assertEquals("two", shown.getSelectedItem());
	}
}
