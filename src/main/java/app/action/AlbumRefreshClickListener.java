package app.action;

import android.view.View;

import com.obtero.gogallery.ui.activity.PhotosActivity;

/**
 * Shared stateless instance that calls removeSelected on the static PhotosActivity adapter.
 */
public final class AlbumRefreshClickListener implements View.OnClickListener {

	public static final AlbumRefreshClickListener INSTANCE = new AlbumRefreshClickListener();

	@Override
	public final void onClick(View v) {
		PhotosActivity.mediaAdapter.removeSelected();
	}
}
