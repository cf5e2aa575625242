// Helper in place of the spreadsheet library's hex dump.
package io;

public final class HexFormat {
    public static String intToHex(int value) {
        return String.format("0x%08X", value);
    }

    public static String bytesToHex(byte[] data) {
        if (data == null) {
            return "null";
        }
        StringBuilder builder = new StringBuilder(data.length * 2);
        for (byte b : data) {
            builder.append(String.format("%02X", b & 0xFF));
        }
        return builder.toString();
    }
}
