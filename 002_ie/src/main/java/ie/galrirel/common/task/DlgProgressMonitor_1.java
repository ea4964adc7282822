/*
 * Progress dialog that is also its own IProgressMonitor. A task thread reports through
 * changeMessage, taskStarted and setWorkDone, which queue their UI changes on the event thread,
 * and it polls isCancelled for a flag set by the Cancel button or by closing the window.
 * DefaultTaskRunContext reuses one instance per run, calling reset, then setCancelable, then
 * showing it; reset turns cancelability off, so setCancelable must come after it.
 */
package ie.galrirel.common.task;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

public class DlgProgressMonitor_1 extends JDialog implements IProgressMonitor
{
    private Action[] actions;
    private JButton btnCancel;
    
    private JLabel lblMessage;
    private JProgressBar pgbProgress;
    
    /**
     * Mirrors the Cancel button's visibility; the close handler checks it so a task that can't be
     * cancelled is not cancelled by closing the window.
     */
    private boolean cancelable = false;
    /**
     * Read by the task thread through isCancelled; only setCancelled(false), which reset calls,
     * clears it.
     */
    private boolean isCancelled = false;

    public DlgProgressMonitor_1(Frame owner, boolean cancelable)
    {
        super(owner);
        commonInit(cancelable);
    }
    
    public DlgProgressMonitor_1(Dialog owner, boolean cancelable)
    {
        super(owner);
        commonInit(cancelable);
    }
    
    
    /**
     * Shared by both constructors.
     */
    private void commonInit(boolean cancelable)
    {        
        lblMessage = new JLabel();
        pgbProgress = new JProgressBar();

        getContentPane().setLayout(new GridBagLayout());
        
        // lblMessage
        lblMessage.setText("  ");
        lblMessage.setVerticalTextPosition(javax.swing.SwingConstants.TOP);
        GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(7, 7, 0, 7);
        getContentPane().add(lblMessage, gridBagConstraints);

        // pgbProgress
        pgbProgress.setMaximumSize(new java.awt.Dimension(32767, 25));
        pgbProgress.setMinimumSize(new java.awt.Dimension(300, 25));
        pgbProgress.setPreferredSize(new java.awt.Dimension(300, 25));
        pgbProgress.setStringPainted(true);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 5, 5);
        getContentPane().add(pgbProgress, gridBagConstraints);
        
        // cancel action
        Action cancelAction = new AbstractAction("Cancel")
        {
            public void actionPerformed(ActionEvent e)
            { 
                setCancelled(true);
            }
        };
        
        btnCancel = new JButton(cancelAction);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.anchor = GridBagConstraints.CENTER;
        gridBagConstraints.weightx = 0;
        gridBagConstraints.insets = new Insets(3, 5, 5, 5);
        getContentPane().add(btnCancel, gridBagConstraints);
        
        // Comes after btnCancel is built, since setCancelable shows or hides it and packs.
        setCancelable(cancelable);
        
        
        // Closing the window must not hide the dialog over a running task; the runner hides it
        // when the task ends, and the listener below turns a close into a cancel request only.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter()
        {
            public void windowClosing(java.awt.event.WindowEvent evt)
            {
                if (DlgProgressMonitor_1.this.cancelable)
                    setCancelled(true);
            }
        });
        
        pack();
        setResizable(false);
    }

    private void setMessage(String message)
    {
        lblMessage.setText(message);
    }
    
    
    /**
     * Callers run off the event thread, so the label change is queued, and several quick calls
     * apply in order.
     */
    public void changeMessage(final String newMessage)
    {
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                setMessage(newMessage);
            }
        });
    }

    public boolean isCancelled()
    {
        return isCancelled;
    }

    public void setCancelled(boolean cancelled)
    {
        // Disabling the button on true makes a second click do nothing; false enables it again for
        // the next run.
        this.isCancelled = cancelled;
        this.btnCancel.setEnabled(!cancelled);
    }

    public void taskFinished()
    {
        // not used...
    }

    public void taskStarted(final String taskName, final int max)
    {
        // need to update ui in the ui thread.
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                DlgProgressMonitor_1.this.setTitle(taskName);
                
                // A positive max gives a 0..max range, e.g. max 200 then setWorkDone(50) shows
                // 25%; zero or below switches to an indeterminate bar, which stays on until reset.
                if (max > 0)
                {                    
                    DlgProgressMonitor_1.this.pgbProgress.setMaximum(max);
                    DlgProgressMonitor_1.this.pgbProgress.setValue(0);
                }
                else
                    DlgProgressMonitor_1.this.pgbProgress.setIndeterminate(true);
            }
        });
    }

    public void setWorkDone(final int work)
    {
        // need to update ui in the ui thread.
        SwingUtilities.invokeLater(new Runnable()
        {                
            public void run()
            {
                DlgProgressMonitor_1.this.pgbProgress.setValue(work);
            }
        });
    }
    
    
    public boolean isCancelable()
    {
        return cancelable;
    }

    /**
     * Runs on the caller's thread, not queued like the updates above; pack refits the dialog
     * because hiding the button changes its height.
     */
    public void setCancelable(boolean cancelable)
    {
        this.cancelable = cancelable;
        btnCancel.setVisible(cancelable);
        
        pack();
    }
    
    /**
     * Restores defaults between runs of one reused dialog: 0..100 determinate bar, placeholder
     * title and message, not cancelled, not cancelable.
     */
    public void reset()
    {
        setCancelled(false);
        
        pgbProgress.setMinimum(0);        
        pgbProgress.setMaximum(100);
        pgbProgress.setValue(0);
        pgbProgress.setIndeterminate(false);
        
        setTitle("Progress Monitor");
        lblMessage.setText("Initializing...");
        
        setCancelable(false);
    }
}
