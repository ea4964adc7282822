/*
 * Static metamodel for NoteGroup, set by the JPA provider at startup; Criteria queries use these
 * handles to filter or sort by note date, key, group, operator or note without field-name strings.
 */
package ie.torletec.www.assignsignaturecapturejobs.entities;

import java.util.Date;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(NoteGroup.class)
public class NoteGroup_ { 

    public static volatile SingularAttribute<NoteGroup, Date> noteDate;
    public static volatile SingularAttribute<NoteGroup, Integer> nsuk;
    public static volatile SingularAttribute<NoteGroup, Integer> noteGroup;
    public static volatile SingularAttribute<NoteGroup, Integer> operator;
    public static volatile SingularAttribute<NoteGroup, Integer> note;

}
