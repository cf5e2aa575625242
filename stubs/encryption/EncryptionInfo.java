// Helper in place of the spreadsheet library's encryption info.
package encryption;

public final class EncryptionInfo implements Cloneable {
    public EncryptionMode mode;
    public int versionMajor;
    public int versionMinor;
    public int encryptionFlags;
    public Object header;
    public EncryptionVerifier verifier;

    public EncryptionInfo copy() throws CloneNotSupportedException {
        return (EncryptionInfo) clone();
    }
}
