package ie.galrirel.beans;

import java.util.EventObject;

/**
 * Fired by a Reportable when its ReportStatus changes; the source is the Reportable.
 */
public class ReportStatusEvent extends EventObject
{
	public ReportStatusEvent(Object source)
	{
		super(source);
	}
}
