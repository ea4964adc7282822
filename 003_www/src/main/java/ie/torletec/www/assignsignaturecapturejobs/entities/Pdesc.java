/*
 * JPA entity over pdesc, keyed by the string cod and linking each row to one Nominal and one Vat
 * through their cod columns.
 */
package ie.torletec.www.assignsignaturecapturejobs.entities;

import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * Rows of pdesc (product descriptions) with their nominal account and VAT code.
 */
@Entity
@Table(name = "pdesc")
public class Pdesc implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @Column(name = "cod")
    private String cod;
    /**
     * Both links are many-to-one, so many pdesc rows may share one Nominal or one Vat.
     */
    @JoinColumn(name = "nominal", referencedColumnName = "cod")
    @ManyToOne
    private Nominal nominal;
    @JoinColumn(name = "vcode", referencedColumnName = "cod")
    @ManyToOne
    private Vat vcode;
}
