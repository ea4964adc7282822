package ie.torletec.www.assignsignaturecapturejobs.utilities.email;

import java.io.ByteArrayOutputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ejb.EJB;
import javax.ejb.Stateless;
import javax.mail.MessagingException;

/**
 * This class is used to configure email settings and send an email
 *
 */
@Stateless
public class ConfigureEmail {

    /**
     * Java logger.
     */
    static final Logger logger = Logger.getLogger("OutstandingReportModel");
       /**
     * Reference to GF Mail class.
     */
    @EJB
    GFMail mail;
    
    
    /**
     * Order matters: initializeMail replaces the message and multipart. Any subject, body or
     * attachment set before it would be discarded.
     */
    public void sendEmail(ByteArrayOutputStream PDFOutputStream) {
        try {
             initializeMail();
             setSubjectAndBody();
             // Attaching after the body makes the text the first part of the multipart and the PDF
             // the second.
             addAttachment(PDFOutputStream);
             mail.send();
        } catch (MessagingException ex) {
            // Mail failures are logged and swallowed, so the caller gets no signal that sending
            // failed.
            Logger.getLogger(ConfigureEmail.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * This method sets the sender and the recipient
     *
     * @throws MessagingException
     */
    private void initializeMail() throws MessagingException {
        // The sender and primary recipient are fixed here and cannot be passed in by callers.
        mail.initialize("sender@company.example", "recipient@mail.example");
    }

  
    /**
     * Adds further recipients to send the email to
     *
     * @throws MessagingException
     */
    private void addTo() throws MessagingException {

        mail.addTo(new String[] {"staff.one@company.example", "staff.two@company.example"});
                                
    }

    /**
     * Add a subject and body for the email.
     *
     * @throws MessagingException
     */
    private void setSubjectAndBody() throws MessagingException {
        mail.setSubject("Outstanding Contract Report");
        // The body starts with two CRLF line breaks, which leave blank lines above the text.
        mail.setBody("\r\n\r\nOutstanding Contract Report For Today Attached.");
    }

    /**
     * Add File to email
     * 
     * @param PDFOutputStream
     * @throws MessagingException 
     */
    private void addAttachment(ByteArrayOutputStream PDFOutputStream) throws MessagingException {
        mail.addAttachment(PDFOutputStream,"application/pdf", "OutstandingContractReport.pdf");
    }

}
