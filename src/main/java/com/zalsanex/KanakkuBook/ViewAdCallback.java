package com.zalsanex.KanakkuBook;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Empty completion listener that ViewActivity passes to MobileAds.initialize. It ignores the
 * status, so nothing waits for initialization to finish.
 */
public final class ViewAdCallback implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        // Code to be invoked when the initialization is complete.
    }
}
