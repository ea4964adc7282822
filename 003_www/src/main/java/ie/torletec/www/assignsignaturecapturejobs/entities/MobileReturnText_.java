/*
 * Static metamodel for MobileReturnText, holding provider-filled handles for its id, its owning
 * MobileReturn and its note, which Criteria queries use in place of field-name strings.
 */
package ie.torletec.www.assignsignaturecapturejobs.entities;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(MobileReturnText.class)
public class MobileReturnText_ { 

    public static volatile SingularAttribute<MobileReturnText, Integer> id;
    public static volatile SingularAttribute<MobileReturnText, MobileReturn> mobileReturnId;
    public static volatile SingularAttribute<MobileReturnText, String> note;

}
