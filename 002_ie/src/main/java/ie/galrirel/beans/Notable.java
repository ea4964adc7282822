package ie.galrirel.beans;

/**
 * An object that carries a note.
 */
public interface Notable {

    public String getNoteText();

    public void setNoteText(String noteText);
}
