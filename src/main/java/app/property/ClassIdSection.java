/*
 * Builds a section whose property set carries the first built-in class id, or, when read from a
 * source, rejects the section unless it matches that id.
 */
package app.property;

import d8.KnownClassIds;

/**
 * Section whose class id is the first of the known class ids.
 */
public final class ClassIdSection extends Section {



	public ClassIdSection() {
		PropertySet propertySet = this.createPropertySet();
		ClassId classId = propertySet.classId;
		// A class id object is created only if the property set has none.
		if(classId == null) {
			classId = new ClassId();
			propertySet.classId = classId;
		}

		System.arraycopy(KnownClassIds.BUILTIN[0], 0, classId.bytes, 0, 16);
	}


	public ClassIdSection(final SectionSource source) throws SectionFormatException {
		super(source);
		byte[] classId = KnownClassIds.BUILTIN[0];

		if(!matches(classId))
			throw new SectionFormatException("Not a " + ClassIdSection.class.getName());


	}
}
