/*
 * Runs one of two actions after an ad completes, chosen by kind, and reads its two Object fields
 * as different types in each branch. Kind 0 moves PhotosActivity's selected media to a folder
 * path. Any other kind opens PhotosActivity for an album and gives the albums fragment a new ad
 * controller.
 */
package app.action;

import android.content.Intent;

import app.ads.AdCompletionCallback;
import app.ads.ProgressAdController;
import app.filemanager.FileTransfer;
import app.gallery.AlbumsFragment;
import app.gallery.GalleryFragmentHost;
import app.model.Album;
import com.obtero.gogallery.App;
import com.obtero.gogallery.ui.activity.PhotosActivity;

import java.io.File;

public final class DeferredAction implements AdCompletionCallback {
    public final int kind;
    public final Object first;
    public final Object second;

    public DeferredAction(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onComplete() {
        // The fields must fit the branch's casts: kind 0 needs a PhotosActivity and a String path,
        // and other kinds need a GalleryFragmentHost and an Album.
        switch (this.kind) {
            case 0:
                PhotosActivity photosActivity = (PhotosActivity) this.first;
                String folderPath = (String) this.second;
                App.incrementShowCounter();
                // The selection is read from the static PhotosActivity.mediaAdapter when the ad
                // completes, not when this action was built; PhotosMoveTask receives the transfer
                // result.
                FileTransfer.startTransfer(photosActivity, null, new File(folderPath), PhotosActivity.mediaAdapter.getSelected(), true, new PhotosMoveTask(photosActivity));
                return;
            default:
                GalleryFragmentHost galleryFragmentHost = (GalleryFragmentHost) this.first;
                Album album = (Album) this.second;
                App.incrementShowCounter();
                Intent intent = new Intent(AlbumsFragment.hostActivity, PhotosActivity.class);
                intent.putExtra("ALBUM", album);
                galleryFragmentHost.fragment.startActivity(intent);
                AlbumsFragment albumsFragment = galleryFragmentHost.fragment;
                // A fresh controller replaces the finished one, so the next showAd call goes
                // through a new ProgressAdController.
                albumsFragment.adController = new ProgressAdController(albumsFragment.requireActivity());
                return;
        }
    }
}
