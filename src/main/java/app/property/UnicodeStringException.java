/*
 * Carries the message for a wide string that lacks its terminator.
 */
package app.property;

/**
 * Thrown when a UTF-16 string is not NULL-terminated.
 */
public final class UnicodeStringException extends PropertyException
{
	public UnicodeStringException(String message){
		super(message);
	}
}
