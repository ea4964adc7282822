package ie.galrirel.beans;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.LineBorder;
import javax.swing.event.EventListenerList;

/**
 * Read-only name and address panel. It can follow another component's property changes and
 * re-raises mouse events from its two text fields with itself as the source.
 */
public class beanNameAddress extends JPanel {

// Fields -------------------------------------------------------------

    private JComponent attached = null;
    /**
     * Holds the mouse listeners registered through the overridden addMouseListener, separately
     * from the panel's own listener list.
     */
    private EventListenerList myListeners =
    	new EventListenerList();
    private MouseAdapter myAdapter = new myMouseAdapter();
    private JTextArea txtAddress;
    private JTextField txtName;
    
	/**
	 * Class objects are resolved on first use by classForName and then cached for all instances.
	 */
	static Class nameAndAddressableClass;
	static Class mouseListenerClass;

// Constructor --------------------------------------------------------

    /**
     *  Creates new form beanNameAddress
     */
    public beanNameAddress() {
        initComponents();
        // The text fields cover the panel, so mouse events arrive at them and are re-raised by
        // myAdapter to this panel's listeners.
        txtName.addMouseListener(myAdapter);
        txtAddress.addMouseListener(myAdapter);
    }
    
    public void setColor(Color color) {
        txtName.setBackground(color);
        txtAddress.setBackground(color);
    }

// Methods ------------------------------------------------------------

    // ---- GUI Builder Method  ------  GUI Builder Method  ---



    /**
     *  Initializes the form components
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        txtName = new JTextField();
        txtAddress = new JTextArea();

        setLayout(new GridBagLayout());

        txtName.setBackground(new Color(255, 255, 204));
        txtName.setEditable(false);
        txtName.setFont(new Font("Dialog", Font.PLAIN, 11));
        txtName.setMaximumSize(new Dimension(Integer.MAX_VALUE, 20));
        txtName.setMinimumSize(new Dimension(100, 20));
        txtName.setPreferredSize(new Dimension(100, 20));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        // The name row fills horizontally only, and has no vertical weight, so all extra height
        // goes to the address area.
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        this.add(txtName, gridBagConstraints);

        txtAddress.setBackground(new Color(255, 255, 204));
        txtAddress.setEditable(false);
        txtAddress.setFont(new Font("Dialog", Font.PLAIN, 11));
        txtAddress.setBorder(new LineBorder(new Color(153, 153, 153)));
        txtAddress.setMinimumSize(new Dimension(100, 50));
        txtAddress.setPreferredSize(new Dimension(100, 50));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        // 1 pixel gap between the name field and the address box.
        gridBagConstraints.insets = new Insets(1, 0, 0, 0);
        this.add(txtAddress, gridBagConstraints);
        
        
        
    }//GEN-END:initComponents

    /**
     *  Sets the text to display within the name display box
     *
     *@param  name  String name to set as text to display in box
     */
    public void setNameText(String name) {
        txtName.setText(name);
    }

    /**
     *  Sets the address property
     *
     *@param  add  String address to set as text to display in box
     */
    public void setAddress(String add) {
        txtAddress.setText(add);
    }

    /**
     *  Clear the entire bean 
     */
    public final void clear() {
        setNameText("");
        setAddress("");
    }
    
    
    /**
     *  Make the address subcomponent visible or not
     *
     *@param  aFlag  boolean visible true/false
     */
    public final void setAddressVisible(boolean aFlag) {
        txtAddress.setVisible(aFlag);
    }



    /**
     *  Sets the nameAndAddressable attribute of the beanNameAddress object
     *
     *@param  object  The new nameAndAddressable object
     */
    public final void setObject(NameAndAddressable object) {
        // A null object blanks both fields rather than leaving the previous text.
        if (object == null) {
            clear();
        } else {
            setNameText(object.getName());
            setAddress(object.getAddress());
        }
    }



    /**
     *  Attaches the beanNameAddress object to another component via the
     *  PropertyChange listener, so that if the new value is of an applicable
     *  type we can pick out the name and address
     *
     *@param  x  the component to attach to
     */
    public final void attachTo(JComponent x) {
        // Only the latest component is recorded, but each call adds another listener, and none is
        // removed from earlier components.
        attached = x;
        x.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                targetPropertyChange(evt);
            }
        });
    }



    /**
     *  Handles the 'set' method corresponding to get in the bean
     *
     *@param  attach  the component to attach to
     */
    public final void setAttached(JComponent attach) {
        // Pairs with getAttached so attached can be set as a bean property; it has the same effect
        // as attachTo.
        attachTo(attach);
    }



    /**
     *  Returns the component this beanNameAddress attaches to
     *
     *@return    the attached component
     */
    public final JComponent getAttached() {
        return attached;
    }



    /**
     *  Action taken when the property of the attached component changes
     *
     *@param  evt  underlying property changed event
     */
    private void targetPropertyChange(PropertyChangeEvent evt) {
        Object o = evt.getNewValue();

        String evtname = evt.getPropertyName();
        // JComponent fires "ancestor" when it joins or leaves a container, with the parent or null
        // as the new value. This test comes before the null check so leaving a container does not
        // clear the display.
        if (evtname.equals("ancestor")) {
            return;
        }

        // Any other property set to null clears the display.
        if (o == null) {
            clear();
            return;
        }

        // Works like instanceof NameAndAddressable; values of other types leave the display
        // unchanged.
        if ((nameAndAddressableClass == null
		    ? nameAndAddressableClass = classForName("ie.galrirel.beans.NameAndAddressable")
		    :nameAndAddressableClass).
        		isAssignableFrom(o.getClass())) {
            NameAndAddressable na = (NameAndAddressable) o;
            setObject(na);
        }
    }



    /**
     *  Sets the focusability of the name and address fields
     *
     *@param  focus  true or false, can or cannot focus
     */
    public void setFocusable(boolean focus) {
        txtName.setFocusable(focus);
        txtAddress.setFocusable(focus);
    }

	
	/**
	 * Listeners added here are not registered on the panel itself; they only receive events
	 * forwarded from the inner fields.
	 */
	public void addMouseListener(MouseListener listener) {
		myListeners.add(mouseListenerClass == null
				? mouseListenerClass = classForName("java.awt.event.MouseListener")
				: mouseListenerClass, listener);
	}
	
// Classes ------------------------------------------------------------

	/**
	 *  Forwards mouse events from the text fields to the listeners
	 *  registered on this bean, with this bean as the source
	 */
	private class myMouseAdapter extends MouseAdapter {

    public void mouseClicked(MouseEvent e) {
		   // A new event is built for each listener with this panel as source. X and Y are copied
		   // unchanged, so they are relative to the text field hit, not the panel.
		   Object[] aListener = myListeners.getListeners(
		       mouseListenerClass == null
				? mouseListenerClass = classForName("java.awt.event.MouseListener")
				: mouseListenerClass);
				
		   for(int i = 0; i < aListener.length; i++) {
		   	MouseListener listener = (MouseListener)aListener[i];
			   listener.mouseClicked(
				 new MouseEvent(beanNameAddress.this, e.getID(), e.getWhen(), e.getModifiers(), 
						e.getX(), e.getY(), e.getClickCount(), e.isPopupTrigger())
						);
		   }
		}

    public void mouseEntered(MouseEvent e) {
		   Object[] aListener = myListeners.getListeners(
		       mouseListenerClass == null
				? mouseListenerClass = classForName("java.awt.event.MouseListener")
				: mouseListenerClass);
				
		   for(int i = 0; i < aListener.length; i++) {
		   	MouseListener listener = (MouseListener)aListener[i];
			   listener.mouseEntered(
				 new MouseEvent(beanNameAddress.this, e.getID(), e.getWhen(), e.getModifiers(), 
						e.getX(), e.getY(), e.getClickCount(), e.isPopupTrigger())
						);
		   }
		}

    public void mouseExited(MouseEvent e) {
		   Object[] aListener = myListeners.getListeners(
		       mouseListenerClass == null
				? mouseListenerClass = classForName("java.awt.event.MouseListener")
				: mouseListenerClass);
				
		   for(int i = 0; i < aListener.length; i++) {
		   	MouseListener listener = (MouseListener)aListener[i];
			   listener.mouseExited(
				 new MouseEvent(beanNameAddress.this, e.getID(), e.getWhen(), e.getModifiers(), 
						e.getX(), e.getY(), e.getClickCount(), e.isPopupTrigger())
						);
		   }
		}

    public void mousePressed(MouseEvent e) {
		   Object[] aListener = myListeners.getListeners(
		       mouseListenerClass == null
				? mouseListenerClass = classForName("java.awt.event.MouseListener")
				: mouseListenerClass);
				
		   for(int i = 0; i < aListener.length; i++) {
		   	MouseListener listener = (MouseListener)aListener[i];
			   listener.mousePressed(
				 new MouseEvent(beanNameAddress.this, e.getID(), e.getWhen(), e.getModifiers(), 
						e.getX(), e.getY(), e.getClickCount(), e.isPopupTrigger())
						);
		   }
		}

    public void mouseReleased(MouseEvent e) {
		   Object[] aListener = myListeners.getListeners(
		       mouseListenerClass == null
				? mouseListenerClass = classForName("java.awt.event.MouseListener")
				: mouseListenerClass);
				
		   for(int i = 0; i < aListener.length; i++) {
		   	MouseListener listener = (MouseListener)aListener[i];
			   listener.mouseReleased(
				 new MouseEvent(beanNameAddress.this, e.getID(), e.getWhen(), e.getModifiers(), 
						e.getX(), e.getY(), e.getClickCount(), e.isPopupTrigger())
						);
		   }
		}
	};
	
	
	/* Loads a class by name, failing with NoClassDefFoundError */
	static Class classForName(String className) {
        try {
	        return Class.forName(className);
	    } catch (ClassNotFoundException notFound) {
    	    // The cast is needed because initCause returns Throwable; the ClassNotFoundException
    	    // is kept as the cause.
    	    throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(notFound);
        }
    }

}
