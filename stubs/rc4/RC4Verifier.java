// Helper in place of the spreadsheet library's binary RC4 verifier.
package rc4;

import encryption.EncryptionVerifier;

public final class RC4Verifier extends EncryptionVerifier {
}
