/*
 * Builds modal dialogs with a shared layout: a content area in the centre and an optional button
 * row along the bottom, both inside an internal panel. setContentPane and getContentPane are
 * overridden so that caller content goes into the centre panel while the button row stays apart
 * from it. setActions turns an array of actions into buttons, and every button click is passed to
 * the dialog's own action listeners, which is how callers learn which button was pressed. A
 * minimum size is kept in a field and enforced by a resize listener, and the showMe variants size
 * the dialog, centre it on the master frame and show it.
 */
package ie.galrirel.common;

import ie.galrirel.JData.Helper;
import ie.galrirel.license.ClientLicenseManager;
import ie.galrirel.license.LicenseAdapter;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.KeyStroke;
import javax.swing.event.EventListenerList;

/**
 * The <code>DCSDialog</code> is our attempt to standardise the look
 * and functionality of all the standard dialogs used throughout DCS
 * applications.
 *
*/
public class DCSDialog extends JDialog {

   //SIZE
   protected int prefsizeWidth = 400;
   /**
    * Used by showMe() and showMe(true); changed only through setPreferredSize(int, int).
    */
   protected int prefsizeHeight = 400;

   /**
    * Each dialog gets its own instances; their actionPerformed does nothing, so a click has effect
    * only through the dialog's action listeners. The static icons they use are set up before any
    * instance field, so they are ready here.
    */
   protected final Action SAVE_ACTION = new DCSDialog.StandardAction("Save", null, SAVE_ICON);
   protected final Action CANCEL_ACTION = new DCSDialog.StandardAction("Cancel", null, CANCEL_ICON);
   protected final Action CLOSE_ACTION = new DCSDialog.StandardAction("Close", null, CLOSE_ICON);
   protected final Action OK_ACTION = new DCSDialog.StandardAction("OK", null, OK_ICON);
   protected final Action YES_ACTION = new DCSDialog.StandardAction("Yes", null, YES_ICON);
   protected final Action NO_ACTION = new DCSDialog.StandardAction("No", null, NO_ICON);

   /**
    * The path starts with a slash, so it is absolute and DCSInternalFrame.class only supplies the
    * class loader.
    */
   protected static final Icon SAVE_ICON = new ImageIcon(DCSInternalFrame.class.getResource("/ie/galrirel/icons/16x16/shadow/save.png"));
   protected static final Icon CANCEL_ICON = new ImageIcon(DCSInternalFrame.class.getResource("/ie/galrirel/icons/16x16/shadow/delete.png"));
   protected static final Icon CLOSE_ICON = new ImageIcon(DCSInternalFrame.class.getResource("/ie/galrirel/icons/16x16/shadow/delete2.png"));
   protected static final Icon OK_ICON = new ImageIcon(DCSInternalFrame.class.getResource("/ie/galrirel/icons/16x16/shadow/check2.png"));
   protected static final Icon YES_ICON = new ImageIcon(DCSInternalFrame.class.getResource("/ie/galrirel/icons/16x16/shadow/check2.png"));
   protected static final Icon NO_ICON = new ImageIcon(DCSInternalFrame.class.getResource("/ie/galrirel/icons/16x16/shadow/delete.png"));

   /**
    * Null means no minimum is enforced and getMinimumSize falls back to the inherited value.
    */
   private Dimension minimumSize = null;

   public static final java.lang.String MINIMUM_SIZE_PROPERTY = "minimumSize";

   /**
    * Holds property value for Content Pane.
    *
    */
   private Container myContentPane;

   /**
    * Holds the listeners added through addActionListener; each button click is passed on to them.
    */
   private EventListenerList listeners = new EventListenerList();

   private JPanel southPanel;

   private JPanel buttonPanel;

   private boolean iconsWanted = true;

   /** Creates a new instance of DCSDialog */
   public DCSDialog() {
      // The owner is the master frame from Helper and true makes the dialog modal.
      super(Helper.getMasterFrame(), true);


      // The window's close button does not hide the dialog by itself; closing is left to code that
      // calls setVisible or dispose.
      this.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);

      //make sure size is not smaller than minimum
      this.addComponentListener(new ComponentAdapter(){
         public void componentResized(ComponentEvent evt) {
            if (minimumSize==null)
               return;

            // Each side grows back to the minimum; with a minimum of 300x200, a resize to 250x400
            // becomes setSize(300, 400), and the event from that size finds both sides large
            // enough and changes nothing.
            int w = Math.max(getWidth(), minimumSize.width);
            int h = Math.max(getHeight(), minimumSize.height);

            setSize(w, h);
         }
      });


      buttonPanel = new JPanel();
      buttonPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

      buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
      southPanel = new JPanel();
      southPanel.setLayout(new BoxLayout(southPanel, BoxLayout.Y_AXIS));
      southPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 3, 0));

      // Stays hidden until setActions gets at least one action.
      southPanel.setVisible(false);

      JPanel internalContentPane = new JPanel(new BorderLayout());
      internalContentPane.add(southPanel, BorderLayout.SOUTH);
      // The internal panel must be installed first, because the overridden setContentPane below
      // adds its panel to whatever super.getContentPane() returns.
      super.setContentPane(internalContentPane);

      //and create our own content pane, which is what should be
      //loaded to, not the recently created internalContentPane
      setContentPane(new JPanel(new BorderLayout()));

      if (ClientLicenseManager.isEnabled())
         this.addWindowListener(new LicenseAdapter());
   }

   public void setActions(Action[] actions) {
      setActions(actions, true);
   }

   public void setActions(Action[] actions, boolean spacerWanted) {

      // Null or empty input only hides the row; buttons from an earlier call stay inside
      // buttonPanel and can still be found by getButtonForAction.
      if (actions == null || actions.length == 0) {
         southPanel.setVisible(false);
         return;
      }

      // Both panels are emptied so that calling setActions again replaces the buttons instead of
      // appending to them.
      buttonPanel.removeAll();
      southPanel.removeAll();
      southPanel.setVisible(true);

      if (spacerWanted) {
         southPanel.add(new JSeparator());
         southPanel.add(Box.createVerticalStrut(5));
      }

      southPanel.add(buttonPanel);

      for (int i = 0; i < actions.length; i++) {

         JButton b = new JButton(actions[i]);
         // Names follow array position, so the first action's button is "btn0", the second's
         // "btn1", and so on.
         b.setName("btn" + i);

         final Action currentAction = actions[i];

         // Passes every click to the dialog's listeners with the button as event source, so one
         // listener can serve all buttons.
         b.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e) {
               fireActionPerformed(e);
            }
         });

         //if this DCSDialog should not have icons, make sure
         //they're gone
         if (!iconsWanted)
            b.setIcon(null);

         // The preferred size is measured after any icon has been removed, so buttons without
         // icons are sized to their text alone.
         UIUtilities.fixHeight(new JComponent[]{b}, b.getPreferredSize().height);
         UIUtilities.fixWidth(new JComponent[]{b}, b.getPreferredSize().width);

         buttonPanel.add(b);
         // A strut follows every button, the last one included, which leaves a 5-pixel gap at the
         // end of the row.
         buttonPanel.add(Box.createHorizontalStrut(5));
      }

      buttonPanel.invalidate();
      buttonPanel.revalidate();
   }

   public void addActionListener(ActionListener listener) {
      listeners.add(ActionListener.class, listener);
   }

   public void removeActionListener(ActionListener listener) {
      listeners.remove(ActionListener.class, listener);
   }

   /**
    * The same event object goes to each listener that is registered when the click happens; with
    * none registered nothing happens.
    */
   private void fireActionPerformed(ActionEvent e) {
      ActionListener[] actionListeners = listeners.getListeners(ActionListener.class);

      if (actionListeners.length == 0) {
         return;
      }

      for (int i = 0; i < actionListeners.length; i++) {
         actionListeners[i].actionPerformed(e);
      }
   }


   public void showMe() {
      showMe(true);
   }

   public void showMe(boolean usePreferredSize) {
      // With false the current size is kept, such as one set by pack or an earlier call.
      if (usePreferredSize)
         setSize(prefsizeWidth, prefsizeHeight);

      setLocationRelativeTo(Helper.getMasterFrame());
      // Because the dialog is modal, this call does not return until the dialog is hidden again.
      setVisible(true);
   }

   public void showMe(int width, int height) {
      setSize(width, height);
      setLocationRelativeTo(Helper.getMasterFrame());
      setVisible(true);
   }

   /**
    * Only stores the values for the next showMe() or showMe(true); it does not change the current
    * size or the component's own preferred size.
    */
   public void setPreferredSize(int width, int height) {
      prefsizeWidth = width;
      prefsizeHeight = height;
   }

   public Dimension getMinimumSize() {
      if(minimumSize != null) {
         return minimumSize;
      }
      return super.getMinimumSize();
   }

   public void setMinimumSize(Dimension minimumSize) {
      // Setting an equal minimum returns early with no property change event; a null argument
      // removes the minimum.
      if((this.minimumSize != null &&
              this.minimumSize.equals(minimumSize))){

         return;
      }

      java.awt.Dimension oldMinimumSize = this.minimumSize;
      // The value is kept only in this class and is not passed to the superclass, so the resize
      // listener in the constructor is what enforces it.
      this.minimumSize = minimumSize;
      super.firePropertyChange(MINIMUM_SIZE_PROPERTY, oldMinimumSize, minimumSize);

      //force a resize if our internalDialog is smaller than this new minimum
      setSize(getSize());
   }

   /**
    * Binds Esc, while the dialog's window has focus, to a click on the given button, so Esc runs
    * the same listeners as a mouse click on it.
    */
   public void makeCancellable(final JButton btnCancel) {
      //close dialog when handle ESC key
         String actionName = "Close";
         Action closeAction = new AbstractAction(actionName) {
            public void actionPerformed(ActionEvent e) { btnCancel.doClick();}
         };
         KeyStroke stroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);

         JLayeredPane layeredPane = DCSDialog.this.getLayeredPane();
         // The binding is stored under the key "Close", so a second call replaces the button bound
         // by the first.
         layeredPane.getActionMap().put(actionName, closeAction);

         layeredPane.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(stroke, actionName);
   }

   /**
    * Getter for property myContentPane.
    *
    * @return Value of property myContentPane.
    */
   public Container getContentPane() {
      // Returns the panel placed in the centre of the internal panel, not the panel that also
      // holds the button row.
      return myContentPane;
   }


   /**
    * Setter for property myContentPane.
    *
    * @param contentPane New value of property myContentPane.
    */
   public void setContentPane(Container contentPane) {
      this.myContentPane = contentPane;
      // The panel goes into the centre of the internal panel installed in the constructor.
      super.getContentPane().add(contentPane, BorderLayout.CENTER);
   }

      /**
       * Matches by identity against the action each button was built from; returns null if no
       * button in the row uses it.
       */
      public JButton getButtonForAction(Action action) {

         java.awt.Component[] buttonPanelComponents = buttonPanel.getComponents();
         for (int i = 0; i < buttonPanelComponents.length; i++) {
            if (buttonPanelComponents[i] instanceof JButton && ((JButton) buttonPanelComponents[i]).getAction() == action) {
               return (JButton)buttonPanelComponents[i];
            }
         }

         return null;
      }

   public static boolean isEventFiredByAction(ActionEvent e, Action a) {
      // A button built from an action that has no command key fires with its text as command, so a
      // click on the button for OK_ACTION gives "OK" and this returns true for OK_ACTION; the case
      // of the letters is ignored.
      return e.getActionCommand().equalsIgnoreCase((String)a.getValue(Action.NAME));
   }

   /**
    * Lets subclasses make extra buttons with their own label and tooltip that, like the standard
    * ones, act only through the dialog's listeners.
    */
   protected Action createStandardAction(String action, String description, final Icon icon) {

      return new StandardAction(action, description, icon);

   }

   public boolean isIconsWanted() {
      return iconsWanted;
   }

   /**
    * Affects only buttons built by later setActions calls; buttons already shown keep their icons.
    */
   public void setIconsWanted(boolean iconsWanted) {
      this.iconsWanted = iconsWanted;
   }

   private class StandardAction extends AbstractAction {

      StandardAction(String action, String description, Icon icon) {
         super(action, icon);
         // The check comes after super(...) because a constructor call must come first; a null or
         // empty name is still rejected before the action is used.
         if(action == null || action.length() == 0)
            throw new IllegalArgumentException("Cannot construct StandardAction with null or zero length action");
         putValue(Action.SHORT_DESCRIPTION, description);
      }

      public void actionPerformed(ActionEvent e) {
      }
   }

}
