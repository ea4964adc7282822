package ie.galrirel.common.JFree;

import org.jfree.report.event.ReportEvent;
import org.jfree.report.function.FunctionUtilities;
import org.jfree.report.function.ItemSumFunction;

/**
 * This class remembers the last value
 * which was calculated for the named group.
 */
public class ItemSumReminderFunction
        extends ItemSumFunction
{

    /**
     * Holds the sum captured when the named group last finished, so it stays the same while the
     * next group is still being summed.
     */
    Object lastValue;

    /**
     * Returns the last value.
     * <P>Note:
     * Until the named group has finished for the first time,
     * the last value will be null.
     *
     * @return the last value.
     */
    public Object getValue()
    {
        return lastValue;
    }

    /**
     * Notifies this function, that the report was initialized.
     * <P>JFreeReport runs a report more than once, so each run starts without a last value.
     *
     * @param event the report event.
     */
    public void reportInitialized(ReportEvent event)
    {
        super.reportInitialized(event);
        lastValue = null;
    }

    /**
     * Notifies this function, that a group was finished.
     * <P>If it is the named group, the current sum is remembered.
     *
     * @param event the report event.
     */
    public void groupFinished(ReportEvent event)
    {

        if (FunctionUtilities.isDefinedGroup(getGroup(), event))
        {
            // Only the named group's end updates the value. Other groups finishing leave it
            // unchanged.
            lastValue = super.getValue();
        }

    }


}
