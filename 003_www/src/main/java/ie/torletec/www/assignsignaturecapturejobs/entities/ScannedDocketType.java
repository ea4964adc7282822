/*
 * JPA entity over scanned_docket_type, keyed by the integer code, with a description, a short
 * description and the ImagingBarcode rows linked to it.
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
 * Rows of scanned_docket_type.
 */
@Entity
@Table(name = "scanned_docket_type")
public class ScannedDocketType implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @Column(name = "code")
    private Integer code;
    @Column(name = "description")
    private String description;
    @Column(name = "short_desc")
    private String shortDesc;
    /**
     * Inverse of ImagingBarcode.scannedDocketType; a change must be made on that field to be
     * stored.
     */
    @OneToMany(mappedBy = "scannedDocketType")
    private Collection<ImagingBarcode> imagingBarcodeCollection;
}
