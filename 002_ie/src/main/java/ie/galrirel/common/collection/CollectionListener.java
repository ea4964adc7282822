package ie.galrirel.common.collection;

/**
 * Interface to represent a listener that can be used on an observable collection
 *
 * @see ObservableCollection
 */
public interface CollectionListener {

    /**
     * WrappedList calls this after the change is already applied.
     */
    public void collectionChanged(CollectionEvent e);
}//end CollectionListener
