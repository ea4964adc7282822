package ie.galrirel.JData;

/**
 * A failure of the data layer; unchecked.
 */
public class JDataRuntimeException extends RuntimeException {

    public JDataRuntimeException(String message) {
        super(message);
    }

    public JDataRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }
}
