/*
 * Draws the white banner at the top of dialogs: a bold title at the top left, a word-wrapped
 * message below it, an icon on the right spanning both rows, and a separator along the bottom.
 * setTitle and setMessage keep the text in fields for the getters and push it into the matching
 * component. setIcon always shows the banner image and, when given an icon, combines it with the
 * banner through DecoratorIcon. The panel reports a fixed height of 70 pixels whatever its
 * content.
 */
package ie.galrirel.common;

import ie.galrirel.common.icon.DecoratorIcon;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextArea;

/**
 * <p>Description: This is the title area displayed at the top of dialogues
 * in the applciation.</p>
 */
public class PnlTitleArea extends JPanel
{
          /**
           * These fields hold the last values passed to the setters and back the getters; nothing
           * reads them back from the components.
           */
          private String title;
          private String message;
          private Icon icon;
          JSeparator jSeparator1;
          JLabel lblIcon;
          JLabel lblTitle;
          JTextArea txaMessage;
          
          /**
           * <p>Creates a new <code>PnlTitleArea</code> instance.</p>
           */
          public PnlTitleArea()  {
                    super();
                    // The components must exist before setIcon, which uses lblIcon, and before
                    // updateUI, which bolds lblTitle.
                    initComponents();
                    setIcon (null);
                    updateUI();
          }
          
          // <editor-fold defaultstate="collapsed" desc=" Generated Code ">
          private void initComponents()
          {
                    lblTitle = new JLabel();
                    lblIcon = new JLabel();
                    jSeparator1 = new JSeparator();
                    txaMessage = new JTextArea();
                    setLayout(new GridBagLayout());
                    setBackground(new Color(255, 255, 255));
                    lblTitle.setText("  ");
                    GridBagConstraints gridBagConstraints1;
                    gridBagConstraints1 = new GridBagConstraints();
                    gridBagConstraints1.fill = GridBagConstraints.BOTH;
                    // gridx and gridy stay RELATIVE, so the title takes the first cell of row 0;
                    // weightx 1.0 gives its column the spare width and pushes the icon to the
                    // right edge.
                    gridBagConstraints1.insets = new Insets(2, 10, 0, 5);
                    gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
                    gridBagConstraints1.weightx = 1.0;
                    add(lblTitle, gridBagConstraints1);
                    gridBagConstraints1 = new GridBagConstraints();
                    gridBagConstraints1.gridy = 0;
                    // The icon goes in row 0 after the title and spans rows 0 and 1, beside both
                    // the title and the message.
                    gridBagConstraints1.gridheight = 2;
                    gridBagConstraints1.fill = GridBagConstraints.BOTH;
                    add(lblIcon, gridBagConstraints1);
                    jSeparator1.setOpaque(true);
                    gridBagConstraints1 = new GridBagConstraints();
                    gridBagConstraints1.gridx = 0;
                    gridBagConstraints1.gridy = 2;
                    // The separator spans the full width in row 2, below the title and message.
                    gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
                    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
                    gridBagConstraints1.weightx = 1.0;
                    add(jSeparator1, gridBagConstraints1);
                    // Word wrapping and no focus make the text area behave as a multi-line label.
                    txaMessage.setLineWrap(true);
                    txaMessage.setWrapStyleWord(true);
                    txaMessage.setBorder(null);
                    txaMessage.setFocusable(false);
                    gridBagConstraints1 = new GridBagConstraints();
                    gridBagConstraints1.gridx = 0;
                    gridBagConstraints1.gridy = 1;
                    gridBagConstraints1.fill = GridBagConstraints.BOTH;
                    // The left inset of 20 against the title's 10 indents the message under the
                    // title, and weighty 1.0 gives it the spare height.
                    gridBagConstraints1.insets = new Insets(2, 20, 5, 5);
                    gridBagConstraints1.weighty = 1.0;
                    add(txaMessage, gridBagConstraints1);
          } // </editor-fold>
          
          /**
           * <p>getTitle.</p>
           *
           * @return a <code>String</code> value
           */
          public String getTitle()  {
                    return this.title;
          }
          
          /**
           * <p>setTitle.</p>
           *
           * @param newTitle a <code>String</code> value
           */
          public void setTitle(String newTitle)  {
                    this.title = newTitle;
                    this.lblTitle.setText(newTitle);
          }
          
          /**
           * <p>getMessage.</p>
           *
           * @return a <code>String</code> value
           */
          public String getMessage()  {
                    return this.message;
          }
          
          /**
           * <p>setMessage.</p>
           *
           * @param newMessage a <code>String</code> value
           */
          public void setMessage(String newMessage)  {
                    this.message = newMessage;
                    this.txaMessage.setText(newMessage);
          }
          
          /**
           * <p>getIcon.</p>
           *
           * @return an <code>Icon</code> value
           */
          public Icon getIcon()  {
                    return this.icon;
          }
          
          /**
           * <p>setIcon.</p>
           *
           * @param newIcon an <code>Icon</code> value
           */
          public void setIcon(Icon newIcon)  {
                    // getIcon returns the icon as passed in, not the combined icon shown on the
                    // label.
                    this.icon = newIcon;
                    Icon actualIcon = null;
                    if(newIcon == null) {
                              actualIcon = new ImageIcon(this.getClass().getResource("/ie/galrirel/icons/title_banner.gif"));
                    }
                    else {
                              // The given icon is combined with the banner image by DecoratorIcon.
                              actualIcon = new DecoratorIcon(new ImageIcon(this.getClass().getResource("/ie/galrirel/icons/title_banner.gif")), newIcon, 2, 0);
                    }
                    this.lblIcon.setIcon(actualIcon);
          }
          
          /**
           * <p>updateUI.</p>
           */
          public void updateUI()  {
                    // JPanel's constructor calls updateUI before initComponents has run, so
                    // lblTitle can be null here; the explicit call in the constructor then applies
                    // the bold font. Each later look-and-feel update bolds the title again.
                    super.updateUI();
                    if(lblTitle != null) {
                              Font oldFont = lblTitle.getFont();
                              // Keeps the font family and size and changes only the style to bold.
                              lblTitle.setFont(new Font(oldFont.getName(), Font.BOLD, oldFont.getSize()));
                    }
          }
          
          public Dimension getPreferredSize() {
                    // Height is fixed at 70; the preferred and minimum widths are 0, leaving the
                    // width to the parent layout.
                    return new Dimension(0,70);
          }
          
          public Dimension getMaximumSize() {
                    return new Dimension(Integer.MAX_VALUE,70);
          }
          
          public Dimension getMinimumSize() {
                    return new Dimension(0,70);
          }
}
