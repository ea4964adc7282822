/*
 * Spells out one decimal place of the currency amount held in the current data row. getValue reads
 * the BigDecimal named by the field property and rounds it to two decimal places. The unit
 * property then picks which digit to return, counted leftwards from the decimal point. A single
 * digit goes through the String overload of getStringMoney, while the millions part goes through
 * the Integer overload, which builds its words from getTeenValue and the String overload.
 */
package ie.galrirel.common.JFree;

import org.jfree.report.function.AbstractFunction;

import java.math.BigDecimal;

public class itemSplitSumToWord
        extends AbstractFunction
{

    /**
     * Names that match the unit and field bean properties below.
     */
    public static final String UNIT_PROPERTY = "unit";
    public static final String FIELD_PROPERTY = "field";

    // The report parser hands properties to bean setters.
    private String unit;
    private String field;

    /**
     * Reads only the first character: '1' to '9' give their word, and any other character gives
     * "Zero".
     */
    private String getStringMoney(String strChar)
    {
        //Turns a digit into its string-name
        {
            switch (strChar.charAt(0))
            {
                case '1':
                    return "One";
                case '2':
                    return "Two";
                case '3':
                    return "Three";
                case '4':
                    return "Four";
                case '5':
                    return "Five";
                case '6':
                    return "Six";
                case '7':
                    return "Seven";
                case '8':
                    return "Eight";
                case '9':
                    return "Nine";
                default:
                    return "Zero";
            }
        }
    }

    /**
     * Values above 99 come back as plain digits, so 123 gives "123". Values 0 to 9 use the digit
     * overload and 10 to 19 use getTeenValue. The rest join a tens word to the word for the last
     * digit, so 42 gives "Forty Two".
     */
    private String getStringMoney(Integer myMoney)
    {
        // turns a number like 42 into 'Forty Two'
        int myNumber = -1;
        myNumber = myMoney.intValue();
        if (myNumber > 99)
        {
            return myMoney.toString();
        }
        String strChar = myMoney.toString();
        int strLen = 0;
        strLen = strChar.length();
        // Keeps only the last digit, which picks the units word and detects multiples of ten.
        strChar = strChar.substring(strLen - 1, strLen);
        if (myNumber < 10)
        {
            return getStringMoney(myMoney.toString());
        }
        ;
        if (myNumber < 20)
        {
            return getTeenValue(myNumber);
        }
        ;
        if (strChar.equals("0"))
        {
            // A multiple of ten has no units word: "Twenty", not "Twenty Zero".
            String tens = getStringMoney(new Integer(myNumber + 1));
            // For example, 40 recurses on 41, gets "Forty One", and keeps the text before the
            // space.
            return tens.substring(0, tens.indexOf(' '));
        }
        if (myNumber < 30)
        {
            return "Twenty " + getStringMoney(strChar);
        }
        ;
        if (myNumber < 40)
        {
            return "Thirty " + getStringMoney(strChar);
        }
        ;
        if (myNumber < 50)
        {
            return "Forty " + getStringMoney(strChar);
        }
        ;
        if (myNumber < 60)
        {
            return "Fifty " + getStringMoney(strChar);
        }
        ;
        if (myNumber < 70)
        {
            return "Sixty " + getStringMoney(strChar);
        }
        ;
        if (myNumber < 80)
        {
            return "Seventy " + getStringMoney(strChar);
        }
        ;
        if (myNumber < 90)
        {
            return "Eighty " + getStringMoney(strChar);
        }
        ;
        if (myNumber < 100)
        {
            return "Ninety " + getStringMoney(strChar);
        }
        ;
        return "???";
    }

    /**
     * Only called with 10 to 19, so 10 is served by the default "Ten".
     */
    private String getTeenValue(int myNumber)
    {
        {
            switch (myNumber)
            {
                case 11:
                    return "Eleven";
                case 12:
                    return "Twelve";
                case 13:
                    return "Thirteen";
                case 14:
                    return "Fourteen";
                case 15:
                    return "Fifteen";
                case 16:
                    return "Sixteen";
                case 17:
                    return "Seventeen";
                case 18:
                    return "Eighteen";
                case 19:
                    return "Nineteen";
                default:
                    return "Ten";
            }
        }
    }

    public Object getValue()
    {
        String field = getField();
        // The unit is trimmed and upper-cased, so " cent " matches CENT.
        String unit = getUnit().trim().toUpperCase();
        BigDecimal value = (BigDecimal) super.getDataRow().get(field);
        // Rounding half-up to two places fixes the layout: the last two characters are cents, the
        // third from last is the point, and each earlier character is one place further left. For
        // example, 12345.678 becomes "12345.68", of length 8.
        String str = value.setScale(2, BigDecimal.ROUND_HALF_UP).toString().trim();
        int strLen = 0;
        strLen = str.length();

        if (unit.toString().equals("CENT"))
        {
            // CENT returns the two digits after the point, e.g. "68".
            return str.subSequence(strLen - 2, strLen);
        }
        ;
        if (unit.toString().equals("1"))
        {
            // Unit 1 takes the character just before the point, the ones digit, so "12345.68"
            // gives '5' and then "Five".
            if (str.length() >= 4)
            {
                str = str.substring(strLen - 4, strLen - 3);
                return getStringMoney(str);
            }
            ;
            return "XXX";
        }
        if (unit.toString().equals("2"))
        {
            // Each higher unit moves one place further left: 2 is tens ('4'), 3 hundreds, 4
            // thousands, 5 ten thousands and 6 hundred thousands. If the amount has no digit at
            // that place, the result is "XXX".
            if (str.length() >= 5)
            {
                str = str.substring(strLen - 5, strLen - 4);
                return getStringMoney(str);
            }
            ;
            return "XXX";
        }
        if (unit.toString().equals("3"))
        {
            if (str.length() >= 6)
            {
                str = str.substring(strLen - 6, strLen - 5);
                return getStringMoney(str);
            }
            ;
            return "XXX";
        }
        if (unit.toString().equals("4"))
        {
            if (str.length() >= 7)
            {
                str = str.substring(strLen - 7, strLen - 6);
                return getStringMoney(str);
            }
            ;
            return "XXX";
        }
        if (unit.toString().equals("5"))
        {
            if (str.length() >= 8)
            {
                str = str.substring(strLen - 8, strLen - 7);
                return getStringMoney(str);
            }
            ;
            return "XXX";
        }
        if (unit.toString().equals("6"))
        {
            if (str.length() >= 9)
            {
                str = str.substring(strLen - 9, strLen - 8);
                return getStringMoney(str);
            }
            ;
            return "XXX";
        }
        if (unit.toString().equals("7"))
        {
            if (str.length() >= 10)
            {
                // note this is to get the millions i.e 5million or ninemillion
                str = str.substring(0, strLen - 9);
                // Takes every digit from the millions upward, so 42000000.00 gives "42" and then
                // "Forty Two". An amount of 100 million or more comes back as digits.
                return getStringMoney(new Integer(str));
            }
            ;
            return "XXX";
        }
        // A unit other than CENT or 1 to 7 gives "XXX".
        return "XXX";
    }

    public String getUnit()
    {
        return unit;
    }

    public void setUnit(String uPhrase)
    {
        unit = uPhrase;
    }

    public String getField()
    {
        return field;
    }

    public void setField(String field)
    {
        this.field = field;
    }
}
