package app.property;

/**
 * Thrown when a property set does not contain any sections.
 */
public final class EmptyPropertySetException extends PropertyException
{
	/**
	 * Always carries this fixed message and never a cause.
	 */
	public EmptyPropertySetException(){
		super("Property set does not contain any sections.");

	}

}
