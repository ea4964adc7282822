/*
 * JPA entity over cust, keyed by the integer nsuk and linked to Depot and Tender through their cod
 * columns. Cust.findByDepotCod selects by a Depot entity and a cod together.
 */
package ie.torletec.www.assignsignaturecapturejobs.entities;

import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

/**
 * Rows of cust: a customer, whose code is unique within its depot.
 */
@Entity
@Table(name = "cust")
@NamedQuery(name = "Cust.findByDepotCod", query = "SELECT c FROM Cust c WHERE c.depot = :depot AND c.cod = :cod")
public class Cust implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @Column(name = "nsuk")
    private Integer nsuk;
    @JoinColumn(name = "depot", referencedColumnName = "cod")
    @ManyToOne
    private Depot depot;
    /**
     * cod is a plain column, not the key: nsuk is, and Hmhead's cust join refers to nsuk.
     */
    @Column(name = "cod")
    private String cod;
    @Column(name = "nam")
    private String nam;
    @JoinColumn(name = "tender", referencedColumnName = "cod")
    @ManyToOne
    private Tender tender;

    public String getCod() {
        return cod;
    }

    public String getNam() {
        return nam;
    }
}
