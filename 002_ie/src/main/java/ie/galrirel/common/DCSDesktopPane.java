/*
 * Provides a Swing desktop pane with an optional fixed background image and a "Window" menu whose
 * two actions iconify or restore its internal frames. The constructor puts the background label on
 * the lowest layer and fills the menu. Frame and icon lookups scan the pane's direct children on
 * each call, so they show the desktop as it stands when called. Both menu actions use these
 * lookups and beep once for each frame that vetoes the change, then carry on with the rest.
 */
package ie.galrirel.common;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

public class DCSDesktopPane extends JDesktopPane {

  /**
   * Holds the background image; it is only added to the pane when the constructor gets an image
   * path.
   */
  private JLabel backgroundLabel = new JLabel();
  ImageIcon image;

  /**
   * Built once per pane; the constructor fills it with one item for each of the two action
   * classes, and getWindowMenu hands out this same instance.
   */
  JMenu windowMenu = new JMenu("Window");
  JMenuItem cascadeMenuItem = new JMenuItem("Cascade", new ImageIcon(DCSDesktopPane.class.getResource("Images/cascade.gif")));
  JMenuItem tileVMenuItem = new JMenuItem("Tile Horizontally", new ImageIcon(DCSDesktopPane.class.getResource("Images/splitHorizontal.gif")));
  JMenuItem tileHMenuItem = new JMenuItem("Tile Vertically", new ImageIcon(DCSDesktopPane.class.getResource("Images/splitVertical.gif")));
  JMenuItem maximiseMenuItem = new JMenuItem("Maximize All Windows", new ImageIcon(DCSDesktopPane.class.getResource("Images/maximizeAllSmall.gif")));
  JMenuItem minimizeMenuItem = new JMenuItem("Minimize All Windows", new ImageIcon(DCSDesktopPane.class.getResource("Images/minimizeAllSmall.gif")));

  public DCSDesktopPane() {
    // A null path means no background label is added, so the desktop shows its plain look.
    this(null);
  }

  public DCSDesktopPane(String imagePath) {

    if (imagePath != null) {
      // Class.getResource resolves a path without a leading slash against this class's package, so
      // "Images/x.gif" is looked up next to DCSDesktopPane.
      ImageIcon bgr = new ImageIcon(DCSDesktopPane.class.getResource(imagePath));
      backgroundLabel.setIcon(bgr);
      // The desktop lays out nothing itself, so the label needs bounds to be seen.
      backgroundLabel.setBounds(0, 0, bgr.getIconWidth(), bgr.getIconHeight());

      // FRAME_CONTENT_LAYER is below the default layer that internal frames are added to, so the
      // image stays behind every frame.
      add(backgroundLabel, JLayeredPane.FRAME_CONTENT_LAYER);
    }
    
    windowMenu.add(new MinimizeAllAction());
    windowMenu.add(new MaximizeAllAction());
  }

  /**
   * Returns the first frame from getAllFrames that reports itself selected, in child order, or
   * null when there are no frames or none is selected.
   */
  public JInternalFrame getSelectedFrame() {
    final JInternalFrame[] jInternalFrames = getAllFrames();
    for (int i = 0; i < jInternalFrames.length; i++) {
      if (jInternalFrames[i].isSelected()) {
        return jInternalFrames[i];
      }
    }
    return null;
  }

  /**
   * Method getAllFrames - returns an array of all
   * JInternalFrames open in DeskTopPane
   */
  public JInternalFrame[] getAllFrames() {
    // Only direct children that are JInternalFrame instances are collected, in child order, so an
    // empty desktop gives an empty array rather than null; a frame that is present only as a
    // JDesktopIcon child is found by getAllDesktopIcons instead.
    int count = 0;
    Vector vResults = new Vector(10);
    Object next = null;

    count = getComponentCount();
    for (int i = 0; i < count; i++) {
      next = getComponent(i);
      if (next instanceof JInternalFrame) {
        vResults.addElement(next);
      }
    }

    JInternalFrame results[] = new JInternalFrame[vResults.size()];
    vResults.copyInto(results);
    return results;
  }

  /**
   * Method getAllDesktopIcons - returns an array of all
   * JDesktopIcons (iconified frames) in DeskTopPane
   */
  public JInternalFrame.JDesktopIcon[] getAllDesktopIcons() {
    // Same child scan as getAllFrames, but it keeps the desktop icons that stand in for iconified
    // frames.
    int count = 0;
    Vector vResults = new Vector(10);
    Component currentItem = null;

    count = getComponentCount();
    for (int i = 0; i < count; i++) {
      currentItem = getComponent(i);
      if (currentItem instanceof JInternalFrame.JDesktopIcon) {
        vResults.addElement(currentItem);
      }
    }

    JInternalFrame.JDesktopIcon results[] = new JInternalFrame.JDesktopIcon[vResults.size()];
    vResults.copyInto(results);
    return results;
  }

  public JMenu getWindowMenu() {
    return windowMenu;
  }

  /**
   * Iconifies each frame that getAllFrames finds at the moment of the click.
   */
  private class MinimizeAllAction extends AbstractAction {
      MinimizeAllAction() {
          super.putValue(Action.NAME, "Minimize All");
          super.putValue(Action.SMALL_ICON, new ImageIcon(DCSDesktopPane.class.getResource("Images/minimizeAllSmall.gif")));
          super.putValue(Action.SHORT_DESCRIPTION, "Minimize all currently open windows");
      }

      public void actionPerformed(ActionEvent e) {
          JInternalFrame[] frames = getAllFrames();
          for (int i = 0; i < frames.length; i++) {
              try {
                  frames[i].setIcon(true);
              } catch (java.beans.PropertyVetoException exc) {
                  java.awt.Toolkit.getDefaultToolkit().beep();
              }
          }
      }
  }

  private class MaximizeAllAction extends AbstractAction {
      MaximizeAllAction() {
          super.putValue(Action.NAME, "Maximize All");
          super.putValue(Action.SMALL_ICON, new ImageIcon(DCSDesktopPane.class.getResource("Images/maximizeAllSmall.gif")));
          super.putValue(Action.SHORT_DESCRIPTION, "Maximize all currently open windows");
      }

      /**
       * Restores frames from their desktop icons by clearing each owning frame's iconified state;
       * frames that are already open are not touched.
       */
      public void actionPerformed(ActionEvent e) {
          JInternalFrame.JDesktopIcon[] icons = getAllDesktopIcons();
          for (int i = 0; i < icons.length; i++) {
              try {
                  icons[i].getInternalFrame().setIcon(false);
              } catch (java.beans.PropertyVetoException exc) {
                  java.awt.Toolkit.getDefaultToolkit().beep();
              }
          }
      }
  }

}
