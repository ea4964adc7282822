/*
 * Sample wizard with four steps: three table views of different preferred sizes and a finished
 * label. Next is offered only on steps 1 and 2, and Finish only on steps 2 and 3. Step 1's apply
 * returns the result of an OK/Cancel message box, and the next action moves on only when apply
 * returns true.
 */
package ie.galrirel.common.wizard;

import ie.galrirel.JData.Helper;
import ie.galrirel.common.DcsFormMain;

import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

public class DialogTest extends DCSWizardDialog {
	private JComponent	view1, view2, view3, finishedView;
	private WizardStep step1, step2, step3, finishedStep;

	public DialogTest() {
		this.setTitle("Test Wizard");
		this.view1 = new JScrollPane(new JTable(new DefaultTableModel(3, 5)));
		view1.setPreferredSize(new Dimension(500, 100));

		this.view2 = new JScrollPane(new JTable(new DefaultTableModel(1, 1)));
		view2.setPreferredSize(new Dimension(300, 300));

		this.view3 = new JScrollPane(new JTable(new DefaultTableModel(6, 8)));
		view3.setPreferredSize(new Dimension(200, 200));

		this.finishedView = new JLabel("finished");
		this.finishedStep = new WizardStep("Finished", "done...feck off", finishedView);

		this.step1 = new WizardStep("Hello", "Inital step", this.view1) {
			public boolean apply() {
				return Helper.msgBoxOKCancel(DialogTest.this, "Rearry?", "Confirm");
			}
		};
		this.step2 = new WizardStep("Fandango", "Step 2", this.view2);
		step2.setBigIcon(new ImageIcon(DCSWizardDialog.class.getResource("/ie/galrirel/icons/24x24/shadow/clipboard.png")));
		
		this.step3 = new WizardStep("Combo", "Message thee", this.view3);

		// The anonymous model picks the Next and Finish availability by comparing the active step
		// with the stored step fields. setModel must run after those fields are assigned.
		this.setModel(new WizardModel(new WizardStep[] { step1, step2, step3, finishedStep }) {
			public boolean isFinishAvailable() {
				return this.getActiveStep().equals(DialogTest.this.step3)
						|| this.getActiveStep().equals(DialogTest.this.step2);
			}
	
			public boolean isNextAvailable() {
				return this.getActiveStep().equals(DialogTest.this.step1)
						|| this.getActiveStep().equals(DialogTest.this.step2);
			}
		});

				
	}

	public boolean finish() {
		Action closeAction = new AbstractAction("Close"){
			public void actionPerformed(ActionEvent e) {
				DialogTest.this.dispose();
			}
		};
		// Jumps to the finished step, then replaces all buttons with a single Close action that
		// disposes the dialog.
		this.getWizardModel().setStep(this.finishedStep);
		this.setActions(new Action[]{closeAction});
		return true;
	}

	public static void main(String[] args) {
		DcsFormMain.setupAlloy();
		new DialogTest().show();
		System.exit(0);
	}
}
