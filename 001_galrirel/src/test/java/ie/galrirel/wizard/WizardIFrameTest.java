/*
 * Builds a two-step AbstractWizard from S steps and drives it through a WizardIFrame by clicking
 * buttons by label on the event thread. The tests check which buttons are enabled, that step one's
 * process ran, and that Finish is held back while the last step is invalid. They also check that
 * Cancel asks for confirmation in a modal box and that a finish returning true closes the frame.
 * Modal boxes are closed by a watcher thread armed before the click that opens them.
 */
package ie.galrirel.wizard;

import static org.junit.Assert.*;

import ie.galrirel.JData.Helper;
import ie.galrirel.wizard.ui.WizardIFrame;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.Test;

/** A two-step wizard built from the library's classes and driven through its internal frame. */
public class WizardIFrameTest
{
	/**
	 * Returned by isValid of the second step only: null passes, "" blocks without a message.
	 */
	private String verdict;
	private int finished;
	/**
	 * Either step's process counts it down; the tests await the first.
	 */
	private final CountDownLatch processed = new CountDownLatch(1);
	/**
	 * Counts modal boxes closed by closeNextDialog.
	 */
	private final AtomicInteger dialogs = new AtomicInteger();

	class S extends Step
	{
		S(String name) { super(name, name + " description", new JPanel()); }
		public String isValid() { return this == wizard.getSteps()[1] ? verdict : null; }
		public void process() { processed.countDown(); }
	}

	private final AbstractWizard wizard = new AbstractWizard("Test") {
		public boolean finish() { finished++; return true; }
	};

	@Test
	public void stepsRunAndFinishClosesTheFrame() throws Exception
	{
		Helper.setMasterFrame(new JFrame());
		wizard.setSteps(new Step[] { new S("One"), new S("Two") });
		WizardIFrame frame = new WizardIFrame(wizard);
		// An empty task waits for events queued earlier, so button states are settled before they
		// are read.
		SwingUtilities.invokeAndWait(() -> {});
		assertFalse(button(frame, "Previous").isEnabled() || button(frame, "Finish").isEnabled());
		assertTrue(button(frame, "Next").isEnabled());

		click(frame, "Next");
		// process runs off the event thread, so the test waits up to 5 s on the latch, then
		// flushes the queue for the button updates.
		assertTrue("step one's work ran", processed.await(5, TimeUnit.SECONDS));
		SwingUtilities.invokeAndWait(() -> {});
		assertTrue(button(frame, "Previous").isEnabled() && button(frame, "Finish").isEnabled());
		assertFalse(button(frame, "Next").isEnabled());

		verdict = "";
		click(frame, "Finish");
		assertEquals("finish ran though the step was invalid", 0, finished);

		// Armed before the click because the modal box blocks doClick inside invokeAndWait. The
		// watcher disposes it, so the answer is "closed" and the frame stays open.
		closeNextDialog();
		click(frame, "Cancel");
		assertEquals("cancel asked to confirm", 1, dialogs.get());
		assertFalse("closed though not confirmed", frame.isClosed());

		verdict = null;
		// Armed before Finish too, so any modal box Finish shows is closed and does not block the
		// click.
		closeNextDialog();
		click(frame, "Finish");
		assertEquals(1, finished);
		assertTrue("finish reported ok closes the frame", frame.isClosed());
	}

	@Test
	public void finishComesBackOnTheLastStepWhenAllowedAgain() throws Exception
	{
		wizard.setSteps(new Step[] { new S("One"), new S("Two") });
		WizardIFrame frame = new WizardIFrame(wizard);
		click(frame, "Next");
		assertTrue("step one's work ran", processed.await(5, TimeUnit.SECONDS));
		SwingUtilities.invokeAndWait(() -> {});

		// Read without flushing, which expects setFinishAllowed to update the button at once.
		wizard.setFinishAllowed(false);
		assertFalse(button(frame, "Finish").isEnabled());
		wizard.setFinishAllowed(true);
		assertTrue(button(frame, "Finish").isEnabled());
	}

	private static void click(Container c, String text) throws Exception
	{
		SwingUtilities.invokeAndWait(button(c, text)::doClick);
	}

	private static AbstractButton button(Container c, String text)
	{
		for (Component k : c.getComponents())
		{
			if (k instanceof AbstractButton && text.equals(((AbstractButton) k).getText()))
				return (AbstractButton) k;
			AbstractButton b = k instanceof Container ? button((Container) k, text) : null;
			if (b != null)
				return b;
		}
		return null;
	}

	/** Closes the next modal message box that shows (its answer is then "closed"). */
	private void closeNextDialog()
	{
		// Polls every 10 ms, up to 500 times (about 5 s), for a showing JDialog. It counts and
		// disposes only the first one found.
		Thread t = new Thread(() -> {
			for (int i = 0; i < 500; i++)
			{
				for (Window w : Window.getWindows())
					if (w instanceof JDialog && w.isShowing())
					{
						dialogs.incrementAndGet();
						SwingUtilities.invokeLater(w::dispose);
						return;
					}
				try { Thread.sleep(10); } catch (InterruptedException e) { return; }
			}
		});
		// Daemon, so a watcher that never finds a box does not keep the JVM running.
		t.setDaemon(true);
		t.start();
	}
}
