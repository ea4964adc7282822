/*
 * Runs a subclass's nonGui work on a SwingWorker background thread while the master frame's glass
 * pane shows a wait cursor, optionally with a progress dialog. go calls preGui on the caller's
 * thread and then execute. doInBackground queues the glass-pane raise on the EDT, runs nonGui,
 * records any Throwable in thrown, and always queues finish to lower the pane and hide the dialog.
 * done then rethrows the recorded failure on the EDT or runs postGui. Progress and note property
 * changes feed the dialog when one exists.
 */
package ie.galrirel.common;

import ie.galrirel.JData.Helper;
import ie.galrirel.JData.WrappedException;

import java.awt.Cursor;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.logging.Logger;

import javax.swing.JRootPane;
import javax.swing.SwingUtilities;

/**
 If extended from, the gui will lock until the doInBackground
 method has finished, if the main body of the dcss will be worked
 on in the nonGui method and not doInBackground.
 
 All exceptions caught durring background operations are propagated 
 back to the EDT by throwing an exception in the done method.
 */

public abstract class DCSSwingWorker extends javax.swing.SwingWorker
    implements PropertyChangeListener
{
  
  private static final Logger logger = Logger.getLogger("ie.galrirel.common.DCSSwingWorker");
  
  private JRootPane root = null;
  /**
   * Set only on the background thread in doInBackground and read in done; when non-null, done
   * rethrows it instead of running postGui.
   */
  private Throwable thrown;
  
  private boolean reportProgress = false;
  private ProgressDialog monitor;
  
  public DCSSwingWorker()
  {
  }
  
  /**
   * Progressable has no members yet, so this runs as the no-arg constructor does.
   */
  public DCSSwingWorker(Progressable progressable)
  {
  }
  
  /**
   * Only this constructor can create the dialog and register the worker as its own listener, so
   * with false or the other constructors the monitor setters and propertyChange do nothing.
   */
  public DCSSwingWorker(boolean progress)
  {
    reportProgress = progress;
    if (progress)
    {
      monitor = new ProgressDialog();
      addPropertyChangeListener(this);
    }
  }
  
  public void preGui()
  {
  }
  
  public void postGui()
  {
  }
  
  abstract public Object nonGui();
  
  public void go()
  {
    logger.info("Performing pre threading work on gui");
    preGui();
    execute();
  }
  
  public void setIndeterminate(boolean run) 
  {
    if (monitor != null)
      monitor.setIndeterminate(run);
  }
  
  public void setNote(String note)
  {
    if (monitor != null)
      monitor.setNote(note);
  }
  
  protected final Object doInBackground()
  {
    logger.info("Performing background operation.");
    Object object = null;
    try
    {
      // The raise is queued rather than run here because Swing components belong to the EDT;
      // nonGui starts without waiting for it to happen.
      SwingUtilities.invokeLater(
          new Runnable()
              {
                public void run()
                {
                  logger.info("Bringing up glasspane");
                  root = SwingUtilities.getRootPane(Helper.getMasterFrame());
                  root.getGlassPane().setVisible(true);
                  root.getGlassPane().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                  
                  //That's if we are reporting progress
                  if (reportProgress)
                  {
                    logger.info("Bringing up progress dialog");
                    monitor.setVisible(true);
                  }
                }
              }
      );
      
      object = nonGui();
    }
    catch (Throwable th)
    {
      thrown = th;
    }
    finally
    {
      // Runs whether nonGui returned or threw, so the glass pane and dialog are cleared in both
      // cases.
      finish();
    }
    return object;
  }
  
  protected final void done()    
  {
    logger.info("finished background operation - checking for exceptions...");
    if (thrown != null)
    {
      logger.info("A "+thrown.getClass().getName()+" was thrown. Propagating back to EDT.");
      
      // ApplicationException and WrappedException are rethrown as they are; any other Throwable,
      // checked or not, is wrapped in a new WrappedException so it can leave done, which declares
      // no checked exceptions.
      if (thrown instanceof ApplicationException)
        throw (ApplicationException)thrown;
      else if (thrown instanceof WrappedException)
        throw (WrappedException)thrown;
      else
        throw new WrappedException(thrown);
    }
    
    logger.info("performing post gui work");
    postGui();
  }
  
  /**
   * Invoked when task's progress or note property changes.
   */
  public final void propertyChange(PropertyChangeEvent evt) 
  {
    String name = evt.getPropertyName();
    // SwingWorker fires progress with an Integer value from setProgress; note values are passed to
    // the dialog as a String.
    if (name == "progress") 
    {
      Integer p = (Integer)evt.getNewValue();
      if (monitor != null)
        monitor.setProgress(p.intValue());
    } 
    else if (name == "note") 
    {
      if (monitor != null)
        monitor.setNote((String)evt.getNewValue());
    }
  }
  
  private void finish()
  {
    // Queued on the EDT after the raise queued earlier in doInBackground, so the pane is lowered
    // after it was shown.
    SwingUtilities.invokeLater(
        new Runnable()
            {
              public void run()
              {
                if (root != null
                    && root.getGlassPane() != null)
                {
                  root.getGlassPane().setVisible(false);
                  root.getGlassPane().setCursor(Cursor.getDefaultCursor());
                  logger.info("Glasspane lowered - Finished.");
                }
                
                if (monitor != null)
                {
                  monitor.setVisible(false);
                  logger.info("Removed progress dialog - Finished.");
                }
              }
            }
    );
  
  }
}
