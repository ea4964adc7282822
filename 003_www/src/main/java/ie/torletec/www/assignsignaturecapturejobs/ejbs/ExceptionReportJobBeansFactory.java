/*
 * Produces exception report rows by querying queue entries by report type, date range and company.
 * Each row gets the shared document details plus company name, note text and driver code, in place
 * of status and device selection.
 */
package ie.torletec.www.assignsignaturecapturejobs.ejbs;

import ie.torletec.www.assignsignaturecapturejobs.beans.QueuedJobBean;
import ie.torletec.www.assignsignaturecapturejobs.entities.AndroidDevice;
import ie.torletec.www.assignsignaturecapturejobs.entities.Hmhead;
import ie.torletec.www.assignsignaturecapturejobs.entities.SigcapQueue;
import ie.torletec.www.assignsignaturecapturejobs.facade.SigcapQueueFacade;

import java.util.List;

import javax.ejb.EJB;
import javax.ejb.Stateful;

@Stateful(passivationCapable = false)
public class ExceptionReportJobBeansFactory extends AbstractJobBeansFactory{
    
    private String exceptionReportType;
    @EJB
    private SigcapQueueFacade sigcapQueueFacade;
    @EJB
    private MobileDeviceNotes mobileDeviceNotes;

    @Override
    List<SigcapQueue> getSigcapQueueList() {
        // exceptionReportType must be set before getQueuedJobBeans, because it is passed into the
        // query and later used to pick the note.
        return sigcapQueueFacade.getExceptionReportJobsForDateRange(exceptionReportType,fromDate,toDate, getCompany());
    }
    
    @Override
    protected void buildQueuedJobBean( SigcapQueue each )
    {
        bean = new QueuedJobBean();
        addHmheadDetails(each);
        addExceptionReportDetails(each);
        queuedJobBeans.add(bean);
    }

    private void addExceptionReportDetails(SigcapQueue each) {
        Hmhead hmhead = each.getHireMovementId();
        bean.setCompanyName(hmhead.getDepot().getDescr());
        // Must run after addHmheadDetails, because MobileDeviceNotes reloads the entry through the
        // bean's sigcapQueueId.
        assignExceptionNote();
        assignDriverCode(each);
    }

    private void assignExceptionNote() {
        String note = mobileDeviceNotes.getNote(exceptionReportType, bean);
        bean.setExceptionReportNote(note);
    }

    private void assignDriverCode(SigcapQueue each) {
        AndroidDevice device = each.getDeviceId();
        // Requires an assigned device; the driver code is the device name.
        bean.setDriverCode(device.getDeviceName());
    }

    public String getExceptionReportType() {
        return exceptionReportType;
    }

    public void setExceptionReportType( String exceptionReportType ) {
        this.exceptionReportType = exceptionReportType;
    }

}
