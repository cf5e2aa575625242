/*
 * Wraps an integer error code and turns it into text. getMessage uses the ErrorCode text when the
 * code is valid, and otherwise builds an "unknown error code" string. The shared constants cover
 * the standard codes.
 */
package formula.errors;

import errors.ErrorCode;

import logging.Logger;
import logging.LoggerFactory;

public final class ErrorValue 
{
	public static final Logger LOGGER = LoggerFactory.getLogger(ErrorValue.class);

	/**
	 * Shared instances for the standard error codes
	 */
	public static final ErrorValue nullError = new ErrorValue( ErrorCode.NULL.code);
	public static final ErrorValue divZeroError = new ErrorValue( ErrorCode.DIV0.code);
	public static final ErrorValue valueError = new ErrorValue( ErrorCode.VALUE.code);
	public static final ErrorValue refError = new ErrorValue( ErrorCode.REF.code);
	public static final ErrorValue nameError = new ErrorValue( ErrorCode.NAME.code);
	public static final ErrorValue numError = new ErrorValue( ErrorCode.NUM.code);
	public static final ErrorValue naError = new ErrorValue( ErrorCode.NA.code);

	public final int code;

	/**
	 * For example, an unregistered code 99 yields "unknown error code (99)".
	 */
	public String getMessage() {
		if (ErrorCode.isValidCode(code)) {
			return ErrorCode.forInt(code).text;
		}
		return "unknown error code (" + code + ")";
	}

	/**
	 * Any int is accepted. An unknown code shows up only in the message.
	 */
	public ErrorValue(int errorCode) {
		this.code = errorCode;
	}

	/**
	 * Produces the class name followed by the message in brackets, e.g. "formula.errors.ErrorValue
	 * [unknown error code (99)]".
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer(64);
		sb.append(ErrorValue.class.getName()).append(" [").
		append(getMessage()).append("]");
		return sb.toString();
	}
}
