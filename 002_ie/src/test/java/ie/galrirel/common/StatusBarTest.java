/*
 * Builds tool-bar buttons from one Action, with and without text. It then checks that a StatusBar
 * shows the short description of the button under the mouse, and that a component added and then
 * removed leaves the bar with its single child again. Swing work runs on the event thread through
 * Gui's call and edt helpers.
 */
package ie.galrirel.common;

import static ie.galrirel.common.Gui.*;
import static org.junit.Assert.*;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JLabel;

import org.junit.Test;

/** Tool-bar buttons and the status bar that shows their hints. */
public class StatusBarTest
{
	@Test
	public void toolbarButtonTextAndStatusHint() throws Exception
	{
		Action print = new AbstractAction("Print") {
			public void actionPerformed(ActionEvent e) {}
		};
		print.putValue(Action.SHORT_DESCRIPTION, "Print the report");
		JButton withText = call(() -> UIUtilities.createToolbarButton(print, true));
		JButton iconOnly = call(() -> UIUtilities.createToolbarButton(print, false));
		assertEquals("Print", withText.getText());
		assertTrue(iconOnly.getText() == null || iconOnly.getText().isEmpty());

		StatusBar bar = call(StatusBar::new);
		// A synthetic mouse-entered event on the button is what puts its SHORT_DESCRIPTION into
		// the status bar.
		edt(() -> withText.dispatchEvent(new MouseEvent(withText, MouseEvent.MOUSE_ENTERED, 0, 0, 1, 1, 0, false)));
		assertNotNull(label(bar, "Print the report"));

		JLabel clock = new JLabel("12:00");
		edt(() -> bar.addComponent(clock));
		edt(() -> bar.removeComponent(clock));
		assertNull(label(bar, "12:00"));
		// With the clock removed, only the bar's own single child remains.
		assertEquals(1, bar.getComponentCount());
	}
}
