/*
 * JPA entity over mobile_return_driver_text: each row holds one note and a many-to-one link to a
 * MobileReturn by its id.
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
 * Rows of mobile_return_driver_text, the driver's notes on a mobile return.
 */
@Entity
@Table(name = "mobile_return_driver_text")
public class MobileReturnDriverText implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @Column(name = "id")
    private Integer id;
    /**
     * Several rows may point to the same MobileReturn, so one return can carry any number of these
     * notes.
     */
    @JoinColumn(name = "mobile_return_id", referencedColumnName = "id")
    @ManyToOne
    private MobileReturn mobileReturnId;
    @Column(name = "note")
    private String note;

    public String getNote() {
        return note;
    }
}
