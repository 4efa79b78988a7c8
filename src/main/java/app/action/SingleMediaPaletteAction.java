/*
 * Post-ad action whose target type depends on kind: kind 0 needs a SingleMediaActivity and any
 * other kind a PhotosFragment, and a mismatched pair throws ClassCastException at the cast. Both
 * branches end by installing a new ProgressAdController on the target for its next ad.
 */
package app.action;

import android.content.Intent;

import androidx.core.content.FileProvider;

import app.ads.AdCompletionCallback;
import app.ads.ProgressAdController;
import app.gallery.PhotosFragment;
import app.gallery.VaultCopyCallback;
import com.obtero.gogallery.ui.activity.PaletteActivity;
import com.obtero.gogallery.ui.activity.SingleMediaActivity;
import media.gallery.StorageUtils;
import app.filemanager.FileTransfer;

public final class SingleMediaPaletteAction implements AdCompletionCallback {
    private final int kind;
    private final Object target;

    public SingleMediaPaletteAction(Object target, int kind) {
        this.kind = kind;

        this.target = target;
    }

    // Kind 0 opens the palette screen for the current media; any other kind copies the selected photos.
    @Override
    public void onComplete() {
        switch (kind) {
            case 0: {
                SingleMediaActivity activity = (SingleMediaActivity) target;
                Intent intent = new Intent(activity.getApplicationContext(), PaletteActivity.class);
                // The file is exposed through a FileProvider URI whose authority is the package
                // name plus ".provider", so it must match the provider the app declares or
                // getUriForFile throws.
                intent.setData(FileProvider.getUriForFile(activity.getApplicationContext(), activity.getPackageName() + ".provider",
                        activity.getCurrentMedia().getFile()));
                // setFlags replaces any earlier flags, leaving only the grant that lets the
                // palette screen read this URI.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                activity.startActivity(intent);
                // Set after launching, so the next ad request on this screen uses a new
                // controller.
                activity.adController = new ProgressAdController(activity);
                break;
            }
            default: {
                PhotosFragment fragment = (PhotosFragment) target;
                // Copies the selected photos into the vault; VaultCopyCallback then deletes the
                // originals.
                FileTransfer.copyToFolder(fragment.requireActivity(), null, StorageUtils.vaultDir(fragment.requireActivity()),
                        PhotosFragment.mediaAdapter.getSelected(), new VaultCopyCallback(fragment));
                // Runs right after the copy is started, not after it finishes.
                fragment.adController = new ProgressAdController(fragment.requireActivity());
            }
        }
    }
}
