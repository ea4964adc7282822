/*
 * Shows a small undecorated window, owned by the application's master frame, with a status label
 * above a progress bar. display shows it in indeterminate mode; for counted progress, call
 * setIndeterminate(false) after display, then drive the bar with setMaximum, setZero and
 * increment. setStatus is queued onto the Swing event thread, while the progress methods change
 * the bar on the calling thread. millis defaults to 5 and is returned by getMillis.
 */
package ie.galrirel.common;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.Window;

import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

public class ProgressorWindow extends Window {
          private JProgressBar progressBar = new JProgressBar();
          private JLabel status = new JLabel(" ");
          private int millis = 5;
          
          public ProgressorWindow() {
                    // The owner is the frame returned by Helper.getMasterFrame.
                    super(ie.galrirel.JData.Helper.getMasterFrame());
                    init();
          }
          
          public ProgressorWindow(int millis) {
                    // this() builds the window first; millis is overridden afterwards.
                    this();
                    this.millis = millis;
          }
          
          /**
           * Helper method.
           */
          private void init() {
                    setLayout(new BorderLayout());
                    setBackground(Color.WHITE);
                    progressBar.setIndeterminate(true);
                    progressBar.setSize(180, (int)progressBar.getPreferredSize().getHeight());
                    add(progressBar, BorderLayout.SOUTH);
                    add(status, BorderLayout.NORTH);
                    Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
                    // Centres the window horizontally on the screen using its preferred width.
                    double x = (screen.getWidth() / 2) - (getPreferredSize().getWidth() / 2);
                    double y = (screen.getHeight() / 2) - (getSize().getHeight() / 2);
                    setLocation((int)x, (int)y);
                    status.setBackground(Color.WHITE);
                    progressBar.setBackground(Color.WHITE);
                    // 200 pixels wide and exactly tall enough for the bar and the label stacked.
                    setSize(200, (int)progressBar.getPreferredSize().getHeight() + (int)status.getPreferredSize().getHeight());
          }
          
          public int getMillis() {
                    return this.millis;    
          }
          
          /**
           * Set the status text.
           */
          public void setStatus(final String text) {
                    // invokeLater lets worker threads call this; the text changes only once the
                    // event thread runs the task.
                    SwingUtilities.invokeLater(new Runnable() {
                              public void run() {
                                        status.setText(text);
                                        progressBar.setString(text);
                                        repaint();
                                        System.out.println("status changed to " + text);
                              }
                    });
          }
          
          /**
           * increment the progressbar count.
           */
          public void increment() {
                    // Reads and writes the value directly; the bar's range model keeps it within
                    // the maximum.
                    progressBar.setValue(progressBar.getValue() + 1);
          }
          
          /**
           * Set this to zero.
           */
          public void setZero() {
                    progressBar.setValue(0);
          }
          
          /**
           * Set the maximum.
           */
          public void setMaximum(int max) {
                    progressBar.setMaximum(max);
          }
          
          /**
           * Indeterminant.
           */
          public void setIndeterminate(boolean indeterminate) {
                    progressBar.setIndeterminate(indeterminate);
          }
          
          /**
           * Show the progressor.
           */
          public void display() {
                    // Always switches back to indeterminate mode, so counted progress needs
                    // setIndeterminate(false) after this call.
                    setIndeterminate(true);
                    setVisible(true);
          }
          
          public void hideProgressor() {
                    // Hides the window without disposing it, so display can show it again.
                    setVisible(false);
          }
}
