package ie.galrirel.common.JFree;

import org.jfree.report.event.ReportEvent;
import org.jfree.report.function.ItemSumFunction;

import java.math.BigDecimal;
import java.util.HashMap;

/**
 * Sums every unique value once for a item band.
 */
public class itemUniqueSumFunction
        extends ItemSumFunction
{

    private HashMap map = new HashMap();
    /**
     * Group value of the last counted row. Only a change from the previous row adds the field
     * again, so a value that comes back after another group is added a second time.
     */
    private Object thisGroup = new Integer(-1);

    /**
     * Returns the value of this function and resets the sum to zero.
     *
     * @return the current calculated value.
     */
    public Object getValue()
    {
        String field = super.getField();
        // Reading consumes the sum: it is reset to zero for the next read. Before any item is
        // added this returns null.
        Object sum = map.get(field);
        map.put(field, BigDecimal.valueOf(0));
        return sum;
    }

    public void reportInitialized(ReportEvent event)
    {
        // JFreeReport runs a report more than once, so each run starts afresh.
        super.reportInitialized(event);
        map.clear();
        thisGroup = new Integer(-1);
    }

    public void itemsAdvanced(ReportEvent event)
    {
        String groupField = super.getGroup();
        Object groupValue = event.getDataRow().get(groupField);
        if (groupValue == null)
            return;
        if (groupValue.equals(thisGroup))
        {
            return;
        }
        else
        {
            thisGroup = groupValue;
        }
        ;

        String field = super.getField();
        Object objField = event.getDataRow().get(field);

        // the field value is added only once for each new group value
        if (objField instanceof BigDecimal)
        {
            addtoTotal(field, (BigDecimal) objField);
            return;
        }
        // A null value adds nothing.
        if (objField == null)
            return;
        if (Number.class.isAssignableFrom(objField.getClass()))
        {
            addtoTotal(field, (Number) objField);
            return;
        }
        System.out.println("\n******\nUnknown Type in itemUniqueSumFunction\n******\n");
    }

    private void addtoTotal(String field, Number objField)
    {
        BigDecimal currentVal = null;
        currentVal = new BigDecimal(objField.toString());
        addtoTotal(field, currentVal);
    }

    private void addtoTotal(String field, BigDecimal objField)
    {
        BigDecimal currentVal = null;
        if (!map.containsKey(field))
        {
            currentVal = BigDecimal.valueOf(0);
            map.put(field, currentVal);
        }
        else
        {
            currentVal = (BigDecimal) map.get(field);
        }
        ;
        currentVal = currentVal.add(objField);
        map.put(field, currentVal);
    }
}
