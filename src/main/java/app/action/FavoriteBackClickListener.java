/*
 * Forwards any click on its view to FavoriteActivity.onBackPressed, so the view acts like the
 * system back key.
 */
package app.action;

import android.view.View;

import com.obtero.gogallery.ui.activity.FavoriteActivity;

public final class FavoriteBackClickListener implements View.OnClickListener {
    public final FavoriteActivity activity;

    public FavoriteBackClickListener(FavoriteActivity favoriteActivity) {
        this.activity = favoriteActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
