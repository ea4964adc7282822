package ie.galrirel.common;

/**
 * Class helpers for table models.
 */
public class ClassUtilities {

    /**
     * The wrapper class of a primitive type, e.g. int gives Integer; any other class is returned as is.
     */
    public static Class convertPrimitiveToObject(Class c) {
        return java.lang.invoke.MethodType.methodType(c).wrap().returnType();
    }
}
