package viewsupport;

import android.view.View;

import androidx.core.view.ViewCompat;

import java.util.WeakHashMap;

/** ViewCompat's helpers; the animator map stands for its private one. */
public final class ViewSupport {
    public static final WeakHashMap<View, ViewPropertyHolder> viewPropertyHolders = new WeakHashMap<>();

    public static final class RelativeHelper {
        public static int getLayoutDirection(View view) {
            return ViewCompat.getLayoutDirection(view);
        }

        public static void setPaddingRelative(View view, int start, int top, int end, int bottom) {
            ViewCompat.setPaddingRelative(view, start, top, end, bottom);
        }
    }
}
