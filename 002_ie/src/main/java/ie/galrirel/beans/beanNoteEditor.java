/*
 * Edits the note text of a Notable in a scrollable text pane and writes changes back to it.
 * setNotable loads the text and records the target. Edits reach the target through updateNotable,
 * either when the pane loses focus after a key was typed or, in continuous mode, on every document
 * insert, remove or attribute change. isdirty and mynotable are the state these paths share, and
 * the written text is always trimmed.
 */
package ie.galrirel.beans;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.border.TitledBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class beanNoteEditor extends JPanel {

// Fields -------------------------------------------------------------

    private Notable mynotable = null;
    /**
     * Set by each typed key and cleared by every updateNotable call, so focus loss writes back
     * only if a key was typed since the last write.
     */
    private boolean isdirty = false;
    /**
     * When true, every document change calls updateNotable; when false, writes wait for focus
     * loss.
     */
    private boolean updateContinuously = false;
    private JScrollPane jScrollPane1;
    private JTextPane txtNote;

// Constructor --------------------------------------------------------

    /**
     *  Creates new form beanNoteEditor
     */
    public beanNoteEditor() {
        this(false);
    }

    /**
     * The document listener is added after initComponents, because txtNote exists only once that
     * has run.
     */
    public beanNoteEditor(boolean updateContinuously) {
        initComponents();
        this.updateContinuously = updateContinuously;

        txtNote.getDocument().addDocumentListener(new MyDocumentListener());

    }

// Methods ------------------------------------------------------------

    // ---- GUI Builder Method  ------  GUI Builder Method  ---



    /**
     *  Initializes the form components
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        jScrollPane1 = new JScrollPane();
        txtNote = new JTextPane();

        setLayout(new GridBagLayout());

        setBorder(new TitledBorder("Note"));
        txtNote.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtNoteFocusLost(evt);
            }
        });

        txtNote.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                txtNoteKeyTyped(evt);
            }
        });

        jScrollPane1.setViewportView(txtNote);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        this.add(jScrollPane1, gridBagConstraints);

    }//GEN-END:initComponents

    private void txtNoteKeyTyped(KeyEvent evt) {//GEN-FIRST:event_txtNoteKeyTyped
        isdirty = true;
    }//GEN-LAST:event_txtNoteKeyTyped

    private void txtNoteFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtNoteFocusLost
        if (isdirty) {
            updateNotable();
        }
    }//GEN-LAST:event_txtNoteFocusLost


    /**
     * mynotable is assigned after setText, so loading text never writes back to a Notable, even
     * in continuous mode.
     */
    public void setNotable(Notable notable) {
        this.mynotable = null;

        // A null notable empties the pane and makes it read-only; only setEnabled(true) makes it
        // editable again.
        if (notable == null) {
            txtNote.setEditable(false);
            txtNote.setText("");
        } else {
            txtNote.setText(notable.getNoteText());
        }
        this.mynotable = notable;
    }

    private void updateNotable() {
        isdirty = false;
        if (mynotable != null) {
            // Leading and trailing whitespace is dropped, so in continuous mode typing "a " writes
            // "a" while the pane still shows "a ".
            mynotable.setNoteText(txtNote.getText().trim());
        }
    }

    /**
     * Overrides JPanel.setEnabled without calling super, so only the text pane changes state.
     */
    public void setEnabled(boolean enabled) {
        txtNote.setEditable(enabled);
        txtNote.setEnabled(enabled);
    }

    public boolean isUpdateContinuously() {
        return updateContinuously;
    }

    public void setUpdateContinuously(boolean updateContinuously) {
        this.updateContinuously = updateContinuously;
    }

    private class MyDocumentListener implements DocumentListener {

        @Override
        public void changedUpdate(DocumentEvent documentEvent) {
            updated();
        }

        @Override
        public void insertUpdate(DocumentEvent documentEvent) {
            updated();
        }

        @Override
        public void removeUpdate(DocumentEvent documentEvent) {
            updated();
        }

        /**
         * Reads the flag when each event arrives, so setUpdateContinuously takes effect on the
         * next edit without re-registering the listener.
         */
        private void updated() {
            if (beanNoteEditor.this.isUpdateContinuously()) {
                beanNoteEditor.this.updateNotable();
            }
        }

    }
}
