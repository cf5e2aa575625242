/*
 * Holds a class id in a fixed 16-byte array that callers fill by copying into it.
 */
package app.property;

/**
 * A property set's 16-byte class id, in the byte order it is stored in.
 */
public final class ClassId {
	public final byte[] bytes = new byte[16];
}
