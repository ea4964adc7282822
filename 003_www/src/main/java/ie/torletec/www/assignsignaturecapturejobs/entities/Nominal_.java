/*
 * Static metamodel for Nominal, which the JPA provider fills at startup so Criteria queries can
 * name its attributes without strings. Singular handles cover the plain columns and the currency
 * link. Collection handles cover the six AssetReg lists and the Pdesc list, for joins from a
 * Nominal to the rows that point at it. The fields read as null before the persistence unit
 * starts.
 */
package ie.torletec.www.assignsignaturecapturejobs.entities;

import javax.persistence.metamodel.CollectionAttribute;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(Nominal.class)
public class Nominal_ { 

    /**
     * The declaration order here need not follow Nominal's field order, since the provider matches
     * handles to attributes by name.
     */
    public static volatile CollectionAttribute<Nominal, AssetReg> assetRegCollection2;
    public static volatile CollectionAttribute<Nominal, AssetReg> assetRegCollection3;
    public static volatile CollectionAttribute<Nominal, AssetReg> assetRegCollection4;
    public static volatile CollectionAttribute<Nominal, AssetReg> assetRegCollection5;
    public static volatile SingularAttribute<Nominal, Integer> lft;
    public static volatile SingularAttribute<Nominal, Currency> currencyId;
    public static volatile SingularAttribute<Nominal, String> parent;
    public static volatile CollectionAttribute<Nominal, AssetReg> assetRegCollection;
    public static volatile SingularAttribute<Nominal, Character> ccReq;
    public static volatile SingularAttribute<Nominal, String> cod;
    public static volatile SingularAttribute<Nominal, Integer> leafs;
    public static volatile CollectionAttribute<Nominal, Pdesc> pdescCollection;
    public static volatile SingularAttribute<Nominal, String> description;
    public static volatile SingularAttribute<Nominal, Integer> rgt;
    public static volatile CollectionAttribute<Nominal, AssetReg> assetRegCollection1;
    public static volatile SingularAttribute<Nominal, Character> trading;

}
