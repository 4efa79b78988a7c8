package app.gallery;

import android.view.View;

public final class NavigateBackListener implements View.OnClickListener {
    /**
     * Holds no state, so one shared instance serves every view; clicks act on the static
     * PhotosFragment.mediaAdapter.
     */
    public static final NavigateBackListener instance;

    @Override
    public final void onClick(View it) {
        PhotosFragment.mediaAdapter.removeSelected();
    }

    static {
        NavigateBackListener listener = new NavigateBackListener();
        instance = listener;
    }
}
