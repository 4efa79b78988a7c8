/*
 * Error handler and pull-to-refresh hook in one class. On a load error it stops the owning
 * activity's refresh spinner and logs the throwable under that activity's tag. On refresh it
 * reloads the fragment's media.
 */
package app.action;

import android.util.Log;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obtero.gogallery.ui.activity.FavoriteActivity;
import com.obtero.gogallery.ui.activity.PhotosActivity;
import com.obtero.gogallery.ui.activity.TrashActivity;

import app.gallery.PhotosFragment;

/**
 * As a Consumer it handles a load error: kind 0 is favourites, 1 is photos and any other value is
 * trash. As a refresh listener, the owner must be a PhotosFragment instead.
 */
public final class FetchRefreshListener implements io.reactivex.functions.Consumer<Object>, SwipeRefreshLayout.OnRefreshListener {

	public final int kind;
	public final Object owner;

	public FetchRefreshListener(Object owner, int kind) {
		this.kind = kind;
		this.owner = owner;
	}

	@Override
	public final void accept(Object o) {
		switch (kind) {
			case 0:
				FavoriteActivity.LoadFavoritesTask loadFavoritesTask = ((FavoriteActivity.LoadFavoritesTask) owner);
				Throwable favThrowable = (Throwable) o;
				// The spinner stops before logging, so it ends even though the load failed; o must
				// be the stream's Throwable, or the cast throws.
				loadFavoritesTask.owner.binding.swipeRefresh.setRefreshing(false);
				// getLocalizedMessage may return null, which string concatenation prints as
				// "null".
				Log.e(loadFavoritesTask.owner.tag, "onPostExecute: " + favThrowable.getLocalizedMessage());
				break;
			case 1:
				PhotosActivity.PhotoLoadTask photoLoadTask = ((PhotosActivity.PhotoLoadTask) owner);
				Throwable throwable = (Throwable) o;
				photoLoadTask.owner.binding.swipeRefresh.setRefreshing(false);
				Log.e(photoLoadTask.owner.tag, "onPostExecute: " + throwable.getLocalizedMessage());
				break;
			default:
				TrashActivity.LoadTrashTask trashLoadTask = ((TrashActivity.LoadTrashTask) owner);
				Throwable trashThrowable = (Throwable) o;
				trashLoadTask.owner.binding.swipeRefresh.setRefreshing(false);
				Log.e(trashLoadTask.owner.tag, "onPostExecute: " + trashThrowable.getLocalizedMessage());
				break;
		}
	}

	@Override
	public final void onRefresh() {
		// kind is not used here; only the owner's type matters, and an owner that is not a
		// PhotosFragment throws ClassCastException.
		PhotosFragment fragment = (PhotosFragment) owner;
		Log.e("PhotosFragment", "onRefresh: ");
		fragment.loadMedia();
	}
}
