// Helper in place of the spreadsheet library's encryption modes, in their switch order.
package encryption;

public enum EncryptionMode {
    binaryRC4,
    cryptoAPI,
    standard,
    agile,
    xor
}
