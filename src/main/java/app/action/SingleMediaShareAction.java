/*
 * Post-ad action whose target type depends on kind: kind 0 needs a SingleMediaActivity and any
 * other kind a PhotosFragment, and a mismatched pair fails the cast. Both branches finish by
 * installing a new ProgressAdController for the next ad.
 */
package app.action;

import android.content.Intent;

import androidx.core.content.FileProvider;

import app.ads.AdCompletionCallback;
import app.ads.ProgressAdController;
import app.filemanager.FileTransfer;
import app.gallery.PhotosFragment;
import app.gallery.TrashMoveCallback;
import com.obtero.gogallery.App;
import com.obtero.gogallery.R;
import com.obtero.gogallery.ui.activity.SingleMediaActivity;
import media.gallery.StorageUtils;

public final class SingleMediaShareAction implements AdCompletionCallback {
    private final int kind;
    private final Object target;

    public SingleMediaShareAction(Object target, int kind) {
        this.kind = kind;

        this.target = target;
    }

    // Kind 0 opens the "use as" chooser for the current media; any other kind moves the selected photos.
    @Override
    public void onComplete() {
        switch (kind) {
            case 0: {
                SingleMediaActivity activity = (SingleMediaActivity) target;
                Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                // URI and MIME type both come from getCurrentMedia(), called twice, so both calls
                // must return the same item for the pair to match.
                intent.setDataAndType(FileProvider.getUriForFile(activity.getApplicationContext(), activity.getPackageName() + ".provider",
                        activity.getCurrentMedia().getFile()), activity.getCurrentMedia().mimeType);
                // setFlags overwrites other flags, so only read access to this URI is granted to
                // the chosen app.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The chooser, titled with the use_as string, lets the user pick which app
                // receives the attach request.
                activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.use_as)));
                activity.adController = new ProgressAdController(activity);
                break;
            }
            default: {
                PhotosFragment fragment = (PhotosFragment) target;
                // Only this branch counts an ad show; the kind 0 branch does not.
                App.incrementShowCounter();
                // Moves the selected photos into the recycle bin; TrashMoveCallback then deletes
                // the originals.
                FileTransfer.moveToFolder(fragment.requireActivity(), null, StorageUtils.recyclerBinDir(fragment.requireActivity()),
                        PhotosFragment.mediaAdapter.getSelected(), new TrashMoveCallback(fragment));
                // Set right after the move is started, before TrashMoveCallback has run.
                fragment.adController = new ProgressAdController(fragment.requireActivity());
            }
        }
    }
}
