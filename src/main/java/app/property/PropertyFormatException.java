/*
 * An iy subtype whose only constructor calls super with no arguments.
 */
package app.property;

import h4.iy;

public final class PropertyFormatException extends iy {
	public PropertyFormatException()
	{
		super();
	}



}
