/*
 * Static metamodel for MobileReturn; its volatile fields stay null until the JPA provider sets
 * them at startup. Criteria queries use the singular handles to filter on id, device, file name,
 * status or Hmhead, and the two collection handles to join to driver texts and texts.
 */
package ie.torletec.www.assignsignaturecapturejobs.entities;

import javax.persistence.metamodel.CollectionAttribute;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(MobileReturn.class)
public class MobileReturn_ { 

    public static volatile SingularAttribute<MobileReturn, Integer> id;
    public static volatile SingularAttribute<MobileReturn, MobileReturnStatus> status;
    public static volatile SingularAttribute<MobileReturn, String> pdfFilename;
    public static volatile SingularAttribute<MobileReturn, Integer> deviceId;
    public static volatile CollectionAttribute<MobileReturn, MobileReturnDriverText> mobileReturnDriverTextCollection;
    public static volatile SingularAttribute<MobileReturn, Hmhead> hmheadId;
    public static volatile CollectionAttribute<MobileReturn, MobileReturnText> mobileReturnTextCollection;

}
