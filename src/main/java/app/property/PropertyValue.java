/*
 * An immutable pair of a property id and an untyped value.
 */
package app.property;

/**
 * A property's id and value.
 */
public class PropertyValue {
	public final long id;
	public final Object value;

	public PropertyValue(final long id, final Object value) {
		this.id = id;
		this.value = value;
	}
}
