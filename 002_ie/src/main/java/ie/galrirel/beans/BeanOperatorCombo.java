/*
 * Shows MathOperator values in a combo box, drawing each one by its "symbol" or "text" property
 * through BeanComboRenderer according to the display mode. Setting the mode installs a new
 * renderer at once.
 */
package ie.galrirel.beans;

import ie.galrirel.common.BeanComboRenderer;
import ie.galrirel.common.MathOperator;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

public class BeanOperatorCombo extends JComboBox {
    public static final int DISPLAY_SYMBOL_MODE = 0;
    public static final int DISPLAY_TEXT_MODE = 1;
    
    private int displayMode = DISPLAY_SYMBOL_MODE;
    
    /**
     * Starts with an empty operator list in symbol mode.
     */
    public BeanOperatorCombo() {
        this(new MathOperator[0]);
    }
    
    public BeanOperatorCombo(MathOperator[] operators) {
        this(operators, DISPLAY_SYMBOL_MODE);
    }
    
    public BeanOperatorCombo(MathOperator[] operators, int displayMode) {
        // Fudge setModel to ensure type param is inferred properly
        setModel(new DefaultComboBoxModel<MathOperator>(operators));
        setDisplayMode(displayMode);
    }
    
    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
        updateRenderer();
    }
    
    public int getDisplayMode() {
        return displayMode;
    }
    
    private void updateRenderer() {
        // Only DISPLAY_SYMBOL_MODE selects the symbol renderer. Any other int, not just
        // DISPLAY_TEXT_MODE, falls through to the text renderer.
        if (displayMode == DISPLAY_SYMBOL_MODE) {
            setRenderer(new BeanComboRenderer(MathOperator.class, "symbol"));
        } else {
            setRenderer(new BeanComboRenderer(MathOperator.class, "text"));
        }
    }

}
