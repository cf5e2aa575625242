package app.property;

/**
 * Superclass for some special types of {@link
 * RuntimeException}.
 */
public  class PropertyException extends RuntimeException
{
	/**
	 * Set only by the Throwable constructor; the superclass cause stays unset.
	 */
	public Throwable cause;

	public PropertyException(){

	}

	public PropertyException(String message){
		super(message);

	}

	public PropertyException(Throwable cause){
		this.cause = cause;
	}

}
