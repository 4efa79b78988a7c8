package app.action;

import android.view.View;

import app.gallery.PhotosFragment;
import com.obtero.gogallery.ui.activity.MainActivity;
import com.obtero.gogallery.ui.activity.VaultActivity;

public final class ToolbarNavigationClickListener implements View.OnClickListener {
    private final Object target;
    /**
     * kind 0 requires a VaultActivity target and clears its selection. Other values require a
     * PhotosFragment whose requireActivity() is a MainActivity.
     */
    private final int kind;
    public ToolbarNavigationClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                ((VaultActivity) target).adapter.clearSelection();
                break;
            default:
                ((MainActivity) ((PhotosFragment) target).requireActivity()).showMenu();
        }
    }
}
