/*
 * Lets a user move rows between two DCSTableModel tables shown side by side: selected rows by
 * button or double-click, or all rows at once, with four buttons in a column between the tables.
 * The caller supplies both models through setModels or the two setters, which also register this
 * panel as a selection listener and refresh the move-all buttons. Every move goes through moveRow,
 * which copies a row's data, and its shadow row when the source uses one, into the other model and
 * then removes it from the source. After each move, the one registered ActionListener gets a
 * "Change" event and the move-all buttons are re-evaluated. valueChanged keeps the single-move
 * buttons tied to the current selection.
 */
package ie.galrirel.beans;

import ie.galrirel.common.DCSTableModel;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.util.Vector;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class PanelDCSModelRowCopy extends javax.swing.JPanel implements ListSelectionListener {
	
	/**
	 * Left data model, null until setLeftModel runs; every move handler reads it, and until then
	 * the placeholder table is empty, so no button or double-click can start a move.
	 */
	DCSTableModel myLeftModel = null;
	/**
	 * Right data model, null until setRightModel runs; the move handlers read it the same way as
	 * the left one.
	 */
	DCSTableModel myRightModel = null;

	
	public PanelDCSModelRowCopy() {
		initComponents();
	}
	
	
	/**
	 * Installs the model in the left table, listens to that table's selection, and sets the
	 * move-all buttons from the new row counts.
	 */
	public void setLeftModel( DCSTableModel model) {
		myLeftModel = model;
		tblLeft.setModel( myLeftModel);
		tblLeft.getSelectionModel().addListSelectionListener( this);
		handleAllButtons();
	}
	
	public void setRightModel( DCSTableModel model) {
		myRightModel = model;
		tblRight.setModel( myRightModel);
		tblRight.getSelectionModel().addListSelectionListener( this);
		handleAllButtons();
	}
	
	/**
	 * Each setter refreshes the buttons on its own, so after both calls the two move-all buttons
	 * match the two row counts.
	 */
	public void setModels( DCSTableModel leftModel, DCSTableModel rightModel) {
		setLeftModel( leftModel);
		setRightModel( rightModel);
	}
	
	
	/**
	 * Walks from the last row up so that removing row i does not shift rows not yet visited. With
	 * rows 1 and 3 selected out of 5, row 3 goes first and row 1 keeps its index. Each row is
	 * inserted at the same index of the right model, so they keep their order. The view index is
	 * used directly as the model index, which holds only while the table is unsorted and unfiltered.
	 */
	private void handleMoveRight() {
		// Read once before any insert, so every moved row targets what was the end of the right
		// model; e.g. with 4 right rows, each row is inserted at index 4 and later inserts push
		// the earlier ones down.
		int at = myRightModel.getRowCount();
		for ( int i = tblLeft.getRowCount() - 1; i >= 0; i--) {
			if ( tblLeft.isRowSelected( i)) {
				moveRow( myLeftModel, i, myRightModel, at);
			}
		}
		// Fired once after the whole batch, not once per row.
		fireActionListenerActionPerformed();
		// Row counts have changed, so move-all enablement is recomputed; the single-move buttons
		// follow the selection through valueChanged.
		handleAllButtons();
	}
	
	
	/**
	 * Moves every left row whatever the selection, from the bottom up; with 3 rows, indices 2, 1
	 * and 0 are each still valid when removed, and the rows land at the end of the right model in
	 * their original order.
	 */
	private void handleMoveRightAll() {
		int at = myRightModel.getRowCount();
		for ( int i = tblLeft.getRowCount() - 1; i >= 0; i--) {
			moveRow( myLeftModel, i, myRightModel, at);
		}
		fireActionListenerActionPerformed();
		handleAllButtons();
	}
	
	
	/**
	 * Mirror of handleMoveRight: selected right rows go to the end of the left model, visited from
	 * the last row up so that removals do not shift rows still to be checked.
	 */
	private void handleMoveLeft() {
		int at = myLeftModel.getRowCount();
		for ( int i = tblRight.getRowCount() - 1; i >= 0; i--) {
			if ( tblRight.isRowSelected( i)) {
				moveRow( myRightModel, i, myLeftModel, at);
			}
		}
		fireActionListenerActionPerformed();
		handleAllButtons();
	}
	
	
	/**
	 * Mirror of handleMoveRightAll: every right row goes to the end of the left model in its
	 * original order.
	 */
	private void handleMoveLeftAll() {
		int at = myLeftModel.getRowCount();
		for ( int i = tblRight.getRowCount() - 1; i >= 0; i--) {
			moveRow( myRightModel, i, myLeftModel, at);
		}
		fireActionListenerActionPerformed();
		handleAllButtons();
	}
	
	
	/**
	 * Moves one row, with its shadow row, inserting it at the given index of the other model.
	 */
	private static void moveRow( DCSTableModel from, int row, DCSTableModel to, int at) {
		// The shadow row is read at the same index as the data row, so the shadow table is
		// expected to have one row for each data row; null is passed when the source uses no
		// shadow.
		Object[] shadowData = from.usingShadow() ? ((Vector) from.getShadowTable().getDataVector().get( row)).toArray() : null;
		to.insertDataRow( at, ((Vector) from.getDataVector().get( row)).toArray(), shadowData);
		// Removal comes last, because after it the index would point at the next row and both
		// reads above would take the wrong data.
		from.removeDataRow( row);
	}
	
	
	/**
	 * Each move-all button is on exactly when its source table has rows; e.g. with 0 left rows and
	 * 3 right rows, move-right-all is off and move-left-all is on.
	 */
	private void handleAllButtons() {	
		if ( tblLeft.getRowCount() > 0)
			butMoveRightAll.setEnabled( true);
		else
			butMoveRightAll.setEnabled( false);
		
		if ( tblRight.getRowCount() > 0)
			butMoveLeftAll.setEnabled( true);
		else
			butMoveLeftAll.setEnabled( false);
		
	}
	
	private void initComponents() {//GEN-BEGIN:initComponents
        panelMoveControls = new javax.swing.JPanel();
        butMoveRight = new javax.swing.JButton();
        butMoveRightAll = new javax.swing.JButton();
        butMoveLeft = new javax.swing.JButton();
        butMoveLeftAll = new javax.swing.JButton();
        srlLeft = new javax.swing.JScrollPane();
        tblLeft = new javax.swing.JTable();
        srlRight = new javax.swing.JScrollPane();
        tblRight = new javax.swing.JTable();

        // Left scroll pane in column 0, button panel in column 1, right scroll pane in column 2;
        // both tables have weight 1.0, so they split the extra space equally while the button
        // panel keeps its 100x140 size.
        setLayout(new java.awt.GridBagLayout());

        panelMoveControls.setLayout(new java.awt.GridBagLayout());

        panelMoveControls.setMinimumSize(new Dimension(100, 140));
        panelMoveControls.setPreferredSize(new Dimension(100, 140));
        butMoveRight.setFont(new java.awt.Font ("Dialog", java.awt.Font.PLAIN, 11));
        butMoveRight.setIcon(new javax.swing.ImageIcon(getClass().getResource("/ie/galrirel/icons/16x16/shadow/navigate_right.png")));
        butMoveRight.setToolTipText("Allocated Selected Items");
        butMoveRight.setFocusable(false);
        butMoveRight.setMaximumSize(new Dimension(50, 24));
        butMoveRight.setMinimumSize(new Dimension(50, 24));
        butMoveRight.setPreferredSize(new Dimension(50, 24));
        // All four buttons start disabled; handleAllButtons, valueChanged or setEnabled turns them
        // on once there are models, rows and selections.
        butMoveRight.setEnabled(false);
        butMoveRight.addActionListener(new ActionListener () {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                butMoveRightActionPerformed(evt);
            }
        });

        panelMoveControls.add(butMoveRight, new java.awt.GridBagConstraints());

        butMoveRightAll.setFont(new java.awt.Font ("Dialog", java.awt.Font.PLAIN, 11));
        butMoveRightAll.setIcon(new javax.swing.ImageIcon(getClass().getResource("/ie/galrirel/icons/16x16/shadow/navigate_right2.png")));
        butMoveRightAll.setToolTipText("Allocated All Items");
        butMoveRightAll.setFocusable(false);
        butMoveRightAll.setMaximumSize(new Dimension(50, 24));
        butMoveRightAll.setMinimumSize(new Dimension(50, 24));
        butMoveRightAll.setPreferredSize(new Dimension(50, 24));
        butMoveRightAll.setEnabled(false);
        butMoveRightAll.addActionListener(new ActionListener () {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                butMoveRightAllActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.insets = new java.awt.Insets(1, 0, 0, 0);
        panelMoveControls.add(butMoveRightAll, gridBagConstraints2);

        butMoveLeft.setFont(new java.awt.Font ("Dialog", java.awt.Font.PLAIN, 11));
        butMoveLeft.setIcon(new javax.swing.ImageIcon(getClass().getResource("/ie/galrirel/icons/16x16/shadow/navigate_left.png")));
        butMoveLeft.setToolTipText("UnAllocated Selected Items");
        butMoveLeft.setFocusable(false);
        butMoveLeft.setMaximumSize(new Dimension(50, 24));
        butMoveLeft.setMinimumSize(new Dimension(50, 24));
        butMoveLeft.setPreferredSize(new Dimension(50, 24));
        butMoveLeft.setEnabled(false);
        butMoveLeft.addActionListener(new ActionListener () {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                butMoveLeftActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.insets = new java.awt.Insets(8, 0, 0, 0);
        panelMoveControls.add(butMoveLeft, gridBagConstraints1);

        butMoveLeftAll.setFont(new java.awt.Font ("Dialog", java.awt.Font.PLAIN, 11));
        butMoveLeftAll.setIcon(new javax.swing.ImageIcon(getClass().getResource("/ie/galrirel/icons/16x16/shadow/navigate_left2.png")));
        butMoveLeftAll.setToolTipText("UnAllocated All Items");
        butMoveLeftAll.setFocusable(false);
        butMoveLeftAll.setMaximumSize(new Dimension(50, 24));
        butMoveLeftAll.setMinimumSize(new Dimension(50, 24));
        butMoveLeftAll.setPreferredSize(new Dimension(50, 24));
        butMoveLeftAll.setEnabled(false);
        butMoveLeftAll.addActionListener(new ActionListener () {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                butMoveLeftAllActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints3 = new java.awt.GridBagConstraints();
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 3;
        gridBagConstraints3.insets = new java.awt.Insets(1, 0, 0, 0);
        panelMoveControls.add(butMoveLeftAll, gridBagConstraints3);

        java.awt.GridBagConstraints gridBagConstraints4 = new java.awt.GridBagConstraints();
        gridBagConstraints4.gridx = 1;
        gridBagConstraints4.gridy = 0;
        add(panelMoveControls, gridBagConstraints4);

        tblLeft.setFont(new java.awt.Font ("Dialog", java.awt.Font.PLAIN, 11));
        // Empty one-column, non-editable placeholder model, shown until setLeftModel replaces it.
        tblLeft.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "Model Left"
            }
        ) {
            // One entry to match the placeholder's single column.
            boolean[] canEdit = new boolean [] {
                false
            };

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });

        // Only double-clicks act; see tblLeftMouseClicked.
        tblLeft.addMouseListener(new MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tblLeftMouseClicked(evt);
            }
        });

        srlLeft.setViewportView(tblLeft);

        java.awt.GridBagConstraints gridBagConstraints6 = new java.awt.GridBagConstraints();
        gridBagConstraints6.gridx = 0;
        gridBagConstraints6.gridy = 0;
        gridBagConstraints6.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints6.weightx = 1.0;
        gridBagConstraints6.weighty = 1.0;
        gridBagConstraints6.insets = new java.awt.Insets(8, 8, 8, 0);
        add(srlLeft, gridBagConstraints6);

        tblRight.setFont(new java.awt.Font ("Dialog", java.awt.Font.PLAIN, 11));
        // Empty one-column, non-editable placeholder model, shown until setRightModel replaces it.
        tblRight.setModel(new javax.swing.table.DefaultTableModel(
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
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tblRightMouseClicked(evt);
            }
        });

        srlRight.setViewportView(tblRight);

        java.awt.GridBagConstraints gridBagConstraints7 = new java.awt.GridBagConstraints();
        gridBagConstraints7.gridx = 2;
        gridBagConstraints7.gridy = 0;
        gridBagConstraints7.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints7.weightx = 1.0;
        gridBagConstraints7.weighty = 1.0;
        gridBagConstraints7.insets = new java.awt.Insets(8, 0, 8, 8);
        add(srlRight, gridBagConstraints7);

    }//GEN-END:initComponents
	
	/**
	 * A double-click moves the selected right rows to the left; clicks made while nothing is
	 * selected are ignored.
	 */
	private void tblRightMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tblRightMouseClicked
		if (tblRight.getSelectedRow() < 0 )
			return;

		if (evt.getClickCount() == 2 )
			this.handleMoveLeft();
	}//GEN-LAST:event_tblRightMouseClicked

	/**
	 * A double-click moves the selected left rows to the right; clicks made while nothing is
	 * selected are ignored.
	 */
	private void tblLeftMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tblLeftMouseClicked
		if (tblLeft.getSelectedRow() < 0 )
			return;

		if (evt.getClickCount() == 2 )
			this.handleMoveRight();
	}//GEN-LAST:event_tblLeftMouseClicked

	private void butMoveLeftAllActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_butMoveLeftAllActionPerformed
		handleMoveLeftAll();
	}//GEN-LAST:event_butMoveLeftAllActionPerformed

	private void butMoveLeftActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_butMoveLeftActionPerformed
		handleMoveLeft();
	}//GEN-LAST:event_butMoveLeftActionPerformed

	private void butMoveRightAllActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_butMoveRightAllActionPerformed
		handleMoveRightAll();
	}//GEN-LAST:event_butMoveRightAllActionPerformed

	private void butMoveRightActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_butMoveRightActionPerformed
		handleMoveRight();
	}//GEN-LAST:event_butMoveRightActionPerformed

	
	/**
	 * The single listener told of moves; transient keeps it out of the panel's serialized form.
	 */
	private transient ActionListener actionListener = null;

	/**
	 * Both tables send their selection events here, and the source decides which button to update;
	 * events with getValueIsAdjusting true, sent while a drag selection is still changing, are
	 * skipped, so each button is set once the selection settles.
	 */
	public void valueChanged(ListSelectionEvent e) {
		if (e.getSource().equals( tblLeft.getSelectionModel()) && !e.getValueIsAdjusting()) {
			if ( tblLeft.getSelectedRow() >= 0)
				butMoveRight.setEnabled( true);
			else
				butMoveRight.setEnabled( false);
		}
		if (e.getSource().equals( tblRight.getSelectionModel()) && !e.getValueIsAdjusting()) {
			if (tblRight.getSelectedRow() >= 0)
				butMoveLeft.setEnabled( true);
			else
				butMoveLeft.setEnabled( false);
		}
	}
	
	/**
	 * Registers ActionListener to receive events.
	 * @param listener The listener to register.
	 */
	public synchronized void addActionListener(ActionListener listener) throws java.util.TooManyListenersException {
		// Only one listener may be registered; a second call made before removeActionListener
		// throws TooManyListenersException.
		if (actionListener != null ) {
			throw new java.util.TooManyListenersException();
		}
		actionListener = listener;
	}
	
	/**
	 * Removes ActionListener from the list of listeners.
	 * @param listener The listener to remove.
	 */
	public synchronized void removeActionListener(ActionListener listener) {
		// Empties the single slot without comparing it to the argument, which makes room for a new
		// addActionListener.
		actionListener = null;
	}

	/**
	 * Notifies the registered listener about the event.	 
	 */	
	private void fireActionListenerActionPerformed() {
		if (actionListener == null ) 
			return;
		
		// The same id 1 and command "Change" are used for every kind of move, so the listener
		// learns only that the models changed, not in which direction.
		ActionEvent event = new ActionEvent(this, 1, "Change");
		actionListener.actionPerformed(event);
	}
	
	
	/**
	 * Switches the four buttons and both tables rather than calling the superclass, so the panel's
	 * own enabled state stays unchanged.
	 */
	public void setEnabled( boolean enabled) {
		butMoveRight.setEnabled( enabled);
		butMoveLeft.setEnabled( enabled);
		butMoveRightAll.setEnabled( enabled);
		butMoveLeftAll.setEnabled( enabled);
		tblRight.setEnabled( enabled);
		tblLeft.setEnabled( enabled);
		
		// The blanket true set above is narrowed here: the move-all buttons follow the row counts,
		// and each single-move button is turned off when its table has no selection; when
		// disabling, everything stays off.
		if ( enabled ) {
			handleAllButtons();
			if ( tblRight.getSelectedRow() == -1 )
				butMoveLeft.setEnabled( false);
			if ( tblLeft.getSelectedRow() == -1 )
				butMoveRight.setEnabled( false);
		}
	}
	
    
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    javax.swing.JButton butMoveLeft;
    javax.swing.JButton butMoveLeftAll;
    javax.swing.JButton butMoveRight;
    javax.swing.JButton butMoveRightAll;
    javax.swing.JPanel panelMoveControls;
    javax.swing.JScrollPane srlLeft;
    javax.swing.JScrollPane srlRight;
    javax.swing.JTable tblLeft;
    javax.swing.JTable tblRight;
    // End of variables declaration//GEN-END:variables
	
	
	
}
