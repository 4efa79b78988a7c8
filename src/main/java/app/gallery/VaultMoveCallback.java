/*
 * Reads the selection from the static PhotosFragment.mediaAdapter once the copy ends and deletes
 * it, passing the fragment's resultLauncher to the deleter.
 */
package app.gallery;

import app.filemanager.FileTransfer;

import media.gallery.MediaDeleter;

/** Once the selection is moved into the vault, deletes the originals. */
public final class VaultMoveCallback implements FileTransfer.TransferCallback {
    public final PhotosFragment fragment;

    public VaultMoveCallback(PhotosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete() {
        MediaDeleter mediaDeleter = new MediaDeleter();
        // The fragment must still be attached here, or requireActivity throws before anything is
        // deleted.
        mediaDeleter.context = fragment.requireActivity();
        mediaDeleter.deleteMedias(fragment.resultLauncher, PhotosFragment.mediaAdapter.getSelected(), new SilentMoveListener());
    }
}
