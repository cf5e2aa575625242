// Helper in place of an inlined string-builder start.
package helpers;

public final class StringBuilderUtil {
    public static StringBuilder create(String first, String second) {
        return new StringBuilder(first).append(second);
    }
}
