package ie.galrirel.common.task;

import ie.galrirel.common.DCSDialog;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;

import javax.swing.Action;

/**
 * Dialog that runs a task on a background thread. Tasks report to the inner MyProgressMonitor, not
 * to the dialog itself.
 */
public class DlgProgressMonitor extends DCSDialog
{
	private Action[] actions;
    /**
     * Handed to tasks. The cancel flag lives here, and a task only stops if it polls isCancelled.
     */
    private IProgressMonitor progressMonitor = new MyProgressMonitor();
    
    /** Creates new form DlgProgressMonitor */
    public DlgProgressMonitor() 
    {
        initComponents();
        init();
    }
    
    public void init()
    {        
        this.actions = new Action[] { CANCEL_ACTION };
        super.setActions(this.actions, false);
        super.addActionListener(new ActionListener() 
        { 
            public void actionPerformed(ActionEvent e)
            {
                if (DCSDialog.isEventFiredByAction(e, CANCEL_ACTION)) 
                {
                    handleCancel();
                }
            }
        });
           
        // Overrides the DISPOSE_ON_CLOSE set in initComponents, which runs first, so closing the
        // window becomes a cancel request instead of a disposal.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);

        addWindowListener(new WindowAdapter()
        {
            public void windowClosing(java.awt.event.WindowEvent evt)
            {
                handleCancel();
            }
        });
        
        // Packed again because the cancel action was added after initComponents had already
        // packed.
        pack();
        setResizable(false);
    }
    
    private void initComponents()
    {
    	
        java.awt.GridBagConstraints gridBagConstraints;

        lblMessage = new javax.swing.JLabel();
        pgbProgress = new javax.swing.JProgressBar();

        getContentPane().setLayout(new java.awt.GridBagLayout());

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        lblMessage.setText("  ");
        lblMessage.setVerticalTextPosition(javax.swing.SwingConstants.TOP);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(7, 7, 0, 7);
        getContentPane().add(lblMessage, gridBagConstraints);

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

        pack();
    }
    
    /**
     * The button is disabled so a cancel is requested only once. The task still decides when to
     * stop.
     */
    private void handleCancel()
    {
    	getButtonForAction(CANCEL_ACTION).setEnabled(false);
    	progressMonitor.setCancelled(true);
    }
    
    private void setMessage(String message)
    {
    	lblMessage.setText(message);
    }
    
    private void setCancelable(boolean cancelable)
    {
    	getButtonForAction(CANCEL_ACTION).setEnabled(cancelable);
    }
    
    /**
     * pack down to the size thats needed for its contents
     */
    private void packVertical() 
    {    
        // Makes the parent and this dialog displayable before measuring, so the preferred height
        // is taken from realized components.
        Container parent = getParent();
        
        if (parent != null && !parent.isDisplayable())
            parent.addNotify();
        
        if (!isDisplayable())
            addNotify();
        
        // Keeps the current width and changes only the height.
        setSize(new Dimension(getSize().width, getPreferredSize().height));
        
        validate();
    }
    
    /**
     * Starts the task thread, then shows the dialog. The thread spins until the dialog is visible,
     * runs the task, then disposes the dialog.
     */
    public void run(IMonitorableTask task)
    {
        final IMonitorableTask finalTask = task;
		
    	Thread t = new Thread(new Runnable()
        {
            public void run()
            {
            	// wait for the dialog to be displayed (an empty spin may never see it change).
				while (!isVisible())
					try { Thread.sleep(10); } catch (InterruptedException e) {}
                // we should probably implement some time out here in case the dialog doesnt show.
                
                try
                {
                    finalTask.run(progressMonitor);
                }
                finally
                {
                    // the task has finished or failed, we can dispose of the dlg, on the event thread
                    // so that a fast task cannot close it while the modal show is still starting.
                    javax.swing.SwingUtilities.invokeLater(new Runnable()
                    {
                        public void run() { dispose(); }
                    });
                }
            }
        });
        
        t.start();
        showMe(false);
    }
    
    /**
     * Progress monitor that reports to this dialog.
     */
    private class MyProgressMonitor implements IProgressMonitor
    {
    	private boolean isCancelled = false;
		public void changeMessage(String newMessage)
		{
			DlgProgressMonitor.this.setMessage(newMessage);
		}

		public boolean isCancelled()
		{
			return isCancelled;
		}

		public void setCancelled(boolean cancelled)
		{
			this.isCancelled = cancelled;
		}

		public void taskFinished()
		{
			// not used
		}

		/**
		 * Titles the dialog with the task name and restarts the bar at 0 of max.
		 */
		public void taskStarted(String taskName, int max)
		{
			DlgProgressMonitor.this.setTitle(taskName);
			DlgProgressMonitor.this.pgbProgress.setMaximum(max);
			DlgProgressMonitor.this.pgbProgress.setValue(0);
		}

		public void setWorkDone(int work)
		{
			DlgProgressMonitor.this.pgbProgress.setValue(work);
		}
    }
    
    
    // Variables declaration
    javax.swing.JLabel lblMessage;
    javax.swing.JProgressBar pgbProgress;
    // End of variables declaration

}
