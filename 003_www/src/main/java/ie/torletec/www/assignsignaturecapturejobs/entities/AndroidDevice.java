/*
 * JPA entity mapping the android_device table, with a named query that returns every device whose
 * personName equals the given parameter. The getters only read the id, person name and device name
 * that the provider loads.
 */
package ie.torletec.www.assignsignaturecapturejobs.entities;

import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

/**
 * Rows of android_device: a signature-capture device and the person who carries it.
 */
@Entity
@Table(name = "android_device")
@NamedQuery(name = "AndroidDevice.findByPersonName", query = "SELECT a FROM AndroidDevice a WHERE a.personName = :personName")
public class AndroidDevice implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Key column id. SigcapQueue's device_id join refers to it through referencedColumnName "id".
     */
    @Id
    @Column(name = "id")
    private Integer id;
    @Column(name = "person_name")
    private String personName;
    @Column(name = "device_name")
    private String deviceName;

    public Integer getId() {
        return id;
    }

    public String getPersonName() {
        return personName;
    }

    public String getDeviceName() {
        return deviceName;
    }
}
