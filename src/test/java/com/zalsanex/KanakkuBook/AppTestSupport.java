/*
 * Helpers that drive the app under Robolectric from the outside: they give it a network and the
 * category server, clear Volley's queue between tests, pump the main looper while waiting for
 * answers, and imitate user input on calendars, spinners and menus. Several reach private
 * framework or chart fields by reflection or direct access to read or trigger what a user would
 * see.
 */
package com.zalsanex.KanakkuBook;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.widget.CalendarView;
import android.widget.Spinner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import chartdata.SliceEntry;

import com.github.mikephil.charting.charts.PieChart;

import network.RequestManager;

import server.CategoryServer;

/**
 * What the host does for the app under Robolectric: a network, the category server, waiting for answers.
 */
public final class AppTestSupport {

    /** Starts the category server stand-in once per JVM and points the http proxy setting at it. */
    public static void startCategoryServer() throws Exception {
        // The proxy port property doubles as the started flag, so the server starts once per JVM
        // although every test's setUp calls this.
        if (System.getProperty("http.proxyPort") == null) {
            CategoryServer.startAsProxy("KanakkuBook");
        }
    }

    /** Drops the requests still pending, so no answer reaches a later test. */
    public static void cancelRequests() {
        // Uses the same singleton as the app, and a filter accepting every request, so the whole
        // queue is cancelled.
        RequestManager.getInstance(RuntimeEnvironment.getApplication()).requestQueue.cancelAll(request -> true);
    }

    /** Gives the emulated device a connected Wi-Fi network, or none. */
    public static void setNetwork(boolean connected) {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connected) {
            // Wi-Fi capabilities on the active network make the device look connected; the other
            // branch only marks the default network inactive and leaves capabilities as they were.
            NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
            shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
            shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), capabilities);
        } else {
            shadowOf(cm).setDefaultNetworkActive(false);
        }
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static boolean idleUntil(BooleanSupplier condition) throws InterruptedException {
        // 200 rounds of idling plus a 50 ms sleep make the ten seconds; the sleep gives background
        // threads, such as Volley's, time to post their results back to the looper.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Checks once more, so a condition met on the last round still counts; false means the
        // wait timed out.
        return condition.getAsBoolean();
    }

    /** Taps a day in the calendar: the view's date-change listener gets it, month counted from 0. */
    public static void pickDate(CalendarView calendar, int year, int month0, int day) throws Exception {
        // CalendarView keeps its listener on a private delegate, so the helper reads mDelegate and
        // then the delegate's mOnDateChangeListener and calls it directly; with no listener set
        // the call throws NullPointerException.
        Field delegateField = CalendarView.class.getDeclaredField("mDelegate");
        delegateField.setAccessible(true);
        Object delegate = delegateField.get(calendar);
        Field listenerField = delegate.getClass().getDeclaredField("mOnDateChangeListener");
        listenerField.setAccessible(true);
        ((CalendarView.OnDateChangeListener) listenerField.get(delegate)).onSelectedDayChange(calendar, year, month0, day);
    }

    /** Chooses an item of a spinner, as a user's pick from its list does. */
    public static void select(Spinner spinner, int position) {
        spinner.setSelection(position);
        // Idling the main looper lets the selection listener run before the helper returns, as it
        // would after a real pick.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Chooses an item of the activity's options menu. */
    public static void chooseMenuItem(Activity activity, int itemId) {
        Menu menu = new RoboMenu(activity);
        // A fresh menu is filled by the activity's own onCreateOptionsMenu each time, so findItem
        // sees exactly the items the activity adds; an id it doesn't add reaches the activity as
        // null.
        activity.onCreateOptionsMenu(menu);
        activity.onOptionsItemSelected(menu.findItem(itemId));
    }

    /** The class name of the activity the given one started last, or null. */
    public static String nextStarted(Activity activity) {
        // Consumes the recorded intent, so the next call sees the one after it; an implicit intent
        // without a component also gives null.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }

    /** The values of the slices the chart was given. */
    public static List<Float> slices(PieChart chart) {
        List<Float> values = new ArrayList<>();
        // Only the first data set is read, and values come back in the order the entries were
        // added.
        for (SliceEntry entry : chart.data.dataSets.get(0).entries) {
            values.add(entry.value);
        }
        return values;
    }
}
