package ie.galrirel.common;

import ie.galrirel.JData.WrappedException;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Builds a DCSInternalFrame on a worker thread and shows it in finished().
 */
public class Load extends SwingWorker {

    /*
     * The frame to show at the end
     */
    private DCSInternalFrame frame;
    /*
     * Thhe object class we are going to ask for a frame
     */
    private Class clas;
    /*
     * The class of the object handed to newIFrame or the constructor
     */
    private Class process;
    /*
     * The object used to initialise the new Frame
     */
    private Object initialisedObject;

    static Class dcsInternalFrameClass;

    /**
     * Prepare a dcsinternalframe to load
     * 
     */
    public Load(Class clas) {
        this.clas = clas;
    }

    /**
     * Prepare a dcsinternalframe to load
     * 
     */
    public Load(Class clas, Class process) {
        this.clas = clas;
        this.process = process;
    }

    /**
     * Prepare a dcsinternalframe to load
     * 
     * @param process
     *            the class of the object used to create the frame
     */
    public Load(Class clas, Class process, Object object) {
        this.clas = clas;
        this.process = process;
        this.initialisedObject = object;
    }

    /*
     * contstruct should see if there is a newIFrame() method for the class
     */
    public Object construct() {

        // Classes that are not DCSInternalFrame are ignored, and nothing is shown.
        if ((dcsInternalFrameClass == null ? (dcsInternalFrameClass = classForName("ie.galrirel.common.DCSInternalFrame")) : dcsInternalFrameClass)
                .isAssignableFrom(clas)) {
            try {
                /*
                 * There is no process object so need to call the newIFrame()
                 * method
                 */
                if (process == null) {
                    Method m = null;
                    try {
                        // Prefers a public static newIFrame(). If there is none, it falls back to
                        // the public no-argument constructor.
                        m = clas.getMethod("newIFrame");
                    } catch (NoSuchMethodException e) {
                        frame = (DCSInternalFrame) clas.newInstance();
                    }

                    if (m != null)
                        frame = (DCSInternalFrame) m.invoke(null);
                }
                /*
                 * Else there is a process object need to call newIFrame(Class
                 * clas)
                 */
                else {

                    /*
                     * Create the process object unless one was given
                     */
                    Object process_object = null;

                    // A supplied object is used as is. Otherwise process needs a public
                    // no-argument constructor.
                    if (initialisedObject == null) {
                        process_object = process.newInstance();
                    } else {
                        process_object = initialisedObject;
                    }

                    Method m = null;

                    try {
                        // Lookup uses exactly the type process. A method or constructor declared
                        // for a supertype is not found.
                        m = clas.getMethod("newIFrame", new Class[] {
                                process
                                });
                    } catch (NoSuchMethodException e) {
                        try {
                            Constructor con = clas
                                    .getConstructor(new Class[] {
                                            process
                                            });
                            frame = (DCSInternalFrame) con
                                    .newInstance(new Object[] {
                                            process_object
                                            });
                        } catch (NoSuchMethodException e2) {
                            throw new RuntimeException("Error loading "
                                    + clas, e2);
                        }
                    }

                    if (m != null)
                        frame = (DCSInternalFrame) m.invoke(null,
                                new Object[] {
                                    process_object
                                });
                }

            } catch (IllegalAccessException ill) {
                throw new RuntimeException("Error loading " + clas, ill);
            } catch (InvocationTargetException inv) {
                // An ApplicationException thrown by the frame code is rethrown unwrapped. This
                // compiles only if it is unchecked. Any other cause is wrapped.
                if ((inv.getCause() != null)
                        && (inv.getCause() instanceof ApplicationException))
                    throw (ApplicationException) inv.getCause();
                else
                    throw new WrappedException(inv.getCause());
            } catch (InstantiationException ins) {
                throw new RuntimeException("Error loading " + clas, ins);
            }
        }// end if DCSInternalFrame
        // The return value is not used. finished() reads the frame field instead.
        return null;
    }

    /*
     * Show the frame once it has been created.
     */
    public void finished() {
        // frame is null when clas is not a DCSInternalFrame or the factory returned null.
        if (frame != null) {
            frame.showMe(false);
        }
    }

    // Looks up a class by name for the cached class field
    static Class classForName(String className) {
        try {
            return Class.forName(className); } catch (ClassNotFoundException ex) {
                throw (NoClassDefFoundError)(
                        new NoClassDefFoundError().initCause(ex));
            }

    }
}
