package com.zalsanex.KanakkuBook;

import adlisteners.AdCallback;

/**
 * Completion listener for MobileAds.initialize that ignores the completion event.
 */
public final class NoOpCallback implements AdCallback {
    @Override
    public final void onComplete() {

    }
}
