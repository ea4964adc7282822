package ie.galrirel.common;

import javax.swing.table.DefaultTableModel;

/*
 *
 * This model overrides the isCellEditable() method to stop editing.  Otherwise it behaves
 * like normal DefaultTableModel
 *
 *
 */

public class UneditableTableModel
                                  extends DefaultTableModel
{
  public UneditableTableModel()
  {
    super();
  }


  public UneditableTableModel(Object[] columnIdentifiers, int rowCount)
  {
    super(columnIdentifiers, rowCount);
  }

  /**
   * Every cell returns false, so JTable never opens an editor; setValueAt on the model still
   * changes the data.
   */
  public boolean isCellEditable(int row, int column)
  {
    return false;
  }
}
