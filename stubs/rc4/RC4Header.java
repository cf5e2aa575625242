// Helper in place of the spreadsheet library's binary RC4 header.
package rc4;

public final class RC4Header {
}
