package ie.galrirel.common;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;

/**
 * A combo box model whose items each carry a shadow object (a business object or a key), keyed by
 * the item's position.
 */
public class DCSComboBoxModel extends DefaultComboBoxModel {

	private final HashMap<Integer, Object> shadow;

	public DCSComboBoxModel() {
		this(null, null);
	}

	public DCSComboBoxModel(Vector data, HashMap<Integer, Object> shadow) {
		super(data == null ? new Vector() : data);
		this.shadow = shadow == null ? new HashMap<Integer, Object>() : shadow;
	}

	/**
	 * Selects the item whose shadow equals the given object; selects nothing when none does.
	 */
	public void setSelectedViaShadow(Object o) {
		for (Map.Entry<Integer, Object> e : shadow.entrySet()) {
			Object s = e.getValue();
			if (s == null ? o == null : s.equals(o)) {
				setSelectedItem(getElementAt(e.getKey().intValue()));
				return;
			}
		}
		setSelectedItem(null);
	}
}
