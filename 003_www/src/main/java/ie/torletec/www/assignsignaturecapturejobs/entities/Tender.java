/*
 * JPA entity over tender, keyed by the string cod, with a description, a one-character allow_disc,
 * an integer notes column and the Cust rows linked to it.
 */
package ie.torletec.www.assignsignaturecapturejobs.entities;

import java.io.Serializable;
import java.util.Collection;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;

/**
 * Rows of tender (a customer's payment terms).
 */
@Entity
@Table(name = "tender")
public class Tender implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @Column(name = "cod")
    private String cod;
    @Column(name = "description")
    private String description;
    @Column(name = "allow_disc")
    private Character allowDisc;
    @Column(name = "notes")
    private Integer notes;
    /**
     * Inverse of Cust.tender; that field owns the link.
     */
    @OneToMany(mappedBy = "tender")
    private Collection<Cust> custCollection;
}
