// Helper in place of the spreadsheet library's little-endian writer into a fixed part of a byte array.
package io;

public final class RecordBuffer {
    public final byte[] buf;
    public int writePos;
    public final int end;

    public RecordBuffer(byte[] buf, int offset, int length) {
        this.buf = buf;
        this.writePos = offset;
        this.end = offset + length;
    }

    /** Throws when fewer than size bytes are left. */
    public void checkPosition(int size) {
        if (size > end - writePos) {
            throw new ArrayIndexOutOfBoundsException("Buffer overrun: " + size + " bytes at " + writePos + ", end " + end);
        }
    }

    public void write(byte[] data) {
        checkPosition(data.length);
        System.arraycopy(data, 0, buf, writePos, data.length);
        writePos += data.length;
    }

    public void writeShort(int value) {
        write(new byte[]{(byte) value, (byte) (value >>> 8)});
    }

    public void writeInt(int value) {
        write(new byte[]{(byte) value, (byte) (value >>> 8), (byte) (value >>> 16), (byte) (value >>> 24)});
    }
}
