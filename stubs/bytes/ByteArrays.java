// Helper in place of the spreadsheet library's little-endian byte reader.
package bytes;

import java.util.Arrays;

public final class ByteArrays {
    public static int readInt(byte[] data, int offset) {
        return (data[offset] & 0xFF) | (data[offset + 1] & 0xFF) << 8
                | (data[offset + 2] & 0xFF) << 16 | (data[offset + 3] & 0xFF) << 24;
    }

    public static long readUInt(byte[] data, int offset) {
        return readInt(data, offset) & 0xFFFFFFFFL;
    }

    public static int readUShort(byte[] data, int offset) {
        return (data[offset] & 0xFF) | (data[offset + 1] & 0xFF) << 8;
    }

    public static byte[] readBytes(byte[] data, int offset, int size) {
        return Arrays.copyOfRange(data, offset, offset + size);
    }
}
