/*
 * Extends JDateChooser and republishes changes of its "date" property as a separate "Date"
 * property change. The change handler fires only when the value really differs from the last one
 * seen, which is kept in thisDate. Dates show as dd/MM/yyyy, or with a weekday after
 * setDayShown(true). setPickOnly locks the chooser's own text editor. pickDate shows a
 * DCSDatePicker, seeded with thisDate, placed over the enclosing Frame.
 */
package ie.galrirel.beans;

import ie.galrirel.JData.FocusFormattedTextField;
import ie.galrirel.JData.Helper;
import ie.galrirel.JData.JDataDateFormatter;
import ie.galrirel.common.DCSDatePicker;

import java.awt.Dimension;
import java.awt.Frame;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Date;

import javax.swing.SwingUtilities;

public class beanDatePicker extends com.toedter.calendar.JDateChooser {
    /**
     * Last date seen by the change handlers and compared against to drop repeated events; it
     * starts null, so the first non-null date always fires "Date".
     */
    private Date thisDate = null;
    private boolean pickOnly = false;
    private boolean showDay = false;

    /**
     * Only used by the text field that initComponents builds.
     */
    private JDataDateFormatter formatter = new JDataDateFormatter();

    public beanDatePicker() {
        super();
        init();
    }

    public beanDatePicker(Date date) {
        super();
        // The date is set before init registers the listener, so this starting date fires no
        // "Date" event and thisDate stays null until the next change.
        super.setDate(date);
        init();
    }

    private void init() {
        // this property to observe changes in the parent's propety
        this.addPropertyChangeListener(
            new PropertyChangeListener(){
                public void propertyChange(PropertyChangeEvent evt) {
                    datePropertyChange(evt);
                }}
                );
        // Default display format; setDayShown switches between this one and the weekday form.
        super.setDateFormatString("dd/MM/yyyy");
    }

    public void setPreferredSize( Dimension d ) {
        super.setPreferredSize(d);
    }


/** Lays out the date text field and the calendar pick button.
 * Not called by the constructors.
 */
private void initComponents() {//GEN-BEGIN:initComponents
    java.awt.GridBagConstraints gridBagConstraints;

    btnPickDate = new javax.swing.JButton();
    ftxtDate = new FocusFormattedTextField(this.formatter);

    setMaximumSize(new java.awt.Dimension(200, 20));
    setMinimumSize(new java.awt.Dimension(100, 20));
    setPreferredSize(new java.awt.Dimension(140, 20));
    btnPickDate.setIcon(new javax.swing.ImageIcon(
        getClass().getResource("/toolbarButtonGraphics/navigation/Down16.gif")));
    btnPickDate.setToolTipText("Pick Date using Calendar");
    btnPickDate.setBorder(javax.swing.BorderFactory.createEtchedBorder());
    btnPickDate.setIconTextGap(0);
    btnPickDate.setMaximumSize(new java.awt.Dimension(21, 21));
    btnPickDate.setMinimumSize(new java.awt.Dimension(21, 21));
    btnPickDate.setPreferredSize(new java.awt.Dimension(21, 21));
    btnPickDate.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent evt) {
            btnPickDateActionPerformed(evt);
        }
    });

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    add(btnPickDate, gridBagConstraints);
    ftxtDate.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
    ftxtDate.setMaximumSize(new java.awt.Dimension(200, 20));
    ftxtDate.setMinimumSize(new java.awt.Dimension(200, 20));
    ftxtDate.setPreferredSize(new java.awt.Dimension(200, 20));
    ftxtDate.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
        public void propertyChange(java.beans.PropertyChangeEvent evt) {
            ftxtDatePropertyChange(evt);
        }
    });

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 1.0;
    add(ftxtDate, gridBagConstraints);
}//GEN-END:initComponents

private void ftxtDatePropertyChange(java.beans.PropertyChangeEvent evt) {//GEN-FIRST:event_ftxtDatePropertyChange
    if (evt.getPropertyName().equals("value") ) {
        Date oldDate = thisDate;
        thisDate = (Date) this.ftxtDate.getValue();

        // Worked cases: null then null fires nothing; null then d fires (null, d); d then an equal
        // date returns silently; d then null fires (d, null).
        if (oldDate == null) {
            // old Date was null
            if (thisDate != null) {
                firePropertyChange("Date", oldDate, thisDate );
            }
            return;
        }

        // oldDate is not null
        if (thisDate != null && oldDate != null&& oldDate.equals(thisDate) ) {
            return ;
        }
        firePropertyChange("Date", oldDate, thisDate );

    }
}//GEN-LAST:event_ftxtDatePropertyChange

/**
 * Same change rules as ftxtDatePropertyChange, but the new value is read from the chooser's
 * getDate().
 */
private void datePropertyChange(java.beans.PropertyChangeEvent evt) {//GEN-FIRST:event_jActionPerformed
    if (evt.getPropertyName().equals("date") ) {
        Date oldDate = thisDate;
        thisDate = this.getDate();

        if (oldDate == null) {
            // old Date was null
            if (thisDate != null) {
                firePropertyChange("Date", oldDate, thisDate );
            }
            return;
        }

        // oldDate is not null
        if (thisDate != null && oldDate != null&& oldDate.equals(thisDate) ) {
            return ;
        }
        firePropertyChange("Date", oldDate, thisDate );

    }
}//GEN-LAST:event_jActionPerformed

private void btnPickDateActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnPickDateActionPerformed
    // A null result leaves the field unchanged, so closing the picker without a choice keeps the
    // old value.
    Date picked = pickDate();
    if (picked != null)
        ftxtDate.setValue(picked);
}//GEN-LAST:event_btnPickDateActionPerformed

/** Setter for property date.
 * @param date New value of property date.
 *
 */
    public void setDate(Date date) {
    super.setDate(date);
}

/** Getter for property date.
 * @return Value of property date.
 *
 */
    public Date getDate() {
    return super.getDate();
}

    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
    }

    /**Set the Pick Button only to accept data*/
    public void setPickOnly(boolean pickonly) {
        // The chooser's own text field; the one initComponents would build is never made.
        javax.swing.JTextField ftxtDate = (javax.swing.JTextField) getDateEditor().getUiComponent();
        // Read-only mode greys the editor with Helper.COLOR_DISABLE; leaving it makes editability
        // follow isEnabled and restores the component's own background.
        this.pickOnly = pickonly;
        if (this.pickOnly) {
            ftxtDate.setEditable(false);
            ftxtDate.setBackground(Helper.COLOR_DISABLE);

        } else {
            ftxtDate.setEditable(this.isEnabled());
            ftxtDate.setBackground(this.getBackground());
        }
    }

    public void setEditable(boolean editable) {
        // Editability is mapped onto enabled state, so setEditable(false) disables the whole
        // chooser, not only its text.
        super.setEnabled(editable);
    }

    public void setDayShown(boolean show) {
        showDay = show;
        // For example, 5 March 2024 shows as 05-03-2024 plus the short weekday, or as 05/03/2024
        // without it.
        super.setDateFormatString(show ? "dd-MM-yyyy EEE" : "dd/MM/yyyy");
    }
    public boolean isDayShown() {

        return showDay;
    }

/** NetBeans Variable Declaration Code
 * DO NOT Modify
 */
private javax.swing.JButton btnPickDate;
private FocusFormattedTextField ftxtDate;
// End of variables declaration//GEN-END:variables

    public void setNextFocusableComponent(java.awt.Component x) {
        super.setNextFocusableComponent(x);
    }

    public void requestFocus() {
        super.requestFocus();
    }

    private Date pickDate() {
        // The picker's result comes from getDatePicked(), read right after setVisible(true)
        // returns.
        DCSDatePicker dtpick = new DCSDatePicker(
                (Frame) SwingUtilities.getAncestorOfClass(
                        frameClass == null ? (frameClass = classLiteral("java.awt.Frame")) : frameClass
                        , this),
                            true,
                            this,
                            this.thisDate);
        dtpick.setVisible(true);
        return dtpick.getDatePicked();
    }

    public boolean isFocusable() {
        return super.isFocusable();

    }
    
    static Class frameClass;



static Class classLiteral(String className) {
	try {
		return Class.forName(className);
	}
	catch (ClassNotFoundException e) {
		// The ClassNotFoundException is rethrown as a NoClassDefFoundError with the original kept
		// as its cause.
		throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
	}
}
}
