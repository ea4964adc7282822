/*
 * Converts between an AndroidDevice and its id text for JSF components, resolving ids through the
 * device map held in the shared ConverterHashMap. That map must be filled before submitted values
 * are converted.
 */
package ie.torletec.www.assignsignaturecapturejobs.converters;

import ie.torletec.www.assignsignaturecapturejobs.entities.AndroidDevice;

import javax.ejb.EJB;
import javax.faces.bean.ManagedBean;
import javax.faces.bean.RequestScoped;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.convert.Converter;

@ManagedBean(name="AndroidDeviceConverterHashMap")
@RequestScoped
public class AndroidDeviceConverter implements Converter{

    @EJB
    private ConverterHashMap converterHashMap;

    @Override
    public Object getAsObject(FacesContext context, UIComponent component, String value) {
        // Null or empty input yields null, meaning no device is selected.
        if((value != null)&&(!value.equals(""))) {
            Integer androidDeviceId = getStringAsInteger(value);
            // The lookup matches only if devices were stored under Integer keys equal to the
            // parsed id.
            return converterHashMap.getAndroidDeviceMap().get(androidDeviceId);
        }
        return null;
    }

    private Integer getStringAsInteger(String value){
        // Non-numeric text becomes 0, so "abc" is looked up under key 0.
        try{
            return new Integer(value);
        }catch (NumberFormatException ex) {
            return 0;
        }
    }

    @Override
    public String getAsString(FacesContext context, UIComponent component, Object value) {
        // No value, or a String value such as a placeholder entry, renders as "". Any other value
        // must be an AndroidDevice.
        if((value == null)||(value instanceof String))
        return "";
        else
        return ((AndroidDevice) value).getId().toString();
    }
}
