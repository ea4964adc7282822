/*
 * JPA entity over ccentre, keyed only by the string column cod; it maps no other column and has no
 * accessors.
 */
package ie.torletec.www.assignsignaturecapturejobs.entities;

import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Rows of ccentre (cost centres).
 */
@Entity
@Table(name = "ccentre")
public class Ccentre implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @Column(name = "cod")
    private String cod;
}
