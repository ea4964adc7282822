/*
 * JPA entity over pmsg, mapping only its integer key id and offering no accessors, so only the
 * persistence provider touches it.
 */
package ie.torletec.www.assignsignaturecapturejobs.entities;

import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Rows of pmsg.
 */
@Entity
@Table(name = "pmsg")
public class Pmsg implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @Column(name = "id")
    private Integer id;
}
