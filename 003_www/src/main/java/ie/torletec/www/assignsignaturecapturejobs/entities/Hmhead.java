/*
 * JPA entity over hmhead, keyed by an integer id. It ties a document type and number to two Depot
 * links (location and depot), a customer, an operator and a date, and it lists its MobileReturn
 * rows. SigcapQueueFacade filters queue entries on this entity's depot and dat fields. Hmsales
 * rows match it by equal docType and docNumber values, not by a join.
 */
package ie.torletec.www.assignsignaturecapturejobs.entities;

import java.io.Serializable;
import java.util.Collection;
import java.util.Date;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Rows of hmhead, the head of a hire movement document (doc type and number).
 */
@Entity
@Table(name = "hmhead")
public class Hmhead implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @Column(name = "id")
    private Integer id;
    @Column(name = "doc_type")
    private Short docType;
    @Column(name = "doc_number")
    private Integer docNumber;
    /**
     * location and depot each reference Depot.cod through their own column, so they may name
     * different depots. The facade's company filter uses depot only.
     */
    @JoinColumn(name = "location", referencedColumnName = "cod")
    @ManyToOne
    private Depot location;
    @JoinColumn(name = "depot", referencedColumnName = "cod")
    @ManyToOne
    private Depot depot;
    @JoinColumn(name = "cust", referencedColumnName = "nsuk")
    @ManyToOne
    private Cust cust;
    @Column(name = "dat")
    @Temporal(TemporalType.DATE)
    private Date dat;
    @JoinColumn(name = "operator", referencedColumnName = "cod")
    @ManyToOne
    private Operator operator;
    /**
     * Inverse side of MobileReturn.hmheadId. The collection is read from the database, and adding
     * to it without setting that field stores nothing.
     */
    @OneToMany(mappedBy = "hmheadId")
    private Collection<MobileReturn> mobileReturnCollection;

    public Short getDocType() {
        return docType;
    }

    public Integer getDocNumber() {
        return docNumber;
    }

    public Depot getLocation() {
        return location;
    }

    public Depot getDepot() {
        return depot;
    }

    public Cust getCust() {
        return cust;
    }

    public Date getDat() {
        return dat;
    }

    public Operator getOperator() {
        return operator;
    }

    public Collection<MobileReturn> getMobileReturnCollection() {
        return mobileReturnCollection;
    }
}
