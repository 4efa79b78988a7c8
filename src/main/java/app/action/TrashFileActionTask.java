/*
 * Each branch casts the target to the type it needs, TrashActivity for type 0 and PhotosFragment
 * otherwise, counts one ad show, and ends by installing a new ProgressAdController. The restore
 * branch builds its own progress sheet and stores the sheet's binding in the static
 * FileTransfer.binding field.
 */
package app.action;

import android.content.Intent;
import android.view.LayoutInflater;

import androidx.core.content.FileProvider;

import app.filemanager.BottomSheetDetailsDialog;
import app.filemanager.FileTransfer;
import app.gallery.PhotosFragment;
import app.ads.AdCompletionCallback;
import app.ads.ProgressAdController;
import app.binding.CopyMoveDialogBinding;
import app.model.MediaItem;
import app.util.UiHelper;
import com.obtero.gogallery.App;
import com.obtero.gogallery.R;
import com.obtero.gogallery.ui.activity.TrashActivity;
import media.gallery.StorageUtils;

import java.io.File;
import java.util.ArrayList;

public final class TrashFileActionTask implements AdCompletionCallback {

    private final int type;
    private final Object target;

    public TrashFileActionTask(Object target, int type) {
        this.type = type;

        this.target = target;
    }

    // Type 0 moves the selected trash items out of the trash; any other type opens the "use as" chooser.
    @Override
    public void onComplete() {
        switch (type) {
            case 0: {
                TrashActivity activity = (TrashActivity) target;
                App.incrementShowCounter();
                File folder = StorageUtils.restoredDir();
                // The selection is read here, and TrashRecoverCompleteListener reads it again when
                // the transfer ends.
                ArrayList<MediaItem> items = activity.adapter.getSelected();
                TrashRecoverCompleteListener callback = new TrashRecoverCompleteListener(activity);
                BottomSheetDetailsDialog dialog = new BottomSheetDetailsDialog(activity, R.style.BottomSheetDialogTheme);
                // The inflated binding is stored in the static FileTransfer.binding before use;
                // the ad panel and title below are set through that shared field.
                dialog.setContentView((FileTransfer.binding = CopyMoveDialogBinding.inflate(LayoutInflater.from(activity))).rootView);
                UiHelper.bindPanel(activity, FileTransfer.binding.adContainer);
                FileTransfer.binding.dialogTitle.setText("Moving file..");
                // The size picks the task: 0 selected items runs SingleTransferTask with a null
                // source, and any positive count, for example 3 items, runs MultiTransferTask with
                // the whole list.
                if (items.size() == 0) {
                    // execute gets an empty Boolean array, so the task receives no parameters.
                    new FileTransfer.SingleTransferTask(activity, null, folder, true, callback, dialog).execute(new Boolean[0]);
                } else if (items.size() > 0) {
                    new FileTransfer.MultiTransferTask(activity, items, folder, true, callback, dialog, 3).execute(new Boolean[0]);
                }
                dialog.show();
                activity.adController = new ProgressAdController(activity);
                break;
            }
            default: {
                PhotosFragment fragment = (PhotosFragment) target;
                App.incrementShowCounter();
                Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                // Both the file and the MIME type come from the first selected photo only, even
                // when several are selected.
                intent.setDataAndType(FileProvider.getUriForFile(fragment.requireActivity(), fragment.requireActivity().getPackageName() + ".provider",
                        PhotosFragment.mediaAdapter.getFirstSelected().getFile()), PhotosFragment.mediaAdapter.getFirstSelected().mimeType);
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // Started from the fragment, with the chooser titled by the use_as string.
                fragment.startActivity(Intent.createChooser(intent, fragment.getString(R.string.use_as)));
                fragment.adController = new ProgressAdController(fragment.requireActivity());
            }
        }
    }
}
