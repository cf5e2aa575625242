// Helper in place of the spreadsheet library's code-page codec: encodes a string in a Windows code page.
package io;

import java.io.UnsupportedEncodingException;

public final class StringCodec {
    public static byte[] encode(String string, int codePage) throws UnsupportedEncodingException {
        return string.getBytes(charsetName(codePage));
    }

    public static String charsetName(int codePage) {
        switch (codePage) {
            case 1200:
                return "UTF-16LE";
            case 1201:
                return "UTF-16BE";
            case 65001:
                return "UTF-8";
            case 10000:
                return "MacRoman";
            default:
                return "cp" + codePage;
        }
    }
}
