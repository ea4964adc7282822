package ie.galrirel.common;

import java.sql.SQLException;

/**
 * Error of the row-by-key layer (DBTable and its subclasses). The number and text come from
 * DCSError; the original SQL error, where there is one, is kept alongside.
 */
public class DCException extends Exception {

	private final int errorNumber;
	private String methodName;
	private String className;
	private String originalDescription;
	private int originalErrorNumber;
	private SQLException originalException;

	public DCException(int errNo, String text) {
		super(text);
		errorNumber = errNo;
	}

	public int getErrorNumber() {
		return errorNumber;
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
