package ie.galrirel.license;

/**
 * A licence could not be had from, or given back to, the licence server.
 */
public class ClientLicenseException extends Exception
{
	public ClientLicenseException(String message)
	{
		super(message);
	}
}
