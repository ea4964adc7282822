/*
 * Shows a modal dialog with a message and a progress bar while a Runnable runs on its own worker
 * thread. run() adds a window listener and shows the dialog, which blocks the caller; windowOpened
 * starts the worker, whose finally block disposes the dialog on the event thread so that show()
 * returns. An Exception caught in the worker is kept in thrownException and rethrown by run() once
 * the dialog has closed. The bar stays indeterminate until setMax gives it a range.
 */
package ie.galrirel.JData;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;

/**
 * Modal dialog showing a message and a progress bar while a task runs in
 * a separate thread.
 *
 */
public class ModalMessage extends JDialog {

    private Runnable run = null;
    /**
     * Set by the worker thread and read by run() after show() returns; only Exception subclasses
     * land here, so an Error thrown by the task is not caught.
     */
    private Exception thrownException = null;
    private javax.swing.JProgressBar progress;
    private javax.swing.JLabel text;


    /**
     * Constructor for the ModalMessage object
     *
     * @param message Message to diplay above progress bar
     * @param runme Class that will be run in seperate thread
     */
    public ModalMessage(String message, Runnable runme) {
        // Passing true makes the dialog modal, which is what lets show() in run() block until the
        // worker disposes it.
        super(Helper.getMasterFrame(), true);
        initComponents();
        text.setText(message);
        run = runme;
        pack();
    }


    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;

        progress = new javax.swing.JProgressBar();
        text = new javax.swing.JLabel();

        getContentPane().setLayout(new java.awt.GridBagLayout());

        // The user cannot close the dialog; only the worker's dispose ends it.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setResizable(false);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 10, 10, 10);
        getContentPane().add(progress, gridBagConstraints);

        text.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        text.setText("My Message");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(10, 10, 0, 10);
        getContentPane().add(text, gridBagConstraints);

        pack();
    }


    /**
     * Runs the ModalMessage, turning it on
     *
     */
    public void run() {
        addWindowListener(new MyListener());
        setLocationRelativeTo(Helper.getMasterFrame());
        // Blocks here because the dialog is modal; the worker is started from windowOpened, so the
        // task begins only once the dialog is on screen.
        show();
        if (thrownException != null) {
            throw new RuntimeException("Thread thrown", thrownException);
        }
    }


    private class MyRunner implements Runnable {

        Runnable base = null;

        public MyRunner(Runnable baseRunner) {
            base = baseRunner;
        }

        public void run() {

            try {
                base.run();
            } catch (Exception e) {
                thrownException = e;
            } finally {
                // dispose is queued on the event thread whether the task finished or threw, so the
                // blocked show() returns either way.
                javax.swing.SwingUtilities.invokeLater(new Runnable() {

                            public void run() {
                                dispose();
                            }
                        });
            }
        }

    }

    private class MyListener extends WindowAdapter {
        /**
         * Invoked when a window has been opened.
         */
        public void windowOpened(WindowEvent e) {
            Thread worker = new Thread(new MyRunner(run));
            progress.setIndeterminate(true);
            worker.start();
        }
    }


    /**
     * Switches the bar from indeterminate to a 0..max range; for example setMax(50) then
     * setCurrent(25) fills half of it.
     */
    public void setMax(int max) {
        progress.setIndeterminate(false);
        progress.setMinimum(0);
        progress.setMaximum(max);
    }


    public void setCurrent(int current) {
        progress.setValue(current);
    }

    public static void main(String[] args) {
        ie.galrirel.JData.SwingErrorHandler.registerHandler();
        Runnable testing = new Runnable() {
                    public void run() {
                        for (int i = 0; i < 50; i++) {
                            System.out.println("hello");
                            // Throws on the 49th pass, so run() rethrows it wrapped in a
                            // RuntimeException that reaches the handler registered above.
                            if (i==48) throw new RuntimeException("Don't like 48");
                            try {
                                Thread.sleep(100);
                            } catch (Exception e) {
                            }
                        }

                    }
                };

        ModalMessage mess = new ModalMessage("Hello ted", testing);
        mess.run();
    }

}
