/*
 * A table panel with New, Edit and Delete buttons kept in two copies: an icon-sized column
 * (panelSmall, hidden at start) and a labelled column (panelBig), switched by setIconsOnly. Each
 * button click and a left double-click on a selected row go through fireActionEvent. It turns the
 * command name into an ActionEvent for the single registered listener, using the selected row's
 * shadow value as source for EDIT and DELETE when the model provides one. updateButtonStatus keeps
 * both copies' enabled and focusable state in step with the editable flag, button visibility and
 * selection. It runs on selection changes, model data changes, setEditable and setEditVisible.
 * Table focusability follows the row count unless setFocusableTable turned it off.
 */
package ie.galrirel.beans;

import ie.galrirel.common.DCSTableModel;
import ie.galrirel.common.TableSorter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

/**
 * Details table panel 
 */
public class PanelDetailsTable extends JPanel implements ListSelectionListener
{
	/**
	 * Gates New outright, Edit and Delete together with a selection, and double-click editing.
	 */
	private boolean editable = true ;
	/**
	 * When false the table is never focusable; when true its focusability tracks whether it has
	 * any rows.
	 */
	private boolean tableFocusable = true;
	/**
	 * A single instance is kept so setModel can detach it from the previous model before attaching
	 * it to the new one.
	 */
	private TableModelListener thisTableModelListener = 
			new ThisTableModelListener();
	
	/**
	 * Creates new form PanelDetailsTable
	 */
	public PanelDetailsTable()
	{
		initComponents();
		// Every selection change re-evaluates which buttons are enabled.
		tblDetails.getSelectionModel().addListSelectionListener(this);
		// Attached to the empty placeholder model; setModel moves it to each later model.
		tblDetails.getModel().addTableModelListener(thisTableModelListener);
		
		// Listen for model changes in the table.
		tblDetails.addPropertyChangeListener( new PropertyChangeListener()
		{
			public void propertyChange( PropertyChangeEvent e )
			{
				// JTable reports a model replacement as the "model" property, so focusability is
				// recomputed for the new model's row count.
				if( e.getPropertyName().equalsIgnoreCase( "MODEL" ) )
				{
					setTableFocusability();
				}
			}
		});

		// With the empty placeholder model and editable true, this leaves New enabled and Edit and
		// Delete disabled.
		updateButtonStatus( );
		setTableFocusability();
		// Hide the icons only view by default
		panelSmall.setVisible( false );
	}
	
	/**
	 * It will set the buttons according to the given value.
	 */
	public void setIconsVisible( final boolean iconsVisible ) {
		// Touches only the labelled buttons in panelBig; the icon-only copies keep their icons.
		// Passing false leaves the labelled buttons with text alone.
		if( iconsVisible ) {
			this.btnNew.setIcon(new javax.swing.ImageIcon(getClass().getResource("/toolbarButtonGraphics/general/New16.gif")));
			this.btnEdit.setIcon(new javax.swing.ImageIcon(getClass().getResource("/toolbarButtonGraphics/general/Edit16.gif")));
			this.btnDelete.setIcon(new javax.swing.ImageIcon(getClass().getResource("/toolbarButtonGraphics/general/Delete16.gif")));
		} else {
			this.btnNew.setIcon(null);
			this.btnEdit.setIcon(null);
			this.btnDelete.setIcon(null);
		}
	}
	
	/**
	 * Set if the table buttons should show only icons or not.
	 */
	public void setIconsOnly( final boolean iconsOnly ) {
		// The two panels are alternatives, so exactly one is visible after this call.
		this.panelSmall.setVisible( iconsOnly );
		this.panelBig.setVisible( !iconsOnly );
	}
	
	/**
	 * Gets the value for this property.
	 * @return True if they buttons show only icons.
	 */
	public boolean getIconsOnly() {
		// Read back from panelSmall's visibility, which the constructor sets to false.
		return this.panelSmall.isVisible();
	}
    
  /** This method is called from within the constructor to
   * initialize the form.
   */
  private void initComponents() {
    jScrollPane1 = new javax.swing.JScrollPane();
    tblDetails = new javax.swing.JTable();
    panelSmall = new javax.swing.JPanel();
    btnNewIcon = new javax.swing.JButton();
    btnEditIcon = new javax.swing.JButton();
    btnDeleteIcon = new javax.swing.JButton();
    panelBig = new javax.swing.JPanel();
    btnNew = new javax.swing.JButton();
    btnEdit = new javax.swing.JButton();
    btnDelete = new javax.swing.JButton();

    setLayout(new java.awt.GridBagLayout());

    setPreferredSize(new java.awt.Dimension(560, 404));

    jScrollPane1.setFocusable(false);
    // Placeholder model with no rows and one blank column, so the table can show before a real
    // model arrives.
    tblDetails.setModel(new javax.swing.table.DefaultTableModel(
      new Object [][] {
        
      },
      new String [] {
        " "
      }
    ));
    tblDetails.addMouseListener(new java.awt.event.MouseAdapter() {
      public void mouseClicked(java.awt.event.MouseEvent evt) {
        tblDetailsMouseClicked(evt);
      }
    });

    jScrollPane1.setViewportView(tblDetails);

    java.awt.GridBagConstraints gridBagConstraints1;
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    // The scroll pane spans the three button rows and takes all extra width and height. Both
    // button panels, added later with default constraints, sit to its right at their natural size.
    gridBagConstraints1.gridheight = 3;
    gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints1.weightx = 1.0;
    gridBagConstraints1.weighty = 1.0;
    add(jScrollPane1, gridBagConstraints1);

    panelSmall.setLayout(new java.awt.GridBagLayout());

    btnNewIcon.setIcon(new javax.swing.ImageIcon(getClass().getResource("/ie/galrirel/icons/16x16/shadow/document_new.png")));
    btnNewIcon.setText("New");
    btnNewIcon.setToolTipText("Create a New Item");
    btnNewIcon.setFocusable(false);
    btnNewIcon.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
    btnNewIcon.setMargin(new java.awt.Insets(0, 0, 0, 0));
    // The fixed 22x20 size leaves room for little more than the 16x16 icon.
    btnNewIcon.setMaximumSize(new java.awt.Dimension(22, 20));
    btnNewIcon.setMinimumSize(new java.awt.Dimension(22, 20));
    btnNewIcon.setPreferredSize(new java.awt.Dimension(22, 20));
    btnNewIcon.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        btnNewIconActionPerformed(evt);
      }
    });

    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
    gridBagConstraints1.insets = new java.awt.Insets(3, 5, 0, 2);
    panelSmall.add(btnNewIcon, gridBagConstraints1);

    btnEditIcon.setIcon(new javax.swing.ImageIcon(getClass().getResource("/ie/galrirel/icons/16x16/shadow/document_edit.png")));
    btnEditIcon.setText("Edit");
    btnEditIcon.setToolTipText("Edit Selected Item");
    btnEditIcon.setFocusable(false);
    btnEditIcon.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
    btnEditIcon.setMargin(new java.awt.Insets(0, 1, 0, 0));
    btnEditIcon.setMaximumSize(new java.awt.Dimension(22, 20));
    btnEditIcon.setMinimumSize(new java.awt.Dimension(22, 20));
    btnEditIcon.setPreferredSize(new java.awt.Dimension(22, 20));
    btnEditIcon.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        btnEditIconActionPerformed(evt);
      }
    });

    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 1;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
    gridBagConstraints1.insets = new java.awt.Insets(3, 5, 0, 2);
    panelSmall.add(btnEditIcon, gridBagConstraints1);

    // Unlike its two siblings, this icon-only button is given no text.
    btnDeleteIcon.setIcon(new javax.swing.ImageIcon(getClass().getResource("/ie/galrirel/icons/16x16/shadow/document_delete.png")));
    btnDeleteIcon.setToolTipText("Delete Selected Item");
    btnDeleteIcon.setFocusable(false);
    btnDeleteIcon.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
    btnDeleteIcon.setMargin(new java.awt.Insets(0, 0, 0, 0));
    btnDeleteIcon.setMaximumSize(new java.awt.Dimension(22, 20));
    btnDeleteIcon.setMinimumSize(new java.awt.Dimension(22, 20));
    btnDeleteIcon.setPreferredSize(new java.awt.Dimension(22, 20));
    btnDeleteIcon.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        btnDeleteIconActionPerformed(evt);
      }
    });

    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 2;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
    // Extra vertical space goes below the last button, so the column stays packed against the top
    // through its NORTHWEST anchors.
    gridBagConstraints1.weighty = 1.0;
    gridBagConstraints1.insets = new java.awt.Insets(3, 5, 0, 2);
    panelSmall.add(btnDeleteIcon, gridBagConstraints1);

    add(panelSmall, new java.awt.GridBagConstraints());

    panelBig.setLayout(new java.awt.GridBagLayout());

    btnNew.setIcon(new javax.swing.ImageIcon(getClass().getResource("/ie/galrirel/icons/16x16/shadow/document_new.png")));
    btnNew.setText("New");
    btnNew.setToolTipText("Create a New Item");
    btnNew.setFocusable(false);
    btnNew.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
    btnNew.setMargin(new java.awt.Insets(2, 2, 3, 2));
    // Labelled buttons get a fixed 70x20 size, so longer texts set through the view-text setters
    // must fit that width.
    btnNew.setMaximumSize(new java.awt.Dimension(70, 20));
    btnNew.setMinimumSize(new java.awt.Dimension(70, 20));
    btnNew.setPreferredSize(new java.awt.Dimension(70, 20));
    btnNew.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        btnNewActionPerformed(evt);
      }
    });

    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
    gridBagConstraints1.insets = new java.awt.Insets(1, 5, 0, 2);
    panelBig.add(btnNew, gridBagConstraints1);

    btnEdit.setIcon(new javax.swing.ImageIcon(getClass().getResource("/ie/galrirel/icons/16x16/shadow/document_edit.png")));
    btnEdit.setText("Edit");
    btnEdit.setToolTipText("Edit Selected Item");
    btnEdit.setFocusable(false);
    btnEdit.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
    btnEdit.setMargin(new java.awt.Insets(2, 3, 3, 2));
    btnEdit.setMaximumSize(new java.awt.Dimension(70, 20));
    btnEdit.setMinimumSize(new java.awt.Dimension(70, 20));
    btnEdit.setPreferredSize(new java.awt.Dimension(70, 20));
    btnEdit.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        btnEditActionPerformed(evt);
      }
    });

    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 1;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
    gridBagConstraints1.insets = new java.awt.Insets(3, 5, 0, 2);
    panelBig.add(btnEdit, gridBagConstraints1);

    btnDelete.setIcon(new javax.swing.ImageIcon(getClass().getResource("/ie/galrirel/icons/16x16/shadow/document_delete.png")));
    btnDelete.setText("Delete");
    btnDelete.setToolTipText("Delete Selected Item");
    btnDelete.setFocusable(false);
    btnDelete.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
    btnDelete.setMargin(new java.awt.Insets(2, 2, 3, 2));
    btnDelete.setMaximumSize(new java.awt.Dimension(70, 20));
    btnDelete.setMinimumSize(new java.awt.Dimension(70, 20));
    btnDelete.setPreferredSize(new java.awt.Dimension(70, 20));
    btnDelete.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        btnDeleteActionPerformed(evt);
      }
    });

    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 2;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
    gridBagConstraints1.weighty = 1.0;
    gridBagConstraints1.insets = new java.awt.Insets(3, 5, 0, 2);
    panelBig.add(btnDelete, gridBagConstraints1);

    add(panelBig, new java.awt.GridBagConstraints());

  }

	/**
	 * Each labelled button and its icon twin fire the same command string.
	 */
	private void btnDeleteActionPerformed(java.awt.event.ActionEvent evt)
	{
		fireActionEvent("DELETE");
	}

	private void btnEditActionPerformed(java.awt.event.ActionEvent evt)
	{
		fireActionEvent("EDIT");
	}

	private void btnNewActionPerformed(java.awt.event.ActionEvent evt)
	{
		fireActionEvent("NEW");
	}

	private void tblDetailsMouseClicked(java.awt.event.MouseEvent evt)
	{
		// Reacts only to a left-button double-click. It fires EDIT when the panel is editable,
		// Edit is enabled and a row is selected, exactly as clicking Edit would.
		if(evt.getButton() == MouseEvent.BUTTON1 && evt.getClickCount() == 2)
		{
			if(editable)
			{
				if(btnEdit.isEnabled() && tblDetails.getSelectedRow() != -1)
				{
					fireActionEvent("EDIT");
				}
			}
		}
	}
        
	private void btnDeleteIconActionPerformed(java.awt.event.ActionEvent evt)
	{
		fireActionEvent("DELETE");
	}

	private void btnEditIconActionPerformed(java.awt.event.ActionEvent evt)
	{
		fireActionEvent("EDIT");
	}

	private void btnNewIconActionPerformed(java.awt.event.ActionEvent evt)
	{
		fireActionEvent("NEW");
	}

	/**
	 * Unicast: only one listener is held at a time, and it is transient so it is not serialized.
	 */
	private transient ActionListener actionListener = null;
	/**
	 * The three view texts only record the last value set; they stay null, and their getters
	 * return null, while the buttons show their default labels.
	 */
	private String editViewText;
	private String newViewText;
	private String deleteViewText;

	/**
	 * Set the model for the details displayed in this panel.
	 */
	public void setModel(TableModel tm)
	{
		// Detaches from the old model so its later changes no longer drive this panel's buttons.
		TableModel oldModel = tblDetails.getModel();
		if(oldModel != null)
			oldModel.removeTableModelListener(thisTableModelListener);

		tblDetails.setModel(tm);
		// tm must not be null, because the listener is attached to it directly.
		tm.addTableModelListener(thisTableModelListener);
		tblDetails.setFocusable(tblDetails.getRowCount() > 0);
	}

	public TableModel getModel()
	{
		return tblDetails.getModel();
	}

	public void setEditable(boolean editable)
	{
		this.editable = editable;
		// Re-applied at once so the buttons reflect the new flag without waiting for a selection
		// change.
		updateButtonStatus();
	}

	public boolean getEditable()
	{
		return editable;
	}

	/*
	 * A selection has changed in the table
	 */
	public void valueChanged(ListSelectionEvent e)
	{
		updateButtonStatus();
	}

	/*
	 * The new button is enabled if editable = true (it's not
	 * dependent on selection changes).
	 * The edit and delete buttons are enabled if editable=true and
	 * there are rows in the table, and there is a selection in the table.
	 * If there are no rows in the table they should be disabled.
	 */
	private void updateButtonStatus()
	{
		// New depends only on editable, not on selection or on its own visibility.
		btnNew.setEnabled(editable);
		btnNewIcon.setEnabled(editable);
		btnNew.setFocusable(editable);
		btnNewIcon.setFocusable(editable);
		
		int selectedRow = tblDetails.getSelectedRow();
		boolean enableIt = false;
		
		// For example, with 3 rows, row 1 selected and editable true, enableIt becomes true. With
		// no selection (-1), or a stale index of 3 after rows were removed, it stays false.
		if((tblDetails.getRowCount() > 0)
			&& (selectedRow > -1)
			&& (selectedRow < tblDetails.getRowCount())
			&& editable)
		{
			enableIt = true;
		}
		
		boolean editEnableIt = true;
		boolean deleteEnableIt = true;
		
		// Hidden in both forms means disabled even with a row selected, which also blocks
		// double-click editing through btnEdit.isEnabled.
		if(!btnEdit.isVisible() && !btnEditIcon.isVisible())
			editEnableIt = false;
		else
		{
			if(!enableIt)
				editEnableIt = false;
		}

		if(!btnDelete.isVisible() && !btnDeleteIcon.isVisible())
			deleteEnableIt = false;
		else
		{
			if(!enableIt)
				deleteEnableIt = false;
		}

		// Both copies get identical state, so switching between the icon-only and labelled views
		// never changes what is available.
		btnEdit.setEnabled(editEnableIt);
		btnEditIcon.setEnabled(editEnableIt);
		btnEdit.setFocusable(editEnableIt);
		btnEditIcon.setFocusable(editEnableIt);
		btnDelete.setEnabled(deleteEnableIt);
		btnDeleteIcon.setEnabled(deleteEnableIt);
		btnDelete.setFocusable(deleteEnableIt);
		btnDeleteIcon.setFocusable(deleteEnableIt);
	}

	private void setTableFocusability()
	{
		// An empty table is not focusable, so keyboard focus skips it until rows appear.
		if(tableFocusable)
		{
			tblDetails.setFocusable(tblDetails.getRowCount() > 0);
		}
		else
			tblDetails.setFocusable(false);
	}

	/*
	 * Handle the EDIT and DELETE buttons
	 */	
	protected void fireActionEvent(String Button)
	{
		TableModel tm = getModel();
		// NEW always uses the panel itself as the event source; only EDIT and DELETE look up a row
		// object.
		Object source = this;
		
		// We're only interested in the object underlying the shadow model if
		// it's the edit or delete buttons...
		if(Button.equals("EDIT") || Button.equals("DELETE"))
		{
			// See if we've got a DCSTableModel
			if(tm instanceof DCSTableModel)
			{
				// For a DCSTableModel, the source is column 0 of the selected row's shadow values,
				// or null when the model has no shadow columns.
				DCSTableModel dcstm = (DCSTableModel) tm;
				int row = tblDetails.getSelectedRow();
				
				// Pass the shadow value of the selected row as the event source
				source = dcstm.getShadowColumnCount() > 0 ? dcstm.getShadowValueAt(row, 0) : null;
				
				// Falls back to the JTable so the listener can still read the selection itself.
				if(source == null)
					source = tblDetails;
			}
	
			// See if we've got a TableSorter
			if(tm instanceof TableSorter)
			{
				// Checked after the DCSTableModel branch without a shadow-column count test; a
				// model matching both types would have this result replace the earlier one.
				TableSorter ts = (TableSorter) tm;
				int row = tblDetails.getSelectedRow();
				
				// Pass the shadow value of the selected row as the event source
				source = ts.getShadowValueAt(row, 0);
				
				if(source == null)
					source = tblDetails;
			}
		}

		// The command string is the button name ("NEW", "EDIT" or "DELETE"), and the source is the
		// object chosen above.
		ActionEvent e = new ActionEvent( source,
						ActionEvent.ACTION_PERFORMED, Button);
		fireActionEvent(e);
	}

	protected void fireActionEvent(ActionEvent event)
	{
		// With no listener registered, the event is simply dropped.
		if(actionListener != null)
		{
			actionListener.actionPerformed(event);
		}
	}

	/**
	 * A second registration throws TooManyListenersException until removeActionListener has
	 * cleared the first one.
	 */
	public synchronized void addActionListener(ActionListener listener) throws java.util.TooManyListenersException
	{
		if(actionListener != null) {
			throw new java.util.TooManyListenersException( );
		}
		actionListener = listener;
	}

	public synchronized void removeActionListener(ActionListener listener)
	{
		// Clears whichever listener is registered, regardless of the argument passed.
		actionListener = null;
	}

	public String getEditViewText()
	{
		return editViewText;
	}
	
	/**
	 * Set the button text.
	 * @param text
	 */
	public void setEditViewText(String text)
	{
		this.editViewText = text;
		// Only the labelled button takes the text; the icon-only twin keeps "Edit".
		btnEdit.setText(text);
	}
	
	/**
	 * Get the text for the New view button.
	 * @return String
	 */
	public String getNewViewText()
	{
		return newViewText;
	}
	
	/**
	 * Set the new view text for the New button.
	 * @param viewText
	 */
	public void setNewViewText(String viewText)
	{
		newViewText = viewText;
		btnNew.setText(viewText);
	}

	/**
	 * Get the text for the Delete view button.
	 * @return String
	 */
	public String getDeleteViewText()
	{
		return deleteViewText;
	}
	
	/**
	 * Set the new view text for the Delete button.
	 * @param viewText
	 */
	public void setDeleteViewText(String viewText)
	{
		deleteViewText = viewText;
		btnDelete.setText(viewText);
	}

	/**
	 * Get the underlying table that this panel represents.
	 * @return JTable
	 */
	public JTable getTable()
	{
		return tblDetails;
	}

	/**
	 * Set the visibility of the edit button.
	 *
	 * @param visible
	 */
	public void setEditVisible( boolean visible )
	{
		btnEdit.setVisible( visible );
		btnEditIcon.setVisible( visible );
		// Enabled follows the same rule as on a selection change: visible, editable and a row
		// selected.
		updateButtonStatus();
	}

	/**
	 * Get the visibility of the edit button.
	 *
	 * @return visible
	 */
	public boolean getEditVisible( )
	{
		return btnEdit.isVisible( );
	}

	/**
	 * Set the visibility of the new button.
	 *
	 * @param visible
	 */
	public void setNewVisible( boolean visible )
	{
		// No status refresh is needed here, because New's enabled state depends only on editable.
		btnNew.setVisible( visible );
		btnNewIcon.setVisible( visible );
	}

	/**
	 * Set the visibility of the delete button.
	 *
	 * @param visible
	 */
	public void setDeleteVisible( boolean visible )
	{
		// Unlike setEditVisible, this does not recompute enabled state. The visibility rule in
		// updateButtonStatus is applied on the next selection, model or editable change.
		btnDelete.setVisible( visible );
		btnDeleteIcon.setVisible( visible );
	}

	/**
	 * Get the visibility of the delete button.
	 *
	 * @return visible
	 */
	public boolean getDeleteVisible( )
	{
		return btnDelete.isVisible( );
	}
	
	/**
	 * Method setFocusableTable.
	 * @param focusable
	 */
	public void setFocusableTable(boolean focusable)
	{
		// Setting true makes the table focusable at once, even when it is empty. The row-count
		// rule is reapplied on the next model data change or model replacement.
		this.tableFocusable = focusable;
		tblDetails.setFocusable(focusable);
	}

	/**
	 * Method getFocusableTable.
	 * @return boolean
	 */
	public boolean getFocusableTable()
	{
		// Returns the table's actual state, which can differ from the stored tableFocusable flag.
		return tblDetails.isFocusable();
	}

	/*
	 * Listen for table model changes
	 */
	class ThisTableModelListener implements TableModelListener
	{
		/**
		 * Any data change re-evaluates buttons and focusability; for example, removing the last
		 * row disables Edit and Delete and makes the table non-focusable.
		 */
		public void tableChanged( TableModelEvent e )
		{
			updateButtonStatus();
			setTableFocusability();
		}
	}


  private javax.swing.JButton btnDelete;
  private javax.swing.JButton btnDeleteIcon;
  private javax.swing.JButton btnEdit;
  private javax.swing.JButton btnEditIcon;
  private javax.swing.JButton btnNew;
  private javax.swing.JButton btnNewIcon;
  private javax.swing.JScrollPane jScrollPane1;
  private javax.swing.JPanel panelBig;
  private javax.swing.JPanel panelSmall;
  private javax.swing.JTable tblDetails;

}
