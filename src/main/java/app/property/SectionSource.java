/*
 * Carries the property set that a Section constructor adopts as its own.
 */
package app.property;

/**
 * The property set a section is built from.
 */
public final class SectionSource {
	public final PropertySet propertySet;

	public SectionSource(PropertySet propertySet) {
		this.propertySet = propertySet;
	}
}
