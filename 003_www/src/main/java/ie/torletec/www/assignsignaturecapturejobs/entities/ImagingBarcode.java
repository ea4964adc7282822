/*
 * JPA entity over imaging_barcode, with an integer key and a many-to-one link to
 * ScannedDocketType.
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
 * Rows of imaging_barcode, each of a scanned docket type.
 */
@Entity
@Table(name = "imaging_barcode")
public class ImagingBarcode implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @Column(name = "id")
    private Integer id;
    /**
     * Joins on ScannedDocketType.code. This field is the owner named by ScannedDocketType's
     * mappedBy, so setting it is what stores the link.
     */
    @JoinColumn(name = "scanned_docket_type", referencedColumnName = "code")
    @ManyToOne
    private ScannedDocketType scannedDocketType;
}
