/*
 * Checks the splash screen's timing and its network check. With a network it starts the home
 * screen exactly at three seconds, not before. Without one it starts nothing, stays open and shows
 * a toast.
 */
package com.zalsanex.KanakkuBook;

import static com.zalsanex.KanakkuBook.AppTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void withANetworkTheSplashLeadsToTheHomeScreenAfterThreeSeconds() {
        AppTestSupport.setNetwork(true);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The splash hides its action bar.
        assertFalse(welcome.getActionBar().isShowing());
        // At 2900 ms nothing has been started yet; the extra 100 ms reaches the three-second mark
        // where the home screen opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(nextStarted(welcome));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(SelectonActivity.class.getName(), nextStarted(welcome));
    }

    @Test
    public void withoutANetworkTheSplashStaysAndSaysSo() {
        AppTestSupport.setNetwork(false);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(nextStarted(welcome));
        // Without a network the splash neither moves on nor closes.
        assertFalse(welcome.isFinishing());
        assertEquals("Network connection is not available", ShadowToast.getTextOfLatestToast());
    }
}
