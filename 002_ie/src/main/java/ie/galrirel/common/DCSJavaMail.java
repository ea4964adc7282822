package ie.galrirel.common;

import ie.galrirel.JData.Configuration;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Date;
import java.util.HashMap;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.mail.Address;
import javax.mail.BodyPart;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

/**
 * JavaMail email client.<br>
 */
public class DCSJavaMail {

	/**
	 * All mail messages log through the shared "JData" logger.
	 */
	private static final Logger log = Logger.getLogger("JData");

	private javax.mail.Message msg;

	private MimeMultipart mp;

	protected DCSJavaMailError jmailError;

	// variables to save data for logging
	private String ms_subject = "";

	private String ms_to = "";

	private String ms_cc = "";

	private String ms_bcc = "";

	private String ms_attachments = "";

	private String ms_senderid = "";

	/**
	 * Multipart subtype for every message, so the body and attachments go out as parallel parts of
	 * one "multipart/mixed" message.
	 */
	private static String MIME_TYPE = "mixed";

	private static String fromEmailAddress;

	private static String hostIPAddress;
	
	private static int hostPortNumber;

	/**
	 * Null means the domains have not been read yet. Once setInternals has run, it is never null
	 * again, only empty.
	 */
	private static HashMap myInternalDomains = null;

	/**
	 * This flag is static, so setLoggingState changes whether the mail log is written for every
	 * instance.
	 */
	private static boolean logging = true; // initially, always log mails

	// autosetup to read values (if set) from ini files
	static {
		// Runs once, when the class is loaded. Host and port changes in the configuration after
		// that are not seen by getHostIPAddress or by the default port.
		autoSetup();
	}

	/**
	 * Constructor to enable mail to be sent out within DCS without having to
	 * know SMTP configurations.<br>
	 */
	public DCSJavaMail() {
		// A blank "MailHostName" in the configuration makes this fall back to the old ini file. If
		// neither has a host, an empty host name is used.
		String lsHost;

		boolean haveConfigDetails = true;
		String configHostName = Configuration.get("MailHostName");
		if("".equals(configHostName.trim())){
			haveConfigDetails = false;
		}
		if (!haveConfigDetails) {
			log.config("Using OLD DCSJavaMail ini files, rather than Config.ini for Email");

			// get smtp host name from ini file(s)
			String filePath = DCSProperties.getStringProperty("DCSJavaMail");
			if (filePath == null) {
				lsHost = "";
			} else {
				@SuppressWarnings("deprecation")
				IniFileLoad ifl = new IniFileLoad(filePath);
				if (ifl.getObject("MailHostName:") == null) {
					lsHost = "";
				} else {
					lsHost = ifl.getObject("MailHostName:").toString();
				}
				ifl = null;
			}
		} else {
			lsHost = configHostName;
		}
		log.info("Mail host being used is <" + lsHost + ">");

		createMailMessage(lsHost);

	}

	/**
	 * Loads the domains on the first call and returns the cached map after that. Call setInternals
	 * to replace the map.
	 */
	public static HashMap getInternalDomains() {
		if (myInternalDomains != null) {
			return myInternalDomains;
		}

		String emailDomains = null;
		StringTokenizer st = null;

		
		String configInternalDomains = Configuration.get("InternalDomains");
		
		if ("".equals(configInternalDomains)) {
			String filePath = DCSProperties.getStringProperty("DCSJavaMail");
			if (filePath == null) {
				emailDomains = null;
			} else {
				@SuppressWarnings("deprecation")
				IniFileLoad inifile = new IniFileLoad(filePath);
				emailDomains = (String) inifile.getObject("InternalDomains:");
			}
		}else{
			emailDomains = configInternalDomains;
		}
		// An empty ini value is treated the same as no value, which gives an empty map.
		if("".equals(emailDomains)){
			emailDomains = null;
		}
		setInternals(emailDomains);
		return myInternalDomains;
	}

	/**
	 * This maintains the HashMap copy of Internal Domains.
	 * 
	 * @param value
	 */
	public static void setInternals(String value) {
		// Replaces any earlier map. For example, "a.ie;b.com" gives the keys a.ie and b.com, each
		// mapped to itself. Empty tokens from ";;" are skipped by StringTokenizer.
		myInternalDomains = new HashMap();
		if (value != null) {
			StringTokenizer st = new StringTokenizer(value, ";");
			while (st.hasMoreTokens()) {
				String domain = st.nextToken();
				myInternalDomains.put(domain, domain);
			}
		}
	}

	/**
	 * Get the sender to use on all emails sent.<br>
	 * The default value is retrieved from Config.ini, or failing that from the
	 * old Ini files.<br>
	 * However, this then can be over-ridden by using the setFrom() method if
	 * desired.
	 */
	public static String getFromEmail() {
		// Only a non-null value is cached. An empty string found in the configuration is cached
		// too, but a null from the ini file makes the next call read the files again.
		if (fromEmailAddress != null) {
			return fromEmailAddress;
		}
		
		// check config.ini
		String configEmailAddr = Configuration.get("LocalEmailAddress").trim();
		if(!"".equals(configEmailAddr)){
			setFromEmail(configEmailAddr);
			return fromEmailAddress;
		}
		
		// not in config.ini, fall back to the old ini files
		
		log.config("Using OLD DCSJavaMail ini files, rather than Config.ini for Email");
		
		String filePath = DCSProperties.getStringProperty("DCSJavaMail");
		if (filePath == null) {
			setFromEmail("");
		} else {
			@SuppressWarnings("deprecation")
			IniFileLoad inifile = new IniFileLoad(filePath);
			setFromEmail((String) inifile.getObject("LocalEmailAddress:"));
		}

		return fromEmailAddress;
	}

	/**
	 * Sets the default sender email address.
	 * 
	 * @param value
	 */
	public static void setFromEmail(String value) {
		fromEmailAddress = value;
	}

	/**
	 * Reads the mail host and port number from Config.ini, falling back to the
	 * old Ini files for the mail host.
	 */
	private static void autoSetup() {
		// After this runs, hostIPAddress is null when no host is configured, and hostPortNumber is
		// -1 when the port is missing or not a valid integer.
		String configHostIP = Configuration.get("MailHostName");
		if("".equals(configHostIP)){
			String filePath = DCSProperties.getStringProperty("DCSJavaMail");
			if (filePath == null) {
				hostIPAddress = null;
			} else {
				@SuppressWarnings("deprecation")
				IniFileLoad inifile = new IniFileLoad(filePath);
				hostIPAddress = (String) inifile.getObject("MailHostName:");
			}
		}else{
			hostIPAddress = configHostIP;
		}
		if ("".equals(hostIPAddress)) {
			hostIPAddress = null;
		}
		
		String configPortNumber = Configuration.get("MailPortNumber");
		if ("".equals(configPortNumber)) {
			hostPortNumber = -1;
		}else{
			try{
				// A value with spaces or letters, such as " 25", throws here and falls back to -1.
				hostPortNumber = Integer.valueOf(configPortNumber);
			}catch(NumberFormatException nfe){
				log.warning("Port Number ["+configPortNumber+"] Set in Config.ini but invalid Number");
				hostPortNumber = -1;
			}
		}
		
		
		
	}

	/**
	 * Constructor for specific use of JEmail, using the supplied mail host.
	 * 
	 * @param asHostName
	 */
	public DCSJavaMail(String asHostName) {
		createMailMessage(asHostName);
	}

	/**
	 * 
	 * @param asMailHost
	 */
	private void createMailMessage(String asMailHost, int portNumber) {
		// This writes into the JVM-wide system properties, so the host and port are shared by
		// every instance. sendMail reads the host back from there for its log line.
		Properties lpProps = System.getProperties();

		// first pass in SMTP name
		lpProps.put("mail.smtp.host", asMailHost);
		
		// A port of -1 writes nothing, so any "mail.smtp.port" already set in the system
		// properties stays in force.
		if(portNumber > -1){
			lpProps.put("mail.smtp.port", String.valueOf(portNumber));
		}
		
		

		Session session = Session.getDefaultInstance(lpProps, null);
		msg = new MimeMessage(session);

		// Create the email message
		mp = new MimeMultipart(MIME_TYPE);
	}

	private void createMailMessage(String asMailHost) {
		createMailMessage(asMailHost, hostPortNumber);
	}

	/**
	 * This allows content of the given type to be attached to the message.<br>
	 * All text will be added as content to the S<code>MimeMultiPart<code>
	 * object to be e<code>add<code>d to the
	 * S<code>MimeMessage<code> object when rready to be sent.
	 * 
	 */
	private void bodyPart(String asContent, String asEncodeType) {
		// On failure the stack trace is printed and the part is left out. The message can still be
		// sent without it.
		try {
			BodyPart mbp1 = new MimeBodyPart();

			// set the content type
			mbp1.setContent(asContent, asEncodeType);

			// 8bit is default so change to 7bit
			mbp1.setHeader("Content-Transfer-Encoding", "7bit");

			// add to the multipart
			mp.addBodyPart(mbp1);
		} catch (javax.mail.MessagingException mex) {
			// catch the main exception
			mex.printStackTrace();

			// catch any inner exceptions that occured
			Exception ex = null;
			if ((ex = mex.getNextException()) != null) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * 
	 * @param asContent
	 */
	private void bodyPart(String asContent) {
		try {
			BodyPart mbp1 = new MimeBodyPart();

			// Adds plain text with the default content type, unlike setText, which forces
			// us-ascii.
			mbp1.setText(asContent);

			// add to the multipart
			mp.addBodyPart(mbp1);
		} catch (javax.mail.MessagingException mex) {
			// catch the main exception
			mex.printStackTrace();

			// catch any inner exceptions that occured
			Exception ex = null;
			if ((ex = mex.getNextException()) != null) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * This allows a file to be attached to the message.<br>
	 * All content will be added to the S<code>MimeMultiPart<code>
	 * object to be e<code>add<code>d to the
	 * S<code>MimeMessage<code> object when rready to be sent.
	 * 
	 */
	private void bodyPart(FileDataSource fds) {
		try {
			BodyPart mbp1 = new MimeBodyPart();

			// set the data handler
			mbp1.setDataHandler(new DataHandler(fds));

			// set the filename.
			mbp1.setFileName(fds.getName());

			// Kept only for the mail log, each name followed by "; ". logMail cuts this to 254
			// characters.
			ms_attachments += fds.getName() + "; ";

			// add to the multipart
			mp.addBodyPart(mbp1);

		} catch (javax.mail.MessagingException mex) {
			// catch the main exception
			mex.printStackTrace();

			// catch any inner exceptions that occured
			Exception ex = null;
			if ((ex = mex.getNextException()) != null) {
				ex.printStackTrace();
			}
		}

	}

	/**
	 * This allows a filename to be attached to an outgoing email.
	 * 
	 * @param asPathname
	 */
	public void addAttachment(String asPathname) {
		// The file is opened only when the message is written out, so a bad path surfaces as an
		// error from sendMail rather than here.
		FileDataSource fds = new FileDataSource(asPathname);

		bodyPart(fds);
	}

	/**
	 * This allows proper HTML formatted file to be sent as the email body.
	 * 
	 */
	public void embedHTMLFile(String asPathname) {
		FileDataSource fds = new FileDataSource(asPathname);

		StringBuffer sb = new StringBuffer();

		try {
			BufferedReader htmlstream = new BufferedReader(
					new InputStreamReader(fds.getInputStream()));

			String line;
			// readLine drops the original line endings, so every line ends in "\n" whatever the
			// file used.
			while ((line = htmlstream.readLine()) != null) {
				sb.append(line);
				sb.append("\n");
			}

			htmlstream.close();
		} catch (IOException io) {
			throw new RuntimeException("Mail Message exception reading HTML file <"
					+ asPathname + ">", io);
		}

		bodyPart(sb.toString(), "text/html");

	}

	/**
	 * This should be called after all recipients have been added using the
	 * method S<code>addTo()</code>,
	 * S<code>addCc()</code> or S<code>addBcc()</code>.
	 * 
	 */
	public void sendMail() throws DCException {
		// The steps run in this order: validate, attach the multipart, date, send, and only after
		// a successful send write the mail log. Send and validation errors reach the caller
		// wrapped in RuntimeException.
		try {
			// Validate Details
			validateDetails();

			// set the content of the mimmessage
			msg.setContent(mp);
			msg.setSentDate(new Date());

			// Finally send
			Transport.send(msg);

			// getFrom is null when no From address was set. The log line names only the first
			// recipient.
			Address[] addresses = msg.getFrom();
			if (addresses != null && addresses.length > 0) {
				log
						.info("Mail Message sent from <"
								+ addresses[0].toString() + "> to <"
								+ msg.getAllRecipients()[0].toString()
								+ "> SMTP "
								+ System.getProperty("mail.smtp.host"));
			} else {
				log
						.info("Mail Message sent from <UNKNOWN> to "
								+ System.getProperty("mail.smtp.host"));
			}

			// Finally, log the sent mail
			try {
				if (logging) { // only if set to true should we be logging
					logMail();
				}
			} catch (DCException dce) {
				throw dce;
			}
		} catch (MessagingException mex) {
			throw new RuntimeException("Error sending mail.  "
					+ mex.getMessage(), mex);
		} catch (DCSJavaMailError jmErr) {
			throw new RuntimeException("Error sending mail.  "
					+ jmErr.getMessage(), jmErr);
		}
	}

	/**
	 * Performs data integrity tests on values prior to attempting to send
	 * mail.<p>
	 * <p>
	 * Checks:
	 * <li>Recipients must have at least 1 recipient
	 * <li>Sender ID must be set.
	 * 
	 * @throws DCSJavaMailError
	 */
	private void validateDetails() throws DCSJavaMailError {
		StringBuffer sbRecipients = new StringBuffer();
		StringBuffer sbSenderID = new StringBuffer();
		// Recipients are judged from the strings that addTo, addCc and addBcc returned, not from
		// the message itself.
		sbRecipients.append(ms_to.trim()).append(ms_cc.trim()).append(
				ms_bcc.trim());
		// check valid recipients before continuing
		if (sbRecipients.length() <= 0) {
			// A missing recipient throws RuntimeException directly, while a missing sender ID
			// throws the checked DCSJavaMailError.
			throw new RuntimeException("" + DCSJavaMailError.NO_RECIPIENTS.errorNumber()
					+ " " + DCSJavaMailError.NO_RECIPIENTS.errorText());
		}
		// The sender ID comes from setSenderID and is separate from the From address.
		sbSenderID.append(ms_senderid.trim());
		if (sbSenderID.length() <= 0) {
			throw new DCSJavaMailError(DCSJavaMailError.NO_SENDER_ID
					.errorNumber(), DCSJavaMailError.NO_SENDER_ID.errorText());
		}
		sbRecipients = null;
		sbSenderID = null;
	}

	/**
	 * This will write the details of the e<code>-mail<code> being sent to the
	 * 
	 * <code>MAILLOG<code> table.
	 * 
	 * @throws DCException
	 */
	private void logMail() throws DCException {

		try {
			DCSMailLog maillog = new DCSMailLog();
			maillog.setSenderId(ms_senderid);
			maillog.setTo(ms_to);
			maillog.setSubject(ms_subject);
			maillog.setCc(ms_cc);
			maillog.setBcc(ms_bcc);
			// check attachments length, handle it
			if (ms_attachments.length() > 255) {
				ms_attachments = ms_attachments.substring(0, 254);
			}
			maillog.setAttachments(ms_attachments);
			maillog.setTimestamp(new Date());

			maillog.save();
		} catch (Throwable e) {
			// this will cause warning but program to continue
			log.log(Level.WARNING, "Could not write a Mail Log", e);
		}
	}

	/**
	 * Sets the sender of the email.<br>
	 * This value will over-write the default sender address.
	 * <p>
	 * This method will be needed to be called everytime a new email is created.
	 * 
	 * @param asFrom
	 */
	public void setFrom(String asFrom) {
		try {
			// If the address is invalid, the stack trace is printed and From is left unchanged.
			msg.setFrom(new InternetAddress(asFrom));
		} catch (MessagingException mex) {
			// catch the main exception
			mex.printStackTrace();

			// catch any inner exceptions that occured
			Exception ex = null;
			if ((ex = mex.getNextException()) != null) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * 
	 * @param asSubject
	 */
	public void setSubject(String asSubject) {
		try {
			msg.setSubject(asSubject);
			// Recorded for the log only when the subject was accepted.
			ms_subject = asSubject;
		} catch (MessagingException mex) {
			// catch the main exception
			mex.printStackTrace();

			// catch any inner exceptions that occured
			Exception ex = null;
			if ((ex = mex.getNextException()) != null) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * 
	 * @param asMessageBody
	 */
	public void setText(String asMessageBody) {
		// The text is declared us-ascii and sent as 7bit.
		bodyPart(asMessageBody, "text/plain;charset=us-ascii");
	}

	/**
	 * 
	 * @param asContactName
	 */
	public void addTo(String asContactName) {
		// Accumulates the added addresses, each followed by "; ", for validateDetails and the mail
		// log.
		ms_to += addRecipients(javax.mail.Message.RecipientType.TO,
				asContactName);
	}

	/**
	 * 
	 * @param asContactName
	 */
	public void addCc(String asContactName) {
		ms_cc += addRecipients(javax.mail.Message.RecipientType.CC,
				asContactName);
	}

	/**
	 * 
	 * @param asContactName
	 */
	public void addBcc(String asContactName) {
		ms_bcc += addRecipients(javax.mail.Message.RecipientType.BCC,
				asContactName);
	}

	/**
	 * Adds the ',' separated contacts as recipients of the given type.
	 * 
	 * @param recipType
	 * @param contacts
	 * @return the recipients added, each followed by "; "
	 */
	private String addRecipients(javax.mail.Message.RecipientType recipType,
			String contacts) {
		String emailTo = contacts;
		String sentTo = "";
		// A blank argument adds nothing, even when an override address is configured.
		if (emailTo.trim().length() == 0) {
			return "";
		}

		// The override replaces the list for To, Cc and Bcc alike, so the override address
		// receives every copy.
		if (Configuration.get("overrideToEmail").length() > 0) {
			emailTo = Configuration.get("overrideToEmail");
			log.warning("'To' email overwritten and redirected to ["
					+ emailTo + "]");
		}

		try {
			// split the ',' seperated contacts into array to add to mail
			// message recipients list
			String addr;
			// find the position of the 1st ',' token
			int loc = emailTo.indexOf(",");
			// loop through the list looking for ','
			// for each one found, get the string segment up to the location of
			// the ','
			// and then move the cursor to the char just after the ','
			while (loc > 0) {
				// extract/get the email address
				addr = emailTo.substring(0, loc);
				// reposition the cursor just after the ','
				emailTo = emailTo.substring(loc + 1, emailTo.length());
				// log the email to the log table
				sentTo += addr + "; ";
				// add to the mail recipient list
				msg.addRecipient(recipType, new InternetAddress(addr));
				// get the next occurence of a ','
				loc = emailTo.indexOf(",");
			}
			// add the last recipient which is the rubbish after the last ','
			// OR the whole string if a single recipient; a list ending in ',' has none
			if (emailTo.trim().length() > 0) {
				sentTo += emailTo + "; ";
				msg.addRecipient(recipType, new InternetAddress(emailTo));
			}
		} catch (MessagingException mex) {
			// An address that can't be used stops the mail, rather than the rest of the list.
			throw new RuntimeException("Mail Message exception adding recipients.  "
					+ mex.getMessage(), mex);
		}
		return sentTo;
	}

	/**
	 * Sets the sender ID recorded in the e<code>-MailLog<code> when the mail is
	 * sent. A sender ID must be set before sending.
	 * 
	 * @param asID
	 */
	public void setSenderID(String asID) {
		ms_senderid = asID;
	}

	public String getAttachments() {
		return ms_attachments;
	}

	/**
	 * This will set a header 'Disposition-Notification-To' which requests a
	 * read receipt to be sent to the specified address.<br>
	 * <b><i>You need the javamail.jar and activation.jar to use
	 * this!</i></b>
	 */
	public void setReadReceipt(String address) {
		try {
			// The address is wrapped in angle brackets. Unlike setFrom and setSubject, a failure
			// throws instead of printing.
			msg.addHeader("Disposition-Notification-To", "<" + address + ">");
		} catch (MessagingException e) {
			throw new RuntimeException(
					"Mail Message exception setting read recipt for <"
							+ address + ">", e);
		}
	}

    /**
     * Null when no host was found at class load.
     */
    public static String getHostIPAddress() {
        return hostIPAddress;
    }

    public static void setLoggingState(boolean state) {
        logging = state;
    }
}
