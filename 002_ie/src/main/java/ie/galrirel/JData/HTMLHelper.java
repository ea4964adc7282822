package ie.galrirel.JData;

import java.util.HashMap;

import javax.swing.table.TableModel;

/**
 * 
 * This class is meant to contain everything that is necessary to
 * generate HTML from java objects.
 *
 */
public class HTMLHelper
{
	private HTMLHelper()
	{
	}

	/**
	 * The text is inserted as is, without escaping. For example, tag("TH", "Name") gives
	 * "<TH>Name</TH>".
	 */
	public final static String tag(String tag, String text)
	{
		StringBuffer html = new StringBuffer();
		html.append('<');
		html.append(tag);
		html.append('>');
		
		html.append(text);
		
		html.append("</");
		html.append(tag);
		html.append('>');
		
		return html.toString();
	}

	public final static String buildHTMLHeader(TableModel model)
	{
		StringBuffer html = new StringBuffer();
		html.append("<TR>");
		
		for (int col = 0; col < model.getColumnCount(); col++)
		{
			// This adds one TH cell per model column, in model column order.
			String cell = tag("TH", model.getColumnName(col));
			html.append(cell);
		}
		
		return html.toString();
	}
	
	public final static String buildHTMLTable(TableModel model, String header, boolean allowedit, HashMap invalid, CustomHTMLTableCell custom)
	{
		StringBuffer text = new StringBuffer();
		text.append("<TABLE border='0' width='100%'>");

		// A null header is generated from the column names. Any other string, even an empty one,
		// is used verbatim.
		if (header == null)
			text.append(buildHTMLHeader(model));
		else
			text.append(header);
		
		for (int row = 0; row < model.getRowCount(); row++)
		{
			text.append("<TR>");
			for (int col = 0; col < model.getColumnCount(); col++)
			{
				Object x = model.getValueAt(row, col);
				// A null cell shows a non-breaking space, so the cell still renders.
				String t = "&nbsp;";
				
				if (x != null)
					t = x.toString();
				
				//does it need to custom edited
				if (custom != null && custom.isCustom(col))
					t = custom.getCustom(row, col, t);

				//is it editable
				if (model.isCellEditable(row, col))
				{
					// The input name encodes the position, so row 2, column 3 gives "cell:2:3".
					// The invalid map must use the same keys.
					String cell = "cell:"+row+":"+col;
					String inv = null;
					// An entry found here is the rejected user text. It is redrawn in place of the
					// model value. Value text, though not the &nbsp; of a null cell, goes into the
					// attribute with its markup characters written as entities.
					if (invalid != null)
						inv = (String)invalid.get(cell);
					
					//is it invalid?
					if (inv == null)
					{
						//no: just draw
						t = 
							"<INPUT TYPE='text' name='" + cell + "' value='" + (x == null ? t : attribute(t)) +"' size = '5'/>";
					}
					else
					{
						//yes draw the invalid value
						t = 
							"<INPUT CLASS='invalid' TYPE='text' name='" + cell + "' value='" + attribute(inv) +"' size = '5'/>";
					}
				}
				
				text.append("<TD>" + t + "</TD>");
			}
			text.append("</TR>");
		}
			
		
		text.append("</TABLE>");
		
		return text.toString();
	}

	/**
	 * The text for a quoted attribute value, with its markup characters written as entities.
	 */
	private static String attribute(String text)
	{
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
	}
}
