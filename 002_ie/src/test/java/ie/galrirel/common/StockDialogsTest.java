/*
 * Builds each stock dialog or panel on the event thread, drives it with clicks or the Escape key,
 * and checks what it returns or shows. The error-report tests set up Configuration and logging
 * before the dialog is built. The email test swaps in a configuration with error emails turned on
 * and a local GreenMail SMTP server. Its finally block then reloads the test config.ini and
 * reconnects, so later tests see the usual settings.
 */
package ie.galrirel.common;

import static ie.galrirel.common.Gui.*;
import static org.junit.Assert.*;

import ie.galrirel.JData.Configuration;
import ie.galrirel.JData.Helper;
import ie.galrirel.JData.TestDB;
import ie.galrirel.beans.DlgBigDecimal;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.math.BigDecimal;

import javax.mail.internet.MimeMessage;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.KeyStroke;

import org.junit.Test;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

/** The stock dialogs and panels. */
public class StockDialogsTest
{
	/**
	 * Simulates the Escape key without real key events or focus. It looks up the action bound to
	 * ESCAPE in the layered pane's when-in-focused-window map and runs it directly. If nothing is
	 * bound, get returns null and the call throws NullPointerException, which fails the calling
	 * test.
	 */
	static void escape(javax.swing.RootPaneContainer d) throws Exception
	{
		edt(() -> {
			JComponent lp = d.getLayeredPane();
			Object name = lp.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).get(KeyStroke.getKeyStroke("ESCAPE"));
			lp.getActionMap().get(name).actionPerformed(new ActionEvent(lp, 0, null));
		});
	}

	@Test
	public void fileDisplayAndSystemProperties() throws Exception
	{
		// The dialog shows the stream's text in its editor pane, while its title is fixed rather
		// than taken from the content.
		dlgFileDisplay d = call(() -> new dlgFileDisplay(new ByteArrayInputStream("Release 1.0\nfixed".getBytes())));
		assertEquals("Release Notes", d.getTitle());
		assertTrue(find(d.getContentPane(), JEditorPane.class).getText().contains("Release 1.0"));
		escape(d);
		// Escape has to dispose the dialog, not just hide it, because isDisplayable only turns
		// false after disposal.
		assertFalse(d.isDisplayable());

		JTable t = find(call(PnlSystemProperties::new), JTable.class);
		// One table row is expected per system property, with the value column read-only.
		assertEquals(System.getProperties().size(), t.getRowCount());
		assertFalse(t.isCellEditable(0, 1));
	}

	@Test
	public void fontChooserAndBigDecimalReturnWhatWasChosen() throws Exception
	{
		DlgFontChooser f = call(DlgFontChooser::new);
		// setModal(false) lets setVisible return instead of blocking, so the test can go on to
		// inspect the dialog and click it.
		edt(() -> { f.setModal(false); f.setFontFamily("Serif"); f.setFontSize(14); f.setVisible(true); });
		// the dialog grows to the preview's larger font
		JLabel preview = label(f, "aAbBcCdDeEfFgGhHiIjJkKlLmMnNoOpPqQrRsStTuUvVwWxXyYzZ");
		assertTrue(call(() -> preview.getHeight() >= preview.getPreferredSize().height));
		// OK is expected to give RET_OK and keep the family and size chosen above.
		click(f, "OK");
		assertEquals(DlgFontChooser.RET_OK, f.getReturnStatus());
		assertEquals("Serif", f.getFontFamily());
		assertEquals(14, f.getFontSize());

		DlgBigDecimal b = call(DlgBigDecimal::new);
		// With the dialog non-modal, showMe returns, and the field's value is set directly as if
		// the user had typed and committed it.
		edt(() -> { b.setModal(false); b.showMe(false); find(b.getContentPane(), JFormattedTextField.class).setValue(new BigDecimal("12.50")); });
		click(b, "OK");
		assertEquals(DlgBigDecimal.RET_OK, b.getReturnStatus());
		assertEquals(new BigDecimal("12.50"), b.getValue());
		DlgBigDecimal c = call(DlgBigDecimal::new);
		edt(() -> { c.setModal(false); c.showMe(false); });
		// Escape on a fresh dialog is expected to give RET_CANCEL and dispose it.
		escape(c);
		assertEquals(DlgBigDecimal.RET_CANCEL, c.getReturnStatus());
		assertFalse(c.isDisplayable());
	}

	@Test
	public void errorReportedCopiesToClipboard() throws Exception
	{
		Configuration.create("config.ini");
		File log = File.createTempFile("error-log", ".log");
		log.deleteOnExit();
		Helper.setupLogging(log.getPath());
		DlgErrorReported d = call(() -> new DlgErrorReported("Failed", "Could not load", new Throwable()));
		edt(() -> { d.setModal(false); d.showMe(); });
		// EmailErrors=NO in the test config.ini: neither email nor copy is offered
		assertFalse(button(d, "Email To Support").isVisible() || button(d, "Copy To Clipboard").isVisible());
		click(d, "Copy To Clipboard");
		String copied = (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
		// The copied text starts with the message under an "[Error Message]" heading and includes
		// the trace of the Throwable made here, whose frames name this test method.
		assertTrue(copied.startsWith("[Error Message]\nCould not load"));
		assertTrue(copied.contains("errorReportedCopiesToClipboard"));
		click(d, "Close");
		assertFalse(d.isDisplayable());
	}

	@Test
	public void errorReportedEmailsSupport() throws Exception
	{
		// A Scanner using the \A delimiter returns the whole resource as one token, read as UTF-8.
		String ini = new java.util.Scanner(getClass().getResourceAsStream("/config.ini"), "UTF-8").useDelimiter("\\A").next();
		// Only the copy in memory is changed; the resource itself stays as it was, and finally
		// reloads it from there.
		Configuration.create(new ByteArrayInputStream(ini.replace("EmailErrors=NO", "EmailErrors=YES\nSupportEmailAddress=support@localhost").getBytes()));
		TestDB.connect("POSTGRES");
		// GreenMail listens on the port named by MailPortNumber, so the dialog's email reaches it.
		GreenMail smtp = new GreenMail(new ServerSetup(Integer.parseInt(Configuration.get("MailPortNumber")), "localhost", "smtp"));
		smtp.start();
		try
		{
			File log = File.createTempFile("error-log", ".log");
			log.deleteOnExit();
			Helper.setupLogging(log.getPath());
			DlgErrorReported d = call(() -> new DlgErrorReported("Failed", "Could not save", new Throwable()));
			edt(() -> { d.setModal(false); d.showMe(); });
			assertTrue(button(d, "Email To Support").isVisible());
			assertFalse(button(d, "Copy To Clipboard").isVisible());
			click(d, "Email To Support");
			// Waits up to 5000 ms for one message to arrive.
			assertTrue(smtp.waitForIncomingEmail(5000, 1));
			MimeMessage m = smtp.getReceivedMessages()[0];
			assertEquals("support@localhost", m.getAllRecipients()[0].toString());
			assertEquals("Error in DCSCentral", m.getSubject());
			// Sending the email is expected to close the dialog as well.
			assertFalse(d.isDisplayable());
		}
		finally
		{
			smtp.stop();
			// Reloading the plain config.ini turns error emails back off, and reconnecting
			// restores the database state the other tests expect.
			Configuration.create(getClass().getResourceAsStream("/config.ini"));
			TestDB.connect("POSTGRES");
		}
	}

	@Test
	public void titleAreaIconsAndTemplate() throws Exception
	{
		PnlTitleArea p = call(PnlTitleArea::new);
		Icon red = new Icon() {
			public void paintIcon(Component c, Graphics g, int x, int y) { g.setColor(Color.RED); g.fillRect(x, y, 16, 16); }
			public int getIconWidth() { return 16; }
			public int getIconHeight() { return 16; }
		};
		edt(() -> p.setIcon(red));
		// The label's icon is painted into an image so that its pixels can be checked. Red near
		// the left edge with a different colour at the far right shows that the 16-pixel icon was
		// placed inside a wider one.
		Icon shown = p.lblIcon.getIcon();
		BufferedImage img = new BufferedImage(shown.getIconWidth(), shown.getIconHeight(), BufferedImage.TYPE_INT_ARGB);
		shown.paintIcon(p, img.getGraphics(), 0, 0);
		// the step icon sits at the left, centred down the banner
		int mid = shown.getIconHeight() / 2;
		assertEquals(Color.RED.getRGB(), img.getRGB(1, mid));
		assertNotEquals(Color.RED.getRGB(), img.getRGB(shown.getIconWidth() - 1, mid));

		ifrmTemplate t = call(ifrmTemplate::new);
		// The internal-frame template is expected to carry a tool bar in its content pane.
		assertNotNull(find(t.getContentPane(), javax.swing.JToolBar.class));
	}
}
