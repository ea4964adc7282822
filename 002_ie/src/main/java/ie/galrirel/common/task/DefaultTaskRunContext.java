package ie.galrirel.common.task;

import ie.galrirel.common.GlassPane;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.lang.reflect.InvocationTargetException;

import javax.swing.SwingUtilities;

/**
 * Runs a task on a worker thread while a modal progress dialog blocks the calling thread until the
 * task ends.
 */
public class DefaultTaskRunContext implements ITaskRunContext
{
    private Component component;
    
    private DlgProgressMonitor_1 dlg;
    private GlassPane glassPane;
    
    public DefaultTaskRunContext(Component component)
    {
        this.component = component;
        
        // A dialog ancestor is preferred over a frame so the progress dialog is owned by the
        // nearest dialog. If neither is found, construction fails.
        Dialog dialog = (Dialog)getAncestorOfClass(Dialog.class, component);
        Frame frame = (Frame)getAncestorOfClass(Frame.class, component);
                    
        if (dialog != null)
        {
            dlg = new DlgProgressMonitor_1(dialog, false);
            // Modal, so setVisible(true) in run blocks until the worker hides the dialog.
            dlg.setModal(true);
        }
        else if (frame != null)
        {
            dlg = new DlgProgressMonitor_1(frame, false);
            dlg.setModal(true);
        }
        else
            throw new IllegalStateException("Cannot locate top level ancestor for component");
    }
    
    /**
     * Returns comp itself if it matches. Returns null if either argument is null or no ancestor
     * matches.
     */
    public Component getAncestorOfClass(Class ancestorClass, Component comp)
    {
        // no object, cant find an ancestor
        if (comp == null)
            return null;
        //no class type, cant find an ancestor.
        else if (ancestorClass == null)
            return null;
        // the component is  what you're looking for
        else if (ancestorClass.isInstance(comp))
            return comp;
        else
        {
            // keep looking up the parent tree.   
            Container parent = comp.getParent();
            
            while (parent != null && !ancestorClass.isInstance(parent))
            {
                parent = parent.getParent();
            }
            
            return parent;
        }
    }    

    /**
     * Synchronized because every call reuses the one dialog, so only one task runs per context at
     * a time.
     */
    public synchronized void run(final IMonitorableTask task, boolean cancelable) throws InvocationTargetException
    {       
        dlg.reset();
        dlg.setCancelable(cancelable);
        dlg.setLocationRelativeTo(component);
                
        // One-element array so the anonymous worker can hand a failure back. It is read only after
        // the modal dialog has closed.
        final Throwable[] throwable = new Throwable[1];
        
        Thread t = new Thread()
        {
            // Polls every 10 ms until the dialog is shown. Otherwise a fast task could hide it
            // before it opens, and the modal show would then block with nothing left to close it.
            public void run()
            {
                // wait for the dialog to open before starting the task
                while (!dlg.isVisible())
                    try { Thread.sleep(10); } catch(Throwable t) {}
                
                try
                {
                    task.run(dlg);
                }
                catch(Throwable t)
                {
                    throwable[0] = t;
                }
                
                // close the dialog on the event thread, so a fast task cannot hide it while the
                // modal show is still starting
                setDlgVisibility(false);
            }
        };
        
        // The worker must start first, because showing the modal dialog blocks this thread.
        t.start();

        // open the dialog
        dlg.setVisible(true);
            
        // Any Throwable from the task, Errors included, is rethrown wrapped, with its message
        // carried over.
        if (throwable[0] != null)
            throw new InvocationTargetException(throwable[0], throwable[0].getMessage());
    }
    
    /**
     * Not synchronized: run holds this object's lock while the dialog is showing.
     */
    private void setDlgVisibility(final boolean v)
    {
        // Sets visibility on the event thread and waits for it. Failures are printed, not
        // propagated.
        try
        {
            SwingUtilities.invokeAndWait(new Runnable()
            {
                public void run()
                {
                    dlg.setVisible(v);
                }
            });
        }
        catch(Throwable t) { t.printStackTrace(); }
    }
}
