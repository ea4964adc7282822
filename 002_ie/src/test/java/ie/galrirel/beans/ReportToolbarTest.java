/*
 * Checks that PanelReportIcons enables its Print, Preview, EMail and CSV buttons from the
 * ReportStatus of the attached Reportable. It also checks that Print sends one job to the fixture
 * printer and that EMail stays off while no mail host is set. Fixture configuration is loaded once
 * for the class.
 */
package ie.galrirel.beans;

import ie.galrirel.common.Gui;
import static ie.galrirel.common.ReportFixture.*;
import static org.junit.Assert.*;

import ie.galrirel.common.DCSJavaMail;
import ie.galrirel.common.DCSReportJfree8;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import org.junit.BeforeClass;
import org.junit.Test;

/** The report toolbar: its actions follow the ReportStatus of the screen's Reportable. */
public class ReportToolbarTest
{
	static class Screen extends AbstractReportable
	{
		Screen()
		{
			// Starting not ready lets the first assertion see every button disabled.
			super(ReportStatus.REPORT_NOT_READY);
		}

		public DCSReportJfree8 getReport()
		{
			return new TestReport();
		}
	}

	@BeforeClass
	public static void setUp()
	{
		config();
	}

	@Test(timeout = 30000)
	public void actionsFollowReportStatusAndPrint() throws Exception
	{
		final PanelReportIcons bar = new PanelReportIcons();
		final Screen screen = new Screen();
		bar.setReportSource(screen);
		assertFalse(bar.getBtnPrint().isEnabled() || bar.getBtnPreview().isEnabled()
				|| bar.getBtnEMail().isEnabled() || bar.getBtnCreateCSV().isEnabled());
		screen.setReportStatus(ReportStatus.REPORT_READY);
		assertTrue(bar.getBtnPrint().isEnabled() && bar.getBtnPreview().isEnabled()
				&& bar.getBtnEMail().isEnabled() && bar.getBtnCreateCSV().isEnabled());
		TestPrinter.jobs = 0;
		// The click is queued before Print is pressed on the event thread, where Gui.call waits
		// for it to finish.
		clickLater("Print");
		Gui.call(new Callable<Object>() {
			public Object call()
			{
				bar.getBtnPrint().doClick();
				return null;
			}
		});
		assertEquals(1, TestPrinter.jobs);
		// Detaching the source turns the actions off again.
		bar.setReportSource(null);
		assertFalse(bar.getBtnPrint().isEnabled());
	}

	@Test
	public void emailStaysOffWithoutMailHostWhenReportBecomesReady() throws Exception
	{
		Field host = DCSJavaMail.class.getDeclaredField("hostIPAddress");
		host.setAccessible(true);
		Object old = host.get(null);
		// The private static mail host is cleared through reflection and put back in the finally
		// block, so other tests keep their setting.
		host.set(null, null);
		try
		{
			PanelReportIcons bar = new PanelReportIcons();
			Screen screen = new Screen();
			bar.setReportSource(screen);
			screen.setReportStatus(ReportStatus.REPORT_READY);
			assertTrue(bar.getBtnPrint().isEnabled());
			assertFalse(bar.getBtnEMail().isEnabled());
		}
		finally
		{
			host.set(null, old);
		}
	}
}
