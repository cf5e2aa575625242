// Helper in place of the spreadsheet library's CryptoAPI verifier.
package agile;

import encryption.EncryptionVerifier;

public final class AgileVerifier extends EncryptionVerifier {
}
