package ie.galrirel.common.collection;

/**
 * Interface that represents an collection of items which are observable
 */
public interface ObservableCollection {

    /**
     * The listener is called on adds, removes and modifications.
     */
    public void addCollectionListener(CollectionListener l);

    public void removeCollectionListener(CollectionListener l);
}//end ObservableCollection
