/*
 * Holds a FILEPASS record made of a record type and an EncryptionInfo whose mode decides the
 * layout that serialize writes. For the RC4 and CryptoAPI modes, serialize writes the type and
 * version fields straight to the output. It builds the rest in a 1024-byte scratch array and then
 * emits only the bytes used. getRecordSize reuses serialize against an in-memory stream. Copies go
 * through the copy constructor.
 */
package app.crypto;

import agile.AgileHeader;
import agile.AgileVerifier;
import encryption.CipherNameUtil;
import encryption.EncryptionInfo;
import errors.RecordException;
import io.Charsets;
import io.HexFormat;
import io.RecordBuffer;
import io.RecordOutput;
import io.RecordStreamWriter;
import java.io.ByteArrayOutputStream;
import java.util.Objects;
import rc4.RC4Header;
import rc4.RC4Verifier;
import standard.StandardHeader;
import standard.StandardVerifier;

public final class FilePassRecord extends BiffRecord implements Cloneable {
    /**
     * Written first by serialize as a short. It is 1 for a new record and carried over by the copy
     * constructor.
     */
    public final int recordType;
    public EncryptionInfo encryptionInfo;

    @Override
    public final void serialize(RecordOutput recordOutput) {
        recordOutput.writeShort(this.recordType);
        // Scratch space for the mode-specific body. Only the first writePos bytes are emitted at
        // the end, so the body must fit in 1024 bytes.
        byte[] data = new byte[1024];
        RecordBuffer recordBuffer = new RecordBuffer(data, 0, 1024);
        switch (this.encryptionInfo.mode) {
            case binaryRC4:
                recordOutput.writeShort(this.encryptionInfo.versionMajor);
                recordOutput.writeShort(this.encryptionInfo.versionMinor);
                // The cast throws ClassCastException if the header is of another type. The header
                // itself is not written, only checked for null.
                RC4Header rc4Header = (RC4Header) this.encryptionInfo.header;
                Objects.requireNonNull(rc4Header);
                RC4Verifier rc4Verifier = (RC4Verifier) this.encryptionInfo.verifier;
                recordBuffer.write(rc4Verifier.salt);
                recordBuffer.write(rc4Verifier.encryptedVerifier);
                recordBuffer.write(rc4Verifier.verifierHash);
                break;
            case cryptoAPI:
                recordOutput.writeShort(this.encryptionInfo.versionMajor);
                recordOutput.writeShort(this.encryptionInfo.versionMinor);
                recordOutput.writeInt(this.encryptionInfo.encryptionFlags);
                AgileHeader agileHeader = (AgileHeader) this.encryptionInfo.header;
                Objects.requireNonNull(agileHeader);
                // startPos marks where the size field begins, so subtracting 4 later leaves only
                // the header bytes that follow it.
                int startPos = recordBuffer.writePos;
                recordBuffer.checkPosition(4);
                // reserves the header size field, filled in once the header is written
                RecordBuffer sizeBuffer = new RecordBuffer(recordBuffer.buf, recordBuffer.writePos, 4);
                recordBuffer.writePos += 4;
                recordBuffer.writeInt(agileHeader.flags);
                recordBuffer.writeInt(0);
                recordBuffer.writeInt(agileHeader.cipherAlgorithm.cipherId);
                recordBuffer.writeInt(agileHeader.hashAlgorithm.hashId);
                recordBuffer.writeInt(agileHeader.keySize);
                recordBuffer.writeInt(CryptoProviderUtil.getProviderType(agileHeader.provider));
                recordBuffer.writeInt(0);
                recordBuffer.writeInt(0);
                String cspName = agileHeader.cspName;
                if (cspName == null) {
                    // Falls back to the name for the provider code. That code has already passed
                    // getProviderType above, which accepts the same two codes.
                    cspName = CryptoProviderUtil.getProviderName(agileHeader.provider);
                }
                recordBuffer.write(cspName.getBytes(Charsets.UNICODE));
                // Two zero bytes end the encoded name and are counted in the header size.
                recordBuffer.writeShort(0);
                // The header size excludes the size field itself. Eight 4-byte fields (32 bytes),
                // plus a name encoding to 40 bytes, plus the 2-byte end gives 74.
                sizeBuffer.writeInt(recordBuffer.writePos - startPos - 4);
                AgileVerifier agileVerifier = (AgileVerifier) this.encryptionInfo.verifier;
                byte[] salt = agileVerifier.salt;
                recordBuffer.writeInt(salt.length);
                recordBuffer.write(salt);
                recordBuffer.write(agileVerifier.encryptedVerifier);
                // A fixed value of 20 is written before the hash, whatever the hash array's
                // length.
                recordBuffer.writeInt(20);
                recordBuffer.write(agileVerifier.verifierHash);
                break;
            case standard:
            case agile:
            // The standard and agile modes cannot be serialized.
            default:
                throw new RecordException("not supported");
            // This layout has no version fields and writes only the encrypted key and verifier.
            // The header must still be a non-null StandardHeader.
            case xor:
                StandardHeader standardHeader = (StandardHeader) this.encryptionInfo.header;
                Objects.requireNonNull(standardHeader);
                StandardVerifier standardVerifier = (StandardVerifier) this.encryptionInfo.verifier;
                recordBuffer.write(standardVerifier.encryptedKey);
                recordBuffer.write(standardVerifier.encryptedVerifier);
                break;
        }
        recordOutput.write(data, 0, recordBuffer.writePos);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("[FILEPASS]\n    .type = ");
        builder.append(HexFormat.intToHex(this.recordType));
        builder.append('\n');
        String prefix = "     ." + CipherNameUtil.nameOf(this.encryptionInfo.mode);
        builder.append(prefix + ".info = ");
        builder.append(HexFormat.intToHex(this.encryptionInfo.versionMajor));
        builder.append('\n');
        builder.append(prefix + ".ver  = ");
        builder.append(HexFormat.intToHex(this.encryptionInfo.versionMinor));
        builder.append('\n');
        builder.append(prefix + ".salt = ");
        // Salt, verifier and hash are read through the base verifier type, with no cast to a
        // mode-specific class.
        builder.append(HexFormat.bytesToHex(this.encryptionInfo.verifier.salt));
        builder.append('\n');
        builder.append(prefix + ".verifier = ");
        builder.append(HexFormat.bytesToHex(this.encryptionInfo.verifier.encryptedVerifier));
        builder.append('\n');
        builder.append(prefix + ".verifierHash = ");
        builder.append(HexFormat.bytesToHex(this.encryptionInfo.verifier.verifierHash));
        builder.append('\n');
        builder.append("[/FILEPASS]\n");
        return builder.toString();
    }

    @Override
    public final short getSid() {
        return 47;
    }

    @Override
    public final int getRecordSize() {
        // The size is measured by serializing in full. It therefore throws RecordException for the
        // standard and agile modes, just as serialize does.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        serialize(new RecordStreamWriter(byteArrayOutputStream));
        return byteArrayOutputStream.size();
    }

    @Override
    public final Object clone() {
        return new FilePassRecord(this);
    }

    public FilePassRecord() {
        super(0);
        this.recordType = 1;
        this.encryptionInfo = new EncryptionInfo();
    }

    public FilePassRecord(FilePassRecord filePassRecord) {
        super(0);
        this.recordType = filePassRecord.recordType;
        try {
            // Takes copy() of the encryption info instead of the source's reference. A
            // CloneNotSupportedException is rethrown as RecordException.
            this.encryptionInfo = filePassRecord.encryptionInfo.copy();
        } catch (CloneNotSupportedException e) {
            throw new RecordException(e);
        }
    }
}
