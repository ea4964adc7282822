/*
 * Maps the note_group table as a JPA entity. Each row carries a database-generated nsuk key,
 * required noteGroup, operator and note integers, and a required timestamp. These fields are plain
 * ints with no mapped relations, so any link they hold to other tables is only a number. Equality
 * and hashing rely on nsuk alone, so an instance hashes as 0 until the insert assigns its key.
 */
package ie.torletec.www.assignsignaturecapturejobs.entities;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.validation.constraints.NotNull;
import javax.xml.bind.annotation.XmlRootElement;

@Entity
@Table(name = "note_group")
@XmlRootElement
@NamedQueries({
    @NamedQuery(name = "NoteGroup.findAll", query = "SELECT n FROM NoteGroup n")
    , @NamedQuery(name = "NoteGroup.findByNsuk", query = "SELECT n FROM NoteGroup n WHERE n.nsuk = :nsuk")
    , @NamedQuery(name = "NoteGroup.findByNoteGroup", query = "SELECT n FROM NoteGroup n WHERE n.noteGroup = :noteGroup")
    , @NamedQuery(name = "NoteGroup.findByNoteDate", query = "SELECT n FROM NoteGroup n WHERE n.noteDate = :noteDate")
    , @NamedQuery(name = "NoteGroup.findByOperator", query = "SELECT n FROM NoteGroup n WHERE n.operator = :operator")
    , @NamedQuery(name = "NoteGroup.findByNote", query = "SELECT n FROM NoteGroup n WHERE n.note = :note")})
public class NoteGroup implements Serializable {

    private static final long serialVersionUID = 1L;
    // With the identity strategy the database fills nsuk on insert, so it stays null on a new
    // object until the entity is persisted and flushed.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "nsuk")
    private Integer nsuk;
    // As primitive ints, noteGroup, operator and note are never null, and an unset value is stored
    // as 0.
    @Basic(optional = false)
    @NotNull
    @Column(name = "note_group")
    private int noteGroup;
    // TIMESTAMP keeps both the date and the time of day, and the value is required.
    @Basic(optional = false)
    @NotNull
    @Column(name = "note_date")
    @Temporal(TemporalType.TIMESTAMP)
    private Date noteDate;
    @Basic(optional = false)
    @NotNull
    @Column(name = "operator")
    private int operator;
    @Basic(optional = false)
    @NotNull
    @Column(name = "note")
    private int note;

    public NoteGroup() {
    }

    public NoteGroup(Integer nsuk) {
        this.nsuk = nsuk;
    }

    // Only this constructor sets noteDate, so instances made by the other two need setNoteDate
    // before persisting, or the NotNull check on noteDate fails.
    public NoteGroup(Integer nsuk, int noteGroup, Date noteDate, int operator, int note) {
        this.nsuk = nsuk;
        this.noteGroup = noteGroup;
        this.noteDate = noteDate;
        this.operator = operator;
        this.note = note;
    }

    public Integer getNsuk() {
        return nsuk;
    }

    public void setNsuk(Integer nsuk) {
        this.nsuk = nsuk;
    }

    public int getNoteGroup() {
        return noteGroup;
    }

    public void setNoteGroup(int noteGroup) {
        this.noteGroup = noteGroup;
    }

    public Date getNoteDate() {
        return noteDate;
    }

    public void setNoteDate(Date noteDate) {
        this.noteDate = noteDate;
    }

    public int getOperator() {
        return operator;
    }

    public void setOperator(int operator) {
        this.operator = operator;
    }

    public int getNote() {
        return note;
    }

    public void setNote(int note) {
        this.note = note;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // The hash is nsuk's value, or 0 while nsuk is null, so it changes when the insert assigns
        // nsuk, for example from 0 to 42.
        hash += (nsuk != null ? nsuk.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof NoteGroup)) {
            return false;
        }
        NoteGroup other = (NoteGroup) object;
        // Two instances are equal when both keys are null or both hold the same value; noteGroup,
        // date, operator and note are not compared.
        if ((this.nsuk == null && other.nsuk != null) || (this.nsuk != null && !this.nsuk.equals(other.nsuk))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "ie.torletec.www.assignsignaturecapturejobs.entities.NoteGroup[ nsuk=" + nsuk + " ]";
    }
    
}
