package app.gallery;

import app.filemanager.FileTransfer;

import media.gallery.MediaDeleter;

public final class CopyDialogStarter implements FileTransfer.TransferCallback {
    public final PhotosFragment fragment;

    public CopyDialogStarter(PhotosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete() {
        MediaDeleter mediaDeleter = new MediaDeleter();
        mediaDeleter.context = fragment.requireActivity();
        mediaDeleter.deleteMedias(fragment.resultLauncher, PhotosFragment.mediaAdapter.getSelected(), new SilentCopyListener());
    }
}
