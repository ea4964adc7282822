package ie.galrirel.license;

import ie.galrirel.JData.Configuration;
import ie.galrirel.message.AbstractMessage;
import ie.galrirel.message.ErrorResponseMessage;
import ie.galrirel.message.MessageSocketStream;
import ie.galrirel.message.ReleaseMessage;
import ie.galrirel.message.RequestMessage;
import ie.galrirel.message.ResponseMessage;
import ie.galrirel.util.SocketStreamException;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.Date;
import java.util.Stack;
import java.util.logging.Logger;

/**
 * Client side licensing manager<br>
 * This class is a singleton representing the client VM. The
 * ClientLicenseManager requests a license from a license server and
 * holds it until it is explicitly released.<br>
 * <br>
 * The ClientLicenseManager enforces the two phase protocol between
 * requesting a licence and then using a license.<br>
 * The manager maintains a stack of licenses; the last licence requested is the
 * active licence, so actions can be nested.<br>
 */
public final class ClientLicenseManager
{
	//Class attributes	
	//*****************************
	private static Logger log = Logger.getLogger("License");


	//Instance attributes
	//******************************
	private Stack		 _licenses	= null;

	private static ClientLicenseManager _instance = null;
	
	private MessageSocketStream		_sock 		= null;

	private static boolean enabled			= false;

	
	private ClientLicenseManager()
	{
		_licenses = new Stack();
		log.info("License manager initialised");
	}

	
	public static final ClientLicenseManager getInstance()
	{
		if (_instance == null)
			_instance = new ClientLicenseManager();

		return _instance;
	}


	public static void enable() { enabled = true; }
	public static boolean isEnabled() { return enabled; }


	/** 
	 * Returns the connection to the license server, opening a new one
	 * if there is none or the current one is closed.
	 */
	private MessageSocketStream getStream() throws SocketStreamException
	{
		if (_sock == null || _sock.isClosed())
		{
			try
			{
				InetAddress addr = 
					InetAddress.getByName(Configuration.get("LicenseServer"));	// hardCoded
				_sock = new MessageSocketStream(new Socket(addr, 1234));		// hardCoded
			}
			catch (IOException e)
			{
				e.printStackTrace();
				throw new SocketStreamException(0);
			}
		}

		return _sock;
	}


	
	
	
	/**
	 * request a license for the catalog and type of access<br>
	 * Poll the license server for a license for the catalog with the
	 * action to be performed<br>
	 * If the permission is granted a ClientLicenseManager.LicenseHandle
	 * is returned, this then needs to be accepted before the license is 
	 * said to be valid.
	 * 
	 * @param licenseAction the access to be performed
	 * @return ClientLicenseManager.LicenseHandle the granted license, or null if
	 * 											   licensing is not enabled.
	 */
	public synchronized LicenseHandle requestLicense(String licenseAction) throws ClientLicenseException
	{
		if (enabled == false)
			return null;

		String catalog	= Configuration.get("catalog");				
		
		try
		{
			handleRequest(catalog, licenseAction);
		}
		catch (SocketStreamException se)
		{
			if (se.getErrorCode() != 2)
			{
				se.printStackTrace();
				throw new ClientLicenseException("Error contacting server");
			}

			try
			{
				_sock.close();
			}
			catch(Exception ignore) {}
			_sock = null;
			log.warning("XXXX Lost connection : Trying to reconnect");
			
			try
			{
				handleRequest(catalog, licenseAction);				
			}
			catch (SocketStreamException afterRetryE)
			{
				throw new ClientLicenseException("Error contacting server");				
			}
		}

		// Here if no problem so far
		// Create the license
		LicenseHandle l = new LicenseHandle();
		l._catalog		= catalog;
		l._licenseAction= licenseAction;

		l._isAccepted	= false;	// Requires an explicit call to useLicense()
		_licenses.push(l);
		log.info("License granted for " + l);

		return l;
	}


	/**
	 * Sends a license request to the server and checks the reply.
	 */
	private void handleRequest(String catalog, String licenseAction) throws ClientLicenseException, SocketStreamException
	{
		// Poll the license server for a permission to proceed
		// This is a single roundtrip
		// returning granted or denied as a ResponseMessage
		try
		{
			MessageSocketStream s= getStream();
			RequestMessage msg	= new RequestMessage(catalog, licenseAction);
			s.writeMessage(msg);

			AbstractMessage response = s.readMessage();
			if (response instanceof ResponseMessage)
			{
				// Check whether the license was denied
				ResponseMessage r = (ResponseMessage)response;
				if (r.getResponseCode() == 2)
				{
					throw new ClientLicenseRequestRefusedException("All licenses in use");
				}
			}
            else if (response instanceof ErrorResponseMessage)
            {
                ErrorResponseMessage err = (ErrorResponseMessage)response;
                if (err.getErrorCode() == 1)
                    throw new ClientLicenseRequestRefusedException("No licence for action");
                else
                    throw new ClientLicenseException(err.getErrorText());
            }
			else
			{
				log.warning("Unrecognised message : '"+response.toString()+"'");
				throw new ClientLicenseException("Bad response from server");
			}
		}
		catch (IOException ioe)
		{
			log.warning(ioe.getLocalizedMessage());
			throw new ClientLicenseException("Error in connection to server");			
		}		
	}
	
	
	/**
	 * Peek at the current top license<br>
	 * Returns the top handle or null if 
	 * no license was requested.
	 */
	public synchronized LicenseHandle peek()
	{
		if (_licenses.isEmpty())
			return null;
		
		return (LicenseHandle)_licenses.peek();
	}
	
	
	
	/**
	 * Get the current top license<br>
	 * Returns a valid handle or null if no 
	 * other options is available 
	 * <li>no license was requested
	 * <li>a license was requested but has already been used.
	 */
	public synchronized LicenseHandle useLicense()
	{
		if (enabled == false)
			return null;
			
		LicenseHandle l = peek();
		if (l == null)
			return null;
		if (l._isAccepted == true)
			return null;
		else
		{
			l._isAccepted = true;
			log.info("License for "+l+" used");
			return l;
		}
	}
	
	
	
	/**
	 * release the specified license
	 */
	private synchronized void releaseLicense(LicenseHandle l) throws ClientLicenseException
	{
		if (enabled == false)
			return;
		
		// Make sure the license was issued
		int pos = _licenses.indexOf(l);
		if (pos == -1)
		{
			log.severe("No license registered for " + l);
			throw new ClientLicenseException("License");
		}

		Configuration.get("catalog");
		try
		{
			handleRelease(l);
		}
		catch (SocketStreamException se)
		{
			if (se.getErrorCode() == 2)
			{
				try
				{
					_sock.close();
				}
				catch(Exception ignore) {}
				_sock = null;
				log.warning("XXXX Lost connection : Trying to reconnect");
				
				try
				{
					handleRelease(l);				
					return;
				}
				catch (SocketStreamException afterRetryE)
				{}
			}
			// On success we exit early
			se.printStackTrace();
			throw new ClientLicenseException("Error contacting server");			
		}
		finally
		{
			_licenses.remove(pos);
    		log.info("Released license for " + l);
		}
	}


	
	
	private void handleRelease(LicenseHandle l) throws SocketStreamException, ClientLicenseException 
	{
		try
		{
			MessageSocketStream s= getStream();
			ReleaseMessage msg	= new ReleaseMessage(l._catalog, l._licenseAction);
			s.writeMessage(msg);

			AbstractMessage response = s.readMessage();
			if (response instanceof ResponseMessage)
			{
				ResponseMessage r = (ResponseMessage)response;
				if (r.getResponseCode() != 1)
				{
                    log.warning("Unexpected response from licensing server: '"+r.getMessageText()+"'");
					throw new ClientLicenseException("Unexpected response from licensing server : '"+r.getMessageText()+"'");
				}
			}
			// Other responses are ignored
		}
		catch (IOException ioe)
		{
			log.warning(ioe.getLocalizedMessage());
			throw new ClientLicenseException("Error in connection to server");			
		}				
	}
	
	
	/**
	 * A discrete license handle<br>
	 * Ensuring that only one license is in use at a time involves
	 * two phases: a request for a license and a confirmation that it will be used. So 
	 * the handle is a simple object holding<br>
	 * 1) the catalog for which the licence applies<br>
	 * 2) the action being undertaken<br>
	 * 3) the date granted<br>
	 * 4) whether it is in use<br>
	 */	 
 	public class LicenseHandle
	{
		private Date	 _dateGranted	= null;
		private String	 _catalog		= null;
		private String	 _licenseAction	= null;
		private boolean	 _isAccepted	= true;		// Defaults to activated

		private LicenseHandle()
		{
			_dateGranted = new Date();
		}

		public String getCatalog()		{ return _catalog;  }
		public String getLicenseAction()	{ return _licenseAction;  }
		public Date getDateGranted()		{ return _dateGranted;  }

		public void release() throws ClientLicenseException { _instance.releaseLicense(this); }

		public String toString(){ return _catalog+"::"+_licenseAction; }
	}
	
}
