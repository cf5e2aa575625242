package app.property;

/**
 * Represents a copy of {@link SectionHeader}.
 */
public final class SectionCopy extends SectionHeader {

	/**
	 * Creates a copy of the given {@link SectionHeader}.
	 *
	 * @param src The {@link SectionHeader} to base a new one on.
	 */
	public SectionCopy(final SectionHeader src)
	{
		// The new header takes its id, type and value from src, which must be non-null.
		super(src.id, src.type, src.value);


	}

}
