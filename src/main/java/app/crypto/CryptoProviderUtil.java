/*
 * Maps a provider code to a provider name string and a numeric provider type. Only codes 1 and 2
 * are handled; any other code throws NullPointerException through throw null.
 */
package app.crypto;

public final class CryptoProviderUtil {
    public static void appendAll(StringBuffer buffer, int value, String first, String second) {
        buffer.append(value);
        buffer.append(first);
        buffer.append(second);
    }

    public static String getProviderName(int provider) {
        if (provider == 1) {
            return "Microsoft Base Cryptographic Provider v1.0";
        }
        if (provider == 2) {
            return "Microsoft Enhanced RSA and AES Cryptographic Provider";
        }
        throw null;
    }

    public static int getProviderType(int provider) {
        if (provider == 1) {
            return 1;
        }
        if (provider == 2) {
            return 24;
        }
        throw null;
    }
}
