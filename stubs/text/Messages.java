// Helper in place of the spreadsheet library's message builder.
package text;

public final class Messages {
    public static String concat(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
