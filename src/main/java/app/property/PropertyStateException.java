/*
 * A PropertyException subtype created with no message and no cause.
 */
package app.property;

public final class PropertyStateException extends PropertyException
{
	public PropertyStateException() {
	}


}
