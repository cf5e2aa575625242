/*
 * A PropertyValue built by passing id and value to the superclass.
 */
package app.property;

public final class NamedPropertyValue extends PropertyValue
{
	public NamedPropertyValue(final long id, final Object value)
	{
		super(id, value);
	}

}
