package app.property;

/**
 * Carries either a message or a wrapped cause.
 */
public final class PropertyWrapException extends PropertyException
{
	public PropertyWrapException(String message){
		super(message);
	}


	/**
	 * The cause goes into the inherited cause field, with no message.
	 */
	public PropertyWrapException(Throwable cause){
		super(cause);
	}

}
