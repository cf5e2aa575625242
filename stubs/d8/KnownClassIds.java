// Helper in place of the spreadsheet library's table of well-known property-set format ids.
package d8;

public final class KnownClassIds {
    /** BUILTIN[0]: the summary information format id F29F85E0-4FF9-1068-AB91-08002B27B3D9, as stored. */
    public static final byte[][] BUILTIN = {
            {(byte) 0xE0, (byte) 0x85, (byte) 0x9F, (byte) 0xF2, (byte) 0xF9, 0x4F, 0x68, 0x10,
                    (byte) 0xAB, (byte) 0x91, 0x08, 0x00, 0x2B, 0x27, (byte) 0xB3, (byte) 0xD9}
    };
}
