package ie.galrirel.beans;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

// Class ==============================================================


public class beanNote extends JPanel {

// Fields -------------------------------------------------------------

    private JScrollPane jScrollPane1;
    /**
     * Read-only note display that follows another component's property changes, like
     * beanNameAddress but for Notable values.
     */
    private JTextArea txtNote;
	static Class notableClass;

// Constructor --------------------------------------------------------

    /**
     *  Creates new form beanNote
     */
    public beanNote() {
        initComponents();
    }

// Methods ------------------------------------------------------------

    // ---- GUI Builder Method  ------  GUI Builder Method  ---



    /**
     *  Initializes the form components
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        jScrollPane1 = new JScrollPane();
        txtNote = new JTextArea();

        setLayout(new GridBagLayout());

        setBorder(new TitledBorder("Note"));
        txtNote.setBackground(new Color(255, 255, 204));
        txtNote.setEditable(false);
        txtNote.setBorder(new LineBorder(new Color(153, 153, 153)));
        txtNote.setMinimumSize(new Dimension(100, 50));
        // The size is asked of the scroll pane, so the note can grow with its text and scroll.
        jScrollPane1.setPreferredSize(new Dimension(100, 50));
        jScrollPane1.setViewportView(txtNote);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        this.add(jScrollPane1, gridBagConstraints);

    }//GEN-END:initComponents

    /**
     *  Sets the note property
     *
     *@param  Note  String to set the note text
     */
    public void setNote(String Note) {
        txtNote.setText(Note);
    }

    /**
     *  Clears the note text
     */
    public final void clear() {
        setNote("");
    }


    /**
     *  Sets the notable attribute of the beanNote object
     *
     *@param  object  The new notable object
     */
    public final void setObject(Notable object) {
        // A null object empties the note text.
        if (object == null) {
            clear();
        } else {
            setNote(object.getNoteText());
        }
    }


    /**
     *  Attaches the beanNote object to another component via the
     *  PropertyChange listener, so that if the new value is of an applicable
     *  type we can pick out the note
     *
     *@param  x  the component to attach to
     */
    public final void attachTo(JComponent x) {
        // Each call adds another listener; the component is not recorded and no listener is ever
        // removed.
        x.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                targetPropertyChange(evt);
            }
        });
    }


    /**
     *  Action taken when the property of the attached component changes
     *
     *@param  evt  underlying property changed event
     */
    private void targetPropertyChange(PropertyChangeEvent evt) {
        Object o = evt.getNewValue();

        // A null new value leaves the current note showing, unlike beanNameAddress. "Ancestor"
        // events carry a container, which fails the Notable test below, so they are ignored too.
        if (o == null) {
            return;
        }

        // Works like instanceof Notable; values of other types are ignored.
        if ((notableClass == null 
		    ? notableClass = classForName("ie.galrirel.beans.Notable")
		    :notableClass).
        		isAssignableFrom(o.getClass())) {
            Notable notable = (Notable) o;
            setObject(notable);
        }
    }
    
	/* Loads a class by name, failing with NoClassDefFoundError */
	static Class classForName(String className) {
        try {
	        return Class.forName(className);
	    } catch (ClassNotFoundException notFound) {
    	    throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(notFound);
        }
    }

}
