package ie.torletec.www.assignsignaturecapturejobs.entities;

import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

/**
 * Rows of operator (a user; the sales rep of an order). Returned as JSON by GET orders/getall.
 */
@Entity
@Table(name = "operator")
@NamedQuery(name = "Operator.findAll", query = "SELECT o FROM Operator o")
public class Operator implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @Column(name = "cod")
    private Integer cod;
    @Column(name = "username")
    private String username;

    public Integer getCod() {
        return cod;
    }

    public String getUsername() {
        return username;
    }
}
