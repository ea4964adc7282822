/*
 * Tests the device and depot converters outside any container: each converter is made with new,
 * its injected facade or map field is replaced through the reflective set helper, and
 * entity-to-text-to-entity round trips are asserted. Each anonymous facade answers find for one id
 * only, so a converter that looks up a wrong key or key type gets null and fails the assertSame.
 */
package ie.torletec.www.assignsignaturecapturejobs.mvc.converters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import ie.torletec.www.assignsignaturecapturejobs.converters.ConverterHashMap;
import ie.torletec.www.assignsignaturecapturejobs.entities.AndroidDevice;
import ie.torletec.www.assignsignaturecapturejobs.entities.Depot;
import ie.torletec.www.assignsignaturecapturejobs.facade.AndroidDeviceFacade;
import ie.torletec.www.assignsignaturecapturejobs.facade.DepotFacade;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.Test;

/**
 * The JSF converters between devices/depots and their keys (no page of the WAR uses them, so they
 * run here with the facades they are injected with answering from memory).
 */
public class ConvertersTest {

    /**
     * The column converter's expected "TAB01 - Pat Driver" is the deviceName and personName set
     * here, joined by " - ".
     */
    private final AndroidDevice device = set(new AndroidDevice(), "id", 12, "deviceName", "TAB01", "personName", "Pat Driver");

    @Test
    public void deviceConvertersRoundTripTheId() throws Exception {
        AndroidDeviceConverter converter = new AndroidDeviceConverter();
        set(converter, "facade", new AndroidDeviceFacade() {
            @Override
            public AndroidDevice find(Object id) {
                // Only an Integer 12 matches, so the assertSame on "12" passes only if the
                // converter turns the text into an Integer before calling find.
                return Integer.valueOf(12).equals(id) ? device : null;
            }
        });
        assertEquals("12", converter.getAsString(null, null, device));
        assertSame(device, converter.getAsObject(null, null, "12"));
        // This holds whether the converter skips the lookup for empty text or passes find
        // something other than 12.
        assertNull(converter.getAsObject(null, null, ""));
        assertEquals("TAB01 - Pat Driver", new AndroidDeviceColumnConverter().getAsString(null, null, device));

        // A second class with the same simple name, in the converters package, looks devices up in
        // a ConverterHashMap rather than a facade, so it is written with its full name.
        ie.torletec.www.assignsignaturecapturejobs.converters.AndroidDeviceConverter mapConverter =
                new ie.torletec.www.assignsignaturecapturejobs.converters.AndroidDeviceConverter();
        ConverterHashMap map = new ConverterHashMap();
        map.setAndroidDeviceMap(Arrays.asList(device));
        set(mapConverter, "converterHashMap", map);
        // Only the round trip is pinned: whatever key getAsString makes must bring back this same
        // instance from the map.
        assertSame(device, mapConverter.getAsObject(null, null, mapConverter.getAsString(null, null, device)));
    }

    @Test
    public void companyConverterRoundTripsTheCod() throws Exception {
        Depot depot = set(new Depot(), "cod", 3);
        CompanyConverter converter = new CompanyConverter();
        set(converter, "depotFacade", new DepotFacade() {
            @Override
            public Depot find(Object id) {
                return Integer.valueOf(3).equals(id) ? depot : null;
            }
        });
        assertEquals("3", converter.getAsString(null, null, depot));
        // The String "0" comes back as "0", so getAsString also accepts a value that is not a
        // Depot.
        assertEquals("0", converter.getAsString(null, null, "0"));
        assertSame(depot, converter.getAsObject(null, null, "3"));
    }

    /** No device or company (a null model value or select item) renders as empty text and converts back to null. */
    @Test
    public void convertersRenderNoValueAsEmptyText() throws Exception {
        assertEquals("", new AndroidDeviceConverter().getAsString(null, null, null));
        assertEquals("", new AndroidDeviceColumnConverter().getAsString(null, null, null));
        assertEquals("", new ie.torletec.www.assignsignaturecapturejobs.converters.AndroidDeviceConverter().getAsString(null, null, null));
        CompanyConverter company = new CompanyConverter();
        assertEquals("", company.getAsString(null, null, null));
        assertNull(company.getAsObject(null, null, ""));
    }

    /** Sets private fields (the entities have no setters; the converters' beans are injected). */
    private static <T> T set(T target, Object... namesAndValues) {
        try {
            // Arguments alternate field name and value; an odd count would throw
            // ArrayIndexOutOfBoundsException at i + 1.
            for (int i = 0; i < namesAndValues.length; i += 2) {
                // getDeclaredField searches only the runtime class, so each field must be declared
                // on that exact class, not inherited.
                Field field = target.getClass().getDeclaredField((String) namesAndValues[i]);
                field.setAccessible(true);
                field.set(target, namesAndValues[i + 1]);
            }
            return target;
        } catch (ReflectiveOperationException e) {
            // A misspelt field name surfaces here as an IllegalStateException wrapping
            // NoSuchFieldException.
            throw new IllegalStateException(e);
        }
    }
}
