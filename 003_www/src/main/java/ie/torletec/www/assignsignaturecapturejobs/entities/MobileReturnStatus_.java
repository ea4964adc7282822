/*
 * Static metamodel for MobileReturnStatus, filled by the JPA provider at startup. Criteria queries
 * use id and description as single values and mobileReturnCollection as a collection of
 * MobileReturn to join.
 */
package ie.torletec.www.assignsignaturecapturejobs.entities;

import javax.persistence.metamodel.CollectionAttribute;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(MobileReturnStatus.class)
public class MobileReturnStatus_ { 

    public static volatile SingularAttribute<MobileReturnStatus, Integer> id;
    public static volatile SingularAttribute<MobileReturnStatus, String> description;
    public static volatile CollectionAttribute<MobileReturnStatus, MobileReturn> mobileReturnCollection;

}
