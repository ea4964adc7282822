package ie.galrirel.JData;

/**
 * Text checks used by the formatters.
 */
public class HelperText {

	private HelperText() {
	}

	/**
	 * True when every character is an ASCII letter or digit (as AlphaTextField's ALPHANUMERIC).
	 */
	public static boolean alphaNumericOnly(String s) {
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (!(c >= 'A' && c <= 'Z' || c >= 'a' && c <= 'z' || c >= '0' && c <= '9'))
				return false;
		}
		return true;
	}
}
