/*
 * Reads two consecutive 4-byte ints from a byte array: an offset, then a code page.
 */
package app.property;

import bytes.ByteArrays;

public final class OffsetPair {
	public int offset;

	public int codePage;

	public OffsetPair(byte[] src, int offSet) {
		offset = ByteArrays.readInt(src, offSet + 0);
		codePage = ByteArrays.readInt(src, offSet + 4);
	}
}
