/*
 * Sorts a DefaultTableModel's rows when a table header column is clicked, and marks that column's
 * header with an up or down arrow. A click flips the column's direction flag, sorts the model's
 * data vector in place with a ColumnSorter, fires a structure change, then puts the arrow renderer
 * back on that column. The inner renderer wraps the header's existing renderer in a panel with an
 * icon label, and reads the shared direction flags to pick the arrow.
 */
package ie.galrirel.common.table;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Collections;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class TableHeaderMouseAdapter extends MouseAdapter {

    private JTable table;
    private DefaultTableModel model;

    /**
     * Holds one direction flag per model column, sized to the model's column count when the
     * adapter is built; a flag is true after an odd number of clicks on that column, and the
     * renderer then shows the up arrow.
     */
    private boolean[] ascendings;

    private static final Icon SORT_ASC_ICON;
    private static final Icon SORT_DESC_ICON;
 
    static {
        // The icons are loaded once per class load and shared by every header renderer.
        SORT_ASC_ICON = new ImageIcon(ie.galrirel.common.TableSorter.class.getResource("/ie/galrirel/icons/16x16/plain/arrow_up_blue.png"));
        SORT_DESC_ICON = new ImageIcon(ie.galrirel.common.TableSorter.class.getResource("/ie/galrirel/icons/16x16/plain/arrow_down_blue.png"));
    }

    public TableHeaderMouseAdapter(JTable table, DefaultTableModel model) {
        this.table = table;
        this.model = model;

        ascendings = new boolean[model.getColumnCount()];
        for(int i = 0; i < model.getColumnCount(); i++) {
            ascendings[i] = false;
        }
    }//end TableHeaderMouseAdapter()

    /**
     * First unwraps every sorting renderer back to the one it wrapped, so the arrow moves off
     * other columns. Then it wraps the header renderer of the column whose model index is col,
     * falling back to the header's default when the column has none of its own, because the
     * wrapper rejects null.
     */
    public void setHeaderSort(int col) {
        TableColumn column;

        for(int i = 0; i < table.getTableHeader().getColumnModel().getColumnCount(); i++) {
            column = table.getTableHeader().getColumnModel().getColumn(i);
            TableCellRenderer currentRenderer = column.getHeaderRenderer();
            if(currentRenderer instanceof SorterHeaderCellRenderer) {
                column.setHeaderRenderer(((SorterHeaderCellRenderer)currentRenderer).getInternalRenderer());
            }
        }//end for

        for(int i = 0; i < table.getTableHeader().getColumnModel().getColumnCount(); i++) {
            column = table.getTableHeader().getColumnModel().getColumn(i);
            if(column.getModelIndex() == col) {
                TableCellRenderer renderer = column.getHeaderRenderer();
                if(renderer == null) renderer = table.getTableHeader().getDefaultRenderer();
                SorterHeaderCellRenderer sorterRenderer = new SorterHeaderCellRenderer(renderer);
                column.setHeaderRenderer(sorterRenderer);
            }//end if
        }//end for
    }//end setHeaderSort()

    public void mouseClicked(MouseEvent e) {
        TableColumnModel columnModel = table.getColumnModel();
        // A click beyond the last column gives -1, which convertColumnIndexToModel passes through
        // unchanged and the check below skips.
        int col = columnModel.getColumnIndexAtX(e.getX());
        int column = table.convertColumnIndexToModel(col);

        // Only events with a click count of one sort, so the second event of a double click does
        // not sort again.
        if(e.getClickCount() == 1 && column != -1) {
            int shiftPressed = e.getModifiers()&InputEvent.SHIFT_MASK;
            // The sorter gets the flipped flag, which is then stored: the first click on a column
            // passes true and leaves the flag true (up arrow), and the second passes false.
            ColumnSorter sorter = new ColumnSorter(model.getColumnName(column), !ascendings[column]);
            sorter.colIndex = column;
            Collections.sort(model.getDataVector(), sorter);
            ascendings[column] = !ascendings[column];
            // By default a structure change makes JTable rebuild its columns from the model, which
            // drops custom header renderers, so setHeaderSort has to run after this.
            model.fireTableStructureChanged();
            setHeaderSort(column);
        }//end if
    }//end mouseClicked()


    private class SorterHeaderCellRenderer extends JPanel implements TableCellRenderer {

        private TableCellRenderer thisRenderer;
        private JLabel thisIconLabel = new JLabel();
        private GridBagConstraints wrappedComponentConstraints;
        private Component thisWrappedComponent;

        SorterHeaderCellRenderer(TableCellRenderer internalCellRenderer) {
            if(internalCellRenderer == null) {
                throw new IllegalArgumentException("SorterHeaderCellRenderer cannot be instantiated with null internalCellRenderer");
            }

            this.thisRenderer = internalCellRenderer;

            this.setLayout(new GridBagLayout());

            // The wrapped renderer's component sits in grid column 0 and takes all extra width;
            // the icon sits to its right in column 1 with 2 pixels of padding.
            wrappedComponentConstraints = new GridBagConstraints();
            wrappedComponentConstraints.gridx = 0;
            wrappedComponentConstraints.gridy = 0;
            wrappedComponentConstraints.anchor = GridBagConstraints.CENTER;
            wrappedComponentConstraints.fill = GridBagConstraints.BOTH;
            wrappedComponentConstraints.weighty = 1;
            wrappedComponentConstraints.weightx = 1;

            GridBagConstraints iconConstraints = new GridBagConstraints();
            iconConstraints.gridx = 1;
            iconConstraints.gridy = 0;
            iconConstraints.anchor = GridBagConstraints.WEST;
            iconConstraints.fill = GridBagConstraints.VERTICAL;
            iconConstraints.weighty = 1;
            iconConstraints.ipadx = 2;

            thisIconLabel = new JLabel();

            this.add(thisIconLabel, iconConstraints);
        }//end SorterHeaderCellRenderer()

        public TableCellRenderer getInternalRenderer() {
            return thisRenderer;
        }//end getInternalRenderer()

        /**
         * Removes the previously wrapped component first, so the panel keeps one wrapped component
         * beside the icon label.
         */
        private void setComponent(Component wrappedComponent) {
            if(thisWrappedComponent != null) {
                this.remove(thisWrappedComponent);
            }//end if

            thisWrappedComponent = wrappedComponent;

            this.add(wrappedComponent, wrappedComponentConstraints);
        }//end setComponent()

        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            Component wrappedComponent =
                thisRenderer.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

            thisIconLabel.setBackground(wrappedComponent.getBackground());
            // Direction is read per model column; true shows the up arrow.
            thisIconLabel.setIcon(ascendings[table.convertColumnIndexToModel(column)] ? SORT_ASC_ICON : SORT_DESC_ICON);

            if(wrappedComponent instanceof JComponent) {

                try {
                    JComponent jc = (JComponent) wrappedComponent;
                    // Moves the wrapped component's border onto the panel, so the border surrounds
                    // both the text and the arrow.
                    Border border = jc.getBorder();
                    setBorder(border);
                    jc.setBorder(null);
                } catch(Exception exc) {
                    exc.printStackTrace();
                }//end try catch
            } else {
                setBorder(null);
            }//end if else

            setComponent(wrappedComponent);

            return this;
        }//end getTableCellRendererComponent()
    }//end SorterHeaderCellRenderer
}//end TableHeaderMouseAdapter
