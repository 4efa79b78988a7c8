/*
 * Toggles the favorite mark of the media on screen once the ad finishes. A Favorite row whose path
 * equals the current file's absolute path is deleted if one is found; otherwise a new one is
 * saved, and the star icon is switched to match. Any exception in the query or save is logged and
 * swallowed, and afterwards the activity always gets a new ProgressAdController.
 */
package app.action;

import android.util.Log;

import com.obtero.gogallery.App;
import com.obtero.gogallery.R;
import com.obtero.gogallery.ui.activity.SingleMediaActivity;

import app.ads.AdCompletionCallback;
import app.ads.ProgressAdController;
import app.storage.Favorite;
import app.storage.FavoriteTable;

import com.raizlabs.android.dbflow.sql.language.From;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.Where;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;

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
            Select select = new Select(new IProperty[0]);
            From from = new From<>(select, Favorite.class);
            // The path comes from the pager's current item, while the insert below uses
            // getCurrentMedia(); both must point at the same item for the toggle to hold.
            SQLOperator[] conditions = {FavoriteTable.PATH_PROPERTY.equalTo(activity.mediaList.get(activity.binding.viewPager.getCurrentItem()).getFile().getAbsolutePath())};
            // querySingle returns null when no row matches, which leads to the branch that adds a
            // favorite.
            Favorite favorite = (Favorite) new Where<>(from, conditions).querySingle();
            if (favorite != null) {
                favorite.delete();
                activity.binding.bottomActions.bottomFavorite.setImageResource(R.drawable.ic_star_border);
            } else {
                activity.binding.bottomActions.bottomFavorite.setImageResource(R.drawable.ic_star_fill);
                Favorite newFavorite = new Favorite();
                newFavorite.path = activity.getCurrentMedia().getFile().getAbsolutePath();
                newFavorite.save();
            }
        } catch (Exception e) {
            Log.e(activity.TAG, "onAdCloseClick: " + e.getLocalizedMessage());
        }
        activity.adController = new ProgressAdController(activity);
    }

}
