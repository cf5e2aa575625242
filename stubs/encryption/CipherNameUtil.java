// Helper in place of the spreadsheet library's encryption-mode names.
package encryption;

public final class CipherNameUtil {
    public static String nameOf(EncryptionMode mode) {
        return mode.name().toLowerCase();
    }
}
