package ie.galrirel.license;

/**
 * The licence server refused the request.
 */
public class ClientLicenseRequestRefusedException extends ClientLicenseException
{
	public ClientLicenseRequestRefusedException(String message)
	{
		super(message);
	}
}
