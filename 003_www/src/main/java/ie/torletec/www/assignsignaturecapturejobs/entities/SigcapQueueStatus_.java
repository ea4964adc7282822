/*
 * Static JPA metamodel of SigcapQueueStatus, set by the persistence provider. It gives typed
 * handles for criteria queries to the entity's id, its description and its collection of
 * SigcapQueue rows.
 */
package ie.torletec.www.assignsignaturecapturejobs.entities;

import javax.persistence.metamodel.CollectionAttribute;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(SigcapQueueStatus.class)
public class SigcapQueueStatus_ { 

    public static volatile SingularAttribute<SigcapQueueStatus, Integer> id;
    public static volatile SingularAttribute<SigcapQueueStatus, String> description;
    public static volatile CollectionAttribute<SigcapQueueStatus, SigcapQueue> sigcapQueueCollection;

}
