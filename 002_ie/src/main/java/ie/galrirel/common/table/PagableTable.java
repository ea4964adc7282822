package ie.galrirel.common.table;

import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * Class to represent a pagable table, i.e a table that can page through
 * it's rows.
 */
public class PagableTable extends JTable {

    //size of a JTable 'page'
    private static final int _PAGE_ROWS = 10;

    /**
     * When true the row count is at most _PAGE_ROWS.
     */
    private boolean pagable = false;

    public PagableTable() {
    }//end PagableTable()

    public PagableTable(TableModel model, boolean pagable) {
        super(model);

        this.pagable = pagable;
    }//end PagableTable()

    public int getRowCount() {
        // Reports at most 10 rows.
        if(pagable) return Math.min(_PAGE_ROWS, super.getRowCount());

        return super.getRowCount();
    }//end getRowCount()

    public Object getValueAt(int row, int col) {
        System.out.println("getting row " + row + " col " + col);
        if(pagable) {
            // Rows at or past the page size read as null.
            if(row < _PAGE_ROWS) {
                return super.getValueAt(row, col);
            } else {
                return null;
            }//end if else
        }

        //default to the standard JTable
        return super.getValueAt(row, col);
    }//end getValueAt()
}//end PagableTable
