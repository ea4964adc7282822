/*
 * Checks that ParseStringToDate reads day/month/year text and rejects dash-separated text with
 * ParseException. It also checks that MonitorMessage, used through the Monitor interface, shows
 * itself on a progress call and reflects later calls in its progress bar.
 */
package ie.galrirel.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import ie.torletec.util.ParseStringToDate;

import java.awt.Window;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

import org.junit.Test;

/** ParseStringToDate and MonitorMessage driven as a Monitor. */
public class SmallValuesTest
{
	@Test
	public void valuesAndDates() throws Exception
	{
		assertEquals("25/12/2024", new SimpleDateFormat("dd/MM/yyyy").format(ParseStringToDate.parse("25/12/2024")));
		try
		{
			ParseStringToDate.parse("2024-12-25");
			fail("parsed");
		}
		catch (ParseException expected) {}
	}

	@Test(timeout = 30000)
	public void monitorMessageShowsProgress() throws Exception
	{
		final MonitorMessage dialog = new MonitorMessage("Working");
		Monitor m = dialog;
		// The first progress call is expected to put the dialog on screen, and the loop below
		// polls for that, bounded by the 30-second timeout.
		m.progress(10, 4);
		while (!dialog.isShowing())
			Thread.sleep(20);
		m.progress(10, 7);
		final JProgressBar[] bar = new JProgressBar[1];
		// The bar is fetched on the event thread, where Swing components are meant to be used; it
		// is expected as the first child of the content pane.
		SwingUtilities.invokeAndWait(() -> {
			bar[0] = (JProgressBar) dialog.getContentPane().getComponent(0);
		});
		assertEquals(10, bar[0].getMaximum());
		assertEquals(7, bar[0].getValue());
		SwingUtilities.invokeAndWait(dialog::dispose);
	}
}
