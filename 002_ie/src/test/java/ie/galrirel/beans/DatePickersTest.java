/*
 * Tests the date pickers. A DatePicker's popup is opened and a day clicked, all on the event
 * thread. A beanDatePicker's pick-only and day-shown settings change its editor and format. A
 * beanDateTimePicker reports old and new values through "Date" property events.
 */
package ie.galrirel.beans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import ie.galrirel.common.Gui;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

import ie.galrirel.common.DatePicker;

/** DatePicker, beanDatePicker and beanDateTimePicker. */
public class DatePickersTest
{
	/**
	 * Day-first pattern used both to build every date in this file and to check it.
	 */
	private static final SimpleDateFormat F = new SimpleDateFormat("dd/MM/yyyy HH:mm");

	@Test
	public void datePickerPopupPicksADay() throws Exception
	{
		DatePicker picker = new DatePicker();
		List<ActionEvent> changes = new ArrayList<>();
		picker.addActionListener(changes::add);
		picker.setValue(F.parse("03/02/2021 00:00"));
		JFrame frame = new JFrame();
		try
		{
			// Showing the frame, opening the popup and clicking day 15 all run in one event-thread
			// task, so the popup window exists while its buttons are searched.
			SwingUtilities.invokeAndWait(() -> {
				frame.add(picker);
				frame.setSize(400, 400);
				frame.setVisible(true);
				Gui.find(picker, AbstractButton.class, new ArrayList<>()).get(0).doClick();
				for (java.awt.Window w : java.awt.Window.getWindows())
					for (AbstractButton b : Gui.find(w, AbstractButton.class, new ArrayList<>()))
						if ("15".equals(b.getText()) && b.isShowing())
							b.doClick();
			});
			assertEquals("15/02/2021 00:00", F.format(picker.getValue()));
			assertEquals("15/02/2021", BeanWidgetsTest.text(picker, 0));
			// Both setValue and the day click fire an action event, which gives 2.
			assertEquals(2, changes.size());
		}
		finally
		{
			frame.dispose();
		}
	}

	@Test
	public void beanDatePickerPickOnlyAndDayShown() throws Exception
	{
		beanDatePicker picker = new beanDatePicker(F.parse("03/02/2021 00:00"));
		picker.setPickOnly(true);
		// Pick-only makes the editor's text field read-only.
		assertFalse(((JTextField) picker.getDateEditor().getUiComponent()).isEditable());
		picker.setDayShown(true);
		assertEquals("dd-MM-yyyy EEE", picker.getDateFormatString());
		picker.setDayShown(false);
		assertEquals("dd/MM/yyyy", picker.getDateFormatString());
	}

	@Test
	public void dateTimePickerTellsTheNewTime() throws Exception
	{
		beanDateTimePicker picker = new beanDateTimePicker(F.parse("03/02/2021 10:00"));
		List<PropertyChangeEvent> events = new ArrayList<>();
		// Only "Date" events are collected; the last one carries the values being checked.
		picker.addPropertyChangeListener("Date", events::add);
		picker.setDateTime(F.parse("04/02/2021 14:30"));
		PropertyChangeEvent last = events.get(events.size() - 1);
		assertEquals("03/02/2021 10:00", F.format(last.getOldValue()));
		assertEquals("04/02/2021 14:30", F.format(last.getNewValue()));
		assertEquals("04/02/2021 14:30", F.format(picker.getDateTime()));
		// after the user picks another time, setting the same date and time again tells it too
		Gui.find(picker, JComboBox.class).setSelectedItem("12:00");
		picker.setDateTime(F.parse("04/02/2021 14:30"));
		assertEquals("04/02/2021 14:30", F.format(events.get(events.size() - 1).getNewValue()));
		picker.setDateTime(null);
		// Clearing fires an event whose new value is null.
		assertEquals(null, events.get(events.size() - 1).getNewValue());
	}
}
