/*
 * Static JPA metamodel of SigcapQueue, filled in by the persistence provider, so criteria queries
 * can refer to its columns and relations with checked types.
 */
package ie.torletec.www.assignsignaturecapturejobs.entities;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(SigcapQueue.class)
public class SigcapQueue_ { 

    public static volatile SingularAttribute<SigcapQueue, Integer> id;
    public static volatile SingularAttribute<SigcapQueue, Boolean> customerException;
    public static volatile SingularAttribute<SigcapQueue, SigcapQueueStatus> status;
    public static volatile SingularAttribute<SigcapQueue, Integer> depot;
    /**
     * This attribute is typed to the Hmhead entity, so a criteria path through it joins the header
     * entity rather than comparing a raw number. deviceId below works the same way with
     * AndroidDevice.
     */
    public static volatile SingularAttribute<SigcapQueue, Hmhead> hireMovementId;
    public static volatile SingularAttribute<SigcapQueue, String> filename;
    public static volatile SingularAttribute<SigcapQueue, Boolean> driverException;
    public static volatile SingularAttribute<SigcapQueue, AndroidDevice> deviceId;

}
