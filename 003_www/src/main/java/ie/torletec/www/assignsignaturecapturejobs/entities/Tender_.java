/*
 * Static JPA metamodel of Tender. The persistence provider assigns these typed attribute handles
 * at deployment, covering the code, description, allowDisc flag, notes and the collection of Cust
 * entities.
 */
package ie.torletec.www.assignsignaturecapturejobs.entities;

import javax.persistence.metamodel.CollectionAttribute;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(Tender.class)
public class Tender_ { 

    public static volatile CollectionAttribute<Tender, Cust> custCollection;
    public static volatile SingularAttribute<Tender, String> cod;
    public static volatile SingularAttribute<Tender, String> description;
    public static volatile SingularAttribute<Tender, Character> allowDisc;
    public static volatile SingularAttribute<Tender, Integer> notes;

}
