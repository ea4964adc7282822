package ie.torletec.www.assignsignaturecapturejobs.entities;

import java.io.Serializable;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Rows of depot (a location; those with cod below 1000 are the companies). Equal by cod, so a
 * depot the converter looks up again matches the one in a select list.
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

    @Override
    public int hashCode() {
        return Objects.hashCode(cod);
    }

    @Override
    public boolean equals(Object object) {
        return object instanceof Depot && Objects.equals(cod, ((Depot) object).cod);
    }
}
