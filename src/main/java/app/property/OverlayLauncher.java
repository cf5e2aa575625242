/*
 * Gathers several unrelated interface callbacks: a key-factory lookup, launching an ad overlay
 * from an AdOverlayInfoParcel, turning a JSON array into a read-only string list, and small
 * factory and no-op hooks. launchOverlay takes one of two paths. It either starts the overlay
 * activity with an intent that carries the parcel in a bundle, or it notifies the parcel's
 * listeners and passes the launch info on.
 */
package app.property;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import b6.BlankResult;
import bytes.ByteArrays;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;

import h4.a72;
import h4.a80;
import h4.li0;
import h4.ne;
import h4.oe;
import h4.qp0;
import h4.tf;
import h4.xq0;
import h4.ye;

import i3.p1_2;

import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OverlayLauncher implements a80, a72, e6.y_2, oe, qp0 {
    /**
     * Two separate shared instances; HELPER is one li0 created when the class loads.
     */
    public static final OverlayLauncher INSTANCE = new OverlayLauncher();
    public static final li0 HELPER = new li0();
    public static final OverlayLauncher SECONDARY_INSTANCE = new OverlayLauncher();

    public OverlayLauncher() {
        super();
    }

    /**
     * Walks a header: 2-byte byte order, 2-byte format (first byte plus 256 times second, so 2 and
     * 1 give 258), 4-byte OS version, then 4-byte unsigned class id.
     */
    public OverlayLauncher(byte[] src, int offSet) {
        final int byteOrder = ByteArrays.readUShort(src, offSet);
        offSet += 2;
        final int format = src[offSet] + 256 * src[offSet + 1];
        offSet += 2;
        final int osVersion = ByteArrays.readInt(src, offSet);
        offSet += 4;
        final long classId = ByteArrays.readUInt(src, offSet);
    }

    @Override
    public Object b(String string, Provider provider) throws NoSuchAlgorithmException {
        // With a null provider the default lookup is used, otherwise the given provider is used;
        // an unknown algorithm throws NoSuchAlgorithmException.
        return provider == null ? KeyFactory.getInstance(string) : KeyFactory.getInstance(string, provider);
    }

    public static final void launchOverlay(Context context, AdOverlayInfoParcel adOverlayInfoParcel, boolean z) {
        // The intent path runs unless z is 4 and r is null.
        if (adOverlayInfoParcel.z != 4 || adOverlayInfoParcel.r != null) {
            Intent intent = new Intent();
            intent.setClassName(context, "com.google.android.gms.ads.AdActivity");
            intent.putExtra("com.google.android.gms.ads.internal.overlay.useClientJar", adOverlayInfoParcel.B.s);
            intent.putExtra("shouldCallOnOverlayOpened", z);
            Bundle bundle = new Bundle(1);
            bundle.putParcelable("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo", adOverlayInfoParcel);
            intent.putExtra("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo", bundle);
            // The new-document flag is added only when c4.h_2.a() returns false.
            if (!c4.h_2.a()) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            }
            // Starting an activity from a non-Activity context requires the new-task flag.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            p1_2.h(context, intent);
        } else {
            g3.a_2 clickListener = adOverlayInfoParcel.q;
            // Each listener is called only if present, before the launch info is handed on.
            if (clickListener != null) {
                clickListener.M();
            }
            xq0 overlayListener = adOverlayInfoParcel.N;
            if (overlayListener != null) {
                overlayListener.r();
            }
            Activity activity = adOverlayInfoParcel.s.j();
            final h3.f_2 launchInfo = adOverlayInfoParcel.p;
            // Launch from the activity only when the launch info asks for it and an activity is available
            Context context2 = launchInfo != null && launchInfo.y && activity != null ? activity : context;
            final String str = launchInfo != null ? launchInfo.x : null;
            h3.a_2.b(context2, launchInfo, adOverlayInfoParcel.x, str);
        }
    }

    public static final List parseStringList(JSONObject jSONObject, String string) throws JSONException {
        // A missing key or a non-array value returns null; otherwise each element is read with
        // getString, so {"k":["a","b"]} gives the read-only list [a, b].
        final JSONArray jSONArray = jSONObject.optJSONArray(string);
        if (jSONArray != null) {
            final ArrayList copy = new ArrayList(jSONArray.length());
            for (int i = 0; i < jSONArray.length(); ++i) {
                copy.add(jSONArray.getString(i));
            }
            return Collections.unmodifiableList(copy);
        } else {
            return null;
        }
    }

    @Override
    public Object zza_2() {
        return new BlankResult();
    }

    @Override
    public void zza_3() {
    }

    /**
     * Returns a new two-element array, tf then ye, on every call.
     */
    public ne[] zza() {
        return new ne[]{new tf(), new ye()};
    }

    /**
     * An argument that is not an h3.p_2 throws ClassCastException.
     */
    @Override
    public void d(Object object) {
        ((h3.p_2) object).r3();
    }



}
