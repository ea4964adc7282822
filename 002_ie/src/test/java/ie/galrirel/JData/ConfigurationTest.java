/*
 * Loads config.ini from the classpath and checks lookups by section, lookups in the current
 * section with COMMON set, and an empty string for a missing key or a missing configuration.
 */
package ie.galrirel.JData;

import static org.junit.Assert.*;

import java.lang.reflect.Field;

import org.junit.Test;

/** The ini configuration from the classpath root, sections and the COMMON fallback. */
public class ConfigurationTest {

	@Test
	public void sectionsAndCommonFallback() {
		Configuration.create("config.ini");
		Configuration cfg = Configuration.retrieve();
		assertEquals("org.postgresql.Driver", cfg.getValue("postgres", "CLASS"));
		cfg.setCommon("COMMON");
		cfg.setCurrent("MariaDB");
		// With current and common sections set, single-key lookups need no section name.
		assertEquals("root", cfg.getValue("user"));
		assertEquals("NO", cfg.getValue("DMD_CACHE"));
		assertEquals("NO", Configuration.get("EmailErrors"));
		assertEquals("", cfg.getValue("postgres", "nosuchkey"));
		assertTrue(cfg.getSections().contains("POSTGRES"));
		assertFalse(cfg.getSections(true).contains("COMMON"));
		assertEquals(cfg.getSections().size(), cfg.getSections(false).size());
	}

	/** Helper.errorMessageLogged starts with Configuration.get, which threw with no configuration. */
	@Test
	public void getWithoutConfiguration() throws Exception {
		Field f = Configuration.class.getDeclaredField("theConfig");
		f.setAccessible(true);
		Object saved = f.get(null);
		// Clears the static configuration by reflection; the finally block restores it so later
		// tests still see the loaded file.
		f.set(null, null);
		try {
			assertEquals("", Configuration.get("EmailErrors"));
		} finally {
			f.set(null, saved);
		}
	}
}
