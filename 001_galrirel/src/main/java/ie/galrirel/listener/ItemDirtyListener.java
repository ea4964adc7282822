/*
 * Marks an ItemDirtySupport dirty whenever a watched toggle is selected or deselected, or a
 * watched text document reports an insert, removal or attribute change covering at least one
 * character.
 */
package ie.galrirel.listener;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class ItemDirtyListener implements ItemListener, DocumentListener
{
	private ItemDirtySupport _item;

	public ItemDirtyListener(ItemDirtySupport item)
	{
		_item = item;
	}

	public void itemStateChanged(java.awt.event.ItemEvent e)
	{
		if (
			(e.getStateChange() == java.awt.event.ItemEvent.DESELECTED) 
			|| 
			(e.getStateChange() == java.awt.event.ItemEvent.SELECTED)
		    )
		{
			_item.setDirty();
		}
	}

	public void changedUpdate(DocumentEvent e)
	{
		// A zero-length document event is ignored, so only a change that touches at least one
		// character marks the item dirty; the same test applies to inserts and removals below.
		if (e.getLength() > 0)
			_item.setDirty();
	}

	public void insertUpdate(DocumentEvent e)
	{
		if (e.getLength() > 0)
			_item.setDirty();
	}

	public void removeUpdate(DocumentEvent e)
	{
		if (e.getLength() > 0)
			_item.setDirty();
	}
}
