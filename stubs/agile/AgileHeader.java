// Helper in place of the spreadsheet library's CryptoAPI header fields.
package agile;

import encryption.CipherAlgorithm;
import encryption.HashAlgorithm;

public final class AgileHeader {
    public int flags;
    public CipherAlgorithm cipherAlgorithm;
    public HashAlgorithm hashAlgorithm;
    public int keySize;
    public int provider;
    public String cspName;
}
