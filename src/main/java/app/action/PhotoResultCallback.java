package app.action;

import android.app.Activity;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.obtero.gogallery.ui.activity.PhotosActivity;

import app.model.MediaItem;

public final class PhotoResultCallback implements ActivityResultCallback {

	public final PhotosActivity activity;

	public PhotoResultCallback(PhotosActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onActivityResult(Object o) {
		ActivityResult result = (ActivityResult) o;
		// Any result code other than RESULT_OK leaves the adapter untouched.
		if (result.getResultCode() == Activity.RESULT_OK) {
			Toast.makeText(activity, "Operation Success", Toast.LENGTH_SHORT).show();
			// Each selected item is removed from the shared PhotosActivity adapter before
			// clearSelection runs.
			for (MediaItem item : PhotosActivity.mediaAdapter.getSelected()) {
				PhotosActivity.mediaAdapter.removeMedia(item);
			}
			PhotosActivity.mediaAdapter.clearSelection();
		}
	}
}
