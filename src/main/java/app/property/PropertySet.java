/*
 * Holds a property set's class id, which can start empty, be copied from another set or be read
 * from raw bytes at an offset.
 */
package app.property;

import java.io.UnsupportedEncodingException;

/**
 * A property set; its class id stays null until one is read or set.
 */
public class PropertySet {
	public ClassId classId;

	public PropertySet() {
	}

	/**
	 * Copies the class id of src, so later changes to either set do not reach the other.
	 */
	public PropertySet(PropertySet src) {
		// A source with no class id leaves this one null as well.
		if (src.classId != null) {
			classId = new ClassId();
			System.arraycopy(src.classId.bytes, 0, classId.bytes, 0, 16);
		}
	}

	/**
	 * Reads the 16-byte class id at offSet.
	 */
	public PropertySet(byte[] src, int offSet) throws UnsupportedEncodingException {
		classId = new ClassId();
		// Needs 16 bytes from offSet onward; fewer make arraycopy throw IndexOutOfBoundsException.
		System.arraycopy(src, offSet, classId.bytes, 0, 16);
	}
}
