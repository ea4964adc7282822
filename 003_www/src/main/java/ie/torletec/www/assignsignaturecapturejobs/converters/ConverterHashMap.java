/*
 * Keeps one application-wide map from device id to AndroidDevice, shared by every converter
 * instance, so a device list loaded once serves later conversions.
 */
package ie.torletec.www.assignsignaturecapturejobs.converters;

import ie.torletec.www.assignsignaturecapturejobs.entities.AndroidDevice;

import java.util.HashMap;
import java.util.List;

import javax.ejb.Singleton;

@Singleton
public class ConverterHashMap {

    private HashMap androidDeviceMap = new HashMap();

    public HashMap getAndroidDeviceMap() {
        return androidDeviceMap;
    }

    public void setAndroidDeviceMap(HashMap androidDeviceMap) {
        this.androidDeviceMap = androidDeviceMap;
    }

    /**
     * Clears and refills the existing map rather than replacing it; if an id repeats, the last
     * device in the list is kept.
     */
    public void setAndroidDeviceMap(List<AndroidDevice> androidDevices) {
        androidDeviceMap.clear();
        for (AndroidDevice androidDevice : androidDevices) {
            androidDeviceMap.put(androidDevice.getId(), androidDevice);
        }
    }
}
