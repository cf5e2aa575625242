// Helper in place of the spreadsheet library's little-endian output.
package io;

public interface RecordOutput {
    void writeShort(int value);

    void writeInt(int value);

    void write(byte[] data, int offset, int length);
}
