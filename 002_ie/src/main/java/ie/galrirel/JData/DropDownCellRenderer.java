package ie.galrirel.JData;

import ie.galrirel.common.DCSComboBoxModel;

import java.awt.Component;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * This class is created when a cell column is assigned a selection list. It is
 * used internally by JDataModel to make every effort to make things work
 * seamlessly.
 * 
 * When the combo is displayed on the screen, it asks the DCSComboBoxModel to
 * select the object required.
 * 
 */

public class DropDownCellRenderer extends JComboBox implements TableCellRenderer {

	private DCSComboBoxModel model;

	/**
	 * The same model serves the combo and is asked to select each cell's value.
	 */
	public DropDownCellRenderer(DCSComboBoxModel usethismodel) {
		model = usethismodel;

		setModel(model);
	}

	/**
	 * One combo instance paints every cell. The selection is reset from the cell value on each
	 * call, before painting.
	 */
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

		model.setSelectedViaShadow(value);
		return this;
	}
}
