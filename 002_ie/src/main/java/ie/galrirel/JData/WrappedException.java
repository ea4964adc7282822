/*
 * Wraps another Throwable so it can be rethrown unchecked, passing message, stack trace, printing,
 * equality and hashing through to the wrapped one.
 */
package ie.galrirel.JData;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * This exception class does nothing :-( apart from wrap another exception
 * for rethrowing;
 *
 */
public class WrappedException extends RuntimeException {

    /**
     * Never checked for null, so a null here makes most of the overridden methods throw
     * NullPointerException.
     */
    private Throwable base = null;


    public WrappedException(Throwable e) {
        base = e;
    }

    public boolean equals(Object obj) {
        return base.equals(obj);
    }

    public void setStackTrace(StackTraceElement[] stackTrace) {
        base.setStackTrace(stackTrace);
    }

    public void printStackTrace(PrintWriter s) {
        base.printStackTrace(s);
    }

    public void printStackTrace(PrintStream s) {
        base.printStackTrace(s);
    }

    /**
     * Sets the cause of the wrapped throwable, not of this wrapper, whose getCause returns base
     * regardless.
     */
    public Throwable initCause(Throwable cause) {
        return base.initCause(cause);
    }

    public String toString() {
        return base.toString();
    }

    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Fills this wrapper's own trace, but getStackTrace and printStackTrace report the wrapped
     * one's, so output points to where base was created.
     */
    public Throwable fillInStackTrace() {
        return super.fillInStackTrace();
    }

    protected void finalize() throws Throwable {
        super.finalize();
    }

    public Throwable getCause() {
        return base;
    }

    public String getLocalizedMessage() {
        return base.getLocalizedMessage();
    }

    public String getMessage() {
        return base.getMessage();
    }

    public StackTraceElement[] getStackTrace() {
        return base.getStackTrace();
    }

    public int hashCode() {
        return base.hashCode();
    }

    public void printStackTrace() {
        base.printStackTrace();
    }

    public Throwable getBase() {
        return base;
    }

}
