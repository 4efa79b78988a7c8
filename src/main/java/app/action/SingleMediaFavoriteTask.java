package app.action;

import android.util.Log;

import com.obtero.gogallery.App;
import com.obtero.gogallery.R;
import com.obtero.gogallery.ui.activity.SingleMediaActivity;

import app.ads.AdCompletionCallback;
import app.ads.ProgressAdController;
import app.storage.Favorite;
import app.storage.FavoriteTable;

/**
 * Runs once the ad closes and flips the favorite state of the page the pager shows now.
 */
public final class SingleMediaFavoriteTask implements AdCompletionCallback {

    private final SingleMediaActivity activity;

    public SingleMediaFavoriteTask(SingleMediaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete() {
        App.incrementShowCounter();
        try {
            // Look up a stored favorite for the media currently shown
            n6.l_2 select = new n6.l_2(new o6.a_2[0]);
            n6.e from = new n6.e<>(select, Favorite.class);
            // The lookup key is the absolute path of the file at the pager's current index.
            n6.k_2[] conditions = {FavoriteTable.PATH_PROPERTY.a(activity.mediaList.get(activity.binding.viewPager.getCurrentItem()).getFile().getAbsolutePath())};
            Favorite favorite = (Favorite) new n6.m_2<>(from, conditions).c();
            // A stored row turns the icon to the empty star. With no row, a new Favorite keyed by
            // the current media's path is created and the icon is filled.
            if (favorite != null) {
                favorite.b();
                activity.binding.bottomActions.bottomFavorite.setImageResource(R.drawable.ic_star_border);
            } else {
                activity.binding.bottomActions.bottomFavorite.setImageResource(R.drawable.ic_star_fill);
                Favorite favorite1 = new Favorite();
                favorite1.path = activity.getCurrentMedia().getFile().getAbsolutePath();
                favorite1.a();
            }
        } catch (Exception e) {
            // Failures are only logged and never rethrown, so the controller below is still
            // replaced.
            Log.e(activity.TAG, "onAdCloseClick: " + e.getLocalizedMessage());
        }
        activity.adController = new ProgressAdController(activity);
    }

}
