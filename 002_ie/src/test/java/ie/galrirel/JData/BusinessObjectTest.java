/*
 * Runs the same insert, find, update and delete sequence on each database section for four
 * business object classes. DCSModule also checks the optimistic lock: a copy loaded before an
 * update must fail to save. Destination is found by its string key and DCSMailLog keeps a
 * timestamp. DCSSQLVersion is written inside a transaction that is rolled back, leaving the
 * version table as it was found.
 */
package ie.galrirel.JData;

import static org.junit.Assert.*;

import ie.galrirel.common.DCSMailLog;
import ie.galrirel.common.DCSModule;
import ie.galrirel.common.DCSSQLVersion;
import ie.galrirel.common.Destination;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.Test;

/** Business objects through EntityTable on both databases. */
public class BusinessObjectTest {

	@Test
	public void insertFindUpdateDelete() throws Exception {
		for (String section : TestDB.SECTIONS) {
			TestDB.connect(section);

			DCSModule m = new DCSModule();
			m.setModuleName("STOCK");
			m.setDescription("first");
			m.setEnabled(true);
			m.save();
			// save assigns nsuk on insert, so a positive value shows the row went in.
			assertTrue(section, m.getNsuk() > 0);
			DCSModule stale = DCSModule.findbyPK(Integer.valueOf(m.getNsuk()));
			assertEquals(m, stale);
			assertEquals("STOCK", stale.getModuleName());
			assertTrue(stale.isEnabled());

			m.setDescription("second");
			m.save();
			assertEquals("second", DCSModule.findbyPK(Integer.valueOf(m.getNsuk())).getDescription());
			// stale was loaded before the "second" save, so its save must be rejected with "Update
			// Failed" rather than overwrite that change.
			stale.setDescription("lost update");
			try {
				stale.save();
				fail("stale row saved");
			} catch (JDataRuntimeException e) {
				assertTrue(e.getMessage().contains("Update Failed"));
			}

			// setDeleted followed by save removes the row; findbyPK must then throw
			// JDataNotFoundException instead of returning anything.
			m.setDeleted();
			m.save();
			try {
				DCSModule.findbyPK(Integer.valueOf(m.getNsuk()));
				fail("deleted row found");
			} catch (JDataNotFoundException e) {
			}

			Destination d = new Destination();
			d.setName("printer");
			d.setServer("localhost");
			d.setPort(21);
			d.save();
			Destination d2 = new Destination();
			d2.setName("printer2");
			d2.save();
			Destination found = Destination.findbyPK("printer");
			assertEquals("printer", found.getName());
			assertEquals(21, found.getPort());
			List all = Destination.getET().listAll();
			// Sorted by name, "printer" must come before "printer2" whatever order listAll
			// returned.
			Collections.sort(all, new BOComparator(Destination.class, "name"));
			assertTrue(all.indexOf(d2) > all.indexOf(d));
			found.setDeleted();
			found.save();
			d2.setDeleted();
			d2.save();

			DCSMailLog log = new DCSMailLog();
			log.setTo("someone@localhost");
			log.setSubject("monthly report");
			log.setTimestamp(new Date());
			log.save();
			DCSMailLog back = DCSMailLog.findbyPK(Integer.valueOf(log.getNsuk()));
			assertEquals("someone@localhost", back.getTo());
			assertNotNull(back.getTimestamp());
			log.setDeleted();
			log.save();

			DBConnection.startTransaction();
			Helper.executeUpdate("delete from dcssqlversion");
			DCSSQLVersion v = new DCSSQLVersion();
			v.setMajor(4);
			v.setMinor(1);
			v.save();
			assertTrue(DCSSQLVersion.isVersionsSetUp());
			assertEquals(4, DCSSQLVersion.findbyPK(null).getMajor());
			DBConnection.rollback();
		}
	}
}
