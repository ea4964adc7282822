/*
 * Lays out status-bar entries left to right, wrapping each added component in a panel with the
 * look-and-feel's status panel border. The first entry is a label that shows status messages. The
 * constructor registers a listener with UIUtilities, so hovering over registered components with a
 * tooltip or short description writes that text into the label. Entries must go through
 * addComponent and removeComponent, because the inherited add and remove overloads throw Error.
 */
package ie.galrirel.common;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.MenuComponent;
import java.awt.PopupMenu;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

public class StatusBar extends JComponent
{
  private static final String STATUSBAR_PANEL_BORDER = "StatusBarPanel.border";

  private static final int GAP = 3;

  /**
   * Shared by every panel and resolved once in the static block from the UIManager key. Otherwise
   * it is a lowered bevel with two colours transparent and two left null, which BevelBorder
   * derives from the component's background.
   */
  private static Border statusPanelBorder ;

  private static final EmptyBorder STATUSBAR_PANEL_SPACER = new EmptyBorder(0, 0, 0, GAP);
  private static final EmptyBorder STATUSBAR_BORDER = new EmptyBorder(2,0,0,0);



  static
  {
    Border border = UIManager.getDefaults().getBorder(STATUSBAR_PANEL_BORDER);

    if (border != null)
      statusPanelBorder = border ;
    else
      statusPanelBorder = BorderFactory.createBevelBorder(BevelBorder.LOWERED,
                                                          null,
                                                          UIUtilities.TRANSPARENT,
                                                          UIUtilities.TRANSPARENT,
                                                          null);
  }

  private final StatusEventListener STATUS_EVENT_LISTENER = new StatusBarEventListener();

  /**
   * The first entry in the bar; its placeholder text stays until a status event replaces it.
   */
  private JLabel mainMessage = new JLabel("main message");

  /**
   * The listener goes into a static list in UIUtilities, so every StatusBar instance receives the
   * same messages.
   */
  public StatusBar() {
    setLayout(new BoxLayout(this, BoxLayout.X_AXIS));

    setBorder(STATUSBAR_BORDER);

    addComponent(mainMessage);

    // add the link to the message publishing subsystem
    UIUtilities.addStatusEventListener(STATUS_EVENT_LISTENER);
  }

  public void addComponent(JComponent component){
    StatusBarPanel panel = new StatusBarPanel(component);
    // super.add bypasses this class's throwing add overloads. The panel is appended, so it sits to
    // the right of the existing entries.
    super.add(panel);
    redoBorders();
  }

  public final Component add(Component component){
    // Final, so subclasses cannot reopen this path. Throwing Error rather than an exception means
    // catch (Exception) blocks will not swallow the misuse.
    throw new Error("Please use method addComponent()");
  }

  public void add(Component comp, Object constraints){
    throw new Error("Please use method addComponent()");
  }

  public void add(PopupMenu popup){
    throw new Error("Please use method addComponent()");
  }

  public void add(Component comp, Object constraints, int index){
    throw new Error("Please use method addComponent()");
  }

  public Component add(Component comp, int index){
    throw new Error("Please use method addComponent()");
  }

  public Component add(String name, Component comp){
    throw new Error("Please use method addComponent()");
  }

  public void removeComponent(JComponent component){
    StatusBarPanel sbp = getStatusBarPanelFor( component );
    // By index: Container.remove(Component) calls this class's remove(int), which throws.
    super.remove(getComponentZOrder(sbp));
    redoBorders();
  }

  public void remove(Component component){
    throw new Error("Please use method removeComponent()");
  }

  public void remove(int i){
    throw new Error("Please use method removeComponent()");
  }

  public void remove(MenuComponent menuComponent){
    throw new Error("Please use method removeComponent()");
  }

  public void removeAll(){
    throw new Error("Please use method removeComponent()");
  }

  private void redoBorders(){

  }


  /**
   * Matches by identity (==) against each wrapper panel's component, in order. Returns null when
   * the bar is empty or no panel wraps the component.
   */
  private StatusBarPanel getStatusBarPanelFor(JComponent component){
    if(getComponentCount() == 0)
      return null;

    for(int i = 0; i < getComponentCount(); i++){
      Component c = getComponent(i);
      if(c instanceof StatusBarPanel){
        if(  ((StatusBarPanel)c).getComoponent() == component )
          return (StatusBarPanel)c;
      }
    }
    return null;
  }

  /**
   * The inner BorderLayout panel carries the status border and centres the component. The outer
   * panel's own border is left free for a spacer.
   */
  private class StatusBarPanel extends JPanel
  {
    private JComponent component = null;

    private JPanel componentPanel = new JPanel(new BorderLayout());

    StatusBarPanel(JComponent component)
    {
      if (component == null)
        throw new IllegalArgumentException(
          "Cannot create StatusBarPanel with null component");

      this.component = component;

      setLayout(new BorderLayout());

      add(componentPanel, BorderLayout.CENTER);
      componentPanel.add(component, BorderLayout.CENTER);

      componentPanel.setBorder(statusPanelBorder);
    }

    public JComponent getComoponent(){
      return this.component;
    }

    public void setSpacerBorder(Border spacer)
    {
      this.setBorder(spacer);
    }
  }

  private class StatusBarEventListener implements StatusEventListener{

    /**
     * Method displayMessage
     *
     * @param    message             a  StatusMessage
     *
     */
    public void displayMessage( StatusMessage message )
    {
        // Only the text is used, so the message's timeout has no effect here. The text stays until
        // another message or hideMessage replaces it.
        mainMessage.setText( message.getText() );
    }


    /**
     * Method hideMessage
     *
     * @param    message             a  StatusMessage
     *
     */
    public void hideMessage( StatusMessage message )
    {
      mainMessage.setText("");
    }
  }
}
