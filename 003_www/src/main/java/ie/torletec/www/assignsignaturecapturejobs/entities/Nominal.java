/*
 * Maps the nominal table as a JPA entity keyed by a short code that the application supplies. Each
 * row has a parent code, a description, numeric and single-character fields and an optional
 * Currency link. Its seven one-to-many collections are inverse sides: each lists the AssetReg or
 * Pdesc rows whose own field names this nominal in one role. None of them cascades, so saving a
 * Nominal never writes those rows. Equality and hashing use the code alone, and named queries
 * filter on each plain column.
 */
package ie.torletec.www.assignsignaturecapturejobs.entities;

import java.io.Serializable;
import java.util.Collection;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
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

@Entity
@Table(name = "nominal")
@XmlRootElement
@NamedQueries({
    // Each query compares one column with a parameter of the same name. findByParent matches the
    // stored parent code string, not a joined Nominal.
    @NamedQuery(name = "Nominal.findAll", query = "SELECT n FROM Nominal n")
    , @NamedQuery(name = "Nominal.findByCod", query = "SELECT n FROM Nominal n WHERE n.cod = :cod")
    , @NamedQuery(name = "Nominal.findByParent", query = "SELECT n FROM Nominal n WHERE n.parent = :parent")
    , @NamedQuery(name = "Nominal.findByDescription", query = "SELECT n FROM Nominal n WHERE n.description = :description")
    , @NamedQuery(name = "Nominal.findByLeafs", query = "SELECT n FROM Nominal n WHERE n.leafs = :leafs")
    , @NamedQuery(name = "Nominal.findByTrading", query = "SELECT n FROM Nominal n WHERE n.trading = :trading")
    , @NamedQuery(name = "Nominal.findByCcReq", query = "SELECT n FROM Nominal n WHERE n.ccReq = :ccReq")
    , @NamedQuery(name = "Nominal.findByLft", query = "SELECT n FROM Nominal n WHERE n.lft = :lft")
    , @NamedQuery(name = "Nominal.findByRgt", query = "SELECT n FROM Nominal n WHERE n.rgt = :rgt")})
public class Nominal implements Serializable {

    private static final long serialVersionUID = 1L;
    // No generator is declared, so cod must be set before persisting; it is limited to 1 to 6
    // characters and cannot be null.
    @Id
    @Basic(optional = false)
    @NotNull
    @Size(min = 1, max = 6)
    @Column(name = "cod")
    private String cod;
    // Stored as a plain code of up to 6 characters, the same width as cod, rather than as a mapped
    // relation; null is allowed.
    @Size(max = 6)
    @Column(name = "parent")
    private String parent;
    @Size(max = 30)
    @Column(name = "description")
    private String description;
    @Column(name = "leafs")
    private Integer leafs;
    // Nullable single characters; the wrapper type lets a NULL column read back as null rather
    // than as a default character.
    @Column(name = "trading")
    private Character trading;
    @Column(name = "cc_req")
    private Character ccReq;
    // lft and rgt are nullable Integer columns with no constraints or links declared here.
    @Column(name = "lft")
    private Integer lft;
    @Column(name = "rgt")
    private Integer rgt;
    // Optional link: currency_id holds the cod of a Currency row and may be null, because
    // ManyToOne defaults to optional.
    @JoinColumn(name = "currency_id", referencedColumnName = "cod")
    @ManyToOne
    private Currency currencyId;
    // The six AssetReg lists differ only in which AssetReg field points here: assetRegCollection
    // through nominalPlondi, then 1 through nominalDisposals, 2 through nominalDepnExp, 3 through
    // nominalAccumDepn, 4 through nominalCost and 5 through equipmentSuspense. One AssetReg can
    // appear in several lists if it names this nominal in more than one role.
    @OneToMany(mappedBy = "nominalPlondi")
    private Collection<AssetReg> assetRegCollection;
    @OneToMany(mappedBy = "nominalDisposals")
    private Collection<AssetReg> assetRegCollection1;
    @OneToMany(mappedBy = "nominalDepnExp")
    private Collection<AssetReg> assetRegCollection2;
    @OneToMany(mappedBy = "nominalAccumDepn")
    private Collection<AssetReg> assetRegCollection3;
    @OneToMany(mappedBy = "nominalCost")
    private Collection<AssetReg> assetRegCollection4;
    @OneToMany(mappedBy = "equipmentSuspense")
    private Collection<AssetReg> assetRegCollection5;
    // Pdesc rows reach this list through their nominal field; changing only this side does not
    // update that field.
    @OneToMany(mappedBy = "nominal")
    private Collection<Pdesc> pdescCollection;

    public Nominal() {
    }

    public Nominal(String cod) {
        this.cod = cod;
    }

    public String getCod() {
        return cod;
    }

    public void setCod(String cod) {
        this.cod = cod;
    }

    public String getParent() {
        return parent;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getLeafs() {
        return leafs;
    }

    public void setLeafs(Integer leafs) {
        this.leafs = leafs;
    }

    public Character getTrading() {
        return trading;
    }

    public void setTrading(Character trading) {
        this.trading = trading;
    }

    public Character getCcReq() {
        return ccReq;
    }

    public void setCcReq(Character ccReq) {
        this.ccReq = ccReq;
    }

    public Integer getLft() {
        return lft;
    }

    public void setLft(Integer lft) {
        this.lft = lft;
    }

    public Integer getRgt() {
        return rgt;
    }

    public void setRgt(Integer rgt) {
        this.rgt = rgt;
    }

    public Currency getCurrencyId() {
        return currencyId;
    }

    public void setCurrencyId(Currency currencyId) {
        this.currencyId = currencyId;
    }

    // XmlTransient on each collection getter leaves the lists out of the XML form, so only the
    // scalar fields and the currency are written.
    @XmlTransient
    public Collection<AssetReg> getAssetRegCollection() {
        return assetRegCollection;
    }

    public void setAssetRegCollection(Collection<AssetReg> assetRegCollection) {
        this.assetRegCollection = assetRegCollection;
    }

    @XmlTransient
    public Collection<AssetReg> getAssetRegCollection1() {
        return assetRegCollection1;
    }

    public void setAssetRegCollection1(Collection<AssetReg> assetRegCollection1) {
        this.assetRegCollection1 = assetRegCollection1;
    }

    @XmlTransient
    public Collection<AssetReg> getAssetRegCollection2() {
        return assetRegCollection2;
    }

    public void setAssetRegCollection2(Collection<AssetReg> assetRegCollection2) {
        this.assetRegCollection2 = assetRegCollection2;
    }

    @XmlTransient
    public Collection<AssetReg> getAssetRegCollection3() {
        return assetRegCollection3;
    }

    public void setAssetRegCollection3(Collection<AssetReg> assetRegCollection3) {
        this.assetRegCollection3 = assetRegCollection3;
    }

    @XmlTransient
    public Collection<AssetReg> getAssetRegCollection4() {
        return assetRegCollection4;
    }

    public void setAssetRegCollection4(Collection<AssetReg> assetRegCollection4) {
        this.assetRegCollection4 = assetRegCollection4;
    }

    @XmlTransient
    public Collection<AssetReg> getAssetRegCollection5() {
        return assetRegCollection5;
    }

    public void setAssetRegCollection5(Collection<AssetReg> assetRegCollection5) {
        this.assetRegCollection5 = assetRegCollection5;
    }

    @XmlTransient
    public Collection<Pdesc> getPdescCollection() {
        return pdescCollection;
    }

    public void setPdescCollection(Collection<Pdesc> pdescCollection) {
        this.pdescCollection = pdescCollection;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // The hash is the cod string's hash, or 0 when cod is null, which matches equals below.
        hash += (cod != null ? cod.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Nominal)) {
            return false;
        }
        Nominal other = (Nominal) object;
        // Two Nominals are equal when both codes are null or both codes are equal strings; all
        // other fields are ignored.
        if ((this.cod == null && other.cod != null) || (this.cod != null && !this.cod.equals(other.cod))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "ie.torletec.www.assignsignaturecapturejobs.entities.Nominal[ cod=" + cod + " ]";
    }
    
}
