package ie.torletec.www.assignsignaturecapturejobs.utilities.email;

import java.io.ByteArrayOutputStream;
import java.util.Date;
import java.util.Properties;
import java.util.logging.Logger;

import javax.activation.DataHandler;
import javax.activation.DataSource;
import javax.activation.FileDataSource;
import javax.annotation.Resource;
import javax.ejb.Stateful;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.mail.util.ByteArrayDataSource;

/**
 * Configure objects such as the session, message and multipart. Once the object
 * is initialized via a sender address and receiver address it can be configured
 * further via setSubject(), setBody(), addTo() etc...
 */
@Stateful(passivationCapable = false)
public class GFMail {

    /**
     * The session comes from the container's JNDI resource, and its settings decide how messages
     * are sent.
     */
    @Resource(lookup = "mail/assignsignaturecapturejobs")
    private Session session;
    /**
     * This will hold the email body and attachments
     */
    private Multipart multipart = new MimeMultipart();
    /**
     * Null until initialize runs. setSubject, addTo, copyTo, blindCopyTo and send all need
     * initialize to have been called first.
     */
    private MimeMessage message;
    /**
     * Standard java logger.
     */
    static final Logger logger = Logger.getLogger("GFMail");
    private String emailFromAddr;
    private String emailToAddr;

    /**
     * Initialize the from and to address and then initialize the message and
     * multipart objects
     *
     * @param emailFromAddr
     * @param emailToAddr
     * @throws MessagingException 
     */
    public void initialize(String emailFromAddr, String emailToAddr) throws MessagingException {

        // Both addresses must be stored before setupMessage, because it reads them.
        this.emailFromAddr = emailFromAddr;
        this.emailToAddr = emailToAddr;
        setupMessage();
        // A fresh multipart drops parts from any earlier message. setBody and the attachment
        // methods must be called after initialize.
        multipart = new MimeMultipart();
    }

    public Properties getSessionProperties() {
        return session.getProperties();
    }

    private void setupMessage() throws MessagingException {

        //create the email message with the settings of the injected mail session.
        message = new MimeMessage(session);
        // InternetAddress throws AddressException, a MessagingException, for a malformed address.
        message.setFrom(new InternetAddress(emailFromAddr));
        message.addRecipient(Message.RecipientType.TO, new InternetAddress(emailToAddr));
        // The sent date records the time of initialize, not the time of send.
        message.setSentDate(new Date());


    }

    public void setSubject(String subject) throws MessagingException {

        message.setSubject(subject);
    }

    /**
     * Each call adds another text/plain part, so calling it twice produces two body parts.
     */
    public void setBody(String body) throws MessagingException {

        // create the message part
        MimeBodyPart messagePart = new MimeBodyPart();
        //fill message
        messagePart.setContent(body, "text/plain");
        // add message part
        this.multipart.addBodyPart(messagePart);
    }

    public void addTo(String[] toArray) throws MessagingException {

        // An empty array adds no recipients.
        for (String to : toArray) {
            addTo(to);
        }

    }

    public void addTo(String to) throws MessagingException {
        logger.info("Add To Receipent : " + to);
        // Adds to the recipient set in initialize rather than replacing it.
        message.addRecipient(Message.RecipientType.TO, new InternetAddress(to));
    }

    public void copyTo(String cc) throws MessagingException {
        logger.info("Add Cc Receipent : " + cc);
        message.addRecipient(Message.RecipientType.CC, new InternetAddress(cc));
    }

    public void blindCopyTo(String bcc) throws MessagingException {
        logger.info("Add Bcc Receipent : " + bcc);
        message.addRecipient(Message.RecipientType.BCC, new InternetAddress(bcc));
    }

    public void attachFile(String fname) throws MessagingException {

        System.out.println("Attaching" + fname);
        // create the message part
        MimeBodyPart attachmentPart = new MimeBodyPart();
        //fill message
        FileDataSource fileDataSource = new FileDataSource(fname) {

            // Forces application/octet-stream whatever the file's extension suggests.
            @Override
            public String getContentType() {
                return "application/octet-stream";
            }
        };
        attachmentPart.setDataHandler(new DataHandler(fileDataSource));
        // The full path passed in becomes the attachment file name.
        attachmentPart.setFileName(fname);
        multipart.addBodyPart(attachmentPart);
    }

    /**
     * toByteArray copies the current bytes, so anything written to the stream after this call is
     * not attached.
     */
    public void addAttachment(ByteArrayOutputStream byteArrayOutputStream, String contentType, String fileName) throws MessagingException {

        // wrap the bytes as a data source
        DataSource dataSource = new ByteArrayDataSource(byteArrayOutputStream.toByteArray(), contentType);
        // create the message part
        MimeBodyPart attachmentPart = new MimeBodyPart();
        //fill message
        attachmentPart.setDataHandler(new DataHandler(dataSource));
        attachmentPart.setFileName(fileName);

        multipart.addBodyPart(attachmentPart);
    }

    /**
     * Parts join the message only here. Body and attachments must all be added before send.
     */
    public void send() throws MessagingException {
        logger.info("Sending email");
        // Put parts in message
        message.setContent(multipart);
        // send email
        Transport.send(message);
    }
}
