/*
 * Renders an AndroidDevice as a display label made of its device name and person name. Text coming
 * back from the page still goes through the inherited id lookup of the parent converter.
 */
package ie.torletec.www.assignsignaturecapturejobs.mvc.converters;

import ie.torletec.www.assignsignaturecapturejobs.entities.AndroidDevice;

import javax.annotation.ManagedBean;
import javax.faces.bean.RequestScoped;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.inject.Named;

@Named("androidDeviceColumnConverter")
@RequestScoped
@ManagedBean
public class AndroidDeviceColumnConverter extends AndroidDeviceConverter {

    @Override
    public String getAsString(FacesContext context, UIComponent component, Object value) {

        // No value or any String value renders as empty text instead of reaching the AndroidDevice
        // cast.
        if (value == null || value instanceof String) {
            return "";
        }
        AndroidDevice device = (AndroidDevice) value;
        
        // Plain concatenation, so a device named D1 held by P gives "D1 - P", and a null name
        // appears as the text "null".
        return device.getDeviceName() + " - " + device.getPersonName();
    }
}
