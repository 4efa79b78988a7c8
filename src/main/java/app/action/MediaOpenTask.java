package app.action;

import android.content.Intent;

import com.obtero.gogallery.App;
import com.obtero.gogallery.ui.activity.PhotosActivity;
import com.obtero.gogallery.ui.activity.SingleMediaActivity;

import java.util.List;

import app.ads.AdCompletionCallback;
import app.ads.ProgressAdController;
import app.model.MediaHolder;
import app.model.MediaItem;

/**
 * Runs once an ad finishes, to open the viewer at the tapped item. Kind 0 expects target to be a
 * FavoriteListener and any other kind a PhotosSelectionListener; a mismatch throws
 * ClassCastException.
 */
public final class MediaOpenTask implements AdCompletionCallback {

	public final int kind;
	public final Object target;
	public final List<MediaItem> items;
	public final int position;

	public MediaOpenTask(Object target, List<MediaItem> items, int position, int kind) {
		this.kind = kind;
		this.target = target;
		this.items = items;
		this.position = position;
	}

	@Override
	public final void onComplete() {
		switch (kind) {
			case 0: {
				FavoriteListener listener = (FavoriteListener) target;
				// Only the favourites path increments the show counter.
				App.incrementShowCounter();
				// The viewer takes its list from the shared MediaHolder, so the list is set before
				// the activity starts; the intent carries only the position.
				MediaHolder.getInstance().setMediaList(items);
				Intent intent = new Intent(listener.activity, SingleMediaActivity.class);
				intent.putExtra("arg_position", position);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				listener.activity.startActivity(intent);
				break;
			}
			default: {
				PhotosSelectionListener callback = (PhotosSelectionListener) target;
				MediaHolder.getInstance().setMediaList(items);
				Intent intent = new Intent(callback.activity, SingleMediaActivity.class);
				intent.putExtra("arg_position", position);
				intent.putExtra("from", "album");
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				callback.activity.startActivity(intent);
				PhotosActivity activity = callback.activity;
				// After the album path, a new ProgressAdController replaces the activity's
				// adController.
				activity.adController = new ProgressAdController(activity);
				break;
			}
		}
	}
}
