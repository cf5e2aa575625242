package com.zalsanex.KanakkuBook;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowNetworkCapabilities;

import server.CategoryServer;

/**
 * What the host does for the app under Robolectric: a network, the category server, waiting for answers.
 */
public final class AppTestSupport {

    /** Starts the category server stand-in once per JVM and points the http proxy setting at it. */
    public static void startCategoryServer() throws Exception {
        if (System.getProperty("http.proxyPort") == null) {
            CategoryServer.startAsProxy("KanakkuBook");
        }
    }

    /** Gives the emulated device a connected Wi-Fi network, or none. */
    public static void setNetwork(boolean connected) {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connected) {
            NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
            shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
            shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), capabilities);
        } else {
            shadowOf(cm).setDefaultNetworkActive(false);
        }
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static boolean idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return condition.getAsBoolean();
    }
}
