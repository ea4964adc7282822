package ie.galrirel.common;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

/**
 *  Wrapper class for table models which removes certain columns.
 */
public class WrappedTableModel
    implements TableModel, TableModelListener
{
    /**
     * Column i of this model shows column map[i] of the inner model. Rows pass through unchanged,
     * so row indexes are the same in both models.
     */
    private TableModel inner;
    private int[] map;
    TableModelListener myListener;
    
    public WrappedTableModel(TableModel inner, int[] colmap)
    {
        this.inner = inner;
        this.map = colmap;
        inner.addTableModelListener(this);
    }
    
    public void addTableModelListener(TableModelListener tableModelListener) 
    { 
        // Only one listener is held. A second add replaces the first.
        myListener = tableModelListener; 
    }
    
    public Class getColumnClass(int col) 
    { 
        return inner.getColumnClass(map[col]); 
    }
    
    public int getColumnCount() 
    { 
        return map.length; 
    }
    
    public String getColumnName(int col) 
    { 
        return inner.getColumnName(map[col]); 
    }
    
    public int getRowCount() 
    { 
        return inner.getRowCount(); 
    }
    
    public Object getValueAt(int row, int col) 
    { 
        return inner.getValueAt(row, map[col]); 
    }
    
    public boolean isCellEditable(int row, int col) 
    { 
        return inner.isCellEditable(row, map[col]); 
    }
    
    public void removeTableModelListener(TableModelListener tableModelListener) 
    { 
        // Clears the held listener whichever listener is passed in.
        myListener = null; 
    }
    
    public void setValueAt(Object obj, int row, int col) 
    { 
        inner.setValueAt(obj, row, map[col]); 
    }

    public void tableChanged(TableModelEvent evt) 
    {
        // The inner event is forwarded as is, so any column index in it is an inner-model index,
        // not a mapped one.
        if(myListener!=null)
            myListener.tableChanged(evt);
    }
}
