// Helper in place of the spreadsheet library's verifier for the key-and-verifier mode.
package standard;

import encryption.EncryptionVerifier;

public final class StandardVerifier extends EncryptionVerifier {
    public byte[] encryptedKey;
}
