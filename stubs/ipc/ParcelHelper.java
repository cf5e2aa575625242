// Helper in place of the platform's parcel check: a reply must be read to its end.
package ipc;

import android.os.BadParcelableException;
import android.os.Parcel;

public final class ParcelHelper {
    public static void enforceNoDataAvail(Parcel parcel) {
        int left = parcel.dataAvail();
        if (left > 0) {
            throw new BadParcelableException("Parcel data not fully consumed, unread size: " + left);
        }
    }
}
