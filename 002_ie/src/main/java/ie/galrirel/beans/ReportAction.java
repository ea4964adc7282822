package ie.galrirel.beans;

import javax.swing.AbstractAction;

/**
 * An action that is enabled or disabled based upon the availability
 * of a report.
 *
 */
public abstract class ReportAction extends AbstractAction implements ReportStatusListener {
    private Reportable reportable;
    private boolean reportAvailable;

    public ReportAction() {
        this(null);
    }

    public ReportAction(Reportable reportable) {
        setReportable(reportable);
    }

    public Reportable getReportable() {
        return reportable;
    }

    /**
     * Moves the status listener from the old reportable to the new one, so a detached reportable
     * no longer changes this action. Passing null detaches it and disables the action.
     */
    public void setReportable(Reportable reportable) {
        Reportable old = this.reportable;
        if (old != null) {
            old.removeReportStatusListener(this);
        }

        if (reportable != null) {
            reportable.addReportStatusListener(this);
        }

        this.reportable = reportable;
        update();
    }

    /**
     * Available only with a reportable whose status is REPORT_READY. The old enabled state is read
     * before reportAvailable changes, so the "enabled" event carries the true before and after
     * values.
     */
    protected void update() {
        boolean oldEnabled = this.isEnabled();
        boolean isEnabled = true;
        if (reportable == null) {
            isEnabled = false;
        } else {
            // A null status throws NullPointerException here.
            if (!reportable.getReportStatus().equals(ReportStatus.REPORT_READY)) {
                isEnabled = false;
            }
        }
        reportAvailable = isEnabled;

        // fire property change
        this.firePropertyChange("enabled", oldEnabled, this.isEnabled());
    }

    // enabled only when the base action is enabled and a report is available
    public boolean isEnabled() {
        return super.isEnabled() && reportAvailable;
    }

    public void reportStatusChanged(ReportStatusEvent reportStatusEvent) {
        update();
    }


}
