/*
 * Renders each table cell with a background colour looked up per row index, defaulting to white,
 * and formats Double values as right-aligned two-decimal text. Row colours persist in the map
 * until unsetRowColor removes them.
 */
package ie.galrirel.common;

import java.awt.Color;
import java.awt.Component;
import java.math.BigDecimal;
import java.util.HashMap;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

public class RowRenderer extends DefaultTableCellRenderer
{
  public Component getTableCellRendererComponent(JTable table,
                                                Object value,
                                                boolean isSelected,
                                                boolean hasFocus,
                                                int row,
                                                int column)
  {
    // The superclass records this colour as the unselected background and applies it when it
    // configures the label, so selected cells still use the table's selection colour.
    Integer key = new Integer(row);

    if( colorsByRow.containsKey(key) )
      setBackground( (Color) colorsByRow.get(key) );
    else
      setBackground( Color.white );

    return super.getTableCellRendererComponent(table,
                                               value,
                                               isSelected,
                                               hasFocus,
                                               row,
                                               column);
  }

  public void setRowColor(int row, Color color){
    colorsByRow.put( new Integer(row), color );
  }

  public void unsetRowColor(int row){
    colorsByRow.remove( new Integer(row) );
  }

  /**
   * Keys are the row numbers passed to the renderer, so a colour stays with that row position.
   */
  private HashMap colorsByRow = new HashMap();

  public void setValue(Object value){
    if(value instanceof Double){
      Double dbl = (Double)value;
      // The superclass render call invokes this method. Because the BigDecimal holds the exact
      // binary double, 2.345 shows as "2.35", but 2.675 (stored slightly below) shows as "2.67".
      BigDecimal bd = new BigDecimal( dbl.doubleValue() ).setScale(2, BigDecimal.ROUND_HALF_UP);
      super.setValue(bd.toString());
      this.setHorizontalAlignment(SwingConstants.RIGHT);
    }else{
      super.setValue(value);
      this.setHorizontalAlignment(SwingConstants.LEADING);
    }
  }

}
