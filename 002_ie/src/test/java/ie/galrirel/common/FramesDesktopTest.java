/*
 * Builds one desktop frame for the whole class, registers it and a Windows menu with HelperSwing,
 * then checks internal frames, dialogs, the desktop's window menu and Loader against it. Screen is
 * an internal frame keyed by a string, with Save and Cancel actions whose last event it records.
 * reuseFrame finds an open screen by that key and returns null once the screen is disposed. Made,
 * ForProc and Refused cover the ways Loader builds a screen: a static newIFrame factory, a
 * constructor taking a Proc that is passed in or left to Loader, and a factory that throws. Tests
 * dispose the frames they open.
 */
package ie.galrirel.common;

import static ie.galrirel.common.Gui.*;
import static org.junit.Assert.*;

import ie.galrirel.JData.HelperSwing;
import ie.galrirel.beans.CloseButton;
import ie.galrirel.beans.CancelButton;

import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Internal frames, dialogs, the desktop and opening screens by class name. */
public class FramesDesktopTest
{
	static JFrame top;
	static DCSDesktopPane desktop;
	/**
	 * Collects one menu item per open screen; the tests look for a screen's item here.
	 */
	static JMenu openFrames = new JMenu("Windows");

	public static class Screen extends DCSInternalFrame
	{
		/**
		 * Returned by getStringKey; reuseFrame finds the frame under this key.
		 */
		String key;
		ActionEvent last;

		public Screen() { this("plain"); }

		Screen(String key)
		{
			this.key = key;
			setIconifiable(true);
			setActions(new Action[] { SAVE_ACTION, CANCEL_ACTION });
			addActionListener(e -> last = e);
		}

		public String getStringKey() { return key; }

		/**
		 * Text of this screen's entry in the Windows menu.
		 */
		public String getMenuName() { return "Screen " + key; }
	}

	public static class Made extends Screen
	{
		/**
		 * Loader builds this class through the factory, which is why the test finds it under the
		 * key "made".
		 */
		public static Made newIFrame() { return new Made("made"); }

		Made(String key) { super(key); }
	}

	public static class Proc {}

	public static class ForProc extends Screen
	{
		Proc proc;

		public ForProc(Proc proc) { super("proc"); this.proc = proc; }
	}

	public static class Refused extends Screen
	{
		/**
		 * Always throws, so construct hands the ApplicationException back with its message.
		 */
		public static Refused newIFrame() { throw new ApplicationException("not allowed"); }
	}

	@BeforeClass
	public static void desktop() throws Exception
	{
		edt(() -> {
			desktop = new DCSDesktopPane();
			top = new JFrame("desktop");
			top.setContentPane(desktop);
			top.setSize(600, 400);
			top.setVisible(true);
		});
		// The frames shown in these tests open in this desktop and list themselves in openFrames.
		HelperSwing.setDesktop(desktop);
		HelperSwing.setMenuOpenFrames(openFrames);
	}

	@AfterClass
	public static void close() throws Exception
	{
		edt(() -> top.dispose());
	}

	@Test
	public void internalFrameShowsOnDesktopWithMenuReuseButtonsAndDefaultButton() throws Exception
	{
		Screen s = call(() -> new Screen("one"));
		JButton save = s.getButtonForAction(s.SAVE_ACTION);
		edt(() -> { s.setDefaultButton(save); s.showMe(); });
		assertSame(desktop, s.getParent());
		// Looking up the key returns the frame now showing.
		assertSame(s, DCSInternalFrame.reuseFrame("one"));
		JMenuItem item = s.getMenuItem();
		assertEquals("Screen one", item.getText());
		assertTrue(java.util.Arrays.asList(openFrames.getMenuComponents()).contains(item));

		click(s, "Save");
		// The last event came from Save, not Cancel.
		assertTrue(DCSInternalFrame.isEventFiredByAction(s.last, s.SAVE_ACTION));
		assertFalse(DCSInternalFrame.isEventFiredByAction(s.last, s.CANCEL_ACTION));

		// the default button comes back on each activation; the menu item brings the frame back
		call(() -> { s.getRootPane().setDefaultButton(null); s.setSelected(false); s.setIcon(true); return null; });
		// The frame was deselected, its default button cleared and then iconified; clicking its
		// menu item restores it, and reactivation puts Save back as the default button.
		edt(item::doClick);
		assertFalse(s.isIcon());
		assertSame(save, s.getRootPane().getDefaultButton());
		// a default button set once the frame is open comes back too
		JButton cancel = s.getButtonForAction(s.CANCEL_ACTION);
		// A default button set while the frame is open, then cleared during deselection, still
		// comes back on selection.
		call(() -> { s.setDefaultButton(cancel); s.setSelected(false); s.getRootPane().setDefaultButton(null); s.setSelected(true); return null; });
		assertSame(cancel, s.getRootPane().getDefaultButton());

		edt(s::dispose);
		// Once disposed, the key no longer finds the frame and its menu item is removed.
		assertNull(DCSInternalFrame.reuseFrame("one"));
		assertFalse(java.util.Arrays.asList(openFrames.getMenuComponents()).contains(item));
	}

	@Test
	public void dialogButtonsEscapeCloseAndCancel() throws Exception
	{
		class Dlg extends DCSDialog
		{
			ActionEvent last;

			Dlg()
			{
				// Non-modal so showMe returns and the test can keep driving the dialog.
				setModal(false);
				setActions(new Action[] { OK_ACTION, CANCEL_ACTION });
				addActionListener(e -> last = e);
				// Binds this button as the one Escape presses.
				makeCancellable(getButtonForAction(CANCEL_ACTION));
				getContentPane().add(new CloseButton());
				getContentPane().add(new CancelButton(), java.awt.BorderLayout.NORTH);
			}
		}
		Dlg d = call(Dlg::new);
		edt(() -> d.showMe());
		click(d, "OK");
		assertTrue(DCSDialog.isEventFiredByAction(d.last, d.OK_ACTION));

		// ESC presses the cancel button
		edt(() -> {
			JComponent lp = d.getLayeredPane();
			Object name = lp.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).get(KeyStroke.getKeyStroke("ESCAPE"));
			lp.getActionMap().get(name).actionPerformed(new ActionEvent(lp, 0, null));
		});
		assertTrue(DCSDialog.isEventFiredByAction(d.last, d.CANCEL_ACTION));

		// Close hides the dialog but keeps it displayable, so it can be shown again; the Cancel
		// button in the content pane disposes it.
		click(d, "Close");
		assertFalse(d.isVisible());
		assertTrue(d.isDisplayable());
		edt(() -> d.showMe(300, 200));
		click(d.getContentPane(), "Cancel");
		assertFalse(d.isDisplayable());
	}

	@Test
	public void desktopMinimisesAndRestoresAll() throws Exception
	{
		Screen a = call(() -> new Screen("a")), b = call(() -> new Screen("b"));
		edt(() -> { a.showMe(); b.showMe(); });
		JMenu menu = desktop.getWindowMenu();
		assertNotNull(menu.getItem(0).getIcon());
		// The menu's items are searched through its popup menu, which holds them.
		click(menu.getPopupMenu(), "Minimize All");
		assertTrue(a.isIcon() && b.isIcon());
		click(menu.getPopupMenu(), "Maximize All");
		assertFalse(a.isIcon() || b.isIcon());
		edt(() -> { a.dispose(); b.dispose(); });

		// the wallpaper sits behind the frames at its own size
		DCSDesktopPane papered = call(() -> new DCSDesktopPane("Images/cascade.gif"));
		java.awt.Component paper = papered.getComponentsInLayer(javax.swing.JLayeredPane.FRAME_CONTENT_LAYER)[0];
		assertEquals(new java.awt.Dimension(16, 16), paper.getSize());
	}

	@Test
	public void loaderOpensByFactoryOrConstructor() throws Exception
	{
		// The screen appears after load returns, so the test polls for its key before using it.
		Loader.load(Made.class);
		until("made", () -> DCSInternalFrame.reuseFrame("made") != null);
		Made m = (Made) DCSInternalFrame.reuseFrame("made");
		assertSame(desktop, m.getParent());
		assertTrue(m.isVisible());

		Proc given = new Proc();
		Loader.load(ForProc.class, Proc.class, given);
		until("proc", () -> DCSInternalFrame.reuseFrame("proc") != null);
		ForProc f = (ForProc) DCSInternalFrame.reuseFrame("proc");
		assertSame(given, f.proc);
		edt(f::dispose);

		// With no Proc given, the screen still receives a non-null one.
		Loader.load(ForProc.class, Proc.class);
		until("proc", () -> DCSInternalFrame.reuseFrame("proc") != null);
		assertNotNull(((ForProc) DCSInternalFrame.reuseFrame("proc")).proc);
		edt(() -> { m.dispose(); DCSInternalFrame.reuseFrame("proc").dispose(); });

		try
		{
			// Calling construct directly lets the factory's ApplicationException reach the test
			// with its message.
			new Load(Refused.class).construct();
			fail();
		}
		catch (ApplicationException e)
		{
			assertEquals("not allowed", e.getMessage());
		}
	}
}
