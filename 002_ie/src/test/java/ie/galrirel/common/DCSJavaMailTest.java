/*
 * Sends mail through DCSJavaMail to a GreenMail SMTP server on the host and port read from
 * Configuration, then checks the messages received and the row written to dcsmaillog. Class setup
 * has to run in order: connect to the test database, map the log's column, start the server, then
 * turn logging on. The server is stopped once after all tests. Other tests check that a send
 * without a recipient or a sender id, a malformed address in a list, and a missing HTML file each
 * raise a RuntimeException.
 */
package ie.galrirel.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import ie.galrirel.JData.Configuration;
import ie.galrirel.JData.DBConnection;
import ie.galrirel.JData.TestDB;

import java.io.File;
import java.io.FileWriter;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.mail.Multipart;
import javax.mail.internet.MimeMessage;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

/** DCSJavaMail against a local SMTP server at the configured host and port, logged into dcsmaillog. */
public class DCSJavaMailTest
{
	private static GreenMail smtp;

	@BeforeClass
	public static void start() throws Exception
	{
		TestDB.connect("POSTGRES");
		// The query in the send test selects mail_to, so this mapping has to be in place before
		// any mail is logged.
		DBConnection.overrideColumnName("dcsmaillog", "to", "mail_to");
		smtp = new GreenMail(new ServerSetup(Integer.parseInt(Configuration.get("MailPortNumber")),
				Configuration.get("MailHostName"), "smtp"));
		smtp.start();
		DCSJavaMail.setLoggingState(true);
	}

	@AfterClass
	public static void stop()
	{
		smtp.stop();
	}

	@Test
	public void sendsWithAttachmentAndLogs() throws Exception
	{
		File att = File.createTempFile("attachment", ".txt");
		att.deleteOnExit();
		FileWriter w = new FileWriter(att);
		w.write("attached");
		w.close();
		// The nanoTime suffix makes the subject unique, so the lookup by subject finds this run's
		// row and not one left by an earlier run.
		String subject = "report mail " + System.nanoTime();

		DCSJavaMail mail = new DCSJavaMail();
		mail.setFrom(DCSJavaMail.getFromEmail());
		mail.setSenderID("reports");
		// The comma-separated list adds two recipients; with one Cc and one Bcc the server
		// receives four messages, one per address.
		mail.addTo("ann@localhost,bob@localhost");
		mail.addCc("cc@localhost");
		mail.addBcc("bcc@localhost");
		mail.setSubject(subject);
		mail.setText("Hello");
		mail.addAttachment(att.getPath());
		mail.sendMail();

		MimeMessage[] got = smtp.getReceivedMessages();
		assertEquals(4, got.length);
		// After sending, the mail.smtp.port system property holds the configured port.
		assertEquals(Configuration.get("MailPortNumber"), System.getProperty("mail.smtp.port"));
		assertEquals(subject, got[0].getSubject());
		assertEquals(Configuration.get("LocalEmailAddress"), got[0].getFrom()[0].toString());
		// The attachment makes the content multipart with two parts, the second carrying the file
		// under its base name.
		Multipart mp = (Multipart) got[0].getContent();
		assertEquals(2, mp.getCount());
		assertEquals(att.getName(), mp.getBodyPart(1).getFileName());

		PreparedStatement ps = DBConnection.getConnection().prepareStatement(
				"select sender_id, mail_to, cc, bcc, attachments from dcsmaillog where subject = ?");
		ps.setString(1, subject);
		ResultSet rs = ps.executeQuery();
		assertTrue("no dcsmaillog row", rs.next());
		// Values are trimmed before comparing; each logged list ends in a semicolon, and addresses
		// within a list are separated by a semicolon and a space.
		assertEquals("reports", rs.getString(1).trim());
		assertEquals("ann@localhost; bob@localhost;", rs.getString(2).trim());
		assertEquals("cc@localhost;", rs.getString(3).trim());
		assertEquals("bcc@localhost;", rs.getString(4).trim());
		assertEquals(att.getName() + ";", rs.getString(5).trim());
		ps.close();
		assertTrue(DCSJavaMail.getInternalDomains().containsKey("localhost"));
	}

	@Test
	public void refusesWithoutRecipientOrSender() throws Exception
	{
		DCSJavaMail mail = new DCSJavaMail();
		mail.setSenderID("reports");
		try
		{
			mail.sendMail();
			fail("sent without recipient");
		}
		catch (RuntimeException e)
		{
			// Without a recipient, the exception message begins with the code "400 ".
			assertTrue(e.getMessage(), e.getMessage().startsWith("400 "));
		}

		mail = new DCSJavaMail();
		mail.addTo("ann@localhost");
		try
		{
			mail.sendMail();
			fail("sent without sender id");
		}
		catch (RuntimeException e)
		{
			// With a recipient but no sender id, the message is a fixed prefix followed by the
			// NO_SENDER_ID error text.
			assertEquals("Error sending mail.  " + DCSJavaMailError.NO_SENDER_ID.errorText(), e.getMessage());
		}
	}

	@Test
	public void refusesMalformedAddressInList()
	{
		// a list ending in a comma is taken
		new DCSJavaMail().addTo("ann@localhost,");
		try
		{
			// The space in the middle address causes the whole list to be refused.
			new DCSJavaMail().addTo("ann@localhost,bob smith@localhost,cy@localhost");
			fail("address accepted");
		}
		catch (RuntimeException expected) {}
	}

	@Test
	public void refusesMissingHtmlFile()
	{
		try
		{
			// No missing.html is expected in the working directory, so reading it must throw.
			new DCSJavaMail().embedHTMLFile(new File("missing.html").getPath());
			fail("missing file read");
		}
		catch (RuntimeException expected) {}
	}
}
