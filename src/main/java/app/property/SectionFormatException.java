/*
 * Carries the message for a section whose source fails a format check.
 */
package app.property;

/**
 * Thrown when a section's source is not of the expected format.
 */
public final class SectionFormatException extends PropertyException
{
	public SectionFormatException(String message){
		super(message);
	}
}
