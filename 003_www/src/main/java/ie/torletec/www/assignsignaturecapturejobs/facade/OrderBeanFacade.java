/*
 * Stateless EJB that loads customer orders as OrderBean objects through a native SQL query built
 * at call time. getOrders gets the SQL from buildQueryStringForLoad, which joins cust_order to its
 * location, customer, site, contact and sales rep. It then filters either by the given status
 * codes or, when none are given, by a date range bound as two positional parameters. Rows are
 * mapped through the OrderBeanResult result set mapping.
 */
package ie.torletec.www.assignsignaturecapturejobs.facade;

import ie.torletec.www.assignsignaturecapturejobs.beans.OrderBean;

import java.util.Date;
import java.util.List;

import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

@Stateless
public class OrderBeanFacade {

    /**
     * Order status codes that callers pass to getOrders, where they are compared with co.status.
     */
    public static final int ACTIVE                      = 1; 
    public static final int SUSPENDED                   = 2;
    public static final int CANCELLED                   = 3;
    public static final int COMPLETE                    = 4;
    public static final int BACKORDER                   = 5;
    public static final int BACKTOBACK                  = 6;
    public static final int DIRECTSHIP                  = 7;
    
    @PersistenceContext(unitName = "AssignSignatureCaptureJobsPU")
    private EntityManager em;

    public List<OrderBean> getOrders(Date loadFromDate, Date loadToDate, int... orderStatusArray ){
        
        String  queryString = buildQueryStringForLoad( orderStatusArray );
        
        Query query = em.createNativeQuery( queryString, "OrderBeanResult");
        
        System.out.println("QueryString = " + queryString);
        
        // The dates are bound only when no status is given, because only then does the SQL hold
        // the two ? placeholders. When statuses are given, the dates are ignored.
        if ( orderStatusArray.length == 0 ){
            query.setParameter(1, loadFromDate); 
            query.setParameter(2, loadToDate);
        }
        
        return query.getResultList();
        
    }
    
    
    private String buildQueryStringForLoad( int[] orderStatusArray  ){

        String  statusTypes = getStatusTypesString( orderStatusArray );
        
        // The clause where 1 = 1 lets the optional status filter always begin with and.
        StringBuilder sqlQuery = new StringBuilder("select distinct co.nsuk , d.descr as locationName ,co.number as document,cu.nam as customerName\n" +
                                                    ",cusite.description as siteName,co.order_no as orderNo,con.nam as contactName,co.date_from as date,co.status\n" +
                                                    ",co.note as description,co.internal_note as notes ,op.username as salesRepName\n" +
                                                    "\n" +
                                                    "\n" +
                                                    "from cust_order as co \n" +
                                                    "left join depot as d on ( co.location = d.cod )\n" +
                                                    "left join cust as cu on ( co.depot = cu.depot and co.customer = cu.cod )\n" +
                                                    "left outer join custsite as cusite on ( co.depot = cusite.depot and co.customer = cusite.cust and co.site = cusite.site )\n" +
                                                    "left outer join contact as con on ( co.customer_contact = con.nsuk )\n" +
                                                    "left outer join operator as op on ( co.sales_rep = op.cod )\n" +
                                                    "where 1 = 1 "  + statusTypes);
        
        if ( orderStatusArray.length == 0 ){
            sqlQuery.append(" and co.date_from >= ? and co.date_from <= ?");
        }
        
        // Sorting by date and then by nsuk puts orders that share a date in a fixed order.
        sqlQuery.append(" order by co.date_from , co.nsuk ");
     
        return sqlQuery.toString();
    }

    private String getStatusTypesString(int[] orderStatusArray) {
        
        if ( orderStatusArray.length == 0 ){
            return "";
        }
        
        return buildStatusTypesString(orderStatusArray);
        
    }

    private String buildStatusTypesString(int[] orderStatusArray) {
        
        
        StringBuilder statusTypes = new StringBuilder(" and ( ");
        int i = 0;
        for ( int status : orderStatusArray ){
            i++;
            statusTypes.append("co.status = " + status).append(" or ");
        }
        
        // Drops the last three characters, the trailing or and its space. For statuses 1 and 4 the
        // builder holds ' and ( co.status = 1 or co.status = 4 or ', and this returns ' and (
        // co.status = 1 or co.status = 4  ) '. An empty array never reaches this method.
        return statusTypes.substring(0, statusTypes.length() - 3) + " ) ";
        
    }
       
    
}
