// Stand-in for Play Core's ReviewInfo: the confirmation intent and whether the flow is a no-op.
package com.google.android.play.core.review;

import android.app.PendingIntent;

public abstract class ReviewInfo {
    public abstract PendingIntent a();

    public abstract boolean b();
}
