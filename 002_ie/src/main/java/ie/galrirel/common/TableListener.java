/*
 * Funnels table-data changes, selection changes and swaps of the table's model or selection model
 * into the single abstract changed() callback. The constructor attaches to the current model and
 * selection model and watches the "model" and "selectionModel" properties. This lets
 * propertyChange move the listener from the old object to the new one and keep receiving events.
 * The static helper keeps only the selected indices within the row count.
 */
package ie.galrirel.common;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

public abstract class TableListener implements TableModelListener, ListSelectionListener, PropertyChangeListener
{
  public TableListener(JTable table){
    table.addPropertyChangeListener("model", this);
    table.addPropertyChangeListener("selectionModel", this);
    table.getModel().addTableModelListener(this);
    table.getSelectionModel().addListSelectionListener( this );
  }

  /**
   * Final, like the other two callbacks, so subclasses react only through changed(). Any property
   * other than selectionModel is treated as a model swap, which holds because the constructor
   * registers only those two properties.
   */
  public final void propertyChange(PropertyChangeEvent evt){
    if(evt.getPropertyName().equals("selectionModel")){
      ListSelectionModel oldSelectionModel = (ListSelectionModel) evt.getOldValue();
      oldSelectionModel.removeListSelectionListener(this);

      ListSelectionModel newSelectionModel = (ListSelectionModel) evt.getNewValue();
      newSelectionModel.addListSelectionListener(this);
    }else{
      TableModel oldModel = (TableModel) evt.getOldValue();
      oldModel.removeTableModelListener(this);

      TableModel newModel = (TableModel) evt.getNewValue();
      newModel.addTableModelListener(this);
    }

    // Runs after re-attachment, so changed() sees the new model or selection model already wired
    // in.
    changed();
  }


  public final void tableChanged(TableModelEvent e){
    changed();
  }

  public final void valueChanged(ListSelectionEvent e){
    changed();
  }

  public abstract void changed();

  // Returns only the selected rows that lie within the table's current row count.
  public static int[] getSelectedRows(JTable table)
  {
    ArrayList validRows = new ArrayList();
    int[] rows = table.getSelectedRows();
    for (int currentRow = 0; currentRow < rows.length; currentRow++)
    {
      if (rows[currentRow] >= 0 && rows[currentRow] < table.getRowCount())
      {
        validRows.add(new Integer(rows[currentRow]));
      }
    }
    int[] result = new int[validRows.size()];
    for (int i = 0; i < validRows.size(); i++)
    {
      result[i] = ((Integer)validRows.get(i)).intValue();
    }
    return result;
  }
}
