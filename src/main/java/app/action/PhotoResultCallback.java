package app.action;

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
		PhotosActivity activity = this.activity;
		ActivityResult result = (ActivityResult) o;
		// -1 is RESULT_OK; any other result code leaves the adapter untouched.
		if (result.getResultCode() == -1) {
			Toast.makeText(activity, "Operation Success", Toast.LENGTH_SHORT).show();
			// Each selected item is removed from the shared PhotosActivity adapter before
			// removeSelected runs.
			for (MediaItem item : PhotosActivity.mediaAdapter.getSelected()) {
				PhotosActivity.mediaAdapter.removeMedia(item);
			}
			PhotosActivity.mediaAdapter.removeSelected();
		}
	}
}
