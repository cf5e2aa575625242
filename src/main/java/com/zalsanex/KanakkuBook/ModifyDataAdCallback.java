package com.zalsanex.KanakkuBook;

import android.util.Log;

public final class ModifyDataAdCallback extends androidx.activity.result.d_2 {
    public final ModifyDataAdLoadCallback owner;

    public ModifyDataAdCallback(ModifyDataAdLoadCallback loadCallback) {
        super();
        owner = loadCallback;
    }

    @Override
    public final void l() {
        // Code to be invoked when the ad showed full screen content.
        this.owner.modifyDataActivity.interstitialAd = null;
        Log.d("TAG", "The ad was shown.");
    }

    @Override
    public final void j() {
        // Code to be invoked when an ad request failed to show.
        Log.d("TAG", "The ad failed to show.");
    }

    @Override
    public final void h() {
        // Code to be invoked when the ad has completed showing full screen content.
        Log.d("TAG", "The ad was dismissed.");
    }
}
