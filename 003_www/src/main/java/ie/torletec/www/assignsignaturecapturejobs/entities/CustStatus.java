/*
 * JPA entity over cust_status, mapping only its integer key cod and offering no accessors.
 */
package ie.torletec.www.assignsignaturecapturejobs.entities;

import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Rows of cust_status (customer statuses).
 */
@Entity
@Table(name = "cust_status")
public class CustStatus implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @Column(name = "cod")
    private Integer cod;
}
