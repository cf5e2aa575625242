// Stand-in for the Mobile Ads SDK's banner view: an empty view that never gets an ad to show.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only logs, unlike the SDK, which requests a banner.
     */
    public void loadAd(AdRequest request) {
        Log.i("Ads", "banner request: no fill");
    }
}
