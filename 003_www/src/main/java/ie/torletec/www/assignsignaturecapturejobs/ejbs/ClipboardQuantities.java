/*
 * Builds one text line per product code from ProductQuantityStaticList, each holding the quantity
 * that the chosen queue entry's hire movement has for that product. The text is placed on a
 * clipboard through TextTransfer. The queue entry is loaded by id, its sales lines are fetched
 * through HmsalesFacade, and the result is echoed to standard output.
 */
package ie.torletec.www.assignsignaturecapturejobs.ejbs;

import ie.torletec.www.assignsignaturecapturejobs.entities.Hmsales;
import ie.torletec.www.assignsignaturecapturejobs.entities.SigcapQueue;
import ie.torletec.www.assignsignaturecapturejobs.facade.HmsalesFacade;
import ie.torletec.www.assignsignaturecapturejobs.facade.SigcapQueueFacade;
import ie.torletec.www.assignsignaturecapturejobs.utilities.clipboard.ProductQuantityStaticList;
import ie.torletec.www.assignsignaturecapturejobs.utilities.clipboard.TextTransfer;

import java.util.List;

import javax.ejb.EJB;
import javax.ejb.Stateless;

@Stateless
public class ClipboardQuantities
{

    @EJB
    private SigcapQueueFacade sigcapQueueFacade;
    @EJB
    private HmsalesFacade hmsalesFacade;
    private StringBuilder clipboardStr;

    public void setClipboardQuantities( int sigcapQueueId )
    {
        SigcapQueue sigcapQueue = sigcapQueueFacade.find( sigcapQueueId );
        List<Hmsales> hmsales = hmsalesFacade.getHmsalesForHmhead( sigcapQueue.getHireMovementId() );
        clipboardStr = new StringBuilder( "" );
        ProductQuantityStaticList productQuantityStaticList = new ProductQuantityStaticList();
        List<String> qtyMap = productQuantityStaticList.getProductQuantityMap();
        // Lines follow the static list order, and a product with no sale gives an empty line. If
        // several sales share a code, the last one wins. For codes A and B with only A sold at 3,
        // the text is "3\n\n".
        for ( String productCode : qtyMap )
        {
            String qtyString = "";
            for ( Hmsales hmsale : hmsales )
            {
                if ( hmsale.getProduct().equals( productCode ) )
                {
                    qtyString = hmsale.getQty().toString();
                }
            }
            clipboardStr.append( qtyString ).append( "\n" );
        }
        TextTransfer textTransfer = new TextTransfer();
        textTransfer.setClipboardContents( clipboardStr.toString() );
        System.out.println( textTransfer.getClipboardContents() );
    }
}
