package app.property;

/**
 * Superclass for some special types of {@link
 * RuntimeException}.
 */
public  class PropertyException extends RuntimeException
{
	/**
	 * Set only by the Throwable constructor, which also hands it to the superclass.
	 */
	public Throwable cause;

	public PropertyException(){

	}

	public PropertyException(String message){
		super(message);

	}

	public PropertyException(Throwable cause){
		super(cause);
		this.cause = cause;
	}

}
