/*
 * Reads a length-prefixed string of two-byte characters from a byte buffer. The layout is a 4-byte
 * count followed by count × 2 data bytes, and it is accepted only when the last two data bytes are
 * zero. If that check fails and the offset is not 4-aligned, the constructor retries once at the
 * next 4-byte boundary, and then throws.
 */
package app.property;

import bytes.ByteArrays;

import logging.Logger;
import logging.LoggerFactory;

public final class UnicodeString {

    public static final Logger LOGGER = LoggerFactory.getLogger(UnicodeString.class);

    /**
     * Holds the 2 * cchValue data bytes, terminator included, or an empty array when the count is
     * 0.
     */
    public byte[] bytes;

    public UnicodeString(final byte[] buffer, int offset) {
        int cchValue = ByteArrays.readInt(buffer, offset);
        int dataOffset = offset + 4;
        boolean isNullTerminated = isNullTerminated(cchValue, buffer, dataOffset);
        if (!isNullTerminated) {
            // Retry once with the offset moved to the next 4-byte boundary
            int remainder = offset % 4;
            if (remainder != 0) {
                // Offset 5 is retried at 8, as are 6 and 7.
                offset += 4 - remainder;
                cchValue = ByteArrays.readInt(buffer, offset);
                dataOffset = offset + 4;
                isNullTerminated = isNullTerminated(cchValue, buffer, dataOffset);
            }
            if (!isNullTerminated) {
                throw new UnicodeStringException("UnicodeString started at offset #" + offset + " is not NULL-terminated");
            }
        }
        if (cchValue == 0) {
            this.bytes = new byte[0];
            return;
        }
        this.bytes = ByteArrays.readBytes(buffer, dataOffset, 2 * cchValue);
    }


    /**
     * A zero count passes at once. Otherwise the data must end inside the buffer with two zero
     * bytes. For example, count 3 at offset 8 gives stringEnd 14, so bytes 12 and 13 are checked.
     */
    public boolean isNullTerminated(final int cchValue, final byte[] buffer, final int offset) {
        if (cchValue == 0) {
            return true;
        }
        int stringEnd = offset + (2 * cchValue);
        if (stringEnd <= buffer.length && buffer[stringEnd - 1] == 0 && buffer[stringEnd - 2] == 0) {
            return true;
        }
        return false;
    }
}
