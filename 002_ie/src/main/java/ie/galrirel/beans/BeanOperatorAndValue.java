/*
 * Combines an operator combo box, a formatted value field and a reset button into one component
 * for entering an operator together with a value. The newInstance factories build it, load the
 * operators, install the value formatter and choose whether operators are shown by symbol or by
 * text. Callers then read the choices back through getOperator and getValue. The reset button only
 * blanks the field's text, and getValue treats a blank field as no value.
 */
package ie.galrirel.beans;

import ie.galrirel.JData.FocusFormattedTextField;
import ie.galrirel.common.MathOperator;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.SwingConstants;
import javax.swing.text.DefaultFormatterFactory;

public class BeanOperatorAndValue extends JComponent {
    private BeanOperatorCombo beanOperators;
    private FocusFormattedTextField ftxtValue;
    private JButton jButton1;

    public BeanOperatorAndValue() {
        initComponents();
    }

    public void setOperators(MathOperator[] operators) {
        // Fudge setModel to ensure type param is inferred properly
        beanOperators.setModel(new DefaultComboBoxModel<MathOperator>(operators));
    }

    /**
     * Returns null when nothing is selected, for example when the operator array was empty.
     */
    public MathOperator getOperator() {
        if (beanOperators.getSelectedItem() != null) {
            return (MathOperator) beanOperators.getSelectedItem();
        } else {
            return null;
        }
    }

    public void setOperator(MathOperator operator) {
        beanOperators.setSelectedItem(operator);
    }

    public Object getValue() {
        // The text check matters because setText("") on a JFormattedTextField does not change its
        // committed value. Without it, the old value would still be returned after a reset.
        if (ftxtValue.getValue() != null && ftxtValue.getText().length() > 0) {
            return ftxtValue.getValue();
        } else {
            return null;
        }
    }

    public void setValue(Object value) {
        ftxtValue.setValue(value);
    }

    private void initComponents() {
        beanOperators = new ie.galrirel.beans.BeanOperatorCombo();
        ftxtValue = new FocusFormattedTextField();
        jButton1 = new JButton();

        setLayout(new java.awt.GridBagLayout());

        GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        add(beanOperators, gridBagConstraints);

        // Ten columns is the default width. The four-argument newInstance replaces it through
        // setValueColumns.
        ftxtValue.setColumns(10);
        ftxtValue.setHorizontalAlignment(SwingConstants.RIGHT);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        add(ftxtValue, gridBagConstraints);

        jButton1.setIcon(new ImageIcon(getClass().getResource("/ie/galrirel/icons/16x16/shadow/refresh.png"))); // NOI18N
        jButton1.setToolTipText("Reset");
        jButton1.setPreferredSize(new Dimension(22, 22));
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        add(jButton1, gridBagConstraints);
    }

    private void jButton1ActionPerformed(ActionEvent evt) {
        handleClear();
    }

    private void handleClear() {
        // Only the text is cleared and the committed value stays, which is why getValue also
        // checks the text length.
        ftxtValue.setText("");
    }
    
    public static BeanOperatorAndValue newInstance(MathOperator[] operators, JFormattedTextField.AbstractFormatter format) {
        return newInstance(operators, format, BeanOperatorCombo.DISPLAY_SYMBOL_MODE);
    }
    
    /**
     * The formatter is wrapped in a DefaultFormatterFactory with it as the default, so the field
     * uses that one formatter whenever no more specific formatter is set.
     */
    public static BeanOperatorAndValue newInstance(MathOperator[] operators, JFormattedTextField.AbstractFormatter format, int displayMode) {
        BeanOperatorAndValue result = new BeanOperatorAndValue();

        result.setOperators(operators);
        result.ftxtValue.setFormatterFactory(new DefaultFormatterFactory(format));
        result.setOperatorDisplayMode(displayMode);
        
        return result;
    }

    /**
     * Builds through the three-argument factory, then replaces the default of ten value columns.
     */
    public static BeanOperatorAndValue newInstance(MathOperator[] operators, JFormattedTextField.AbstractFormatter format, int displayMode, int valueColumns) {
        BeanOperatorAndValue result = newInstance(operators, format, displayMode);
        
        result.setValueColumns(valueColumns);
        
        return result;        
    }
    
    /**
     * Enables or disables the operator combo and the value field together with this component.
     */
    public void setEnabled(boolean enabled) {
    	super.setEnabled(enabled);
    	this.beanOperators.setEnabled(enabled);
    	this.ftxtValue.setEnabled(enabled);
    }
    
    public void setOperatorDisplayMode(int displayMode) {
        beanOperators.setDisplayMode(displayMode);
    }
    
    public void setValueColumns(int columns) {
        ftxtValue.setColumns(columns);
    }
}
