/*
 * Covers the later-run start, the main menu sheet and the theme choice. Each test starts with a
 * fresh fake media store, and tearDown puts AppCompatDelegate's static night mode back to
 * follow-system so that a dark choice does not carry into other tests. started() advances
 * simulated time until an activity start is recorded and consumes it, so tests that start several
 * activities can check them one at a time. sheetRow() opens the sheet through the toolbar the way
 * a person would and returns one of its rows.
 */
package com.obtero.gogallery.ui.activity;

import static com.obtero.gogallery.support.MediaFixture.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;

import com.obtero.gogallery.R;
import com.obtero.gogallery.support.MediaFixture;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


import app.filemanager.PassCodeDialog;
import app.settings.ThemeSettings;
import prefs.AppPreferences;

/** The later-run start, the menu sheet and the theme choice (first run: StartTest). */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Application whose recorded activity starts are read by started().
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Replaces the media provider and clears sticky events and FileProvider roots left by
        // earlier tests.
        MediaFixture.install();
    }

    @After
    public void tearDown() {
        // The default night mode is static, so a dark choice would otherwise leak into later
        // tests.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }


    /** Waits out the ad gate (5 s without an ad), then returns the activity it started. */
    private String started() {
        // Up to 8 rounds of 1 s of looper time, enough for the 5 s gate. It stops as soon as a
        // start is recorded; peek does not consume it.
        for (int i = 0; i < 8 && shadowOf(app).peekNextStartedActivity() == null; i++) {
            idle(1000);
        }
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Null when nothing started within the 8 s; getNextStartedActivity above has consumed the
        // intent.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** Opens the menu sheet as a person does: the toolbar's menu icon. */
    private View sheetRow(MainActivity main, int id) {
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        // Every ImageButton child of the toolbar is clicked; the newest dialog afterwards is taken
        // to be the sheet.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        // Lets the sheet's show run before it is searched.
        idle(100);
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    @Test
    public void laterRunPassesTimerAndAdGateToMain() {
        // Writing the flag straight into preferences makes this start count as a later run.
        AppPreferences.preferences.edit().putBoolean("isEnableWelcomeScreen", true).apply();
        Robolectric.buildActivity(SplashActivity.class).setup();
        // A later run shows no welcome dialog.
        assertNull(ShadowDialog.getLatestDialog());
        // setup() only begins the timer; started() drives the looper until Main is launched.
        assertEquals(MainActivity.class.getName(), started());
    }

    @Test
    public void menuSheetRowsOpenFavouritesTrashVaultPromptAndTheme() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each row that starts an activity is checked, and its intent consumed, before the next
        // row is opened.
        sheetRow(main, R.id.menu_favorites).performClick();
        assertEquals(FavoriteActivity.class.getName(), started());
        sheetRow(main, R.id.menu_trash).performClick();
        assertEquals(TrashActivity.class.getName(), started());
        sheetRow(main, R.id.menu_vault).performClick();
        idle(100);
        // The vault row shows a PassCodeDialog fragment under this tag instead of starting an
        // activity.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("PassCodeDialog") instanceof PassCodeDialog);
        sheetRow(main, R.id.menu_theme).performClick();
        idle(100);
        // The theme dialog is recognised by its radio group.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.theme_mode_group));
    }

    @Test
    public void choosingDarkStoresAndAppliesIt() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        sheetRow(main, R.id.menu_theme).performClick();
        idle(100);
        ((RadioGroup) ShadowDialog.getLatestDialog().findViewById(R.id.theme_mode_group)).check(R.id.dark);
        // Dark is stored as 2.
        assertEquals(2, ThemeSettings.INSTANCE.getThemeMode());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());

        // Main as night mode recreates it (create alone: the looper keeps the recreations that
        // AppCompat posts for other tests' activities): its title must stand out from the toolbar.
        Toolbar toolbar = Robolectric.buildActivity(MainActivity.class).create().get().findViewById(R.id.toolbar);
        // The toolbar background must be a plain color here for the cast to hold.
        int background = ((ColorDrawable) toolbar.getBackground()).getColor();
        // Starts equal to the background, so a toolbar with no TextView child fails the assertion.
        int title = background;
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            // If there are several TextView children, the last one's color is the one compared.
            if (toolbar.getChildAt(i) instanceof TextView) title = ((TextView) toolbar.getChildAt(i)).getCurrentTextColor();
        }
        assertNotEquals(background, title);
    }
}
