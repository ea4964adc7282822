package ie.galrirel.JData;

/**
 * No row (or more than one) was found for a key, or a path was not found.
 */
public class JDataNotFoundException extends JDataRuntimeException {

    public JDataNotFoundException(String message) {
        super(message);
    }

    public JDataNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }
}
