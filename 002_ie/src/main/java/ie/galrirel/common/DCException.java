package ie.galrirel.common;

import java.sql.SQLException;

/**
 * Error of the row-by-key layer (DBTable and its subclasses). The number and text come from
 * DCSError and make the message as DCSError.toString does; the original SQL error, where there is
 * one, is kept alongside.
 */
public class DCException extends Exception {

	private String methodName;
	private String className;
	private String originalDescription;
	private int originalErrorNumber;
	private SQLException originalException;

	public DCException(int errNo, String text) {
		super(errNo + " " + text);
	}

	public void setMethodName(String methodName) {
		this.methodName = methodName;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public void setOriginalDescription(String originalDescription) {
		this.originalDescription = originalDescription;
	}

	public String getOriginalDescription() {
		return originalDescription;
	}

	public void setOriginalErrorNumber(int originalErrorNumber) {
		this.originalErrorNumber = originalErrorNumber;
	}

	public void setOriginalException(SQLException originalException) {
		this.originalException = originalException;
		initCause(originalException);
	}
}
