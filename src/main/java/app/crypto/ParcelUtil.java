/*
 * Static helpers for reading a service binder from a parcel, appending to string buffers, integer
 * scaling and status names.
 */
package app.crypto;

import android.os.Parcel;

import remote.ServiceInterface;

public final class ParcelUtil {
    public static ServiceInterface readInterface(Parcel parcel, Parcel reply) {
        ServiceInterface result = ServiceInterface.Stub.asInterface(parcel.readStrongBinder());
        // Runs after the binder is read. enforceNoDataAvail throws if reply still holds unread
        // data.
        reply.enforceNoDataAvail();
        return result;
    }

    public static String concatStrings(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
        return builder.toString();
    }

    public static void appendHex(int value, StringBuffer buffer, String first, String second) {
        buffer.append(Integer.toHexString(value));
        buffer.append(first);
        buffer.append(second);
    }

    public static int scaleAndOffset(int value, int multiplier, int divisor, int offset) {
        // Integer division truncates: 7, 3, 2, 1 gives 21 / 2 = 10, plus 1 = 11.
        return ((value * multiplier) / divisor) + offset;
    }

    public static String getStatusName(int status) {
        // Codes other than 1 and 2 give the string "null", not a null reference.
        return status == 1 ? "OK" : status == 2 ? "BAD_CONFIG" : "null";
    }
}
