package ie.galrirel.beans;

import java.util.EventListener;

/**
 * Told when a Reportable's ReportStatus changes.
 */
public interface ReportStatusListener extends EventListener
{
	public void reportStatusChanged(ReportStatusEvent reportStatusEvent);
}
