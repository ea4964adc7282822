package ie.galrirel.JData;

import java.math.BigDecimal;
import java.text.ParseException;

import javax.swing.text.DefaultFormatter;

/*
 * This is a formatter for handing decimal numbers. It has to allow
 * for various precision and for either negative or non-negative numbers.
 * Values are BigDecimal, scaled to the given precision.
 */
public class JDataBigDecimalFormatter extends DefaultFormatter
{

	private int thisPrecision=0;
	private boolean allowNegative=false;

	public JDataBigDecimalFormatter(int precision)
	{
		super();
		thisPrecision = precision;
		setOverwriteMode(false);
	}

	public JDataBigDecimalFormatter(int precision, boolean negative)
	{
		this.thisPrecision = precision;
		this.allowNegative = negative;
		setOverwriteMode(false);
	}
	
	/**
	 * Parse the text as a BigDecimal rounded half up to the precision
	 * @param string String
	 * @return Object
	 * @throws ParseException
	 */
	public Object stringToValue(String string) throws ParseException
	{
		if (string == null)
			return null;
		
		// Unlike the other formatters, blank text is rejected, so the field cannot be cleared to
		// null.
		if (string.trim().length() == 0)
			throw new ParseException("NULL", 0);
		
		BigDecimal bd = null;

		try
		{
			bd = new BigDecimal(string);
			
			//reject negative numbers unless they are allowed
			if (allowNegative == false && (bd.compareTo(BigDecimal.valueOf(0)) < 0))
				throw new ParseException("LESS0", 0);
				
		}
		catch (NumberFormatException e)
		{
			throw new ParseException("NAN", 0);
		}
		
		// With precision 2, "1.005" becomes 1.01 and "3" becomes 3.00.
		return bd.setScale(this.thisPrecision, BigDecimal.ROUND_HALF_UP);
			
	}

	public String valueToString(Object O) throws ParseException
	{
		if (O==null)
			return "";
		
		// Values that are not BigDecimal display as empty text.
		if (O instanceof BigDecimal == false)
			return "";

		return ((BigDecimal)O).setScale(this.thisPrecision, BigDecimal.ROUND_HALF_UP).toString();
	}

}
