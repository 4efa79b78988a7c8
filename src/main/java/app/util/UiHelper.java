package app.util;

import android.app.Activity;
import android.view.View;

public final class UiHelper {

    /** Fills a sheet's ad panel; the ads stand-in never has an ad to show, so the panel is hidden. */
    public static void bindPanel(Activity activity, View panel) {
        panel.setVisibility(View.GONE);
    }
}
