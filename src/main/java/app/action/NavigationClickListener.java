/*
 * Clears the adapter selection on a view click: kind 0 targets FavoriteActivity and any other kind
 * targets TrashActivity.
 */
package app.action;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.obtero.gogallery.ui.activity.FavoriteActivity;
import com.obtero.gogallery.ui.activity.TrashActivity;

public final class NavigationClickListener implements View.OnClickListener {
    public final int kind;
    public final AppCompatActivity activity;

    public NavigationClickListener(AppCompatActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // A kind that does not match the activity's class throws ClassCastException at the cast
        // below.
        switch (this.kind) {
            case 0:
                ((FavoriteActivity) this.activity).adapter.clearSelection();
                return;
            default:
                ((TrashActivity) this.activity).adapter.clearSelection();
                return;
        }
    }
}
