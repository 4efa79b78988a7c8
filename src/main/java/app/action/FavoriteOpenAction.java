/*
 * Runs once an ad has finished, counts one more ad show in App, and opens FavoriteActivity from
 * the main activity.
 */
package app.action;

import android.content.Intent;

import app.ads.AdCompletionCallback;
import com.obtero.gogallery.App;
import com.obtero.gogallery.ui.activity.FavoriteActivity;
import com.obtero.gogallery.ui.activity.MainActivity;

public final class FavoriteOpenAction implements AdCompletionCallback {
    private final MainActivity activity;

    public FavoriteOpenAction(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        App.incrementShowCounter();
        Intent intent = new Intent(activity, FavoriteActivity.class);
        // With CLEAR_TOP, if FavoriteActivity is already in the task, the activities above it are
        // finished rather than stacking a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}
