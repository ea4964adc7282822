/*
 * Checks three ways of building a DCSComboBoxModel against each test database, plus the period
 * list and Period equality, which need no database. The modules named combo% are inserted for the
 * test and deleted in finally, so they are removed even when an assertion fails.
 */
package ie.galrirel.JData;

import static org.junit.Assert.*;

import ie.galrirel.common.DCSComboBoxModel;
import ie.galrirel.common.DCSModule;
import ie.galrirel.common.DCSUtils;
import ie.galrirel.common.Period;

import java.util.HashSet;
import java.util.List;

import org.junit.Test;

/** Combo models from business objects, SQL and periods. */
public class ComboModelTest {

	@Test
	public void combosFromObjectsAndSql() throws Exception {
		for (String section : TestDB.SECTIONS) {
			TestDB.connect(section);
			DCSModule a = new DCSModule();
			a.setModuleName("comboA");
			a.setDescription("comboA");
			a.save();
			DCSModule b = new DCSModule();
			b.setModuleName("comboB");
			b.save();
			try {
				List list = DCSModule.getET().buildListFromSQL("select * from module where module_name like 'combo%' order by module_name");
				DCSComboBoxModel cbm = Helper.buildCBM(list, "module_name");
				assertEquals(2, cbm.getSize());
				// Here the shadow is the business object itself, and selecting it selects its
				// module_name text.
				cbm.setSelectedViaShadow(b);
				assertEquals("comboB", cbm.getSelectedItem());

				cbm = Helper.buildDCSComboFromSQL("select nsuk, module_name from module where module_name like 'combo%' order by nsuk", "module_name", "nsuk");
				// In a model built from SQL the shadow is the nsuk column, so an Integer key
				// selects the row.
				cbm.setSelectedViaShadow(Integer.valueOf(a.getNsuk()));
				assertEquals("comboA", cbm.getSelectedItem());

				cbm = DCSModule.getET().getComboModel(new CBMBuilder() {
					public String formatRow(BusinessObject bo) {
						return "#" + ((DCSModule) bo).getModuleName();
					}
				}, new BOComparator(DCSModule.class, "module_name"));
				assertTrue(cbm.getIndexOf("#comboB") > cbm.getIndexOf("#comboA"));

				cbm = DCSUtils.fillCombo("module", "description", "desc");
				// fillCombo puts an empty entry first, so real entries start at index 1.
				assertEquals("", cbm.getElementAt(0));
				assertTrue(cbm.getIndexOf("comboA") > 0);
			} finally {
				Helper.executeUpdate("delete from module where module_name like 'combo%'");
			}
		}
	}

	@Test
	public void periods() {
		DCSComboBoxModel cbm = Period.getPeriods("2024-03");
		// 37 entries are the given month and the 36 before it, running from "2024-03" back to
		// "2021-03".
		assertEquals(37, cbm.getSize());
		assertEquals("2024-03", cbm.getElementAt(0));
		assertEquals("2021-03", cbm.getElementAt(36));
		HashSet set = new HashSet();
		set.add(new Period(2024, 3));
		// A Period built from numbers and one parsed from text must be equal with the same hash to
		// be found in the set.
		assertTrue(set.contains(new Period("2024-03")));
		try {
			new Period(2024, 0);
			fail("month 0 accepted");
		} catch (IllegalArgumentException e) {
		}
	}
}
