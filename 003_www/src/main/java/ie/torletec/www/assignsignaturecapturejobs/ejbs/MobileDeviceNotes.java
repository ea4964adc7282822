/*
 * Finds the customer or driver note recorded for a queued job. getNote stores the note type and
 * bean in fields and reloads the queue entry by the bean's id. It then takes the last mobile
 * return of the entry's hire movement and, from that, the first customer or driver text. Missing
 * returns or texts yield fixed messages instead of a note.
 */
package ie.torletec.www.assignsignaturecapturejobs.ejbs;

import ie.torletec.www.assignsignaturecapturejobs.beans.QueuedJobBean;
import ie.torletec.www.assignsignaturecapturejobs.entities.Hmhead;
import ie.torletec.www.assignsignaturecapturejobs.entities.MobileReturn;
import ie.torletec.www.assignsignaturecapturejobs.entities.MobileReturnDriverText;
import ie.torletec.www.assignsignaturecapturejobs.entities.MobileReturnText;
import ie.torletec.www.assignsignaturecapturejobs.entities.SigcapQueue;
import ie.torletec.www.assignsignaturecapturejobs.facade.SigcapQueueFacade;

import java.util.Collection;

import javax.ejb.EJB;
import javax.ejb.Stateless;

@Stateless
public class MobileDeviceNotes
{

    private QueuedJobBean bean;
    private String note;
    private String noteType;
    private MobileReturn mobileReturn;
    @EJB
    private SigcapQueueFacade sigcapFacade;
    
    /**
     * Results pass through fields that are set on each call, so the note returned belongs to the
     * arguments of this call.
     */
    public String getNote( String noteType, QueuedJobBean bean )
    {
        this.bean = bean;
        this.noteType = noteType;
        populateNote();
        return note;
    }

    private void populateNote()
    {
        if ( getMobileReturn() )
        {
            getCustomerOrDriverText();
        } 
        else 
        {
            note = "No Note";
        }
    }

    /**
     * Returns whether a mobile return exists and, as a side effect, stores the last one in
     * collection order in mobileReturn for the text lookups.
     */
    private boolean getMobileReturn()
    {
        SigcapQueue sigcapQueue = sigcapFacade.find( bean.getSigcapQueueId() );
        Hmhead hmhead = sigcapQueue.getHireMovementId();
        Collection<MobileReturn> mobileReturnCollection = hmhead.getMobileReturnCollection();
        if ( mobileReturnCollection.size() == 0 )
        {
            return false;
        }
        else
        {
            mobileReturn = (MobileReturn) mobileReturnCollection.toArray()[mobileReturnCollection.size() - 1];
            return true;
        }
    }

    private void getCustomerOrDriverText()
    {
        // Only an exact "Customer" reads the customer text; any other type, such as "Driver",
        // reads the driver text. noteType must not be null.
        if ( noteType.equals( "Customer" ) )
        {
            getCustomerText();
        } else
        {
            getDriverText();
        }

    }

    private void getCustomerText()
    {
        if ( mobileReturn.getMobileReturnTextCollection().isEmpty() )
        {
            note = "No customer note found.";
            return;
        }
        // With several texts, only the first in collection order is used.
        MobileReturnText mobileReturnText = (MobileReturnText) mobileReturn.getMobileReturnTextCollection().toArray()[0];
        note = mobileReturnText.getNote();
    }

    private void getDriverText()
    {
        if ( mobileReturn.getMobileReturnDriverTextCollection().isEmpty() )
        {
            note = "No driver note found.";
            return;
        }
        MobileReturnDriverText mobileReturnDriverText = (MobileReturnDriverText) mobileReturn.getMobileReturnDriverTextCollection().toArray()[0];
        note = mobileReturnDriverText.getNote();
    }
}
