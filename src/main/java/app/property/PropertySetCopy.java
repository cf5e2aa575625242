/*
 * PropertySet subclass that adds nothing; each constructor passes its arguments (nothing, an
 * existing set, or bytes and an offset) to the superclass.
 */
package app.property;

import java.io.UnsupportedEncodingException;

/**
 * Represents a copy of {@link PropertySet}.
 */
public final class PropertySetCopy extends PropertySet {

    public PropertySetCopy() {
        super();
    }

    public PropertySetCopy(PropertySet src){
        super(src);
    }

    public PropertySetCopy(byte[] src, int offSet) throws UnsupportedEncodingException {
        super(src, offSet);
    }

}
