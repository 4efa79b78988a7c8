/*
 * The originals come from the static PhotosFragment.mediaAdapter selection at completion time, so
 * that selection must still hold the moved items when the copy finishes.
 */
package app.gallery;

import app.filemanager.FileTransfer;

import media.gallery.MediaDeleter;

/** Once the selection is moved into the recycle bin, deletes the originals. */
public final class TrashMoveCallback implements FileTransfer.TransferCallback {
    public final PhotosFragment fragment;

    public TrashMoveCallback(PhotosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete() {
        MediaDeleter mediaDeleter = new MediaDeleter();
        // The deleter runs against the fragment's activity, so the fragment must still be attached
        // when the transfer completes.
        mediaDeleter.context = fragment.requireActivity();
        mediaDeleter.deleteMedias(fragment.resultLauncher, PhotosFragment.mediaAdapter.getSelected(), new SilentDeleteListener());
    }
}
