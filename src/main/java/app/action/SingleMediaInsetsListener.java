/*
 * A single shared listener that pads a view's top by the system window top inset and sets its
 * other padding to zero; for example, a 24-pixel status bar gives padding (0, 24, 0, 0).
 */
package app.action;

import android.view.View;
import android.view.WindowInsets;

public final class SingleMediaInsetsListener implements View.OnApplyWindowInsetsListener {
    public static final SingleMediaInsetsListener INSTANCE = new SingleMediaInsetsListener();

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        view.setPadding(0, windowInsets.getSystemWindowInsetTop(), 0, 0);
        // The insets are returned as received, so they still reach the view's children.
        return windowInsets;
    }
}
