/*
 * A scroll pane that shows a JTable over a DefaultTableModel, with a header mouse listener that
 * sorts the model's rows on click; the other methods pass straight through to that model.
 */
package ie.galrirel.common.table;

import java.util.List;
import java.util.Vector;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

public class DCSTable extends JScrollPane {

    private DefaultTableModel model;
    private JTable table;

    public DCSTable() {
        model = new DefaultTableModel();
        table = new JTable(model);

        System.out.println("table created");
        // The header listener gets the same table and model, so a header click re-sorts the rows
        // this component shows.
        table.getTableHeader().addMouseListener(new TableHeaderMouseAdapter(table, model));
        setViewportView(table);
    }


    public DCSTable(Vector data, Vector columnInfo) {
        model = new DefaultTableModel(data, columnInfo);
        System.out.println("creating table");
        table = new JTable(model);
        System.out.println("table created");
        table.getTableHeader().addMouseListener(new TableHeaderMouseAdapter(table, model));
        setViewportView(table);
    }


    /**
     * Replaces both the rows and the column names at once through setDataVector.
     */
    public void setData(Vector data, Vector cols) {
        System.out.println("setting data");
        model.setDataVector(data, cols);
        System.out.println("data set");
    }

    /**
     * Returns the model's own row vector, with one inner Vector per row.
     */
    public List getData() {
        return model.getDataVector();
    }

    public void removeRow(int row) {
        model.removeRow(row);
    }

    public Object getValueAt(int row, int col) {
        return model.getValueAt(row, col);
    }

    public int getRowCount() {
        return model.getRowCount();
    }

    public int getColumnCount() {
        return model.getColumnCount();
    }

    public String getColumnName(int col) {
        return model.getColumnName(col);
    }
}
