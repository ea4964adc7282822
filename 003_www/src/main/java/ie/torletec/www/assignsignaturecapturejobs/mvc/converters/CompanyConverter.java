package ie.torletec.www.assignsignaturecapturejobs.mvc.converters;

import ie.torletec.www.assignsignaturecapturejobs.entities.Depot;
import ie.torletec.www.assignsignaturecapturejobs.facade.DepotFacade;

import javax.ejb.EJB;
import javax.faces.bean.ManagedBean;
import javax.faces.bean.RequestScoped;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.convert.Converter;

/**
 * Converts between a Depot and the string form of its cod.
 */
@ManagedBean
@RequestScoped
public class CompanyConverter implements Converter {
    @EJB
    private DepotFacade depotFacade;

    public Object getAsObject(FacesContext context, UIComponent component, String value) {
        
      // The value must be an integer string, for example "3" looks up Depot 3. An empty value, as
      // getAsString gives for no company, converts to null; a non-numeric value throws
      // NumberFormatException.
      if (value.isEmpty()) {
          return null;
      }
      return depotFacade.find(new Integer(value));
    }

    public String getAsString(FacesContext context, UIComponent component, Object value) {
        
        // No company renders as empty text; the literal string "0" is returned unchanged rather
        // than being cast to Depot.
        if (value == null) {
            return "";
        }
        if (value.equals("0")){
            return "0";
        }
      return ((Depot) value).getCod().toString();
    }
}
