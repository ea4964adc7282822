package ie.torletec.www.assignsignaturecapturejobs.entities;

import java.io.Serializable;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

/**
 * Rows of android_device: a signature-capture device and the person who carries it. Equal by id,
 * so a device a converter looks up again matches the one in a select list.
 */
@Entity
@Table(name = "android_device")
@NamedQuery(name = "AndroidDevice.findByPersonName", query = "SELECT a FROM AndroidDevice a WHERE a.personName = :personName")
public class AndroidDevice implements Serializable {

    private static final long serialVersionUID = 1L;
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

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }

    @Override
    public boolean equals(Object object) {
        return object instanceof AndroidDevice && Objects.equals(id, ((AndroidDevice) object).id);
    }
}
