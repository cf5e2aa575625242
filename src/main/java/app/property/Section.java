/*
 * Wraps the property set whose class id identifies a section; matches compares that id byte by
 * byte with an expected one.
 */
package app.property;

import java.util.Arrays;

/**
 * A section and the property set that carries its class id.
 */
public class Section {
	public PropertySet propertySet;

	public Section() {
	}

	public Section(final SectionSource source) throws SectionFormatException {
		// Takes over the source's set itself rather than a copy.
		propertySet = source.propertySet;
	}

	/**
	 * Creates this section's property set, replacing any it had.
	 */
	public PropertySet createPropertySet() {
		propertySet = new PropertySet();
		return propertySet;
	}

	/**
	 * True when the property set's class id equals classId.
	 */
	public boolean matches(byte[] classId) {
		// False when there is no set or no id yet, so a fresh section never matches.
		return propertySet != null && propertySet.classId != null && Arrays.equals(propertySet.classId.bytes, classId);
	}
}
