package ie.galrirel.common;

/**
 * A failure meant for the user, shown without being logged as an error.
 */
public class ApplicationException extends RuntimeException {

    public ApplicationException(String message) {
        super(message);
    }
}
