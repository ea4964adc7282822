package ie.torletec.www.assignsignaturecapturejobs.entities;

import java.math.BigDecimal;

import javax.persistence.metamodel.CollectionAttribute;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

/**
 * Metamodel for Vat. rate is a BigDecimal, so Criteria comparisons on it take BigDecimal values.
 */
@StaticMetamodel(Vat.class)
public class Vat_ { 

    public static volatile SingularAttribute<Vat, BigDecimal> rate;
    public static volatile SingularAttribute<Vat, Integer> cod;
    public static volatile CollectionAttribute<Vat, Pdesc> pdescCollection;
    public static volatile SingularAttribute<Vat, Character> resale;

}
