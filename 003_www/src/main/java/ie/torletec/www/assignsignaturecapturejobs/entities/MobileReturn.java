/*
 * Maps one row of the mobile_return table as a JPA entity that can also be bound to XML. Each row
 * holds a device number, a PDF file name, a required status, a required Hmhead link and two child
 * text lists. The database assigns the id on insert. Equality and hashing rest on that id alone,
 * so an unsaved instance hashes as 0 and its hash changes once the id is set. Named queries look
 * rows up by id, device or file name.
 */
package ie.torletec.www.assignsignaturecapturejobs.entities;

import java.io.Serializable;
import java.util.Collection;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

/**
 * Each named query binds one parameter with the same name as the field; for example,
 * findByDeviceId takes an int :deviceId and returns every row with that device.
 */
@Entity
@Table(name = "mobile_return")
@XmlRootElement
@NamedQueries({
    @NamedQuery(name = "MobileReturn.findAll", query = "SELECT m FROM MobileReturn m")
    , @NamedQuery(name = "MobileReturn.findById", query = "SELECT m FROM MobileReturn m WHERE m.id = :id")
    , @NamedQuery(name = "MobileReturn.findByDeviceId", query = "SELECT m FROM MobileReturn m WHERE m.deviceId = :deviceId")
    , @NamedQuery(name = "MobileReturn.findByPdfFilename", query = "SELECT m FROM MobileReturn m WHERE m.pdfFilename = :pdfFilename")})
public class MobileReturn implements Serializable {

    private static final long serialVersionUID = 1L;
    // The identity column produces this value, so it stays null until the insert runs. The
    // (Integer) constructors set it only to refer to an existing row.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    // As a primitive int this field is never null, and a device that is never set is read and
    // stored as 0.
    @Basic(optional = false)
    @NotNull
    @Column(name = "device_id")
    private int deviceId;
    // Must be 1 to 100 characters; bean validation rejects null or an empty string before the
    // write.
    @Basic(optional = false)
    @NotNull
    @Size(min = 1, max = 100)
    @Column(name = "pdf_filename")
    private String pdfFilename;
    // CascadeType.ALL passes persist, merge, remove and refresh on to the texts. The link column
    // is owned by MobileReturnText.mobileReturnId, so a child added here must also have that field
    // set to this instance for the link to be saved.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "mobileReturnId")
    private Collection<MobileReturnText> mobileReturnTextCollection;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "mobileReturnId")
    private Collection<MobileReturnDriverText> mobileReturnDriverTextCollection;
    // optional = false makes both status and hmheadId required, and no constructor sets them, so
    // both must be assigned before persisting.
    @JoinColumn(name = "status", referencedColumnName = "id")
    @ManyToOne(optional = false)
    private MobileReturnStatus status;
    @JoinColumn(name = "hmhead_id", referencedColumnName = "id")
    @ManyToOne(optional = false)
    private Hmhead hmheadId;

    public MobileReturn() {
    }

    public MobileReturn(Integer id) {
        this.id = id;
    }

    public MobileReturn(Integer id, int deviceId, String pdfFilename) {
        this.id = id;
        this.deviceId = deviceId;
        this.pdfFilename = pdfFilename;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public int getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    public String getPdfFilename() {
        return pdfFilename;
    }

    public void setPdfFilename(String pdfFilename) {
        this.pdfFilename = pdfFilename;
    }

    // XmlTransient keeps the child lists out of XML, because each child points back here through
    // mobileReturnId and would otherwise form a cycle.
    @XmlTransient
    public Collection<MobileReturnText> getMobileReturnTextCollection() {
        return mobileReturnTextCollection;
    }

    public void setMobileReturnTextCollection(Collection<MobileReturnText> mobileReturnTextCollection) {
        this.mobileReturnTextCollection = mobileReturnTextCollection;
    }

    @XmlTransient
    public Collection<MobileReturnDriverText> getMobileReturnDriverTextCollection() {
        return mobileReturnDriverTextCollection;
    }

    public void setMobileReturnDriverTextCollection(Collection<MobileReturnDriverText> mobileReturnDriverTextCollection) {
        this.mobileReturnDriverTextCollection = mobileReturnDriverTextCollection;
    }

    public MobileReturnStatus getStatus() {
        return status;
    }

    public void setStatus(MobileReturnStatus status) {
        this.status = status;
    }

    public Hmhead getHmheadId() {
        return hmheadId;
    }

    public void setHmheadId(Hmhead hmheadId) {
        this.hmheadId = hmheadId;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof MobileReturn)) {
            return false;
        }
        MobileReturn other = (MobileReturn) object;
        // A null id matches only another null id; otherwise the ids must be equal, and a subclass
        // instance with the same id also matches.
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "ie.torletec.www.assignsignaturecapturejobs.entities.MobileReturn[ id=" + id + " ]";
    }
    
}
