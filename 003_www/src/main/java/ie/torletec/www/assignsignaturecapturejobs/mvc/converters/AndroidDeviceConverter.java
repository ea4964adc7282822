/*
 * Converts between AndroidDevice objects and their numeric id text for JSF components. getAsString
 * writes the id, and getAsObject parses that id and loads the device through the injected facade,
 * so the two methods round-trip a selection.
 */
package ie.torletec.www.assignsignaturecapturejobs.mvc.converters;

import ie.torletec.www.assignsignaturecapturejobs.entities.AndroidDevice;
import ie.torletec.www.assignsignaturecapturejobs.facade.AndroidDeviceFacade;

import javax.annotation.ManagedBean;
import javax.ejb.EJB;
import javax.faces.bean.RequestScoped;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.convert.Converter;
import javax.inject.Named;

@Named("androidDeviceConverter")
@RequestScoped
@ManagedBean
public class AndroidDeviceConverter implements Converter {

    @EJB
    private AndroidDeviceFacade facade;

    public Object getAsObject(FacesContext context, UIComponent component, String value) {

        // The value must be non-null. Empty text, as getAsString gives for no device, maps back to
        // null.
        if (value.isEmpty()) {
            return null;
        }
        // For example "12" loads device 12 via facade.find, and non-numeric text throws
        // NumberFormatException.
        return facade.find(Integer.parseInt(value));
    }

    public String getAsString(FacesContext context, UIComponent component, Object value) {

        // No value or a String value renders as empty. Any other type that is not an AndroidDevice
        // fails the cast below.
        if (value == null || value instanceof String) {
            return "";
        }

        AndroidDevice device = (AndroidDevice) value;
        // The id text written here is exactly what getAsObject parses back, so id 12 renders as
        // "12".
        return device.getId().toString();

    }
}
