/*
 * JPA entity over android_device_type, holding an id key and a description; with no accessors,
 * only the persistence provider reads these fields.
 */
package ie.torletec.www.assignsignaturecapturejobs.entities;

import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Rows of android_device_type.
 */
@Entity
@Table(name = "android_device_type")
public class AndroidDeviceType implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @Column(name = "id")
    private Integer id;
    @Column(name = "description")
    private String description;
}
