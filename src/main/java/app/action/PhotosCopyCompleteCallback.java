/*
 * Transfer callback for PhotosCopyAction that shows a short "Copied" toast on the owning action's
 * activity once the copy finishes.
 */
package app.action;

import android.widget.Toast;

import app.filemanager.FileTransfer;

public final class PhotosCopyCompleteCallback implements FileTransfer.TransferCallback {
    private final PhotosCopyAction owner;

    public PhotosCopyCompleteCallback(PhotosCopyAction owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete() {
        Toast.makeText(owner.activity, "Copied", Toast.LENGTH_SHORT).show();
    }
}
