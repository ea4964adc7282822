package ie.torletec.www.assignsignaturecapturejobs.entities;

import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Rows of currency, keyed by its code (a nominal's currency).
 */
@Entity
@Table(name = "currency")
public class Currency implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @Column(name = "cod")
    private String cod;
}
