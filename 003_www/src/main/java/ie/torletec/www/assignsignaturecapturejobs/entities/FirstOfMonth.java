/*
 * JPA entity over first_of_month whose only column, dat, is also its key.
 */
package ie.torletec.www.assignsignaturecapturejobs.entities;

import java.io.Serializable;
import java.util.Date;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Rows of first_of_month: one date a row.
 */
@Entity
@Table(name = "first_of_month")
public class FirstOfMonth implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * TemporalType.DATE maps dat as a date with no time of day, so no two rows can differ only by
     * time.
     */
    @Id
    @Column(name = "dat")
    @Temporal(TemporalType.DATE)
    private Date dat;
}
