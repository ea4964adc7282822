/*
 * Mail error that pairs a numeric code with its text and shows both from toString; because it
 * extends Throwable directly, it is a checked type that methods must declare or catch.
 */
package ie.galrirel.common;

public class DCSJavaMailError extends Throwable{

	private final int errNumber;
	private final String errText;
	
	
	public DCSJavaMailError(int eNum, String eDesc){
		super(eDesc);
		errNumber = eNum;
		errText = eDesc;
	}

	public String toString(){
		return errNumber + " " + errText;
	}
	
	public int errorNumber(){
		return errNumber;
	}
	
	public String errorText(){
		return errText;
	}
	


	
	/**
	 * Shared instances: callers read their number and text to build the error they throw, rather
	 * than throwing these objects.
	 */
	public static final DCSJavaMailError NO_RECIPIENTS = new DCSJavaMailError(
			400, "There is no recipient for email to be send to.");

	public static final DCSJavaMailError NO_SENDER_ID = new DCSJavaMailError(
			401,
			"No Sender ID is associated with this mail.\nOne must be to send a mail.");
	
	public static final DCSJavaMailError FILE_NOT_FOUND = new DCSJavaMailError(
			402,
			"File not found at location specified.");







}
