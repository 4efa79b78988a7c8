package app.action;

import android.widget.Toast;

import com.obtero.gogallery.ui.activity.SingleMediaActivity;

import app.filemanager.FileTransfer;

/**
 * This class implements {@link FileTransfer.TransferCallback}
 * to confirm a finished copy with a toast.
 * */
public final class SingleMediaCopyCallback implements FileTransfer.TransferCallback {

    private final SingleMediaActivity activity;

    public SingleMediaCopyCallback(SingleMediaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete() {
        // A copy leaves the source in place, so completion only shows a toast and touches no list.
        Toast.makeText(this.activity, "Copied!", Toast.LENGTH_SHORT).show();
    }

}
