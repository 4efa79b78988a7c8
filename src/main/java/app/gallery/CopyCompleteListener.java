/*
 * Reports a finished copy: when the file transfer calls back on completion, a short "Copied" toast
 * appears over the fragment's activity.
 */
package app.gallery;

import android.widget.Toast;

import app.filemanager.FileTransfer;

public final class CopyCompleteListener implements FileTransfer.TransferCallback {
    public final PhotosFragment fragment;

    public CopyCompleteListener(PhotosFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onComplete() {
        Toast.makeText(fragment.requireActivity(), "Copied", Toast.LENGTH_SHORT).show();
    }
}
