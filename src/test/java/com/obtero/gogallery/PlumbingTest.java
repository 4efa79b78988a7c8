/*
 * Robolectric tests of the app's shared plumbing: an RxJava list load, the sticky MediaEvent bus,
 * app-start restoring of the pass code and theme, and the theme dialog reached from the main menu.
 * The load test subscribes with ItemsLoadCallback and ListAddCallback on Registry.ioScheduler and
 * delivers on the main looper, which load() drains by hand. refreshUi writes into seen and the
 * load's completion writes doneThread, and each test reads these back. Static singletons
 * (AppPreferences.instance, ThemeSettings.INSTANCE, the default EventBus, AppCompatDelegate's
 * night mode) carry state between the steps of a test.
 */
package com.obtero.gogallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.app.Dialog;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatDelegate;

import com.obtero.gogallery.support.MediaFixture;
import com.obtero.gogallery.ui.activity.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.action.ItemsLoadCallback;
import app.action.ListAddCallback;
import app.events.MediaEvents;
import app.model.MediaItem;
import app.settings.ThemeSettings;
import event.MediaEvent;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import prefs.AppPreferences;
import registry.Registry;

@RunWith(RobolectricTestRunner.class)
public class PlumbingTest {
    /**
     * Each delivered MediaEvent adds two entries in delivery order, its action and then its items,
     * so the bus test can compare the whole list at once.
     */
    final List<Object> seen = new ArrayList<>();
    /**
     * Set only by the completion callback, so it stays null when a load ends in an error.
     */
    Thread doneThread;

    /**
     * sticky = true makes register() hand over the last sticky MediaEvent posted before it, which
     * the bus test's first expected entries need.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshUi(MediaEvent event) {
        seen.add(event.action);
        seen.add(event.items);
    }

    /**
     * Runs the load and pumps the main looper for up to 500 rounds of 10 ms (about 5 s), stopping
     * early on completion or on the first error.
     */
    private void load(List items, List<MediaItem> out, List<Throwable> errors) throws Exception {
        // Cleared so that a thread left from an earlier load cannot end the wait loop.
        doneThread = null;
        Observable.create(new ItemsLoadCallback(items)).subscribeOn(Registry.ioScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ListAddCallback(out), errors::add, () -> doneThread = Thread.currentThread());
        for (int i = 0; i < 500 && doneThread == null && errors.isEmpty(); i++) {
            Thread.sleep(10);
            // Results that observeOn(mainThread) posts only run when the paused main looper is
            // idled.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void listLoadDeliversOnMainThreadAndReportsItsError() throws Exception {
        List<MediaItem> out = new ArrayList<>();
        List<Throwable> errors = new ArrayList<>();
        // Typed as MediaItem here, but load() takes a raw List so the second call can slip in a
        // String.
        List<MediaItem> items = Arrays.asList(new MediaItem("/a.jpg"), new MediaItem("/b.mp4"));
        load(items, out, errors);
        assertEquals(items, out);
        // Completion arrives on the main looper's thread because of observeOn.
        assertSame(Looper.getMainLooper().getThread(), doneThread);

        // errors is not cleared, so the count of 1 below also proves the first load raised none.
        out.clear();
        // The String element fails the cast to MediaItem partway through the list.
        load(Arrays.asList(new MediaItem("/a.jpg"), "not a media item"), out, errors);
        assertEquals(1, errors.size());
        assertTrue(errors.get(0) instanceof ClassCastException);
        // The error ends the stream without completion, so doneThread is still null here.
        assertNotSame(Looper.getMainLooper().getThread(), doneThread);
    }

    @Test
    public void postedEventsReachSubscriber() {
        ArrayList<MediaItem> items = new ArrayList<>(Arrays.asList(new MediaItem("/a.jpg")));
        // Posted before this test subscribes, so only its sticky copy can reach refreshUi on
        // register.
        MediaEvents.notifyRemoved(items);
        EventBus.getDefault().register(this);
        // Posted after register, so it arrives directly.
        MediaEvents.notifyChanged(new ArrayList<>(), "refresh");
        EventBus.getDefault().unregister(this);
        // The default EventBus is process-wide, so sticky events would otherwise reach other
        // tests.
        EventBus.getDefault().removeAllStickyEvents();
        assertEquals(Arrays.asList("delete", items, "refresh", new ArrayList<>()), seen);
    }

    @Test
    public void passCodeAndThemeModeSurviveAppStart() {
        AppPreferences.instance.setPassCode("1234");
        ThemeSettings.INSTANCE.setThemeMode(2);
        // Dropping the instance makes onCreate rebuild it from storage rather than reuse the one
        // in memory.
        AppPreferences.instance = null;
        // Reset first so the night-mode assertion proves that onCreate applied stored mode 2.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        ((App) RuntimeEnvironment.getApplication()).onCreate();
        assertEquals("1234", AppPreferences.instance.getPassCode());
        assertEquals(2, ThemeSettings.INSTANCE.getThemeMode());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void choosingThemeModeAppliesIt() {
        // The activity queries media on start, so the fake provider must be in place first.
        MediaFixture.install();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.showMenu();
        // The newest dialog is the menu sheet; clicking its theme row opens the theme dialog,
        // which then becomes the newest.
        ShadowDialog.getLatestDialog().findViewById(R.id.menu_theme).performClick();
        Dialog themeDialog = ShadowDialog.getLatestDialog();
        // In this test's starting state the dialog preselects System.
        assertTrue(((RadioButton) themeDialog.findViewById(R.id.system)).isChecked());
        themeDialog.findViewById(R.id.dark).performClick();
        // Dark is stored as 2 and applied as MODE_NIGHT_YES.
        assertEquals(2, ThemeSettings.INSTANCE.getThemeMode());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // Picking a mode also closes the dialog.
        assertFalse(themeDialog.isShowing());

        main.showMenu();
        ShadowDialog.getLatestDialog().findViewById(R.id.menu_theme).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.system).performClick();
        // System is stored as 3 and applied as MODE_NIGHT_FOLLOW_SYSTEM.
        assertEquals(3, ThemeSettings.INSTANCE.getThemeMode());
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode());
    }
}
