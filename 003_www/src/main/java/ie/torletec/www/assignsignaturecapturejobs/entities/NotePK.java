/*
 * Composite key of two non-null int columns, seq and lin, for embedding in an entity. equals and
 * hashCode both compare the pair, as JPA needs for key lookups.
 */
package ie.torletec.www.assignsignaturecapturejobs.entities;

import java.io.Serializable;
import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Key of note: seq and lin together.
 */
@Embeddable
public class NotePK implements Serializable {

    @Basic(optional = false)
    @Column(name = "seq")
    private int seq;
    @Basic(optional = false)
    @Column(name = "lin")
    private int lin;

    /**
     * No-argument constructor required by JPA; it leaves both parts at 0.
     */
    public NotePK() {
    }

    public NotePK(int seq, int lin) {
        this.seq = seq;
        this.lin = lin;
    }

    @Override
    public int hashCode() {
        // For example, seq 2 and lin 5 hash to 31*2+5 = 67, and equal keys always give equal
        // hashes.
        return 31 * seq + lin;
    }

    @Override
    public boolean equals(Object object) {
        // instanceof is false for null, so equals(null) returns false.
        if (!(object instanceof NotePK)) {
            return false;
        }
        NotePK other = (NotePK) object;
        return seq == other.seq && lin == other.lin;
    }

    @Override
    public String toString() {
        return "ie.torletec.www.assignsignaturecapturejobs.entities.NotePK[ seq=" + seq + ", lin=" + lin + " ]";
    }
}
