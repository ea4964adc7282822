/*
 * Holds one signature-capture queue entry flattened for display: document, depot, customer,
 * status, device and note details taken from the entry and its hire movement.
 * AbstractJobBeansFactory fills it field by field through the setters.
 * ExceptionReportJobBeansFactory adds the company name, exception note and driver code. Besides
 * plain accessors, it derives Yes/No text for the two note flags and a completed test from the
 * status text. MobileDeviceNotes reads back its queue id to reload the entry it came from.
 */
package ie.torletec.www.assignsignaturecapturejobs.beans;

import ie.torletec.www.assignsignaturecapturejobs.entities.AndroidDevice;

import java.io.Serializable;
import java.util.Date;

import javax.faces.model.SelectItem;

public class QueuedJobBean implements Serializable
{

    /**
     * Holds the readable label from documentTypeToString, such as "Invoice", not the numeric code.
     */
    private String documentType;
    private int documentNumber;
    private String depotName;
    private String customerCode;
    private String customerName;
    /**
     * Holds the status text chosen in AbstractJobBeansFactory.addStatus, for example "Complete"
     * for status id 4.
     */
    private String jobStatus;
    private AndroidDevice mobileDeviceJobAssignedTo;
    /**
     * Id of the source queue entry; MobileDeviceNotes uses it to find the entry again, so it must
     * be set before a note is requested.
     */
    private int sigcapQueueId;
    /**
     * For an assigned job, a SelectItem whose value is the AndroidDevice and whose label is the
     * device's person name; the factory leaves it null when no device is assigned.
     */
    private SelectItem mobileDeviceSelectItem;
    /**
     * The device's person name, or "" when the factory finds no device assigned.
     */
    private String mobileDeviceString;
    /**
     * Copied from the queue entry's customer exception flag; the driver flag below comes from its
     * driver exception flag.
     */
    private boolean hasCustomerNote;
    private boolean hasDriverNote;
    private String exceptionReportNote;
    private Date orderDate;
    /**
     * Set only by the exception report factory, from the hire movement's depot description.
     */
    private String companyName;
    /**
     * Set from the assigned device's device name in the exception report factory.
     */
    private String driverCode;
    private boolean canAssignJob;
    private String operatorName;
    private String filename;

    public QueuedJobBean()
    {
    }

    /**
     * Sets nine of the fields through their setters; the rest keep Java defaults, null for objects
     * and false for the flags.
     */
    public QueuedJobBean( String documentType, int documentNumber,
            String depotName, String customerCode, String customerName, String jobStatus, AndroidDevice mobileDeviceJobAssignedTo, int sigcapQueueId, String filename )
    {
        setDocumentType( documentType );
        setDocumentNumber( documentNumber );
        setDepotName( depotName );
        setCustomerCode( customerCode );
        setCustomerName( customerName );
        setJobStatus( jobStatus );
        setMobileDeviceJobAssignedTo( mobileDeviceJobAssignedTo );
        setSigcapQueueId( sigcapQueueId );
        setFilename( filename );
    }

    public String getDocumentType()
    {
        return documentType;
    }

    public void setDocumentType( String documentType )
    {
        this.documentType = documentType;
    }

    public int getDocumentNumber()
    {
        return documentNumber;
    }

    public void setDocumentNumber( int documentNumber )
    {
        this.documentNumber = documentNumber;
    }

    public String getDepotName()
    {
        return depotName;
    }

    public void setDepotName( String depotName )
    {
        this.depotName = depotName;
    }

    public String getCustomerCode()
    {
        return customerCode;
    }

    public void setCustomerCode( String customerCode )
    {
        this.customerCode = customerCode;
    }

    public String getCustomerName()
    {
        return customerName;
    }

    public void setCustomerName( String customerName )
    {
        this.customerName = customerName;
    }

    public String getJobStatus()
    {
        return jobStatus;
    }

    public void setJobStatus( String jobStatus )
    {
        this.jobStatus = jobStatus;
    }

    public AndroidDevice getMobileDeviceJobAssignedTo()
    {
        return mobileDeviceJobAssignedTo;
    }

    public void setMobileDeviceJobAssignedTo( AndroidDevice mobileDeviceJobAssignedTo )
    {
        this.mobileDeviceJobAssignedTo = mobileDeviceJobAssignedTo;
    }

    public int getSigcapQueueId()
    {
        return sigcapQueueId;
    }

    public void setSigcapQueueId( int sigcapQueueId )
    {
        this.sigcapQueueId = sigcapQueueId;
    }

    @Override
    public String toString()
    {
        // Reports the device through its display string rather than through the AndroidDevice
        // object.
        return "Document Type :" + getDocumentType() + "Document Number :" + getDocumentNumber() + "MobileDevice :" + getMobileDeviceString() + "SigcapID :" + getSigcapQueueId();
    }

    public SelectItem getMobileDeviceSelectItem()
    {
        return mobileDeviceSelectItem;
    }

    public void setMobileDeviceSelectItem( SelectItem mobileDeviceSelectItem )
    {
        this.mobileDeviceSelectItem = mobileDeviceSelectItem;
    }

    public String getMobileDeviceString()
    {
        return mobileDeviceString;
    }

    public void setMobileDeviceString( String mobileDeviceString )
    {
        this.mobileDeviceString = mobileDeviceString;
    }

    public boolean isHasCustomerNote()
    {
        return hasCustomerNote;
    }

    /**
     * Turns the flag into display text: true gives "Yes" and false gives "No";
     * getHasDriverNoteText does the same for the driver flag.
     */
    public String getHasCustomerNoteText()
    {
        if ( isHasCustomerNote() )
        {
            return "Yes";
        }
        return "No";
    }

    public void setHasCustomerNote( boolean hasCustomerNote )
    {
        this.hasCustomerNote = hasCustomerNote;
    }

    public boolean isHasDriverNote()
    {
        return hasDriverNote;
    }

    public String getHasDriverNoteText()
    {
        if ( isHasDriverNote() )
        {
            return "Yes";
        }
        return "No";
    }

    public void setHasDriverNote( boolean hasDriverNote )
    {
        this.hasDriverNote = hasDriverNote;
    }

    public String getExceptionReportNote()
    {
        return exceptionReportNote;
    }

    public void setExceptionReportNote( String exceptionReportNote )
    {
        this.exceptionReportNote = exceptionReportNote;
    }

    public Date getOrderDate()
    {
        return orderDate;
    }

    public void setOrderDate( Date orderDate )
    {
        this.orderDate = orderDate;
    }

    public String getCompanyName()
    {
        return companyName;
    }

    public void setCompanyName( String companyName )
    {
        this.companyName = companyName;
    }

    public String getDriverCode()
    {
        return driverCode;
    }

    public void setDriverCode( String driverCode )
    {
        this.driverCode = driverCode;
    }

    /**
     * True only when the status text is exactly "Complete", which addStatus assigns for status id
     * 4, so "Manually Signed" (id 5) counts as not complete. The comparison is case-sensitive, and
     * jobStatus must be set first because equals is called on it.
     */
    public boolean isCompletedJob()
    {
        if ( getJobStatus().equals( "Complete" ) )
        {
            return true;
        }
        return false;
    }

    public String getOperatorName()
    {
        return operatorName;
    }

    public void setOperatorName( String operatorName )
    {
        this.operatorName = operatorName;
    }

    public String getFilename()
    {
        return filename;
    }

    public void setFilename( String filename )
    {
        this.filename = filename;
    }
}
