// Helper in place of the spreadsheet library's encryption verifier: the fields every mode has.
package encryption;

public class EncryptionVerifier {
    public byte[] salt;
    public byte[] encryptedVerifier;
    public byte[] verifierHash;
}
