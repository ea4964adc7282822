package ie.galrirel.JData;

/**
 * A business object backed by one row of an EntityTable.
 */
public interface BusinessObject {

    public JDataRow getRow();
}
