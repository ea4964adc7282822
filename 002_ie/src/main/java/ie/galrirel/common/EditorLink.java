package ie.galrirel.common;

import java.util.Observable;

/**
 * An Observable whose change flag any holder can set before notifying observers.
 */
public class EditorLink extends Observable
{
    
    
    
    public EditorLink()
    {
    }
    
    
    /** Made public so callers can mark the link as changed before notifying observers. */
    public void setChanged()
    {
        super.setChanged();
    }
}
