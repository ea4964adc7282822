/*
 * Static JPA metamodel for MobileReturnDriverText: the provider fills these handles at startup so
 * Criteria queries can name the id, parent MobileReturn and note attributes without strings.
 */
package ie.torletec.www.assignsignaturecapturejobs.entities;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(MobileReturnDriverText.class)
public class MobileReturnDriverText_ { 

    public static volatile SingularAttribute<MobileReturnDriverText, Integer> id;
    public static volatile SingularAttribute<MobileReturnDriverText, MobileReturn> mobileReturnId;
    public static volatile SingularAttribute<MobileReturnDriverText, String> note;

}
