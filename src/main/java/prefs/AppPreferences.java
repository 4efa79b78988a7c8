package prefs;

import android.content.SharedPreferences;

/**
 * The app's settings, kept in the "go_gallery" file that App.onCreate opens: the welcome screen
 * flag, the vault pass code ("" while none is set) and the theme mode (1 light, 2 dark, 3 system).
 */
public final class AppPreferences {
    public static AppPreferences instance;
    public static SharedPreferences preferences;

    public final boolean isEnableWelcomeScreen() {
        return preferences.getBoolean("isEnableWelcomeScreen", false);
    }

    public final String getPassCode() {
        return preferences.getString("passCode", "");
    }

    public final void setPassCode(String passCode) {
        preferences.edit().putString("passCode", passCode).apply();
    }

    public final int getThemeMode() {
        return preferences.getInt("themeMode", 3);
    }

    public final void setThemeMode(int mode) {
        preferences.edit().putInt("themeMode", mode).apply();
    }
}
