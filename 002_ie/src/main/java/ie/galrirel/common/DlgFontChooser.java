/*
 * Lets the user pick a font family from those installed and a size from 10 to 16, showing a sample
 * line in the chosen font. Changing either combo box, or calling setFontFamily or setFontSize,
 * runs updatePreviewFont, which restyles the sample and repacks the dialog. The chosen family and
 * size are copied into fields only when the OK action closes the dialog, so callers check
 * getReturnStatus for RET_OK before reading getFontFamily and getFontSize.
 */
package ie.galrirel.common;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Action;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

/**
 * Dialog displaying a preview of a chosen font style
 */
public class DlgFontChooser extends DCSDialog
{
    private JComboBox cmbFamily;
    private JComboBox cmbSize;
    private JLabel lblFamily;
    private JLabel lblPreview;
    private JLabel lblSize;
    private JPanel pnlPreview;
    
    /**
     * Filled at field initialisation, before the constructor body runs, so initComponents can hand
     * it to cmbFamily.
     */
    private DefaultComboBoxModel familyModel = 
        new DefaultComboBoxModel(
            GraphicsEnvironment.getLocalGraphicsEnvironment().
            getAvailableFontFamilyNames() );
        
    public final static int RET_CANCEL = 0;
    public final static int RET_OK = 1;

    /**
     * Closing through the window's close control disposes the dialog without calling doClose, so
     * the status stays RET_CANCEL; the family and size fields likewise keep "" and 0 until OK is
     * used.
     */
    private int returnStatus = RET_CANCEL;
    private String fontFamily = "";
    private int fontSize;
    
    
    
    
    public DlgFontChooser()
    {
        initComponents();
        init();
        pack();
        setResizable(false);
    }
    
    
    private void init()
    {
        setActions(new Action[] { OK_ACTION, CANCEL_ACTION }, false);
        cmbFamily.setRenderer(new FontComboRenderer());
        // A zero preferred width stops the long sample text from widening the dialog; the preview
        // gets its width from the columns above it, which it spans and fills.
        pnlPreview.setPreferredSize(
            new Dimension(0, (int)pnlPreview.getPreferredSize().getHeight()));
        
        addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e)
            {
               // Any action other than OK, Cancel included, closes with RET_CANCEL.
               if(isEventFiredByAction(e, OK_ACTION))
                   doClose(RET_OK);
               else
                   doClose(RET_CANCEL);
            }
        });
    }
    
    private void doClose(int retStatus) 
    {
        returnStatus = retStatus;
        if(retStatus == RET_OK)
        {
            fontFamily = cmbFamily.getSelectedItem().toString();
            // The size items are strings, so the selection is parsed; "14" becomes 14.
            fontSize = new Integer( cmbSize.getSelectedItem().toString() );
        }
        setVisible (false);
        dispose ();
    }

    
    public int getReturnStatus() {
        return returnStatus;
    }  
    
    /**
     * The int is turned into a string because the size items are strings; in a non-editable combo
     * box, a size outside 10 to 16 matches no item and leaves the current selection unchanged.
     */
    public void setFontSize(int size)
    {
        cmbSize.setSelectedItem(size + "");
        updatePreviewFont();
    }
    
    
    public void setFontFamily(String family)
    {
        // A family name that is not installed likewise matches no item and leaves the selection as
        // it was.
        cmbFamily.setSelectedItem(family);
        updatePreviewFont();
    }
    
    
    public String getFontFamily() 
    {
        return fontFamily;
    }  
    
    
    public int getFontSize()
    {
        return fontSize;
    }
    
    
    /**
     * Example: family "Serif" with size item "14" sets the sample to plain 14-point Serif.
     */
    public void updatePreviewFont()
    {
        String family = cmbFamily.getSelectedItem().toString();
        int size = new Integer( cmbSize.getSelectedItem().toString() );

        lblPreview.setFont(new Font(family, Font.PLAIN, size) );
        // The preview keeps its 0 width (see init) and takes the height of the new font, then the
        // dialog is repacked to it. For example, moving from 10 to 16 makes it taller.
        pnlPreview.setPreferredSize(
            new Dimension(0, pnlPreview.getLayout().preferredLayoutSize(pnlPreview).height));
        pack();
    }
    
    
    private void initComponents()
    {
        lblFamily = new JLabel();
        lblSize = new JLabel();
        cmbFamily = new JComboBox(familyModel);
        // The sizes are strings; doClose, updatePreviewFont and setFontSize convert between them
        // and int.
        cmbSize = new JComboBox(new Object[] {"10","11","12","13","14","15","16"} );
        pnlPreview = new JPanel();
        lblPreview = new JLabel();
        
        getContentPane().setLayout(new GridBagLayout());
        
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setTitle("Choose Font");
        lblFamily.setText("Font");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(7,5,0,0);
        getContentPane().add(lblFamily, gridBagConstraints);
        
        
        lblSize.setText("Size");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5,5,5,0);
        getContentPane().add(lblSize, gridBagConstraints);
        
        
        cmbFamily.setMinimumSize(new Dimension(250, 20));
        cmbFamily.setPreferredSize(null);
        // The prototype sets the width from this text rather than measuring every font name; the
        // prototype set on cmbSize below does the same for the size box.
        cmbFamily.setPrototypeDisplayValue("blahblahblahblahblahblah");
        cmbFamily.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                cmbFamilyActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(7,5,0,5);
        getContentPane().add(cmbFamily, gridBagConstraints);
        
        
        cmbSize.setPrototypeDisplayValue("monkey");
        cmbSize.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                cmbSizeActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5,5,5,5);
        getContentPane().add(cmbSize, gridBagConstraints);
        
        
        pnlPreview.setLayout(new BorderLayout());
        pnlPreview.setBorder(new TitledBorder("Preview"));
        lblPreview.setText("aAbBcCdDeEfFgGhHiIjJkKlLmMnNoOpPqQrRsStTuUvVwWxXyYzZ");
        lblPreview.setBorder(new EmptyBorder(new Insets(0,5,5,5)));
        lblPreview.setHorizontalTextPosition(SwingConstants.LEFT);
        pnlPreview.add(lblPreview, BorderLayout.CENTER);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        // Spans both columns so the preview sits under both the labels and the combo boxes.
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(0,3,3,3);
        getContentPane().add(pnlPreview, gridBagConstraints);
        
        pack();
    }
    
    
    private void cmbSizeActionPerformed(ActionEvent evt)
    {
        updatePreviewFont();
    }
    
    
    private void cmbFamilyActionPerformed(ActionEvent evt)
    {
        updatePreviewFont();
    }

    
    /**
     * Draws each family name in that family's own font, keeping the size the default renderer
     * chose, so the drop-down list itself previews the fonts.
     */
    private class FontComboRenderer extends DefaultListCellRenderer
    {
        FontComboRenderer()
        {
        }
        public Component getListCellRendererComponent(JList list,
            Object value, int index, boolean isSelected, boolean cellHasFocus) {
            Component retValue =
                super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
            // value is the family name taken from familyModel.
            retValue.setFont( new Font(value.toString(), Font.PLAIN, retValue.getFont().getSize()) );
            return retValue;
        }
    }
    
}
