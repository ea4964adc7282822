/*
 * JPA entity over mobile_return_status, with an integer key, a description and the MobileReturn
 * rows that point to it.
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
 * Rows of mobile_return_status, the state of a mobile return.
 */
@Entity
@Table(name = "mobile_return_status")
public class MobileReturnStatus implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @Column(name = "id")
    private Integer id;
    @Column(name = "description")
    private String description;
    /**
     * Inverse side of MobileReturn's status field; that field, not this collection, owns the
     * stored link.
     */
    @OneToMany(mappedBy = "status")
    private Collection<MobileReturn> mobileReturnCollection;
}
