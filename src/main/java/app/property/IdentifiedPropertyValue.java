/*
 * A PropertyValue that passes its id and value to the superclass.
 */
package app.property;

public final class IdentifiedPropertyValue extends PropertyValue {
	public IdentifiedPropertyValue(final long id, final Object value) {
		super(id, value);
	}
}
