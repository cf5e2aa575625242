// Stand-in for Firebase Installations: no installations service can be reached, so a token request fails.
package com.google.firebase.installations;

import java.io.IOException;

import tasks.PendingTask;

public final class FirebaseInstallations {
    public static FirebaseInstallations getInstance() {
        // Makes a new object on each call, unlike Firebase's single default instance.
        return new FirebaseInstallations();
    }

    public PendingTask<String> getToken(boolean forceRefresh) {
        PendingTask<String> task = new PendingTask<>();
        task.setException(new IOException("Firebase Installations Service is unavailable"));
        return task;
    }
}
