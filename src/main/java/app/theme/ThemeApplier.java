/*
 * Maps the stored theme mode to AppCompat's process-wide default night mode.
 */
package app.theme;

import androidx.appcompat.app.AppCompatDelegate;

import app.settings.ThemeSettings;

/** Applies the stored theme mode to the whole app. */
public final class ThemeApplier {

    public static void apply() {
        int mode = ThemeSettings.INSTANCE.getThemeMode();
        if (mode == 1) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        } else if (mode == 2) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            // Mode 3 lands here, and so does any other stored value.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        }
    }
}
