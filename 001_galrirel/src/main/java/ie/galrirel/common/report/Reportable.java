package ie.galrirel.common.report;

/**
 * An interface that provides support for the printing and previewing of
 * documents
 */
public interface Reportable
{
    /**
     * Directly send the document to the designated Printer
     */
    public void print();
    
    /**
     * Preview the document on the screen
     */
    public void preview();
}
