/*
 * Shows a chosen subset of another table model's columns, in the order given by an index map,
 * while rows pass through unchanged. Reads and writes go straight to the inner model with the
 * column translated. The constructor registers the wrapper with the inner model, and tableChanged
 * converts each inner event to wrapper columns before firing it to the wrapper's own listeners.
 */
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
    private TableModel inner;
    /**
     * Wrapper column i is inner column map[i]; for example {0, 3} shows inner columns 0 and 3 as
     * columns 0 and 1. Entries are not checked, so a bad index throws when it is used.
     */
    private int[] map;
    private javax.swing.event.EventListenerList listeners = new javax.swing.event.EventListenerList();
    
    public WrappedTableModel(TableModel inner, int[] colmap)
    {
        this.inner = inner;
        this.map = colmap;
        inner.addTableModelListener(this);
    }
    
    public void addTableModelListener(TableModelListener tableModelListener) 
    { 
        listeners.add(TableModelListener.class, tableModelListener); 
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
        listeners.remove(TableModelListener.class, tableModelListener); 
    }
    
    public void setValueAt(Object obj, int row, int col) 
    { 
        inner.setValueAt(obj, row, map[col]); 
    }

    public void tableChanged(TableModelEvent evt) 
    {
        // The inner column is mapped to this model's column; a change to a column not shown is
        // not passed on.
        int col = evt.getColumn();
        if (col != TableModelEvent.ALL_COLUMNS)
        {
            // -2 marks no match, because -1 is ALL_COLUMNS. The loop keeps the last match, so an
            // inner column mapped twice reaches listeners only at its later position.
            col = -2;
            for (int i = 0; i < map.length; i++)
                if (map[i] == evt.getColumn())
                    col = i;
            if (col == -2)
                return;
        }
        TableModelEvent e = new TableModelEvent(this, evt.getFirstRow(), evt.getLastRow(), col, evt.getType());
        TableModelListener[] ls = listeners.getListeners(TableModelListener.class);
        for (int i = 0; i < ls.length; i++)
            ls[i].tableChanged(e);
    }
}
