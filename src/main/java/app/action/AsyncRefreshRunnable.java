/*
 * Completion action for the three media-loading tasks, with kind chosen as in
 * ActivityResultListener: 0 favourites, 1 photos, anything else trash. Every path stops the
 * owner's swipe-refresh spinner. The photos path first sorts the collected list in reverse
 * ValueComparator order and installs it in the static PhotosActivity adapter.
 */
package app.action;

import android.os.AsyncTask;

import com.obtero.gogallery.ui.activity.FavoriteActivity;
import com.obtero.gogallery.ui.activity.PhotosActivity;
import com.obtero.gogallery.ui.activity.TrashActivity;

import java.util.Collections;

import app.gallery.ui.MediaAdapter;
import comparators.ValueComparator;

public final class AsyncRefreshRunnable implements io.reactivex.functions.Action {

	public final int kind;
	public final AsyncTask task;

	public AsyncRefreshRunnable(AsyncTask task, int kind) {
		this.kind = kind;
		this.task = task;
	}

	@Override
	public final void run() {
		switch (kind) {
			case 0:
				((FavoriteActivity.LoadFavoritesTask) task).owner.binding.swipeRefresh.setRefreshing(false);
				break;
			case 1:
				PhotosActivity.PhotoLoadTask loadTask = (PhotosActivity.PhotoLoadTask) task;
				Collections.sort(loadTask.photos, ValueComparator.INSTANCE.reversed());
				MediaAdapter mediaAdapter = PhotosActivity.mediaAdapter;
				// The adapter takes the task's list object itself, not a copy, so later changes to
				// loadTask.photos are seen by the adapter.
				mediaAdapter.media = loadTask.photos;
				mediaAdapter.notifyDataSetChanged();
				loadTask.owner.binding.swipeRefresh.setRefreshing(false);
				break;
			default:
				((TrashActivity.LoadTrashTask) task).owner.binding.swipeRefresh.setRefreshing(false);
				break;
		}
	}
}
