package ie.galrirel.common.collection;

import java.util.EventObject;

/**
 * Class to represent a collection event.  An event that is called when a
 * collection is changed or one of its elements has changed
 */
public class CollectionEvent extends EventObject {

    /**
     * WrappedList reports clear, removeAll and retainAll as REMOVE and set as MODIFY.
     */
    public static final int ADD = 0;
    public static final int REMOVE = 1;
    public static final int MODIFY = 2;

    private int type;

    public CollectionEvent(ObservableCollection source, int type) {
        super(source);
        this.type = type;
    }//end CollectionEvent()

    public int getType() {
        return type;
    }//end getType()
}//end CollectionEvent
