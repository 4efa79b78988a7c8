package app.gallery;

import app.filemanager.FileTransfer;

import media.gallery.MediaDeleter;

public final class DeleteDialogStarter implements FileTransfer.TransferCallback {
    public final PhotosFragment fragment;

    public DeleteDialogStarter(PhotosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete() {
        MediaDeleter mediaDeleter = new MediaDeleter();
        mediaDeleter.context = fragment.requireActivity();
        mediaDeleter.deleteMedias(fragment.resultLauncher, PhotosFragment.mediaAdapter.getSelected(), new SilentDeleteListener());
    }
}
