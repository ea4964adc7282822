/*
 * JPA entity over hmsales: each row is a product code with a quantity, filed under a document type
 * and number.
 */
package ie.torletec.www.assignsignaturecapturejobs.entities;

import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

/**
 * Rows of hmsales: the product lines of a hire movement document, found by its doc type and number.
 */
@Entity
@Table(name = "hmsales")
@NamedQuery(name = "Hmsales.findByDocTypeAndDocNumber", query = "SELECT h FROM Hmsales h WHERE h.docType = :docType AND h.docNumber = :docNumber")
public class Hmsales implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @Column(name = "id")
    private Integer id;
    /**
     * docType and docNumber are plain columns, not a join. The named query matches both, giving
     * every line filed under one Hmhead type and number, or an empty list when none match.
     */
    @Column(name = "doc_type")
    private Short docType;
    @Column(name = "doc_number")
    private Integer docNumber;
    @Column(name = "product")
    private String product;
    @Column(name = "qty")
    private Integer qty;

    public String getProduct() {
        return product;
    }

    public Integer getQty() {
        return qty;
    }
}
