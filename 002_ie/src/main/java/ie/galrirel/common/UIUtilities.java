/*
 * Static Swing helpers for measuring and equalising component sizes, building titled panels and
 * creating uniformly sized toolbar buttons. Each toolbar button is registered with one shared
 * mouse listener. When the mouse enters a registered component with a non-empty short description
 * or tooltip, the listener wraps that text in a status message and passes it to every
 * StatusEventListener added through addStatusEventListener. The listener list and the class key it
 * uses are static, so all windows share one set of status listeners.
 */
package ie.galrirel.common;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.EventListener;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.border.Border;
import javax.swing.event.EventListenerList;

public abstract class UIUtilities
{
  /**
   * Selectors for maxHeight, maxWidth and the fix…ToMax methods; the max methods reject any other
   * int with IllegalArgumentException.
   */
  public static final int PREFERRED_SIZE = 0 ;

  public static final int MAXIMUM_SIZE = 1 ;

  public static final int MINIMUM_SIZE = 2 ;

  /**
   * White with alpha 0, so whatever is painted with it is invisible; StatusBar uses it in its
   * fallback bevel.
   */
  public static final Color TRANSPARENT = new Color(255, 255, 255, 0);

  public static final Border STANDARD_CONTENT_PANE_BORDER = BorderFactory.createEmptyBorder(5,5,5,5);

  private static final Border TITLED_DIALOG_PANEL_SPACER  = BorderFactory.createEmptyBorder(0,5,5,5);

  private static final Border STANDARD_ETCHED_BORDER = BorderFactory.createEtchedBorder();

  /**
   * One listener instance serves every registered component; the list holds StatusEventListeners
   * keyed by their class.
   */
  private static final ComponentMouseListener COMPONENT_MOUSE_LISTENER   = new ComponentMouseListener();
  private static final EventListenerList      COMPONENT_MOUSE_LISTENERS  = new EventListenerList();

  private static final int TOOLBAR_BUTTON_HEIGHT  = 25;
  private static final int TOOLBAR_BUTTON_WIDTH   = 25;


  /**
   * Returns the largest height of the chosen kind among the non-null entries, so an empty or
   * all-null array gives 0. Example: preferred heights 20, 25 and 18 give 25.
   */
  public static int maxHeight(JComponent[] components, int dimensionType)
  {
    if (components == null)
      throw new IllegalArgumentException("Cannot calculate maxHeight on null array of components");

    if ((dimensionType != UIUtilities.PREFERRED_SIZE) &&
        (dimensionType != UIUtilities.MAXIMUM_SIZE) &&
        (dimensionType != UIUtilities.MINIMUM_SIZE))
      throw new IllegalArgumentException("Illegal argument supplied for dimension type.  Valid arguments are Utilities.PREFERRED_SIZE, Utilities.MINIMUM_SIZE and Utilities.MAXIMUM_SIZE");

    int size = 0;

    for(int i=0; i < components.length; i++)
    {
      if (components[i] == null)
        continue;

      switch (dimensionType)
      {
        case PREFERRED_SIZE :
          size = Math.max(size, components[i].getPreferredSize().height);
          break;
        case MAXIMUM_SIZE :
          size = Math.max(size, components[i].getMaximumSize().height);
          break;
        case MINIMUM_SIZE :
          size = Math.max(size, components[i].getMinimumSize().height);
          break;
      } // end switch
    } // end for

    return size;
  }

  /**
   * Same rules as maxHeight, applied to widths.
   */
  public static int maxWidth(JComponent[] components, int dimensionType)
  {
    if (components == null)
      throw new IllegalArgumentException("Cannot calculate maxWidth on null array of components");

    if ((dimensionType != UIUtilities.PREFERRED_SIZE) &&
        (dimensionType != UIUtilities.MAXIMUM_SIZE) &&
        (dimensionType != UIUtilities.MINIMUM_SIZE))
      throw new IllegalArgumentException("Illegal argument supplied for dimension type.  Valid arguments are Utilities.PREFERRED_SIZE, Utilities.MINIMUM_SIZE and Utilities.MAXIMUM_SIZE");

    int size = 0;

    for(int i=0; i < components.length; i++)
    {
      if (components[i] == null)
        continue;

      switch (dimensionType)
      {
        case PREFERRED_SIZE :
          size = Math.max(size, components[i].getPreferredSize().width);
          break;
        case MAXIMUM_SIZE :
          size = Math.max(size, components[i].getMaximumSize().width);
          break;
        case MINIMUM_SIZE :
          size = Math.max(size, components[i].getMinimumSize().width);
          break;
      } // end switch
    } // end for

    return size;
  }

  /**
   * Sets all three heights while keeping each existing width. The negative check runs first, so a
   * negative height throws even for a null array; a null or empty array otherwise does nothing.
   */
  public static void fixHeight(JComponent[] components, int height)
  {
    if (height < 0)
      throw new IllegalArgumentException("Cannot fix components height to less than zero");

    if (components == null || components.length == 0)
      return ;

    for(int i=0; i < components.length; i++)
    {
      if (components[i] == null)
        continue;

      // Each width is read before its Dimension is replaced, so preferred, minimum and maximum
      // widths are each preserved separately.
      components[i].setPreferredSize( new Dimension(components[i].getPreferredSize().width, height) );
      components[i].setMinimumSize( new Dimension(components[i].getMinimumSize().width, height) );
      components[i].setMaximumSize( new Dimension(components[i].getMaximumSize().width, height) );
    } // end for
  }

  /**
   * Mirror of fixHeight: all three widths are set to width and the heights are kept.
   */
  public static void fixWidth(JComponent[] components, int width)
  {
    if (width < 0)
      throw new IllegalArgumentException("Cannot fix components height to less than zero");

    if (components == null || components.length == 0)
      return ;

    for(int i=0; i < components.length; i++)
    {
      if (components[i] == null)
        continue;

      components[i].setPreferredSize( new Dimension(width, components[i].getPreferredSize().height) );
      components[i].setMinimumSize( new Dimension(width, components[i].getMinimumSize().height) );
      components[i].setMaximumSize( new Dimension(width, components[i].getMaximumSize().height) );
    } // end for
  }

  public static void fixWidthToMax(JComponent[] components)
  {
    fixWidthToMax(components, UIUtilities.PREFERRED_SIZE);
  }

  /**
   * Example: preferred widths 60, 80 and 75 give 80, after which each component's preferred,
   * minimum and maximum widths are all 80.
   */
  public static void fixWidthToMax(JComponent[] components, int dimensionType)
  {
    int maxWidth   = maxWidth(components, dimensionType);

    fixWidth(components, maxWidth);
  }

  public static void fixHeightToMax(JComponent[] components)
  {
    fixHeightToMax(components, UIUtilities.PREFERRED_SIZE);
  }

  public static void fixHeightToMax(JComponent[] components, int dimensionType)
  {
    int maxHeight = maxHeight(components, dimensionType);

    fixHeight(components, maxHeight);
  }


  public static JPanel createTitledPanel(String title)
  {
    return createTitledPanel(title, null);
  }

  /**
   * The title sits on an etched border, inside which a 5-pixel empty spacer pads the left, bottom
   * and right but not the top. A null layout becomes BorderLayout, which is also what the
   * one-argument overload gets.
   */
  public static JPanel createTitledPanel(String title, LayoutManager layout )
  {
    JPanel panel = new JPanel();

    panel.setBorder(BorderFactory.createCompoundBorder( BorderFactory.createTitledBorder(STANDARD_ETCHED_BORDER, title),
                                                        TITLED_DIALOG_PANEL_SPACER));
    if (layout != null)
      panel.setLayout( layout );
    else
      panel.setLayout( new BorderLayout() );

    return panel;
  }

  public static JButton createToolbarButton(Action action, boolean showText)
  {
    // The icon, name and short description are read back from the action so that initializeButton
    // applies the same sizing rules as the other overloads.
    JButton button = new JButton(action);

    initializeButton(button,
                     showText,
                     (Icon) action.getValue(Action.SMALL_ICON),
                     (String) action.getValue(Action.NAME),
                     (String) action.getValue(Action.SHORT_DESCRIPTION));

    return button;
  }

  public static JButton createToolbarButton(String text, String description)
  {
    JButton button = new JButton();

    initializeButton(button, true, null, text, description);

    return button;
  }

  public static JButton createToolbarButton(Icon icon, String description)
  {
    JButton button = new JButton();

    initializeButton(button, false, icon, null, description);

    return button;
  }

  public static JButton createToolbarButton(Icon icon, String text, String description)
  {
    JButton button = new JButton();

    initializeButton(button, true, icon, text, description);

    return button;
  }

  public static JToggleButton createToolbarToggleButton(Action action, boolean showText, boolean selected)
  {
    JToggleButton button = new JToggleButton(action);
    button.setSelected(selected);

    initializeButton(button,
                     showText,
                     (Icon) action.getValue(Action.SMALL_ICON),
                     (String) action.getValue(Action.NAME),
                     (String) action.getValue(Action.SHORT_DESCRIPTION));

    return button;
  }

  /**
   * Both branches fix the height at 25. Without text, the margins are zeroed and the width is
   * fixed at 25, giving a 25 by 25 square. With text, margins of 3 go left and right and the width
   * is fixed at the preferred width measured at that moment, before the icon is set.
   */
  private static void initializeButton(AbstractButton button, boolean showText, Icon icon, String text, String description)
  {
    if (! showText)
    {
      button.setText(null);
      button.setMargin( new Insets(0,0,0,0) );
      fixHeight( new JComponent[]{button}, TOOLBAR_BUTTON_HEIGHT);
      fixWidth( new JComponent[]{button}, TOOLBAR_BUTTON_WIDTH);
    }
    else
    {
      button.setText(text);
      button.setMargin( new Insets(0,3,0,3) );
      fixHeight( new JComponent[]{button}, TOOLBAR_BUTTON_HEIGHT);
      fixWidth( new JComponent[]{button}, button.getPreferredSize().width);
    }

    button.setToolTipText(description);
    button.setIcon(icon);
    button.setFocusable(false);

    // AbstractButton reads this client property to decide whether an Action may put its name into
    // the button text, so icon-only buttons stay without text.
    button.putClientProperty("hideActionText", new Boolean(!showText));

    // Registration is what lets the button produce status-bar messages on mouse-over.
    UIUtilities.registerComponent(button);
  }

  public static void registerComponent(JComponent component)
  {
    component.addMouseListener(UIUtilities.COMPONENT_MOUSE_LISTENER);
  }

  // registers an event listener for status bar events, i.e. moving mouse over a button
  public static void addStatusEventListener(StatusEventListener listener)
  {
    // The class object is loaded by name on first use and cached. mouseEntered looks listeners up
    // under the same class key, so adds, removes and lookups all agree.
    COMPONENT_MOUSE_LISTENERS.add( statusEventListenerClass == null
      ? statusEventListenerClass = classForName("ie.galrirel.common.StatusEventListener")
      : statusEventListenerClass , listener);
  }

  public static void removeStatusEventListener(StatusEventListener listener)
  {
    COMPONENT_MOUSE_LISTENERS.remove( statusEventListenerClass == null
      ? statusEventListenerClass = classForName("ie.galrirel.common.StatusEventListener")
      : statusEventListenerClass , listener);
  }

  static Class statusEventListenerClass;

  /**
   * A missing class is rethrown as NoClassDefFoundError carrying the original exception as its
   * cause, so callers need no checked-exception handling.
   */
  static Class classForName(String s) {
    try {
      return Class.forName(s);
    } catch (ClassNotFoundException ex) {
      throw (NoClassDefFoundError) new NoClassDefFoundError().
        initCause(ex);
    }
  }

  private static class ComponentMouseListener extends MouseAdapter
  {
    private StatusMessage lastMessage;

    ComponentMouseListener()
    {
    }

    /**
     * Components without usable text produce no event. Listeners are called from the most recently
     * added back to the first.
     */
    public void mouseEntered(MouseEvent e)
    {
      StatusMessage message = getMessage(e);

      if(message == null)
        return;

      EventListener[] componentListeners = UIUtilities.COMPONENT_MOUSE_LISTENERS.getListeners(
        statusEventListenerClass == null ? UIUtilities.statusEventListenerClass =
        UIUtilities.classForName("ie.galrirel.common.StatusEventListener") :
        statusEventListenerClass);

      for(int i = componentListeners.length -1; i >= 0; i--)
      {
        ((StatusEventListener)componentListeners[i]).displayMessage(message);
      }
    }

    public void mouseExited(MouseEvent e)
    {
    }

    /**
     * Takes text in priority order: first the Action.SHORT_DESCRIPTION client property, then the
     * tooltip stored under TOOL_TIP_TEXT_KEY. Non-String or empty values are skipped. Example: a
     * button with tooltip "Save" and no short-description property yields "Save"; with neither, it
     * returns null.
     */
    private StatusMessage getMessage(MouseEvent e)
    {
      Object obj = e.getSource();

      if (! (e.getSource() instanceof JComponent) )
        return null;

      JComponent source = (JComponent) obj;

      String  message = "";
      Object  actionName =  source.getClientProperty( Action.SHORT_DESCRIPTION );

      if ( actionName != null && actionName instanceof String && ((String)actionName).length() > 0)
        message = (String)actionName;
      else
      {
        Object  tipText =  source.getClientProperty( JComponent.TOOL_TIP_TEXT_KEY );

        if ( tipText != null && tipText instanceof String && ((String)tipText).length() > 0)
          message = (String)tipText;
      }

      if (message == null || message.length() == 0)
        return null;

      return new DefaultMouseOverMessage(message);
    }

    private class DefaultMouseOverMessage implements StatusMessage
    {
      private String text;

      /**
       * 5 * 1000 = 5000, the value getTimeout reports for every mouse-over message.
       */
      private static final long STANDARD_MOUSEOVER_TIMEOUT = 5 * 1000 ;

      DefaultMouseOverMessage(String text)
      {
        if (text == null)
          throw new IllegalArgumentException("Cannot create DefaultMouseOverMessage with null text");

        this.text = text;
      }

      public String getText()
      {
        return this.text;
      }

      public long getTimeout()
      {
        return STANDARD_MOUSEOVER_TIMEOUT;
      }
    } // end class DefaultMouseOverMessage
  } // end class ComponentMouseListener
}
