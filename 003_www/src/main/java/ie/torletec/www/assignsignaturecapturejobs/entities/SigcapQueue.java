/*
 * JPA entity over sigcap_queue: each row links one Hmhead document to a SigcapQueueStatus and an
 * AndroidDevice, and carries customer and driver exception flags and a file name.
 * SigcapQueueFacade selects rows by one exception flag and by the linked Hmhead's depot and date.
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
 * Rows of sigcap_queue: a hire movement document waiting for (or done with) a signature on a
 * mobile device.
 */
@Entity
@Table(name = "sigcap_queue")
public class SigcapQueue implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @Column(name = "id")
    private Integer id;
    /**
     * Boolean rather than boolean, so a NULL column reads as null. The facade's "= TRUE" test
     * leaves such rows out, as it does rows with false.
     */
    @Column(name = "customer_exception")
    private Boolean customerException;
    @Column(name = "driver_exception")
    private Boolean driverException;
    @JoinColumn(name = "status", referencedColumnName = "id")
    @ManyToOne
    private SigcapQueueStatus status;
    /**
     * depot here is a plain integer, not a Depot link; the facade filters on hireMovementId.depot
     * instead.
     */
    @Column(name = "depot")
    private Integer depot;
    @JoinColumn(name = "hire_movement_id", referencedColumnName = "id")
    @ManyToOne
    private Hmhead hireMovementId;
    @Column(name = "filename")
    private String filename;
    @JoinColumn(name = "device_id", referencedColumnName = "id")
    @ManyToOne
    private AndroidDevice deviceId;

    public Integer getId() {
        return id;
    }

    public Boolean getCustomerException() {
        return customerException;
    }

    public Boolean getDriverException() {
        return driverException;
    }

    public SigcapQueueStatus getStatus() {
        return status;
    }

    public Hmhead getHireMovementId() {
        return hireMovementId;
    }

    public String getFilename() {
        return filename;
    }

    public AndroidDevice getDeviceId() {
        return deviceId;
    }
}
