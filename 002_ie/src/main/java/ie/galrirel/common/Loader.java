/*
 * Static entry points that each create a Load worker and start it, for a frame class with an
 * optional process class and object.
 */
package ie.galrirel.common;

public class Loader {

    /*
     * not instantiable
     */
    private Loader() {
    }

    public static void load(Class clas) {
        new Load(clas).start();
    }

    public static void load(Class clas, Class process) {
        new Load(clas, process).start();
    }

    public static void load(Class clas, Class process, Object object) {
        new Load(clas, process, object).start();
    }

}
