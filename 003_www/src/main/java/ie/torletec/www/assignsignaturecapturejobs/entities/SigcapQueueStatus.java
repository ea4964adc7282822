/*
 * JPA entity over sigcap_queue_status, with an integer key, a description and the SigcapQueue rows
 * that refer to it.
 */
package ie.torletec.www.assignsignaturecapturejobs.entities;

import java.io.Serializable;
import java.util.Collection;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;

/**
 * Rows of sigcap_queue_status: 0 Ready, 1 Being Signed, 2 Signed, 3 Returned To Truck,
 * 4 Complete, 5 Manually Signed, 9 Abandoned.
 */
@Entity
@Table(name = "sigcap_queue_status")
public class SigcapQueueStatus implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @Column(name = "id")
    private Integer id;
    @Column(name = "description")
    private String description;
    /**
     * Inverse side of SigcapQueue.status; setting that field, not adding to this collection,
     * stores the link.
     */
    @OneToMany(mappedBy = "status")
    private Collection<SigcapQueue> sigcapQueueCollection;

    /**
     * Only the id is exposed, so callers tell statuses apart by number.
     */
    public Integer getId() {
        return id;
    }
}
