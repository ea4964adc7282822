package ie.galrirel.common;

/**
 * Neither argument has a fixed type, so implementers must check what they receive.
 */
public interface Updatable {

  /**
   * Applies the updates received from the given sender.
   *
   * @param tosender The one who sent the updates
   * @param updates  the updates that were sent
   */
  public abstract void update(Object tosender, Object updates);
}
