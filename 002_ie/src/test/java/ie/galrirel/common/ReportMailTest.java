/*
 * E-mails reports built by ReportFixture's TestReport and TestDCSReport to a GreenMail server
 * started once for the class. Every mailbox is purged before each test, so index 0 is always this
 * test's message. The compose form blocks the calling test thread, so its buttons are pressed from
 * other threads started before the blocking call, by clickLater or sendFormTo. Each test checks
 * the subject, recipients, sender or the number of PDF attachments received.
 */
package ie.galrirel.common;

import static ie.galrirel.common.ReportFixture.*;
import static org.junit.Assert.*;

import java.io.File;
import java.util.Vector;
import java.util.concurrent.Callable;

import javax.mail.Message;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.swing.JDesktopPane;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.icegreen.greenmail.util.GreenMail;

/** E-mailing reports through the compose form and DCSJavaMail to a local SMTP server. */
public class ReportMailTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	static GreenMail mail;

	@BeforeClass
	public static void setUp()
	{
		config();
		mail = startMail();
		// the reports save their PDF under DCSUtils' spool folder, which the main frame makes
		DcsFormMain.setupDirectories();
	}

	@AfterClass
	public static void tearDown() throws Exception
	{
		mail.stop();
	}

	@Before
	public void purge() throws Exception
	{
		// Purging before each test keeps message counts and indexes independent of earlier tests.
		mail.purgeEmailFromAllMailboxes();
	}

	/** Fills To on the compose form once shown, then presses Send. */
	static void sendFormTo(final String to)
	{
		// A separate thread, since the report call that opens the form blocks the test thread
		// until the form closes.
		new Thread(new Runnable() {
			public void run()
			{
				try
				{
					final ifrmMailForm form = waitForWindow(ifrmMailForm.class);
					// Gui.call runs the edits and the Send press on the event thread and waits for
					// them.
					Gui.call(new Callable<Object>() {
						public Object call()
						{
							form.txtTo.setText(to);
							form.btnSend.doClick();
							return null;
						}
					});
				}
				catch (Exception e)
				{
					// A failure is only printed; the test then fails on its timeout or on a
					// missing message.
					e.printStackTrace();
				}
			}
		}).start();
	}

	static int attachments(MimeMessage m) throws Exception
	{
		// The message is expected to be multipart; parts without a file name, such as the text
		// body, are not counted.
		MimeMultipart mp = (MimeMultipart) m.getContent();
		int n = 0;
		for (int i = 0; i < mp.getCount(); i++)
			if (mp.getBodyPart(i).getFileName() != null && mp.getBodyPart(i).getFileName().endsWith(".pdf"))
				n++;
		return n;
	}

	@Test(timeout = 30000)
	public void sendByEmailMailsReportPdfFromForm() throws Exception
	{
		TestReport r = new TestReport();
		r.setEmailDefaults("ann@localhost", "Monthly");
		// Started before the blocking call; it waits up to 10 s for a Send button to show.
		clickLater("Send");
		assertTrue(r.sendByEmail(new JDesktopPane()));
		MimeMessage m = mail.getReceivedMessages()[0];
		assertEquals("Monthly", m.getSubject());
		assertEquals("ann@localhost", m.getRecipients(Message.RecipientType.TO)[0].toString());
		// The sender is not given by the test, so this checks the address the report or its
		// configuration supplies.
		assertEquals("reports@localhost", m.getFrom()[0].toString());
		assertEquals(1, attachments(m));
	}

	@Test(timeout = 30000)
	public void internalReportIsNotSentOutsideInternalDomains() throws Exception
	{
		TestReport r = new TestReport();
		r.setEmailDefaults("x@example.com", "Out");
		// The expected sequence is Send on the form, OK on the message that follows, then Cancel
		// to close the form; nothing may be received.
		clickLater("Send", "OK", "Cancel");
		assertFalse(r.sendByEmail(new JDesktopPane()));
		assertEquals(0, mail.getReceivedMessages().length);
	}

	@Test
	public void sendByEmailSilentSendsToEveryRecipient() throws Exception
	{
		// The null entry in the To array is skipped; a and b are the two recipients, and GreenMail
		// stores one received copy per recipient, hence 2.
		new TestReport().sendByEmailSilent("me@localhost", new String[] {"a@localhost", null},
				new String[] {"b@localhost"}, null, null, "see attached", "Silent");
		assertEquals(2, mail.getReceivedMessages().length);
		assertEquals("Silent", mail.getReceivedMessages()[0].getSubject());
		assertEquals(1, attachments(mail.getReceivedMessages()[0]));
		try
		{
			// With no recipient at all, the failure surfaces as a RuntimeException caused by
			// IllegalArgumentException.
			new TestReport().sendByEmailSilent("me@localhost", new String[0], null, null, null, "", "");
			fail("no recipient");
		}
		catch (RuntimeException e)
		{
			assertTrue(e.getCause() instanceof IllegalArgumentException);
		}
	}

	@Test(timeout = 30000)
	public void saveAndSendPDFAttachesEveryReport() throws Exception
	{
		Vector reports = new Vector();
		for (String name : new String[] {"a.pdf", "b.pdf"})
		{
			TestReport r = new TestReport();
			// Each report has its own PDF file name, so the path argument below can be null.
			r.setPDFFileName(new File(tmp.getRoot(), name).getPath());
			reports.add(r);
		}
		sendFormTo("c@localhost");
		DCSReportJfree8.saveAndSendPDF(new JDesktopPane(), reports, null);
		assertEquals("Test Report", mail.getReceivedMessages()[0].getSubject());
		assertEquals(2, attachments(mail.getReceivedMessages()[0]));
	}

	@Test(timeout = 30000)
	public void saveAndSendPDFSavesUnnamedReportsInPath() throws Exception
	{
		Vector reports = new Vector();
		reports.add(new TestReport());
		reports.add(new TestReport());
		sendFormTo("c@localhost");
		// Reports without a file name are saved into the given path under names built from the
		// abbreviation and a number; the second is TESTRPT_2.pdf.
		DCSReportJfree8.saveAndSendPDF(new JDesktopPane(), reports, tmp.getRoot().getPath());
		assertEquals(2, attachments(mail.getReceivedMessages()[0]));
		assertTrue(new File(tmp.getRoot(), "TESTRPT_2.pdf").exists());
	}

	@Test(timeout = 30000)
	public void dcsReportSendByEmailSpecificFillsForm() throws Exception
	{
		File pdf = tmp.newFile("s.pdf");
		// The PDF is saved first so that the file passed to sendByEmailSpecific exists to be
		// attached.
		new TestDCSReport().savePDF(pdf.getPath());
		clickLater("Send");
		new TestDCSReport().sendByEmailSpecific(new JDesktopPane(), "d@localhost", "e@localhost", "",
				"Specific", pdf.getPath(), false, "Body");
		// Two addresses were given, so two copies are received.
		assertEquals(2, mail.getReceivedMessages().length);
		assertEquals("Specific", mail.getReceivedMessages()[0].getSubject());
		assertEquals(1, attachments(mail.getReceivedMessages()[0]));
	}
}
