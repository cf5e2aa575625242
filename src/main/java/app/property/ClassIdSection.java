package app.property;

import d8.KnownClassIds;

/**
 * Section whose class id is the first of the known class ids.
 */
public final class ClassIdSection extends Section {



	/**
	 * Builds a fresh section and writes the first built-in class id into its property set,
	 * creating the ClassId first if absent.
	 */
	public ClassIdSection() {
		PropertySet propertySet = this.createPropertySet();
		byte[] _src = KnownClassIds.BUILTIN[0];
		ClassId _classId = propertySet.classId;
		if(_classId == null) {
			_classId = new ClassId();
			propertySet.classId = _classId;
		}

		byte[] _dst = _classId.bytes;
		// Exactly 16 bytes are copied, so both arrays must hold at least 16.
		System.arraycopy(
				/* Source */ _src,
				/* Offset in the source. */ 0,
				/* Destination */ _dst,
				/* Offset in the destination. */ 0,
				/* Number of bytes to be copied. */ 16);
	}


	public ClassIdSection(final SectionSource source) throws SectionFormatException {
		super(source);
		byte[] classId = KnownClassIds.BUILTIN[0];

		// Any source whose class id differs is rejected.
		if(!matches(classId))
			throw new SectionFormatException("Not a " + ClassIdSection.class.getName());


	}
}
