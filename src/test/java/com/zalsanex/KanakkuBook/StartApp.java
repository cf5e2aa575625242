/*
 * Starts the app as a user would and prints what appears, without asserting anything. It shows the
 * splash screen, advances the main looper three seconds and follows the Intent the splash starts.
 * It then opens the home screen, waits for the server lists and prints the button labels and both
 * lists.
 */
package com.zalsanex.KanakkuBook;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import com.zalsanex.DailyExpensesBook.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start under Robolectric, its host: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The splash only moves on when the network is up, and the home screen needs the server
        // for its lists.
        AppTestSupport.startCategoryServer();
        AppTestSupport.setNetwork(true);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        System.out.println("Showing " + welcome.getClass().getSimpleName() + " for three seconds");
        // Three seconds is the delay after which the splash starts the home screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(welcome).getNextStartedActivity();
        // If nothing was started, the splash's network status is printed instead and the run ends.
        if (next == null) {
            System.out.println("Still on the splash screen: " + welcome.networkStatus);
            return;
        }
        Activity screen = Robolectric.buildActivity(SelectonActivity.class, next).setup().get();
        // The result is ignored, so the lists print as they stand even if the server did not
        // answer.
        AppTestSupport.idleUntil(() -> SelectonActivity.categoryList.size() > 1);
        System.out.println("Showing " + screen.getClass().getSimpleName());
        for (int id : new int[]{R.id.btnIncome, R.id.btnExpense, R.id.btnViewExpenses, R.id.btnViewIncome, R.id.btnTutorials,
                R.id.btnDownload, R.id.btnUpdate, R.id.btnContact, R.id.btnNewUI, R.id.btnAdvanced}) {
            System.out.println("  button: " + ((Button) screen.findViewById(id)).getText());
        }
        System.out.println("  categories: " + SelectonActivity.categoryList);
        System.out.println("  payment modes: " + SelectonActivity.modeOfPaymentList);
    }
}
