// Helper in place of the spreadsheet library's header for the key-and-verifier mode.
package standard;

public final class StandardHeader {
}
