/*
 * Pull-to-refresh listener whose kind picks the owner type: 0 reloads the PhotosActivity's current
 * album, and any other kind reloads an AlbumsFragment's albums. A mismatched owner throws
 * ClassCastException.
 */
package app.action;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obtero.gogallery.ui.activity.PhotosActivity;

import app.gallery.AlbumsFragment;

public final class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

	public final int kind;
	public final Object owner;

	public SwipeRefreshListener(Object owner, int kind) {
		this.kind = kind;
		this.owner = owner;
	}

	@Override
	public final void onRefresh() {
		switch (kind) {
			case 0:
				PhotosActivity activity = (PhotosActivity) owner;
				activity.loadAlbum(activity.album);
				break;
			default:
				AlbumsFragment fragment = (AlbumsFragment) owner;
				fragment.reloadAlbums();
				break;
		}
	}
}
