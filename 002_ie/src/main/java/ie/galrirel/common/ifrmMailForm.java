/*
 * A dialog that the caller pre-fills through the setters, adds attachment file names to and then
 * shows. Send builds a DCSJavaMail from the field texts and sends it, while Cancel only disposes.
 * With the internal flag on, send first checks every address in To, Cc and Bcc against the
 * configured internal domains and refuses the whole mail if any one falls outside. Once the dialog
 * closes, the caller reads getMailSent to learn whether sending succeeded. Any failure is shown
 * through Helper.errorMessageLogged and leaves the dialog open.
 */
package ie.galrirel.common;

import ie.galrirel.JData.Helper;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.mail.internet.AddressException;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Mail compose form: to, cc, bcc (each ',' separated), subject, text and attached files, sent
 * through DCSJavaMail from the configured sender. An internal form sends only to the configured
 * internal domains.
 */
public class ifrmMailForm extends JDialog
{
	JTextField txtTo = new JTextField(40);
	JTextField txtCC = new JTextField(40);
	JTextField txtBC = new JTextField(40);
	JTextField txtSubject = new JTextField(40);
	JTextArea txtText = new JTextArea(8, 40);
	DefaultListModel attachments = new DefaultListModel();
	JButton btnSend = new JButton("Send");
	JButton btnCancel = new JButton("Cancel");

	/**
	 * On by default, so the domain check runs unless the caller calls setInternal(false) before
	 * Send.
	 */
	private boolean internal = true;
	private boolean mailSent = false;

	public ifrmMailForm(Frame owner, boolean modal)
	{
		super(owner, "Send E-mail", modal);
		// Zero rows means any number of rows in two columns, so each label sits beside its field.
		JPanel fields = new JPanel(new GridLayout(0, 2));
		String[] labels = {"To", "Cc", "Bcc", "Subject"};
		JTextField[] texts = {txtTo, txtCC, txtBC, txtSubject};
		for (int i = 0; i < labels.length; i++)
		{
			fields.add(new JLabel(labels[i]));
			fields.add(texts[i]);
		}
		JPanel centre = new JPanel(new BorderLayout());
		centre.add(new JScrollPane(txtText), BorderLayout.CENTER);
		centre.add(new JScrollPane(new JList(attachments)), BorderLayout.SOUTH);
		JPanel buttons = new JPanel();
		buttons.add(btnSend);
		buttons.add(btnCancel);
		getContentPane().add(fields, BorderLayout.NORTH);
		getContentPane().add(centre, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		btnSend.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				send();
			}
		});
		btnCancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				dispose();
			}
		});
		pack();
	}

	public void setTo(String to)
	{
		txtTo.setText(to);
	}

	public void setCC(String cc)
	{
		txtCC.setText(cc);
	}

	public void setBC(String bc)
	{
		txtBC.setText(bc);
	}

	public void setSubject(String subject)
	{
		txtSubject.setText(subject);
	}

	public void setText(String text)
	{
		txtText.setText(text);
	}

	/**
	 * Adds one file to the attachments.
	 */
	public void setAttachment(String fileName)
	{
		attachments.addElement(fileName);
	}

	public void setInternal(boolean internal)
	{
		this.internal = internal;
	}

	/**
	 * @return true once the mail has been sent
	 */
	public boolean getMailSent()
	{
		return mailSent;
	}

	private void send()
	{
		try
		{
			if (internal)
			{
				// The three fields are joined with commas so one split covers them all; an empty
				// field only adds an empty piece, which checkInternal skips.
				checkInternal(txtTo.getText() + "," + txtCC.getText() + "," + txtBC.getText());
			}
			DCSJavaMail mail = new DCSJavaMail();
			mail.setFrom(DCSJavaMail.getFromEmail());
			mail.setSenderID(DCSJavaMail.getFromEmail());
			mail.setSubject(txtSubject.getText());
			mail.setText(txtText.getText());
			mail.addTo(txtTo.getText());
			mail.addCc(txtCC.getText());
			mail.addBcc(txtBC.getText());
			for (int i = 0; i < attachments.size(); i++)
			{
				mail.addAttachment((String) attachments.get(i));
			}
			mail.sendMail();
			// Reached only when sendMail returns; any exception above jumps to the catch, so
			// mailSent stays false and the dialog stays open.
			mailSent = true;
			dispose();
		}
		catch (Exception e)
		{
			Helper.errorMessageLogged(this, e, "Error sending e-mail");
		}
	}

	/**
	 * With internal domains configured, every address must be in one of them.
	 */
	private void checkInternal(String addresses) throws AddressException
	{
		// No configured domains means no restriction, so every address passes.
		if (DCSJavaMail.getInternalDomains().isEmpty())
			return;
		String[] list = addresses.split(",");
		for (int i = 0; i < list.length; i++)
		{
			String address = list[i].trim();
			if (address.length() > 0
					&& !DCSJavaMail.getInternalDomains().containsKey(address.substring(address.indexOf('@') + 1)))
				throw new AddressException("Not an internal address", address);
		}
	}
}
