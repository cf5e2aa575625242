// Stand-in for the Mobile Ads SDK's overlay info parcel: only the fields OverlayLauncher reads.
package com.google.android.gms.ads.internal.overlay;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;

public final class AdOverlayInfoParcel implements Parcelable {
    public int z;
    public Object r;
    public VersionInfo B = new VersionInfo();
    public g3.a_2 q;
    public h4.xq0 N;
    public Host s;
    public h3.f_2 p;
    public Object x;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only z, unlike the SDK's parcel, which writes every field.
        dest.writeInt(z);
    }

    public static final class VersionInfo {
        public boolean s;
    }

    public interface Host {
        Activity j();
    }
}
