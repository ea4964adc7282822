package ie.galrirel.JData;

/**
 * Gives the combo text for one business object (EntityTable.getComboModel).
 */
public interface CBMBuilder {

	public String formatRow(BusinessObject bo);
}
