/*
 * Reacts to full-screen ad events for a MonthlyExpensesActivity. When the ad appears, it clears
 * that activity's interstitialAd field, and every event is logged under the tag "TAG".
 */
package com.zalsanex.KanakkuBook;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class MonthlyExpensesAdCallback extends FullScreenContentCallback {
    public final MonthlyExpensesActivity monthlyExpensesActivity;

    public MonthlyExpensesAdCallback(MonthlyExpensesActivity activity) {
        super();
        monthlyExpensesActivity = activity;
    }

    /**
     * The reference is dropped only here, on a successful show. The failure and dismissal
     * callbacks below only log, so the activity keeps its ad object after a failed show.
     */
    @Override
    public final void onAdShowedFullScreenContent() {
        // Code to be invoked when the ad showed full screen content.
        this.monthlyExpensesActivity.interstitialAd = null;
        Log.d("TAG", "The ad was shown.");
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        // Code to be invoked when an ad request failed to show.
        Log.d("TAG", "The ad failed to show.");
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // Code to be invoked when the ad has completed showing full screen content.
        Log.d("TAG", "The ad was dismissed.");
    }
}
