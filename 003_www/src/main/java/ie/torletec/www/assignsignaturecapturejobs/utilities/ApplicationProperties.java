/*
 * Declares a public class with no fields, constructors or methods.
 */
package ie.torletec.www.assignsignaturecapturejobs.utilities;

public class ApplicationProperties {

}
