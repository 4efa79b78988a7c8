package app.gallery;

import android.view.View;

public final class ClearSelectionListener implements View.OnClickListener {
    /**
     * Holds no state, so one shared instance serves every view; clicks act on the static
     * PhotosFragment.mediaAdapter.
     */
    public static final ClearSelectionListener instance = new ClearSelectionListener();

    @Override
    public final void onClick(View it) {
        PhotosFragment.mediaAdapter.clearSelection();
    }
}
