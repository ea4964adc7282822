/*
 * Maps the note table as a JPA entity whose key is an embedded NotePK built from a seq number and
 * a lin number. Each note also has an optional text of up to 60 characters and a counter. Equality
 * and hashing pass straight to NotePK, so two notes match exactly when their keys do by NotePK's
 * own rules.
 */
package ie.torletec.www.assignsignaturecapturejobs.entities;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.validation.constraints.Size;
import javax.xml.bind.annotation.XmlRootElement;

@Entity
@Table(name = "note")
@XmlRootElement
@NamedQueries({
    // Key parts are reached through the embedded id path, as in n.notePK.seq, so findBySeq can
    // return several rows that share one seq but have different lin values.
    @NamedQuery(name = "Note.findAll", query = "SELECT n FROM Note n")
    , @NamedQuery(name = "Note.findBySeq", query = "SELECT n FROM Note n WHERE n.notePK.seq = :seq")
    , @NamedQuery(name = "Note.findByLin", query = "SELECT n FROM Note n WHERE n.notePK.lin = :lin")
    , @NamedQuery(name = "Note.findByTxt", query = "SELECT n FROM Note n WHERE n.txt = :txt")
    , @NamedQuery(name = "Note.findByCounter", query = "SELECT n FROM Note n WHERE n.counter = :counter")})
public class Note implements Serializable {

    private static final long serialVersionUID = 1L;
    // The key has no generator, so both parts must be supplied before persisting, either through
    // setNotePK or through the (seq, lin) constructor.
    @EmbeddedId
    protected NotePK notePK;
    @Size(max = 60)
    @Column(name = "txt")
    private String txt;
    @Column(name = "counter")
    private Integer counter;

    public Note() {
    }

    public Note(NotePK notePK) {
        this.notePK = notePK;
    }

    // Builds the key from the two numbers; for example, Note(3, 1) gets new NotePK(3, 1) as its
    // key.
    public Note(int seq, int lin) {
        this.notePK = new NotePK(seq, lin);
    }

    public NotePK getNotePK() {
        return notePK;
    }

    public void setNotePK(NotePK notePK) {
        this.notePK = notePK;
    }

    public String getTxt() {
        return txt;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }

    public Integer getCounter() {
        return counter;
    }

    public void setCounter(Integer counter) {
        this.counter = counter;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // The hash is NotePK's own hash, or 0 while no key is set.
        hash += (notePK != null ? notePK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Note)) {
            return false;
        }
        Note other = (Note) object;
        if ((this.notePK == null && other.notePK != null) || (this.notePK != null && !this.notePK.equals(other.notePK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "ie.torletec.www.assignsignaturecapturejobs.entities.Note[ notePK=" + notePK + " ]";
    }
    
}
