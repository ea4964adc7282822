package ie.galrirel.JData;

import java.util.logging.Logger;

/**
 * Simple GUI based Error trapper for swing
 * call registerHandler() to hook it in.
 *
 */
public class SwingErrorHandler {
    
    private final static Logger logger = Logger.getLogger("JData");
    
    /**
     * Called for uncaught exceptions once registerHandler() has run.
     */
    public final void handle(Throwable e) {
        String title = "A System Error Has Occured";

	Helper.errorMessageLogged(null, e, title);
    }
    
    public static final void registerHandler() {
        System.out.println("Registering Error Handler");
        logger.config("Registering custom error handler [" + SwingErrorHandler.class + "]");
        // Uncaught exceptions, on the AWT event thread as elsewhere, go to handle().
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            public void uncaughtException(Thread t, Throwable e) {
                new SwingErrorHandler().handle(e);
            }
        });
    }
}
