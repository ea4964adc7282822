package ie.galrirel.beans;

/**
 * Whether a Reportable's report can be printed, previewed, e-mailed or saved.
 */
public enum ReportStatus
{
	REPORT_READY,
	REPORT_NOT_READY
}
