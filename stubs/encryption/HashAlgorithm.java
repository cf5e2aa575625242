// Helper in place of the spreadsheet library's hash algorithm ids.
package encryption;

public enum HashAlgorithm {
    sha1(0x8004);

    public final int hashId;

    HashAlgorithm(int hashId) {
        this.hashId = hashId;
    }
}
