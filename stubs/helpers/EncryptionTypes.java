// Helper in place of the compiler's switch map over the encryption modes.
package helpers;

import encryption.EncryptionMode;

public final class EncryptionTypes {
    public static int ordinal(EncryptionMode mode) {
        return mode.ordinal();
    }
}
