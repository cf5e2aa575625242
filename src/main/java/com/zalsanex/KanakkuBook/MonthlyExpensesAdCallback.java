package com.zalsanex.KanakkuBook;

import android.util.Log;

public final class MonthlyExpensesAdCallback extends androidx.activity.result.d_2 {
    public final MonthlyExpensesAdLoadCallback owner;

    public MonthlyExpensesAdCallback(MonthlyExpensesAdLoadCallback loadCallback) {
        super();
        owner = loadCallback;
    }

    @Override
    public final void l() {
        // Code to be invoked when the ad showed full screen content.
        this.owner.monthlyExpensesActivity.interstitialAd = null;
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
