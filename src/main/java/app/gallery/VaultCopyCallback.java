/*
 * Deletes the originals just as the move path does; only the listener given to the deleter
 * differs. The list is read from the shared adapter when the copy ends.
 */
package app.gallery;

import app.filemanager.FileTransfer;

import media.gallery.MediaDeleter;

/** Once the selection is copied into the vault, deletes the originals. */
public final class VaultCopyCallback implements FileTransfer.TransferCallback {
    public final PhotosFragment fragment;

    public VaultCopyCallback(PhotosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete() {
        MediaDeleter mediaDeleter = new MediaDeleter();
        // requireActivity throws if the fragment was detached while the copy ran.
        mediaDeleter.context = fragment.requireActivity();
        mediaDeleter.deleteMedias(fragment.resultLauncher, PhotosFragment.mediaAdapter.getSelected(), new SilentCopyListener());
    }
}
