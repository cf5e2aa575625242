/*
 * Receives the Mobile Ads initialization-complete notification and ignores it, so
 * MobileAds.initialize can be called without acting on the result.
 */
package com.zalsanex.KanakkuBook;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class NoOpCallback implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {

    }
}
