/*
 * Routes a back click to one of two activities chosen by kind: 0 means FavoriteActivity and any
 * other value means TrashActivity.
 */
package app.action;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.obtero.gogallery.ui.activity.FavoriteActivity;
import com.obtero.gogallery.ui.activity.TrashActivity;

public final class BackClickListener implements View.OnClickListener {
    public final int kind;
    public final AppCompatActivity activity;

    public BackClickListener(AppCompatActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The kind must match the activity's real class, or the cast throws ClassCastException;
        // for example, kind 0 with a TrashActivity fails.
        switch (this.kind) {
            case 0:
                FavoriteActivity favoriteActivity = (FavoriteActivity) this.activity;
                favoriteActivity.onBackPressed();
                return;
            default:
                TrashActivity trashActivity = (TrashActivity) this.activity;
                trashActivity.onBackPressed();
                return;
        }
    }
}
