package a9;

import android.app.Activity;

/** SingleMediaActivity.onResume calls j(this); it does nothing. */
public final class h_2 {

    private h_2() {
    }

    public static void j(Activity activity) {
    }
}
