// Helper in place of the spreadsheet library's charset constants.
package io;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class Charsets {
    /** The code page a property set uses when it names none. */
    public static final Charset DEFAULT = Charset.forName("windows-1252");
    public static final Charset UNICODE = StandardCharsets.UTF_16LE;
}
