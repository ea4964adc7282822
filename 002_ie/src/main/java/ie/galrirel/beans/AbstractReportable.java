/*
 * Keeps a report status and notifies registered ReportStatusListeners whenever it is set.
 * Subclasses inherit the status storage, the listener registry and the event dispatch. Every call
 * to setReportStatus, including the one each constructor makes, builds a ReportStatusEvent with
 * this object as its source and sends it through fireReportStatusEvent.
 */
package ie.galrirel.beans;

import javax.swing.event.EventListenerList;

/**
 * A helper/abstract class which implmenents Reportable.
 * 
 */
public abstract class AbstractReportable implements Reportable {
	private ReportStatus reportStatus;
	protected EventListenerList listenerList = new EventListenerList();

	/**
	 * Starts in REPORT_READY. No listener can be registered yet, so the event fired here reaches
	 * nobody.
	 */
	public AbstractReportable()	{
		this(ReportStatus.REPORT_READY);
	}
	
	public AbstractReportable(ReportStatus reportStatus)	{
		setReportStatus(reportStatus);
	}
	
	@Override
	public void reportEvent(int value)	{
		// Does nothing by default. Override in your subclass if want to
		// do something.
	}
	
	@Override
	public ReportStatus getReportStatus()
	{
		return reportStatus;
	}

	@Override
	public void setReportStatus(ReportStatus reportStatus)
	{
		if (reportStatus == null)	{
			throw new IllegalArgumentException("Cannot set Report Status to null");
		}
		this.reportStatus = reportStatus;
		fireReportStatusEvent(new ReportStatusEvent(this));
	}

	@Override
	public void addReportStatusListener(ReportStatusListener reportStatusListener)
	{
		listenerList.add(ReportStatusListener.class, reportStatusListener);	
	}

	@Override
	public void removeReportStatusListener(ReportStatusListener reportStatusListener)
	{
		listenerList.remove(ReportStatusListener.class, reportStatusListener);		
	}

	@Override
	public void fireReportStatusEvent(ReportStatusEvent reportStatusEvent)
	{
		final Object[] listeners = listenerList.getListenerList();
		// The array holds class/listener pairs, so stepping back by two visits each pair and
		// notifies the most recently added listener first.
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i] == ie.galrirel.beans.ReportStatusListener.class) {
				((ReportStatusListener) listeners[i + 1]).reportStatusChanged(
						reportStatusEvent);
			}
		}		
	}

}
