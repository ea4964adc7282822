/*
 * Non-modal progress window owned by the application's master frame, centred on it, which callers
 * drive through setNote, setProgress and setIndeterminate.
 */
package ie.galrirel.common;

import ie.galrirel.JData.Helper;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

/**
 * Progress dialog of DCSSwingWorker: a note above a bar counting 0 to 100.
 */
public class ProgressDialog extends JDialog
{
	private JLabel note = new JLabel(" ");
	private JProgressBar bar = new JProgressBar(0, 100);

	public ProgressDialog()
	{
		super(Helper.getMasterFrame(), "Progress", false);
		// The window's close button does nothing, so only the calling code can hide the dialog.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		JPanel panel = new JPanel(new BorderLayout(5, 5));
		panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		panel.add(note, BorderLayout.NORTH);
		panel.add(bar, BorderLayout.CENTER);
		setContentPane(panel);
		setSize(300, 100);
		setLocationRelativeTo(getOwner());
	}

	public void setIndeterminate(boolean indeterminate)
	{
		bar.setIndeterminate(indeterminate);
	}

	public void setNote(String text)
	{
		note.setText(text);
	}

	public void setProgress(int progress)
	{
		// Values outside 0 to 100 are clamped by the bar's range model, e.g. 150 shows as full.
		bar.setValue(progress);
	}
}
