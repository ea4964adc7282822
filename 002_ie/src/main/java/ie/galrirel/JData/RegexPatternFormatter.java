package ie.galrirel.JData;

import javax.swing.text.DefaultFormatter;

/**
 * A RegexPatternFormater allows you to specify a String formatter using a regular
 * expression.
 *
 */
public class RegexPatternFormatter extends DefaultFormatter {


      protected java.util.regex.Matcher matcher;

      /**
       * Creates a RegexPatternFormatter from a String pattern
       */
      public RegexPatternFormatter(String strPattern) {
          java.util.regex.Pattern regex
                     = java.util.regex.Pattern.compile(strPattern);
          setOverwriteMode(false);
          // One matcher is created on an empty string and reset for each input.
          matcher = regex.matcher("");
      }

      public Object stringToValue(String string) throws java.text.ParseException {
          // A null string is returned as null without being checked against the pattern.
          if (string == null)
              return null;
          this.matcher.reset(string);
          // matches() needs the whole string to match, not just a part.
          if (this.matcher.matches() == false)
              throw new java.text.ParseException("does not match", 0);
          return super.stringToValue(string);
      }

  }
