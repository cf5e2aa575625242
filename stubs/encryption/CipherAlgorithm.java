// Helper in place of the spreadsheet library's cipher algorithm ids.
package encryption;

public enum CipherAlgorithm {
    rc4(0x6801),
    aes128(0x660E);

    public final int cipherId;

    CipherAlgorithm(int cipherId) {
        this.cipherId = cipherId;
    }
}
