/*
 * Tests the app's ad flow under Robolectric: start-up wiring, the shared show counter, the
 * ProgressAdController gate and the app-open ad manager. The gate either runs an action at once or
 * shows a loading dialog first. App.showCount is static and shared between tests, so it is reset
 * before and after each one. Timed steps advance the main looper by hand instead of waiting on
 * real time.
 */
package com.obtero.gogallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.ads.ProgressAdController;
import prefs.AppPreferences;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private Activity activity;
    /**
     * Counts how often the gated action ran. Each test gets a new instance, so it starts at zero.
     */
    private final AtomicInteger runs = new AtomicInteger();

    @After
    public void resetCounter() {
        App.showCount = 0;
    }

    @Before
    public void setUp() {
        App.showCount = 0;
        // A fully set-up activity becomes the app's current activity, which the tests check and
        // pass to the controllers.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void appStartsWithTheAdsStandIn() {
        App app = (App) RuntimeEnvironment.getApplication();
        assertTrue(adclient.MobileAdsSettingManager.getInstance().isInitialized);
        assertEquals(app, App.appContext);
        assertTrue(AppPreferences.preferences != null && app.adManager != null);
        assertEquals(activity, app.currentActivity);
        // The app coming to the foreground asks for an app-open ad, which starts a load.
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        process.setCurrentState(Lifecycle.State.CREATED);
        process.setCurrentState(Lifecycle.State.STARTED);
        // isLoading is checked right away, before the main looper has run anything.
        assertTrue(app.adManager.isLoading);
    }

    @Test
    public void showCounterCycles() {
        int[] seen = new int[3];
        for (int i = 0; i < 3; i++) {
            App.incrementShowCounter();
            // The counter wraps after two shows: 1, 2, then back to 0.
            seen[i] = App.showCount;
        }
        assertEquals("[1, 2, 0]", java.util.Arrays.toString(seen));
    }

    @Test
    public void gatedActionRunsAtOnceWhenCounterIsNotZero() {
        // A nonzero count skips the ad, so the action runs synchronously and no dialog is created.
        App.showCount = 2;
        new ProgressAdController(activity).showAd(runs::incrementAndGet);
        assertEquals(1, runs.get());
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void gatedActionRunsFiveSecondsAfterTheFailedLoad() {
        // With the count at 0, a progress dialog shows while an ad loads, and the action is held
        // back.
        new ProgressAdController(activity).showAd(runs::incrementAndGet);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // 4900 ms is just under the five-second delay, so nothing has run yet. The next 100 ms
        // reaches it, which runs the action once and dismisses the dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertEquals(0, runs.get());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(1, runs.get());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void appOpenShowAdCallsBackAtOnceWithoutAnAd() {
        App.AppOpenAdManager manager = ((App) RuntimeEnvironment.getApplication()).adManager;
        // With no ad loaded, showAd calls back synchronously and starts a new load. Idling the
        // looper lets that load finish, which clears isLoading.
        manager.showAd(activity, runs::incrementAndGet);
        assertEquals(1, runs.get());
        assertTrue(manager.isLoading);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(manager.isLoading);
    }
}
