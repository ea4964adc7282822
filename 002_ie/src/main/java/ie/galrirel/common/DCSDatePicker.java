/*
 * Modal or modeless date-picking dialog built on JCalendar, positioned over the invoking
 * component; the result is read through getDatePicked once it has closed.
 */
package ie.galrirel.common;

import com.toedter.calendar.JCalendar;

import java.awt.Component;
import java.awt.Frame;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JDialog;

/**
 * Calendar dialog: clicking a day closes it with that date picked; closing it any other way picks
 * nothing (null).
 */
public class DCSDatePicker extends JDialog
{
	private JCalendar jcalendar = new JCalendar();
	private Date datePicked = null;

	public DCSDatePicker(Frame owner, boolean modal, Component invoker, Date initial)
	{
		super(owner, "Pick a Date", modal);
		Calendar calendar = Calendar.getInstance();
		// A null initial date leaves the calendar on the current date.
		if (initial != null)
			calendar.setTime(initial);
		jcalendar.setCalendar(calendar);
		// Without this, clicking the day that is already selected fires no "day" change, so the
		// dialog would not close.
		jcalendar.getDayChooser().setAlwaysFireDayProperty(true);
		jcalendar.getDayChooser().addPropertyChangeListener("day", new PropertyChangeListener()
		{
			public void propertyChange(PropertyChangeEvent evt)
			{
				// The date is stored before dispose, so a modal caller reading getDatePicked after
				// setVisible returns sees it.
				datePicked = jcalendar.getCalendar().getTime();
				dispose();
			}
		});
		getContentPane().add(jcalendar);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		pack();
		setLocationRelativeTo(invoker);
	}

	public Date getDatePicked()
	{
		return datePicked;
	}
}
