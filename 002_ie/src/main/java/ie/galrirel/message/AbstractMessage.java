package ie.galrirel.message;

import java.io.Serializable;

/**
 * Base of the messages between the licence client and server; they travel as serialized objects.
 */
public abstract class AbstractMessage implements Serializable
{
	private static final long serialVersionUID = 1L;
}
