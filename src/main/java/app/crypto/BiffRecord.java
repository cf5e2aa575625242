/*
 * Base for spreadsheet records: a subclass reports a sid and a byte size and writes its body to a
 * RecordOutput; the tests check that serialize writes exactly that many bytes.
 */
package app.crypto;

import io.RecordOutput;

/**
 * A record of a spreadsheet stream: its sid, its size and how it is written.
 */
public abstract class BiffRecord {
    public final int offset;

    public BiffRecord(int offset) {
        this.offset = offset;
    }

    public abstract void serialize(RecordOutput recordOutput);

    public abstract short getSid();

    public abstract int getRecordSize();
}
