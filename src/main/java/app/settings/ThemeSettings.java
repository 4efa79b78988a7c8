package app.settings;

import prefs.AppPreferences;

/** The chosen theme mode (1 light, 2 dark, 3 follow the system), kept in the app preferences. */
public final class ThemeSettings {
    public static final ThemeSettings INSTANCE = new ThemeSettings();

    public final int getThemeMode() {
        return AppPreferences.instance.getThemeMode();
    }

    public final void setThemeMode(int mode) {
        AppPreferences.instance.setThemeMode(mode);
    }
}
