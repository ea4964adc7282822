/*
 * Builds a two-step wizard from the library's public classes and fires its Next and Finish actions
 * directly. Wiz keeps the actions the dialog creates and counts finish calls. Each Gated step's
 * apply returns the test's ok flag, so the test can hold a step in place and then release it. The
 * checks follow the model: which step is active, which actions are enabled, which view is
 * attached, the title shown, and the ticks in a separate steps panel.
 */
package ie.galrirel.common;

import static ie.galrirel.common.Gui.find;
import static org.junit.Assert.*;

import ie.galrirel.common.wizard.DCSWizardDialog;
import ie.galrirel.common.wizard.IWizardStep;
import ie.galrirel.common.wizard.WizardAction;
import ie.galrirel.common.wizard.WizardModel;
import ie.galrirel.common.wizard.WizardStep;
import ie.galrirel.common.wizard.WizardStepsPanel;
import ie.galrirel.common.wizard.WizardTitleAreaPanel;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JLabel;

import org.junit.After;
import org.junit.Test;

/** A wizard built outside the wizard package from the library's classes. */
public class DCSWizardDialogTest
{
	private boolean ok;
	private Wiz wizard;

	static class Wiz extends DCSWizardDialog
	{
		WizardAction next, finish;
		int finished;

		/**
		 * Keeps each action that the factories return so the test can fire and inspect it.
		 */
		protected WizardAction createNextAction() { return next = super.createNextAction(); }
		protected WizardAction createFinishAction() { return finish = super.createFinishAction(); }
		public boolean finish() { finished++; return true; }
	}

	class Gated extends WizardStep
	{
		Gated(String name) { super(name, name + " message", new JLabel(name)); }
		/**
		 * Reads the outer test's ok field at call time, so flipping ok decides whether Next and
		 * Finish go ahead.
		 */
		public boolean apply() { return ok; }
	}

	/**
	 * wizard stays null if the test failed before creating it.
	 */
	@After
	public void dispose() { if (wizard != null) wizard.dispose(); }

	@Test
	public void nextAndFinishFollowTheModelAndAreHeldWhileApplySaysNo()
	{
		WizardStep one = new Gated("One"), two = new Gated("Two");
		WizardModel model = new WizardModel(new IWizardStep[] { one, two });
		wizard = new Wiz();
		wizard.setModel(model);
		WizardStepsPanel steps = new WizardStepsPanel();
		steps.setWizardModel(model);
		// On the first of two steps, Next is enabled and Finish is not.
		assertTrue(wizard.next.isEnabled());
		assertFalse(wizard.finish.isEnabled());

		wizard.next.actionPerformed(null);
		assertSame("apply said no", one, model.getActiveStep());
		ok = true;
		wizard.next.actionPerformed(null);
		assertSame(two, model.getActiveStep());
		assertFalse(wizard.next.isEnabled());
		assertTrue(wizard.finish.isEnabled());
		// Only the active step's view is in the component tree.
		assertTrue(one.getView().getParent() == null && two.getView().getParent() != null);
		assertEquals("Two", find(wizard, WizardTitleAreaPanel.class, new ArrayList<>()).get(0).getTitle());
		List<JCheckBox> ticks = find(steps, JCheckBox.class, new ArrayList<>());
		// The steps panel ticks only the active step, here the second.
		assertTrue(!ticks.get(0).isSelected() && ticks.get(1).isSelected());

		ok = false;
		// Finish calls apply first; a false result leaves finish() uncalled.
		wizard.finish.actionPerformed(null);
		assertEquals("finish ran though apply said no", 0, wizard.finished);
		ok = true;
		wizard.finish.actionPerformed(null);
		assertEquals(1, wizard.finished);
	}

}
