/*
 * Holds one order row as fixed values: the full constructor fills every field, and the getters
 * only return them. getStatusText turns the numeric status into a label by comparing it with the
 * status constants of OrderBeanFacade. The no-argument constructor leaves every field null.
 */
package ie.torletec.www.assignsignaturecapturejobs.beans;

import ie.torletec.www.assignsignaturecapturejobs.facade.OrderBeanFacade;

import java.io.Serializable;
import java.util.Date;

/**
 * One row of OrderBeanFacade's orders query, built through the result-set mapping OrderBeanResult
 * (META-INF/orm.xml), whose columns follow the constructor's parameters. Shown on the orders page,
 * in the order report and as JSON by the orders resource.
 */
public class OrderBean implements Serializable
{
    private Integer nsuk;
    private String locationName;
    private Integer document;
    private String customerName;
    private String siteName;
    private String orderNo;
    private String contactName;
    private Date date;
    private Integer status;
    private String description;
    private String notes;
    private String salesRepName;

    public OrderBean()
    {
    }

    /**
     * The mapping fills this constructor by position, so changing the order or types here means
     * changing its columns to match, or values land in the wrong fields.
     */
    public OrderBean( Integer nsuk, String locationName, Integer document, String customerName, String siteName, String orderNo,
            String contactName, Date date, Integer status, String description, String notes, String salesRepName )
    {
        this.nsuk = nsuk;
        this.locationName = locationName;
        this.document = document;
        this.customerName = customerName;
        this.siteName = siteName;
        this.orderNo = orderNo;
        this.contactName = contactName;
        this.date = date;
        this.status = status;
        this.description = description;
        this.notes = notes;
        this.salesRepName = salesRepName;
    }

    public Integer getNsuk()
    {
        return nsuk;
    }

    public String getLocationName()
    {
        return locationName;
    }

    public Integer getDocument()
    {
        return document;
    }

    public String getCustomerName()
    {
        return customerName;
    }

    public String getSiteName()
    {
        return siteName;
    }

    public String getOrderNo()
    {
        return orderNo;
    }

    public String getContactName()
    {
        return contactName;
    }

    /**
     * The Date object itself is returned, so a caller that changes it changes this bean's value
     * too.
     */
    public Date getDate()
    {
        return date;
    }

    public Integer getStatus()
    {
        return status;
    }

    /**
     * The status code as text, after the codes of OrderBeanFacade; "" for none or another code.
     */
    public String getStatusText()
    {
        // The null check has to come first, because switching on a null Integer unboxes it and
        // throws NullPointerException.
        if ( status == null )
        {
            return "";
        }
        // Case labels must be compile-time constants, so each code in OrderBeanFacade must be a
        // constant int and no two may share a value. Any code not listed falls to default and
        // shows as "".
        switch ( status )
        {
            case OrderBeanFacade.ACTIVE:
                return "Active";
            case OrderBeanFacade.SUSPENDED:
                return "Suspended";
            case OrderBeanFacade.CANCELLED:
                return "Cancelled";
            case OrderBeanFacade.COMPLETE:
                return "Complete";
            case OrderBeanFacade.BACKORDER:
                return "Backorder";
            case OrderBeanFacade.BACKTOBACK:
                return "Back To Back";
            case OrderBeanFacade.DIRECTSHIP:
                return "Direct Ship";
            default:
                return "";
        }
    }

    public String getDescription()
    {
        return description;
    }

    public String getNotes()
    {
        return notes;
    }

    public String getSalesRepName()
    {
        return salesRepName;
    }
}
