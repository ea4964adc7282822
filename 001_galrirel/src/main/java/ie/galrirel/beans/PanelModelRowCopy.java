/*
 * Lets a user move beans between two tables: the left list holds beans that can be picked and the
 * right list holds the picked subset, which the popup menu can also reorder. Data goes in through
 * setLeft/setRight (or setData), then init wraps the same two lists in BeanTableModels and binds
 * the move actions to the buttons and the popup. When a table selection changes, valueChanged
 * fires a "leftselection" or "rightselection" property change carrying the selected bean. Each
 * action listens on the panel and records that bean, then edits the shared lists and tells the
 * table models what changed. handleAllButtons re-derives button states after each transfer and
 * fires "subset" to report whether the right list has any beans.
 */
package ie.galrirel.beans;

import ie.galrirel.common.BeanTableModel;
import ie.galrirel.common.Popup;
import ie.galrirel.common.collection.CollectionEvent;
import ie.galrirel.common.list.WrappedList;
import ie.galrirel.common.map.LinkedMap;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

public class PanelModelRowCopy extends JPanel implements ListSelectionListener
{
	/**
	 * Beans shown in the left table. After init, the left table model holds this same object, so
	 * its contents are replaced in place and the field is only assigned once.
	 */
	private WrappedList left = null;
	/**
	 * Beans shown in the right table, held the same way as left; getRight, getSubsetList and the
	 * move actions all work on this one list.
	 */
	private WrappedList right = null;
	/**
	 * Column map given to both BeanTableModels in init; setColumns must come before init for it to
	 * take effect.
	 */
	private LinkedMap columns = null;
	/**
	 * Kept in fields because the table double-click handlers call these actions directly, as well
	 * as the buttons bound to them in init.
	 */
	private MoveRight moveRight = new MoveRight();
	private MoveLeft moveLeft = new MoveLeft();

	// GUI VARIABLES
	private JButton butMoveLeft;
	private JButton butMoveLeftAll;
	private JButton butMoveRight;
	private JButton butMoveRightAll;
	private JPanel panelMoveControls;
	/**
	 * A single popup menu shared by both tables. Its reorder actions act on the bean from the most
	 * recent selection event of either table.
	 */
	private JPopupMenu popup;
	private JScrollPane srlLeft;
	private JScrollPane srlRight;
	private JTable tblLeft;
	private JTable tblRight;

	/** Creates new form PanelModelRowCopy */
	public PanelModelRowCopy()
	{
		initComponents();
	}

	/** Sets the bean columns shown in both tables */
	public void setColumns(LinkedMap columns)
	{
		this.columns = columns;
	}



	//----------------------------	
	// getters and setters for data
	//----------------------------
	
	/**
	 * Replaces the contents of the left list with the given data
	 * @param data
	 */
	public void setLeft(Collection data)
	{
		// The list is created on the first call; later calls refill the same list.
		if(left == null)
			left = new WrappedList(new ArrayList());

		//clear the wrapped collection object
		Iterator i = left.iterator();
		// Entries are removed through the iterator instead of assigning a new list, so a table
		// model built by init keeps pointing at the live data.
		while(i.hasNext()) 
		{
			i.next();
			i.remove();
		}
		left.addAll(data);
		// Removing before adding keeps the panel registered only once, however often setLeft is
		// called.
		tblLeft.getSelectionModel().removeListSelectionListener(this);
		tblLeft.getSelectionModel().addListSelectionListener(this);
		handleAllButtons();
	}
	
	
	/**
	 * Returns the live right list, not a copy, so changes made through it show up in the panel's
	 * data.
	 */
	public Collection getRight()
	{
		return right;
	}	
	
	/**
	 * Replaces the contents of the right list with the given data
	 * @param data
	 */
	public void setRight(Collection data)
	{
		if(right == null)
			right = new WrappedList(new ArrayList());

		//clear the wrapped collection object
		Iterator i = right.iterator();
		while(i.hasNext()) 
		{
			i.next();
			i.remove();
		}
		right.addAll(data);
		
		//remove any that made it to the left collection
		Iterator iter = right.iterator();
		// Removes one matching entry from left for each bean in right, so a bean given to both
		// lists stays only on the right. left must already exist here, which setData ensures by
		// calling setLeft first.
		while ( iter.hasNext() ) 
		{
			left.remove(iter.next());
		}
		
		tblRight.getSelectionModel().addListSelectionListener(this);
		// Refreshes the move-all buttons and fires "subset" for the new contents.
		handleAllButtons();
	}

	
	
	/**
	 * The order matters: setRight prunes left, so the left data must be loaded first.
	 */
	public void setData(Collection left, Collection right)
	{
		setLeft(left);
		setRight(right);
	}

	
	
	
	/** Builds the table models and wires up the move actions; call after the data and columns are set */
	public void init()
	{
		// Both models receive the live lists, so this must follow setData; called earlier, the
		// models get null lists.
		tblLeft.setModel(new BeanTableModel(left, columns));
		// Each action registered here as a panel listener hears the selection events fired from
		// valueChanged. This is how it learns which bean to move.
		addPropertyChangeListener(moveRight);
		butMoveRight.setAction(moveRight);
		tblRight.setModel(new BeanTableModel(right, columns));
		addPropertyChangeListener(moveLeft);
		butMoveLeft.setAction(moveLeft);
		butMoveLeftAll.setAction(new MoveAllLeft());
		butMoveRightAll.setAction(new MoveAllRight());

		// Both tables open the same popup, whose entries are added below.
		tblLeft.addMouseListener(new Popup(tblLeft, popup));
		tblRight.addMouseListener(new Popup(tblRight, popup));

		MoveUp moveUp = new MoveUp();
		addPropertyChangeListener(moveUp);
		MoveDown moveDown = new MoveDown();
		addPropertyChangeListener(moveDown);
		MoveTop moveTop = new MoveTop();
		addPropertyChangeListener(moveTop);
		MoveBottom moveBottom = new MoveBottom();
		addPropertyChangeListener(moveBottom);

		// Menu order is top, up, down, bottom. Each entry's label is the name passed to its
		// action's super constructor.
		popup.add(moveTop);
		popup.add(moveUp);
		popup.add(moveDown);
		popup.add(moveBottom);
	}
	
	
	
	//-------------------
	// Methods to handle the reordering of the tables
	//-------------------

	
	private class MoveUp extends AbstractAction implements PropertyChangeListener
	{
		/**
		 * Set by propertyChange from the latest selection event. table decides which list
		 * actionPerformed edits.
		 */
		private Object object;
		private JTable table;

		public MoveUp()
		{
			super("Move up");
		}

		public void actionPerformed(ActionEvent event)
		{
			WrappedList data = null;
			// Any table other than tblLeft selects the right list, including a null table before
			// any selection event has arrived.
			if(table == tblLeft)
			{
				data = left;
			}
			else
			{
				data = right;
			}
			// indexOf gives -1 for a bean not in this list, and the row > 0 test below then skips
			// the move.
			int row = data.indexOf(object);
			// Only a bean below the first row of this list moves. It is removed first, so the
			// row - 1 insert places it one slot higher.
			// For [a,b,c] with c selected, row 2 gives [a,b] and then [a,c,b].
			if(row > 0)
			{
				data.remove(object);
				data.add(row-1, object);
				((BeanTableModel)table.getModel()).collectionChanged(new CollectionEvent(data, CollectionEvent.MODIFY));
			}
		}

		/**
		 * setEnabled here is the action's own method, so only the menu entry is disabled. It is
		 * disabled when the first row is selected, where a move up is impossible.
		 */
		public void propertyChange(PropertyChangeEvent event)
		{
			String name = event.getPropertyName();
			if(name == "leftselection")
			{
				object = event.getNewValue();
				table = tblLeft;
				if(tblLeft.getSelectedRow() == 0)
				{
					setEnabled(false);
				}
				else
				{
					setEnabled(true);
				}
			}
			else if(name == "rightselection")
			{
				object = event.getNewValue();
				table = tblRight;
				if(tblRight.getSelectedRow() == 0)
				{
					setEnabled(false);
				}
				else
				{
					setEnabled(true);
				}
			}
		}
	}

	
	
	private class MoveDown extends AbstractAction implements PropertyChangeListener
	{
		private Object object;
		private JTable table;

		public MoveDown()
		{
			super("Move down");
		}

		public void actionPerformed(ActionEvent event)
		{
			WrappedList data = null;
			if(table == tblLeft)
			{
				data = left;
			}
			else
			{
				data = right;
			}
			// For a bean not in this list, row is -1 and nothing moves.
			int row = data.indexOf(object);
			// Only a bean of this list above its last row moves. Indexing is after removal. For
			// [a,b,c] with b at row 1, [a,c] becomes [a,c,b].
			if(row >= 0 && row < data.size() - 1)
			{
				data.remove(object);
				data.add(row + 1, object);
				((BeanTableModel)table.getModel()).collectionChanged(new CollectionEvent(data, CollectionEvent.MODIFY));
			}
		}

		
		/**
		 * Disabled when the selected row is the last index of its list; with 3 beans, selecting
		 * row 2 disables the entry.
		 */
		public void propertyChange(PropertyChangeEvent event)
		{
			String name = event.getPropertyName();
			if(name == "leftselection")
			{
				object = event.getNewValue();
				table = tblLeft;
				if(tblLeft.getSelectedRow() == left.size() - 1)
				{
					setEnabled(false);
				}
				else
				{
					setEnabled(true);
				}
			}
			else if(name == "rightselection")
			{
				object = event.getNewValue();
				table = tblRight;
				if(tblRight.getSelectedRow() == right.size() - 1)
				{
					setEnabled(false);
				}
				else
				{
					setEnabled(true);
				}
			}
		}
	}

	
	
	/**
	 * Moves the selected bean to index 0 of the list it was selected from.
	 */
	private class MoveTop extends AbstractAction implements PropertyChangeListener
	{
		private Object object;
		private JTable table;

		public MoveTop()
		{
			super("Move top");
		}

		public void actionPerformed(ActionEvent event)
		{
			WrappedList data = null;
			if(table == tblLeft)
			{
				data = left;
			}
			else
			{
				data = right;
			}

			// Only a bean of this list moves.
			if(data.contains(object))
			{
				data.remove(object);
				data.add(0, object);
				((BeanTableModel)table.getModel()).collectionChanged(new CollectionEvent(data, CollectionEvent.MODIFY));
			}
		}

		
		/**
		 * Disabled on row 0, where the bean is already on top.
		 */
		public void propertyChange(PropertyChangeEvent event)
		{
			String name = event.getPropertyName();
			if(name == "leftselection")
			{
				object = event.getNewValue();
				table = tblLeft;
				if(tblLeft.getSelectedRow() == 0)
				{
					setEnabled(false);
				}
				else
				{
					setEnabled(true);
				}
			}
			else if(name == "rightselection")
			{
				object = event.getNewValue();
				table = tblRight;
				if(tblRight.getSelectedRow() == 0)
				{
					setEnabled(false);
				}
				else
				{
					setEnabled(true);
				}
			}
		}
	}

	
	/**
	 * Moves the selected bean to the end of the list it was selected from.
	 */
	private class MoveBottom extends AbstractAction implements PropertyChangeListener
	{
		private Object object;
		private JTable table;

		public MoveBottom()
		{
			super("Move bottom");
		}

		public void actionPerformed(ActionEvent event)
		{
			WrappedList data = null;
			if(table == tblLeft)
			{
				data = left;
			}
			else
			{
				data = right;
			}

			// Only a bean of this list moves. This is the size after removal, so the bean lands at
			// the end.
			if(data.contains(object))
			{
				data.remove(object);
				data.add(data.size(), object);
				((BeanTableModel)table.getModel()).collectionChanged(new CollectionEvent(data, CollectionEvent.MODIFY));
			}
		}

		/**
		 * Disabled on the last row; with 4 beans, row 3 disables it, and rows 0 to 2 enable it.
		 */
		public void propertyChange(PropertyChangeEvent event)
		{
			String name = event.getPropertyName();
			if(name == "leftselection")
			{
				object = event.getNewValue();
				table = tblLeft;
				if(tblLeft.getSelectedRow() == left.size() - 1)
				{
					setEnabled(false);
				}
				else
				{
					setEnabled(true);
				}
			}
			else if(name == "rightselection")
			{
				object = event.getNewValue();
				table = tblRight;
				if(tblRight.getSelectedRow() == right.size() - 1)
				{
					setEnabled(false);
				}
				else
				{
					setEnabled(true);
				}
			}
		}
	}


	/**
	 * Moves the bean last selected on the left to the end of the right list. Only "leftselection"
	 * events update its bean.
	 */
	private class MoveRight extends AbstractAction implements PropertyChangeListener
	{
		private Object object;

		public MoveRight()
		{
			// No NAME is set, so a button bound to this action shows only the icon, with the
			// description as its tooltip.
			putValue(SMALL_ICON, new ImageIcon(MoveRight.class.getResource("/ie/galrirel/icons/16x16/shadow/navigate_right.png")));
			putValue(SHORT_DESCRIPTION, "Move right");
		}

		public void actionPerformed(ActionEvent event)
		{
			// remove returns false when the recorded bean is no longer on the left, for example
			// after a repeated click with no new selection, and then nothing moves.
			if(left.remove(object))
			{
				// The left model is sent REMOVE and the right model ADD. MoveLeft uses the same
				// pairing for the list that loses and the list that gains.
				right.add(object);
				((BeanTableModel)tblLeft.getModel()).collectionChanged(new CollectionEvent(left, CollectionEvent.REMOVE));
				((BeanTableModel)tblRight.getModel()).collectionChanged(new CollectionEvent(right, CollectionEvent.ADD));
				// Updates the move-all buttons and fires "subset", since the right list has gained
				// a bean.
				handleAllButtons();
			}
		}

		public void propertyChange(PropertyChangeEvent event)
		{
			if(event.getPropertyName() == "leftselection")
			{
				object = event.getNewValue();
			}
		}
	}

	
	
	/**
	 * Moves every left bean to the end of the right list, keeping their order.
	 */
	private class MoveAllRight extends AbstractAction
	{
		public MoveAllRight()
		{
			putValue(SMALL_ICON, new ImageIcon(MoveRight.class.getResource("/ie/galrirel/icons/16x16/shadow/navigate_right2.png")));
			putValue(SHORT_DESCRIPTION, "Move all right");
		}

		public void actionPerformed(ActionEvent event)
		{
			// The copy must happen before the clear; in the other order, nothing would reach the
			// right list.
			right.addAll(left);
			// Removing the list's own contents from itself leaves it empty.
			left.removeAll(left);
			((BeanTableModel)tblLeft.getModel()).collectionChanged(new CollectionEvent(left, CollectionEvent.REMOVE));
			((BeanTableModel)tblRight.getModel()).collectionChanged(new CollectionEvent(right, CollectionEvent.ADD));
			// Left is now empty, so this disables the move-all-right button.
			handleAllButtons();
		}
	}

	
	
	/**
	 * The reverse of MoveAllRight: every right bean is appended to the left list and the right
	 * list is emptied.
	 */
	private class MoveAllLeft extends AbstractAction
	{
		public MoveAllLeft()
		{
			putValue(SMALL_ICON, new ImageIcon(MoveRight.class.getResource("/ie/galrirel/icons/16x16/shadow/navigate_left2.png")));
			putValue(SHORT_DESCRIPTION, "Move all left");
		}

		public void actionPerformed(ActionEvent event)
		{
			left.addAll(right);
			right.removeAll(right);
			((BeanTableModel)tblLeft.getModel()).collectionChanged(new CollectionEvent(left, CollectionEvent.ADD));
			((BeanTableModel)tblRight.getModel()).collectionChanged(new CollectionEvent(right, CollectionEvent.REMOVE));
			handleAllButtons();
		}
	}

	
	
	/**
	 * Moves the bean last selected on the right back to the end of the left list, and ignores
	 * "leftselection" events.
	 */
	private class MoveLeft extends AbstractAction implements PropertyChangeListener
	{
		private Object object;

		public MoveLeft()
		{
			putValue(SMALL_ICON, new ImageIcon(MoveLeft.class.getResource("/ie/galrirel/icons/16x16/shadow/navigate_left.png")));
			putValue(SHORT_DESCRIPTION, "Move left");
		}

		public void actionPerformed(ActionEvent event)
		{
			// Does nothing when the recorded bean has already left the right list.
			if(right.remove(object))
			{
				left.add(object);
				((BeanTableModel)tblRight.getModel()).collectionChanged(new CollectionEvent(right, CollectionEvent.REMOVE));
				((BeanTableModel)tblLeft.getModel()).collectionChanged(new CollectionEvent(left, CollectionEvent.ADD));
				handleAllButtons();
			}
		}

		public void propertyChange(PropertyChangeEvent event)
		{
			if(event.getPropertyName() == "rightselection")
			{
				object = event.getNewValue();
			}
		}
	}

	
	/**
	 * Enables each move-all button only when its source list has beans. Enables each single-move
	 * button only when its source table has a selected row. Null lists count as empty, so this is
	 * safe to call before any data is set.
	 */
	private void handleAllButtons()
	{
		if(left != null && left.size() > 0)
		{
			butMoveRightAll.setEnabled(true);
		}
		else
		{
			butMoveRightAll.setEnabled(false);
		}

		if(right != null && right.size() > 0)
		{
			butMoveLeftAll.setEnabled(true);
		}
		else
		{
			butMoveLeftAll.setEnabled(false);
		}
		
		butMoveLeft.setEnabled(tblRight.getSelectedRow() != -1);
		butMoveRight.setEnabled(tblLeft.getSelectedRow() != -1);

		// The old and new values always differ, so the event is delivered on every call, carrying
		// true exactly when the right list has beans.
		if ( right != null && right.size() > 0 )
			firePropertyChange("subset", false, true);
		else
			firePropertyChange("subset", true, false);		
	}



	//----------------------------
	// Auto generated code below
	//----------------------------

	private void initComponents()
	{
        // Creates and lays out the components. Called from the constructor, so the buttons and
        // tables exist before any data method runs.
        popup = new JPopupMenu();
        panelMoveControls = new JPanel();
        butMoveRight = new JButton();
        butMoveRightAll = new JButton();
        butMoveLeft = new JButton();
        butMoveLeftAll = new JButton();
        srlLeft = new JScrollPane();
        tblLeft = new JTable();
        srlRight = new JScrollPane();
        tblRight = new JTable();

        // Panel grid: left table in column 0, buttons in column 1 and right table in column 2.
        // Only the tables have weight, so they take all extra space.
        setLayout(new GridBagLayout());

        panelMoveControls.setLayout(new GridBagLayout());

        panelMoveControls.setMinimumSize(new Dimension(100, 140));
        panelMoveControls.setPreferredSize(new Dimension(100, 140));
        butMoveRight.setFont(new Font("Dialog", Font.PLAIN, 11));
        butMoveRight.setIcon(new ImageIcon(getClass().getResource("/ie/galrirel/icons/16x16/shadow/navigate_right.png")));
        butMoveRight.setToolTipText("Allocated Selected Items");
        butMoveRight.setEnabled(false);
        butMoveRight.setFocusable(false);
        butMoveRight.setMaximumSize(new Dimension(50, 24));
        butMoveRight.setMinimumSize(new Dimension(50, 24));
        butMoveRight.setPreferredSize(new Dimension(50, 24));
        // Added with default constraints, then the other buttons go in rows 1 to 3 of the same
        // column.
        panelMoveControls.add(butMoveRight, new GridBagConstraints());

        butMoveRightAll.setFont(new Font("Dialog", Font.PLAIN, 11));
        butMoveRightAll.setIcon(new ImageIcon(getClass().getResource("/ie/galrirel/icons/16x16/shadow/navigate_right2.png")));
        butMoveRightAll.setToolTipText("Allocated All Items");
        butMoveRightAll.setEnabled(false);
        butMoveRightAll.setFocusable(false);
        butMoveRightAll.setMaximumSize(new Dimension(50, 24));
        butMoveRightAll.setMinimumSize(new Dimension(50, 24));
        butMoveRightAll.setPreferredSize(new Dimension(50, 24));
        butMoveRightAll.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                butMoveRightAllActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(1, 0, 0, 0);
        panelMoveControls.add(butMoveRightAll, gridBagConstraints);

        butMoveLeft.setFont(new Font("Dialog", Font.PLAIN, 11));
        butMoveLeft.setIcon(new ImageIcon(getClass().getResource("/ie/galrirel/icons/16x16/shadow/navigate_left.png")));
        butMoveLeft.setToolTipText("UnAllocated Selected Items");
        butMoveLeft.setEnabled(false);
        butMoveLeft.setFocusable(false);
        butMoveLeft.setMaximumSize(new Dimension(50, 24));
        butMoveLeft.setMinimumSize(new Dimension(50, 24));
        butMoveLeft.setPreferredSize(new Dimension(50, 24));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(8, 0, 0, 0);
        panelMoveControls.add(butMoveLeft, gridBagConstraints);

        butMoveLeftAll.setFont(new Font("Dialog", Font.PLAIN, 11));
        butMoveLeftAll.setIcon(new ImageIcon(getClass().getResource("/ie/galrirel/icons/16x16/shadow/navigate_left2.png")));
        butMoveLeftAll.setToolTipText("UnAllocated All Items");
        butMoveLeftAll.setFocusable(false);
        butMoveLeftAll.setMaximumSize(new Dimension(50, 24));
        butMoveLeftAll.setMinimumSize(new Dimension(50, 24));
        butMoveLeftAll.setPreferredSize(new Dimension(50, 24));
        butMoveLeftAll.setEnabled(false);
        butMoveLeftAll.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                butMoveLeftAllActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets(1, 0, 0, 0);
        panelMoveControls.add(butMoveLeftAll, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        add(panelMoveControls, gridBagConstraints);

        tblLeft.setFont(new Font("Dialog", Font.PLAIN, 11));
        // A placeholder with one read-only column, shown until init installs the BeanTableModel.
        tblLeft.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "Model Left"
            }
        ) {
            boolean[] canEdit = new boolean [] {
                false
            };

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        // Double-clicks on the left table are routed to tblLeftMouseClicked.
        tblLeft.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                tblLeftMouseClicked(evt);
            }
        });

        srlLeft.setViewportView(tblLeft);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(8, 8, 8, 0);
        add(srlLeft, gridBagConstraints);

        tblRight.setFont(new Font("Dialog", Font.PLAIN, 11));
        tblRight.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "Model Right"
            }
        ) {
            boolean[] canEdit = new boolean [] {
                false
            };

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        tblRight.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                tblRightMouseClicked(evt);
            }
        });

        srlRight.setViewportView(tblRight);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(8, 0, 8, 8);
        add(srlRight, gridBagConstraints);

    }

      /**
       * A double-click on a selected right row moves it left, the same as pressing the move-left
       * button.
       */
      private void tblRightMouseClicked(MouseEvent evt)
      {
		  if (tblRight.getSelectedRow() < 0)
		  {
			  return;
		  }
		  if (evt.getClickCount() == 2)
		  {
			  // The event argument is never read, so null works. The first click of the
			  // double-click already fired the selection event that set the bean.
			  moveLeft.actionPerformed(null);
		  }
      }

      private void tblLeftMouseClicked(MouseEvent evt)
      {
		  if (tblLeft.getSelectedRow() < 0)
		  {
			  return;
		  }
		  if (evt.getClickCount() == 2)
		  {
			  // Moves the double-clicked left bean to the right, using the bean recorded from the
			  // first click.
			  moveRight.actionPerformed(null);
		  }
      }

      private void butMoveLeftAllActionPerformed(ActionEvent evt)
      {
      }

      private void butMoveRightAllActionPerformed(ActionEvent evt)
      {
      }


      private transient ActionListener actionListener = null;

      /**
       * Panel listener for both tables' selection models, registered by setLeft and setRight. It
       * turns a finished selection into a property change carrying the selected bean.
       */
      public void valueChanged ( ListSelectionEvent e )
      {
		  // Adjusting events are skipped, so one drag-select produces a single notification.
		  if (e.getSource().equals(tblLeft.getSelectionModel()) && ! e.getValueIsAdjusting())
		  {
			  int row = tblLeft.getSelectedRow();
		      if (row >= 0)
		      {
				  butMoveRight.setEnabled(true);
			      // The old value is null, so the event is delivered even when the same bean is
			      // selected again.
			      firePropertyChange("leftselection", null, ((BeanTableModel)tblLeft.getModel()).getBean(row));
		      }
		      else
			  {
				  butMoveRight.setEnabled(false);
			  }
		  }
	      
	      if (e.getSource().equals(tblRight.getSelectionModel()) && ! e.getValueIsAdjusting())
		  {
		      int row = tblRight.getSelectedRow();
		      if (row >= 0)
		      {
				  butMoveLeft.setEnabled(true);
			      firePropertyChange("rightselection", null, ((BeanTableModel)tblRight.getModel()).getBean(row));
		      }
		      else
			  {
				  butMoveLeft.setEnabled(false);
			  }
	      }
      }
	  
	  


      /**
       * Enables or disables the four buttons and both tables. The panel's own enabled flag is not
       * changed, because super.setEnabled is not called.
       */
      public void setEnabled(boolean enabled)
      {
		  butMoveRight.setEnabled(enabled);
		  butMoveLeft.setEnabled(enabled);
		  butMoveRightAll.setEnabled(enabled);
		  butMoveLeftAll.setEnabled(enabled);
		  tblRight.setEnabled(enabled);
		  tblLeft.setEnabled(enabled);
		  
		  // handleAllButtons turns the move-all buttons off again when their source lists are
		  // empty.
		  if ( enabled )
		  {
			  //recompute the button states from the current data
			  handleAllButtons();
			  
			  if (tblRight.getSelectedRow() == -1) butMoveLeft.setEnabled(false); //make sure no row is actually selected
			  if (tblLeft.getSelectedRow() == -1) butMoveRight.setEnabled(false); //make sure no row is actually selected
		  }
      }
	  
      /**
       * The live right list, the same object that getRight returns.
       */
      public List getSubsetList()
      {
		  return right;
      }
	  
	  
	  /**
	   * The live left list, from which beans still waiting to be picked can be read.
	   */
	  public List getFullList()
	  {
		  return left;
	  }
}
