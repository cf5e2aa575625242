// Helper in place of the spreadsheet library's little-endian stream writer.
package io;

import java.io.OutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

public final class RecordStreamWriter implements RecordOutput {
    public final OutputStream out;

    public RecordStreamWriter(OutputStream out) {
        this.out = out;
    }

    @Override
    public void writeShort(int value) {
        write(new byte[]{(byte) value, (byte) (value >>> 8)}, 0, 2);
    }

    @Override
    public void writeInt(int value) {
        write(new byte[]{(byte) value, (byte) (value >>> 8), (byte) (value >>> 16), (byte) (value >>> 24)}, 0, 4);
    }

    @Override
    public void write(byte[] data, int offset, int length) {
        try {
            out.write(data, offset, length);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
