/*
 * Runs as the ad-gate completion on the vault screen. It bumps App's show counter, moves the
 * adapter's selection to the restored folder with VaultRecoverCompleteListener as the next step,
 * and installs a fresh ad controller.
 */
package app.action;

import com.obtero.gogallery.App;
import com.obtero.gogallery.ui.activity.VaultActivity;

import app.ads.AdCompletionCallback;
import app.ads.ProgressAdController;
import app.filemanager.FileTransfer;
import media.gallery.StorageUtils;

import java.io.File;

/**
 * Once the ad closes, moves the vault's selected files into the restored directory.
 */
public final class VaultRecoverAction implements AdCompletionCallback {

    private final VaultActivity activity;

    public VaultRecoverAction(VaultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete() {
        App.incrementShowCounter();
        File output = StorageUtils.restoredDir();
        // The selection is read now and copied by the task. With nothing selected, the null single
        // file makes the transfer complete without copying anything.
        FileTransfer.moveFileToFolder(activity, null, output, activity.adapter.getSelected(),
                new VaultRecoverCompleteListener(activity));
        // Replaced after the transfer has started, so the next action on this screen goes through
        // a new controller.
        activity.adController = new ProgressAdController(activity);
    }

}
