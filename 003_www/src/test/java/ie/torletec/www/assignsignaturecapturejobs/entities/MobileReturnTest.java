package ie.torletec.www.assignsignaturecapturejobs.entities;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import ie.torletec.www.assignsignaturecapturejobs.beans.QueuedJobBean;

import java.util.ArrayList;
import java.util.Collection;

import org.junit.Test;

/**
 * The two reported slips: MobileReturn's driver-text setter wrote the customer texts, and
 * QueuedJobBean's full constructor dropped the device.
 */
public class MobileReturnTest {

    @Test
    public void driverTextsGoToTheDriverTextCollection() {
        MobileReturn mobileReturn = new MobileReturn();
        Collection<MobileReturnDriverText> driverTexts = new ArrayList<>();
        mobileReturn.setMobileReturnDriverTextCollection(driverTexts);
        assertSame(driverTexts, mobileReturn.getMobileReturnDriverTextCollection());
        assertNull(mobileReturn.getMobileReturnTextCollection());
    }

    @Test
    public void queuedJobBeanKeepsTheDeviceItIsGiven() {
        AndroidDevice device = new AndroidDevice();
        QueuedJobBean bean = new QueuedJobBean("Contract", 7001, "Dublin", "C100", "Acme Hire Ltd", "Ready", device, 1, "doc7001.pdf");
        assertSame(device, bean.getMobileDeviceJobAssignedTo());
    }
}
