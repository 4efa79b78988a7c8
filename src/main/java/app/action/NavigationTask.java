/*
 * Runs the action queued behind an ad, chosen by the type code. Type 0 opens VaultActivity from a
 * MainActivity target. Every other value moves the PhotosFragment's selected media into the
 * directory from StorageUtils.vaultDir, and VaultMoveCallback receives the end of the transfer.
 */
package app.action;

import android.content.Intent;

import java.io.File;

import com.obtero.gogallery.App;
import com.obtero.gogallery.ui.activity.MainActivity;
import com.obtero.gogallery.ui.activity.VaultActivity;

import app.ads.AdCompletionCallback;
import app.ads.ProgressAdController;
import app.filemanager.FileTransfer;
import app.gallery.VaultMoveCallback;
import app.gallery.PhotosFragment;
import media.gallery.StorageUtils;

public final class NavigationTask implements AdCompletionCallback {

    private final int type;
    private final Object target;

    public NavigationTask(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onComplete() {
    	switch (type) {
    		case 0:
    			onVaultClick();
    			break;
    		default:
    			moveSelectionToVault();
    			break;
    	}
    }

    private void moveSelectionToVault() {
        PhotosFragment fragment = (PhotosFragment) this.target;
        // requireActivity is called several times here, and each call throws IllegalStateException
        // if the fragment is not attached when this runs.
        File dir = StorageUtils.vaultDir(fragment.requireActivity());
	    FileTransfer.moveToFolder(fragment.requireActivity(), null, dir, PhotosFragment.mediaAdapter.getSelected(),
	    new VaultMoveCallback(fragment));
	    fragment.adController = new ProgressAdController(fragment.requireActivity());
    }

    private void onVaultClick() {
        MainActivity mainActivity = (MainActivity) this.target;
        // App.incrementShowCounter runs before the launch, as it does in ActivityLaunchTask.
        App.incrementShowCounter();
        Intent intent = new Intent(mainActivity, VaultActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mainActivity.startActivity(intent);
    }

}
