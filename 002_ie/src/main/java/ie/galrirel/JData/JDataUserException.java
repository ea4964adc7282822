package ie.galrirel.JData;

/**
 * A business rule refused to save a row; the message is meant for the user.
 */
public class JDataUserException extends Exception {

    public JDataUserException(String message) {
        super(message);
    }
}
