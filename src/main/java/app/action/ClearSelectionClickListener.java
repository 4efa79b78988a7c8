package app.action;

import android.view.View;

import com.obtero.gogallery.ui.activity.PhotosActivity;

/**
 * Shared stateless instance that calls clearSelection on the static PhotosActivity adapter.
 */
public final class ClearSelectionClickListener implements View.OnClickListener {

	public static final ClearSelectionClickListener INSTANCE = new ClearSelectionClickListener();

	@Override
	public final void onClick(View v) {
		PhotosActivity.mediaAdapter.clearSelection();
	}
}
