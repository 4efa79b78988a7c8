/*
 * Dual-purpose callback whose behaviour depends on the owner's type and on kind. As an Rx Consumer
 * it takes each loaded MediaItem and, only if its file still exists on disk, passes it to the
 * favourites adapter (kind 0), the photo task's list (kind 1) or the trash adapter (any other
 * kind). As an ActivityResultCallback it treats owner as a PhotosFragment. An owner whose runtime
 * type does not match the path taken throws ClassCastException.
 */
package app.action;

import android.app.Activity;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.obtero.gogallery.ui.activity.FavoriteActivity;
import com.obtero.gogallery.ui.activity.PhotosActivity;
import com.obtero.gogallery.ui.activity.TrashActivity;

import java.io.File;
import java.util.Collections;

import app.gallery.PhotosFragment;
import app.gallery.ui.SelectableMediaAdapter;
import app.model.MediaItem;
import comparators.ComparatorFactory;

public final class ActivityResultListener implements io.reactivex.functions.Consumer<Object>, ActivityResultCallback {

	public final int kind;
	public final Object owner;

	public ActivityResultListener(Object owner, int kind) {
		this.kind = kind;
		this.owner = owner;
	}

	@Override
	public final void accept(Object o) {
		switch (kind) {
			case 0:
				FavoriteActivity.LoadFavoritesTask loadFavoritesTask = (FavoriteActivity.LoadFavoritesTask) owner;
				MediaItem item = (MediaItem) o;
				File file = new File(item.path);
				if (file.exists()) {
					loadFavoritesTask.owner.adapter.insertMedia(item);
				}
				break;
			case 1:
				PhotosActivity.PhotoLoadTask task = ((PhotosActivity.PhotoLoadTask) owner);
				MediaItem mediaItem = (MediaItem) o;
				File fi = new File(mediaItem.path);
				if (fi.exists()) {
					// Items are only collected here; AsyncRefreshRunnable with kind 1 later sorts
					// this list and gives it to the adapter.
					task.photos.add(mediaItem);
				}
				break;
			default:
				TrashActivity.LoadTrashTask trashTask = ((TrashActivity.LoadTrashTask) owner);
				MediaItem trashItem = (MediaItem) o;
				File trashFile = new File(trashItem.path);
				if (trashFile.exists()) {
					SelectableMediaAdapter trashAdapter = trashTask.owner.adapter;
					// Keeps the trash list ordered by the adapter's own sort field and order:
					// binarySearch returns the index of an equal item, or -(insertion point) - 1
					// when there is none.
					int index = Collections.binarySearch(trashAdapter.media, trashItem,
							ComparatorFactory.comparatorWithOrder(trashAdapter.sortField, trashAdapter.sortOrder));
					if (index < 0) {
						// ~index recovers the insertion point, for example -3 becomes 2, so the
						// item goes in front of the first larger element.
						index = ~index;
					}
					trashAdapter.media.add(index, trashItem);
					trashAdapter.notifyItemInserted(index);
				}
				break;
		}
	}

	@Override
	public final void onActivityResult(Object o) {
		PhotosFragment fragment = (PhotosFragment) owner;
		ActivityResult result = (ActivityResult) o;
		// Any result code other than RESULT_OK leaves the static adapter and its selection as they
		// are.
		if (result.getResultCode() == Activity.RESULT_OK) {
			Toast.makeText(fragment.requireActivity(), "Success", Toast.LENGTH_SHORT).show();
			for (MediaItem item : PhotosFragment.mediaAdapter.getSelected()) {
				PhotosFragment.mediaAdapter.removeMedia(item);
			}
			PhotosFragment.mediaAdapter.clearSelection();
		}
	}
}
