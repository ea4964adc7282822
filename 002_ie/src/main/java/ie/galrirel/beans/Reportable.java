package ie.galrirel.beans;

import ie.galrirel.common.DCSReportJfree8;

/**
 * Implemented by UI components that are capable of producing a report.
 * Report 'value' is determined by the implementing component.
 *
 */
public interface Reportable {

    /**
     * Event id for reportEvent. It is the only id declared in this interface.
     */
    public static final int EMAIL = 1;

    /**
     * Return the current report object as a DCSReportJfree8 object.
     * @return thisReport The current report object.
     */
    public DCSReportJfree8 getReport();

    /**
     * Passes a report event id (such as EMAIL) to this component.
     */
    public void reportEvent(int id);

    /**
     * Adds a ReportStatusListener
     * @param rsl
     */
    public void addReportStatusListener(ReportStatusListener rsl);

    /**
     * Removes a ReportStatusListener
     * @param rsl
     */
    public void removeReportStatusListener(ReportStatusListener rsl);

    /**
     * Returns the current ReportStatus.
     * @return ReportStatus
     */
    public ReportStatus getReportStatus();

    /**
     * Sets the ReportStatus and tells the listeners.
     */
    public void setReportStatus(ReportStatus reportStatus);

    /**
     * Tells every ReportStatusListener of a status change.
     */
    public void fireReportStatusEvent(ReportStatusEvent reportStatusEvent);
}
