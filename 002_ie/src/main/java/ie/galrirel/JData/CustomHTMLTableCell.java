package ie.galrirel.JData;

/**
 * Per-cell override of the HTML that HTMLHelper.buildHTMLTable writes.
 */
public interface CustomHTMLTableCell {

	public boolean isCustom(int col);

	public String getCustom(int row, int col, String text);
}
