package ie.torletec.www.assignsignaturecapturejobs.entities;

import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Rows of depot (a location; those with cod below 1000 are the companies).
 */
@Entity
@Table(name = "depot")
public class Depot implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @Column(name = "cod")
    private Integer cod;
    @Column(name = "descr")
    private String descr;

    public Integer getCod() {
        return cod;
    }

    public String getDescr() {
        return descr;
    }
}
