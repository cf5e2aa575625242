/*
 * An immutable section entry: its id, a numeric type code and an untyped value.
 */
package app.property;

/**
 * A section entry's id, type and value.
 */
public class SectionHeader {
	public final long id;
	public final long type;
	public final Object value;

	public SectionHeader(final long id, final long type, final Object value) {
		this.id = id;
		this.type = type;
		this.value = value;
	}
}
