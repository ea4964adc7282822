package ie.galrirel.JData;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.text.DefaultFormatter;

/*
 * This is a formatter for handling dates. Input is parsed with
 * Helper.UK_FORMAT2 and values are displayed with the display format.
 */
public class JDataDateFormatter extends DefaultFormatter
{
	/**
	 * Text is parsed with Helper.UK_FORMAT2 whatever the display format, so typed dates must match
	 * UK_FORMAT2.
	 */
	private SimpleDateFormat display_format = Helper.UK_FORMAT;

	public JDataDateFormatter()
	{
		super();
		setOverwriteMode(false);
	}
	public JDataDateFormatter(SimpleDateFormat format)
	{
		super();
		setOverwriteMode(false);
		// The given format object is stored, not copied.
		this.display_format = format;
	}

	/**
	 * This is the format the Dates will be displayed in. By default it is UK_FORMAT
	 * @param format SimpleDateFormat
	 */
	public void setDisplayFormatter(SimpleDateFormat format)
	{
		this.display_format = format;
	}
	
	/**
	 * Parse the text as a date; blank text gives null
	 * @param string String
	 * @return Object of type java.util.Date
	 * @throws ParseException
	 */
	public Object stringToValue(String string) throws ParseException
	{
		if (string == null)
			return null;
		
		if (string.trim().length() == 0)
			return null;
		
		BigDecimal bd = null;

		try
		{
			// Any parse failure becomes ParseException "NOT A DATE".
			return Helper.UK_FORMAT2.parse(string);
		}
		catch (Exception e)
		{
			throw new ParseException("NOT A DATE", 0);
		}

	}

	public String valueToString(Object O) throws ParseException
	{
		if (O==null)
			return "";
		
		// Values that are not Dates display as empty text.
		if (O instanceof Date == false)
			return "";

		return display_format.format((Date)O);
	}

}
