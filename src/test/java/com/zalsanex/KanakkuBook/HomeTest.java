/*
 * Runs the home screen, backup export, old-data web view, push notifications and ads through a
 * real Robolectric activity lifecycle. setUp starts the category server once and clears
 * MainActivity.titleList; tearDown cancels pending Volley requests so a late answer can't fill
 * lists in the next test. Checks read what an activity started, toasted, wrote or logged through
 * Robolectric shadows, and waits use AppTestSupport.idleUntil where work finishes off the click.
 */
package com.zalsanex.KanakkuBook;

import static com.zalsanex.KanakkuBook.AppTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.BackupActivity;
import app.ui.ExpenseRepository;

import com.google.firebase.messaging.RemoteMessage;
import com.zalsanex.DailyExpensesBook.R;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @After
    public void tearDown() {
        AppTestSupport.cancelRequests();
    }

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startCategoryServer();
        // titleList is static and outlives activities, so a reply from an earlier test could
        // otherwise still be in it.
        MainActivity.titleList = null;
    }

    @Test
    public void eachHomeButtonLeadsWhereItsListenerSays() throws Exception {
        SelectonActivity home = Robolectric.buildActivity(SelectonActivity.class).setup().get();
        // buttons and screens pair by index; nextStarted consumes each intent, so every click is
        // checked against its own intent and not a leftover.
        View[] buttons = {home.incomeButton, home.expenseButton, home.viewIncomeButton, home.viewExpensesButton, home.downloadButton, home.newUiButton};
        Class<?>[] screens = {AddDataActivity.class, AddDataActivity.class, ViewActivity.class, ViewActivity.class, BackupActivity.class, MainActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].performClick();
            assertEquals(screens[i].getName(), nextStarted(home));
        }
        home.tutorialsButton.performClick();
        // Robolectric resolves every intent by default, so the web video link is the one started
        // here.
        assertEquals(home.getString(R.string.webvideo_url), shadowOf(home).getNextStartedActivity().getDataString());
        home.updateButton.performClick();
        assertEquals(home.getString(R.string.update_url), shadowOf(home).getNextStartedActivity().getDataString());
        home.contactButton.performClick();
        Intent dial = shadowOf(home).getNextStartedActivity();
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // needed.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+15555550100", dial.getDataString());

        home.advancedButton.performClick();
        assertEquals("Set Advanced UI as your Default", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), nextStarted(home));
        // The advanced choice is remembered as a marker file in app-private storage holding the
        // text advancedUser.
        try (FileInputStream marker = home.openFileInput("advUser")) {
            assertEquals("advancedUser", new String(marker.readAllBytes(), StandardCharsets.UTF_8));
        }
        // A new home screen finds the marker, toasts and forwards straight to MainActivity.
        SelectonActivity again = Robolectric.buildActivity(SelectonActivity.class).setup().get();
        assertEquals("Advanced User", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), nextStarted(again));

        // Back goes to the welcome screen and finishes home, so home is not left beneath it.
        again.onBackPressed();
        assertEquals(WelcomeActivity.class.getName(), nextStarted(again));
        assertTrue(again.isFinishing());
    }

    @Test
    public void tutorialsFallBackToTheAppLinkWhenNothingHandlesTheWebLink() {
        SelectonActivity home = Robolectric.buildActivity(SelectonActivity.class).setup().get();
        // With activity checks on, an intent nothing resolves fails to start; a handler is
        // registered for the app link only, so the web link fails and the fallback succeeds.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent appLink = new Intent(Intent.ACTION_VIEW, Uri.parse(home.getString(R.string.appvideo_url)));
        ResolveInfo player = new ResolveInfo();
        player.activityInfo = new ActivityInfo();
        player.activityInfo.packageName = "com.example.player";
        player.activityInfo.name = "Player";
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(appLink, player);
        home.tutorialsButton.performClick();
        assertEquals(home.getString(R.string.appvideo_url), shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void backupChartsTheTotalsAndExportsEveryTableToReadableFiles() throws Exception {
        ExpenseRepository repository = new ExpenseRepository(RuntimeEnvironment.getApplication());
        repository.open();
        // One Income row and two expense rows of 200 and 300.
        repository.createEntry("Salary", "1000", "December", "Cash", "Income", 1, 12, 2026);
        repository.createEntry("Lunch", "200", "Rice, curry", "Cash", "Food", 2, 12, 2026);
        repository.createEntry("Bus", "300", "Ticket", "UPI", "Travel", 3, 12, 2026);
        BackupActivity backup = Robolectric.buildActivity(BackupActivity.class).setup().get();
        // Two slices: the two expense rows together, 200 + 300 = 500, and the Income row, 1000.
        assertEquals(List.of(500f, 1000f), AppTestSupport.slices(backup.findViewById(R.id.pie_chart)));

        File folder = new File(Environment.getExternalStorageDirectory(), "Backup");
        // The click creates the folder and toasts at once, before the files are written, so file
        // contents are waited for below.
        backup.findViewById(R.id.btnExport).performClick();
        assertTrue(folder.isDirectory());
        assertEquals("Started Exporting Data", ShadowToast.getTextOfLatestToast());
        File table = new File(folder, "MYEXPENSES.csv");
        // The header lists the table's columns in order, and the description containing a comma
        // comes back quoted.
        List<String> expected = List.of("_id,subject,expense,description,mop,category,divasam,masam,kollam",
                "1,Salary,1000,December,Cash,Income,1,12,2026",
                "2,Lunch,200,\"Rice, curry\",Cash,Food,2,12,2026",
                "3,Bus,300,Ticket,UPI,Travel,3,12,2026");
        // The whole content is compared rather than mere existence, since the file can exist
        // before every row is written; a read error just means not yet.
        assertTrue(AppTestSupport.idleUntil(() -> {
            try {
                return table.exists() && Files.readAllLines(table.toPath()).equals(expected);
            } catch (Exception e) {
                return false;
            }
        }));
        // Every table is exported, including android_metadata, which Android keeps in each
        // database.
        assertTrue(new File(folder, "android_metadata.csv").exists());

        // A second export finds the folder already there and says so in a toast.
        backup.findViewById(R.id.btnExport).performClick();
        assertTrue(ShadowToast.showedToast("Directory exists"));
    }

    @Test
    public void oldDataLoadsTheAppsPageWithJavaScriptAndKeepsLinksInTheView() {
        ViewOldDataActivity oldData = Robolectric.buildActivity(ViewOldDataActivity.class).setup().get();
        WebView web = oldData.findViewById(R.id.wvOldData);
        // The page needs JavaScript, so the screen switches it on before loading.
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertEquals("https://www.expense-server.example/login.php?appname=KanakkuBook", shadowOf(web).getLastLoadedUrl());
        // The client returns true after loading the link in the same view itself, so links never
        // leave the screen.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://www.expense-server.example/old.php"));
        assertEquals("http://www.expense-server.example/old.php", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void aMessageWithANotificationPostsOneAndADataMessageNone() throws Exception {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        Bundle data = new Bundle();
        data.putString("offer", "none");
        // A message with only data keys has no notification part, so nothing is posted.
        service.onMessageReceived(new RemoteMessage(data));
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());

        Bundle message = new Bundle();
        // Keys with the gcm.notification prefix form the message's notification part.
        message.putString("gcm.notification.title", "Budget");
        message.putString("gcm.notification.body", "You spent 500 this week");
        service.onMessageReceived(new RemoteMessage(message));
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals("notification_channel", notification.getChannelId());
        // The channel exists by the time the notification is posted.
        assertNotNull(manager.getNotificationChannel("notification_channel"));
        // Auto-cancel removes the notification once the user taps it.
        assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        // The custom layout, inflated into a throwaway parent, shows title and body in their own
        // text views.
        View content = notification.contentView.apply(service, new LinearLayout(service));
        assertEquals("Budget", ((TextView) content.findViewById(R.id.title)).getText().toString());
        assertEquals("You spent 500 this week", ((TextView) content.findViewById(R.id.message)).getText().toString());
        // Tapping the notification opens the welcome screen.
        assertEquals(WelcomeActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        assertEquals(2, ShadowLog.getLogsForTag("FCM Service Token").size());
    }

    @Test
    public void adsGetNoFillAndTheScreensCarryOnWhileTheOverviewLogsAnalytics() {
        // The static lists are set before the activity is built, each led by its prompt.
        SelectonActivity.categoryList = new ArrayList<>(List.of("Select Category", "Income"));
        SelectonActivity.modeOfPaymentList = new ArrayList<>(List.of("Select Mode of Payment", "Cash"));
        Robolectric.buildActivity(AddDataActivity.class).setup();
        // Under Robolectric the ad request gets no fill; the screen logs it and carries on.
        assertEquals("No fill.", ShadowLog.getLogsForTag("KKBooks Ads").get(0).msg);
        assertEquals(1, ShadowLog.getLogsForTag("Ads").size());

        DailyExpensesActivity daily = Robolectric.buildActivity(DailyExpensesActivity.class).setup().get();
        assertEquals(View.VISIBLE, daily.adView.getVisibility());
        // Advancing the clock 50 seconds runs the delayed interstitial step: a toast about ads and
        // a log that the ad was not ready.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(50));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("To stop seeing this ads"));
        assertTrue(ShadowLog.getLogsForTag("TAG").stream().anyMatch(log -> log.msg.equals("The interstitial ad wasn't ready yet.")));

        Robolectric.buildActivity(MainActivity.class).setup();
        // Building MainActivity logs a select_content analytics event as its first analytics line.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").get(0).msg.startsWith("logEvent select_content"));
    }
}
