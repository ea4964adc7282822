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
     * Called by name from the AWT event thread for uncaught exceptions, so this signature and the
     * public no-arg constructor must stay.
     */
    public final void handle(Throwable e) {
        String title = "A System Error Has Occured";

	Helper.errorMessageLogged(null, e, title);
    }
    
    public static final void registerHandler() {
        System.out.println("Registering Error Handler");
        logger.config("Registering custom error handler [" + SwingErrorHandler.class + "]");
        // The property holds a class name and is read by the AWT event thread.
        System.setProperty("sun.awt.exception.handler", "ie.galrirel.JData.SwingErrorHandler");
    }
}
