/*
 * Builds the list of QueuedJobBean rows shown for signature-capture queue entries.
 * getQueuedJobBeans asks the subclass for the entries through getSigcapQueueList, then runs
 * buildQueuedJobBean on each. That method fills the shared bean field step by step before
 * appending it to queuedJobBeans. Callers set the date range and company, and subclasses read them
 * when they query. Numeric document types and status ids are turned into display text here.
 */
package ie.torletec.www.assignsignaturecapturejobs.ejbs;

import ie.torletec.www.assignsignaturecapturejobs.beans.QueuedJobBean;
import ie.torletec.www.assignsignaturecapturejobs.entities.Depot;
import ie.torletec.www.assignsignaturecapturejobs.entities.Hmhead;
import ie.torletec.www.assignsignaturecapturejobs.entities.SigcapQueue;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.faces.model.SelectItem;

public abstract class AbstractJobBeansFactory
{

    /**
     * Reused across calls: each call to getQueuedJobBeans clears and refills this same list and
     * returns it, so a list obtained earlier changes on the next call.
     */
    protected List<QueuedJobBean> queuedJobBeans = new ArrayList();
    /**
     * The row being built; the add methods write into it, so it must be created before they run.
     */
    protected QueuedJobBean bean;
    /**
     * Both dates default to the moment the factory is created until a caller sets them.
     */
    protected Date fromDate = new Date();
    protected Date toDate = new Date();
    private Depot company;
    public static final int DOCTYPE_CONTRACT = 1;
    public static final int DOCTYPE_RETURN = 2;
    public static final int DOCTYPE_DELIVERY = 3;
    public static final int DOCTYPE_CHANGEOVER = 4;
    public static final int DOCTYPE_ADJUSTMENT = 5;
    public static final int DOCTYPE_DELETION = 6;
    public static final int DOCTYPE_OFFHIRE = 7;
    public static final int DOCTYPE_REV_OFFHIRE = 17;
    public static final int DOCTYPE_INVOICE = 20;
    public static final int DOCTYPE_CASH_INVOICE = 21;
    public static final int DOCTYPE_CREDIT_NOTE = 22;

    public List<QueuedJobBean> getQueuedJobBeans()
    {
        queuedJobBeans.clear();
        // The entries come from the subclass query, which may use fromDate, toDate and company.
        List<SigcapQueue> sigcapQueues = getSigcapQueueList();
        for ( SigcapQueue each : sigcapQueues )
        {
            buildQueuedJobBean( each );
        }
        return queuedJobBeans;
    }

    abstract List<SigcapQueue> getSigcapQueueList();

    protected void buildQueuedJobBean( SigcapQueue each )
    {
        // A new bean is needed for each entry because the list keeps references; reusing one would
        // make every row the same object.
        bean = new QueuedJobBean();
        addHmheadDetails( each );
        addStatus( each );
        bean.setMobileDeviceJobAssignedTo( each.getDeviceId() );

        // With no device assigned, the select item is null and the display string is "", so views
        // need no null check on the string.
        bean.setMobileDeviceSelectItem( each.getDeviceId() == null ? null
                : new SelectItem( each.getDeviceId(), each.getDeviceId().getPersonName() ) );
        bean.setMobileDeviceString( each.getDeviceId() == null ? "" : each.getDeviceId().getPersonName() );

        queuedJobBeans.add( bean );
    }

    protected void addHmheadDetails( SigcapQueue each )
    {
        Hmhead hmhead = each.getHireMovementId();
        // Requires a hire movement with location, customer and operator set, because each is
        // dereferenced.
        bean.setDocumentType( documentTypeToString( hmhead.getDocType() ) );
        bean.setDocumentNumber( hmhead.getDocNumber() );
        bean.setDepotName( hmhead.getLocation().getDescr() );
        bean.setCustomerCode( hmhead.getCust().getCod() );
        bean.setHasCustomerNote( each.getCustomerException() );
        bean.setHasDriverNote( each.getDriverException() );
        bean.setCustomerName( hmhead.getCust().getNam() );
        bean.setSigcapQueueId( each.getId() );
        bean.setFilename( each.getFilename() );
        bean.setOrderDate( hmhead.getDat() );
        bean.setOperatorName( hmhead.getOperator().getUsername() );
    }

    protected String documentTypeToString( int docType )
    {
        // Narrows to short before matching, so values above 32767 wrap: 65537 becomes 1 and reads
        // "Contract".
        return documentTypeToString( new Integer( docType ).shortValue() );
    }

    protected String documentTypeToString( short docType )
    {
        // DOCTYPE_DELETION (6) and any other unlisted code fall through to "Unknown".
        switch ( docType )
        {
            case DOCTYPE_CONTRACT:
                return "Contract";
            case DOCTYPE_RETURN:
                return "Return";
            case DOCTYPE_DELIVERY:
                return "Delivery";
            case DOCTYPE_CHANGEOVER:
                return "Changeover";
            case DOCTYPE_ADJUSTMENT:
                return "Adjustment";
            case DOCTYPE_OFFHIRE:
                return "Offhire";
            case DOCTYPE_REV_OFFHIRE:
                return "Rev Offhire";
            case DOCTYPE_INVOICE:
                return "Invoice";
            case DOCTYPE_CASH_INVOICE:
                return "Cash Invoice";
            case DOCTYPE_CREDIT_NOTE:
                return "Credit Note";
            default:
                return "Unknown";
        }
    }

    protected void addStatus( SigcapQueue each )
    {
        String status;
        // Status ids 6 to 8 and anything above 9 give "Unknown". Id 4 gives "Complete", the only
        // value QueuedJobBean.isCompletedJob accepts.
        switch ( each.getStatus().getId() )
        {
            case 0:
                status = "Ready";
                break;
            case 1:
                status = "Being Signed";
                break;
            case 2:
                status = "Signed";
                break;
            case 3:
                status = "Returned To Truck";
                break;
            case 4:
                status = "Complete";
                break;
            case 5:
                status = "Manually Signed";
                break;
            case 9:
                status = "Abandoned";
                break;

            default:
                status = "Unknown";
                break;
        }
        bean.setJobStatus( status );
    }

    public Date getFromDate()
    {
        return fromDate;
    }

    public void setFromDate( Date fromDate )
    {
        this.fromDate = fromDate;
    }

    public Date getToDate()
    {
        return toDate;
    }

    public void setToDate( Date toDate )
    {
        this.toDate = toDate;
    }

    public Depot getCompany()
    {
        return company;
    }

    public void setCompany( Depot company )
    {
        this.company = company;
    }

}
