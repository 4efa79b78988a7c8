/*
 * Runs the action that was waiting on an ad, picked in onComplete by the type code given at
 * construction. Type 0 opens TrashActivity from a MainActivity host. Every other value moves the
 * VaultActivity's selected items to StorageUtils.recyclerBinDir, and VaultMoveCompleteListener
 * takes over when that transfer finishes.
 */
package app.action;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.obtero.gogallery.App;
import com.obtero.gogallery.ui.activity.MainActivity;
import com.obtero.gogallery.ui.activity.TrashActivity;
import com.obtero.gogallery.ui.activity.VaultActivity;

import app.ads.AdCompletionCallback;
import app.ads.ProgressAdController;
import app.filemanager.FileTransfer;
import media.gallery.StorageUtils;

public final class ActivityLaunchTask implements AdCompletionCallback {

    private final int type;
    private final AppCompatActivity host;

    public ActivityLaunchTask(AppCompatActivity host, int type) {
        this.type = type;
        this.host = host;
    }
	
	@Override
	public final void onComplete() {
		switch (type) {
			case 0:
				onOpenTrash();
				break;
			default:
				onRecycleClick();
				break;	
		}
	}

    private void onOpenTrash() {
        // The host must be a MainActivity for type 0 and a VaultActivity for any other type, or
        // this cast throws ClassCastException.
        MainActivity mainActivity = (MainActivity) this.host;
        App.incrementShowCounter();
        Intent intent = new Intent(mainActivity, TrashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mainActivity.startActivity(intent);
    }

    private void onRecycleClick() {
        VaultActivity vaultActivity = (VaultActivity) this.host;
        App.incrementShowCounter();
        FileTransfer.moveToFolder(vaultActivity, null, StorageUtils.recyclerBinDir(vaultActivity),
                vaultActivity.adapter.getSelected(), new VaultMoveCompleteListener(vaultActivity));
        // The host's ad controller is replaced with a new ProgressAdController right after
        // moveToFolder returns.
        vaultActivity.adController = new ProgressAdController(vaultActivity);
    }

}
