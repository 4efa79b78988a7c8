/*
 * The target must match the type code: a PhotosActivity for type 0 and an AlbumsFragment for any
 * other type, or the cast throws ClassCastException.
 */
package app.action;

import android.view.View;

import com.obtero.gogallery.ui.activity.PhotosActivity;

import app.gallery.AlbumsFragment;
import app.gallery.ui.AlbumAdapter;
import app.model.Album;

/**
 * Type 0 leaves PhotosActivity through a back press. Other types clear every album
 * selection in AlbumsFragment.
 */
public final class SelectionClickListener implements View.OnClickListener {

    private final int type;
    private final Object target;

    public SelectionClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
    	
    	switch (type) {
			case 0:
				goBack();
				break;
			default:
				clearAlbumSelection();
				break;
		}
    }

    private void goBack() {
    	PhotosActivity activity = (PhotosActivity) this.target;
        activity.onBackPressed();
    }

    private void clearAlbumSelection() {
        AlbumsFragment fragment = (AlbumsFragment) this.target;
        AlbumAdapter adapter = fragment.albumAdapter;
        boolean flag;
        for (int i = 0; i < adapter.albums.size(); i++) {
            // flag is reset for each album; with albums [A selected, B not, C selected] it ends
            // true only for i=0 and i=2, so only rows 0 and 2 are redrawn.
            flag = false;
            Album album = adapter.albums.get(i);
            if (album.selected) {
                flag = true;
                album.selected = false;
            }
            // notifyItemChanged(i) is called only for albums whose selected flag was just cleared.
            if (flag)
                adapter.notifyItemChanged(i);
        }
        // The loop clears the flags directly, so the counter is reset here to match before
        // exitSelection is called.
        adapter.selectedCount = 0;
        adapter.exitSelection();
    }

}
