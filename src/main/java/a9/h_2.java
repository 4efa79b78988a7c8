package a9;

import android.app.Activity;

/**
 * Unidentified (names.md UN1): SingleMediaActivity.onResume calls j(this); what it did is not
 * known, so it does nothing.
 */
public final class h_2 {

    private h_2() {
    }

    public static void j(Activity activity) {
    }
}
