/*
 * Right-aligns cell text; otherwise it renders exactly like DefaultTableCellRenderer.
 */
package ie.galrirel.common;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders numeric columns right-aligned.
 */
public class CellAlignment extends DefaultTableCellRenderer {

	public CellAlignment() {
		setHorizontalAlignment(SwingConstants.RIGHT);
	}
}
