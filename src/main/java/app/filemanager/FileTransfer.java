/*
 * Every public entry point funnels into transferFiles. It turns a Uri, MediaItem or File into one
 * optional source File, builds a non-cancellable progress sheet and stores its binding in the
 * static field. It then starts a SingleTransferTask when the list is empty, or a MultiTransferTask
 * otherwise. The task copies on a background thread and writes progress into the shared binding.
 * When it finishes, it dismisses the sheet and calls the callback. Transfers must be started on
 * the main thread, since both the sheet and AsyncTask.execute need it.
 */
package app.filemanager;

import android.app.Activity;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.LayoutInflater;

import com.obtero.gogallery.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import app.binding.CopyMoveDialogBinding;
import app.model.MediaItem;
import app.storage.TrashEntry;
import app.storage.VaultEntry;
import media.gallery.StorageUtils;

/**
 * Copies media (a list, or one file when the list is empty) into a folder off the main thread
 * under a progress sheet, then calls TransferCallback.onComplete() on the main thread. The sources
 * stay: a caller that moves deletes them in onComplete. A copy that lands in the recycle bin or
 * the vault gets its Trash or Vault row, from = its path there, to = the original's path.
 */
@SuppressWarnings("deprecation")
public final class FileTransfer {

    /** The binding of the progress sheet on screen; the tasks write their progress into it. */
    public static CopyMoveDialogBinding binding;

    /**
     * Called once per transfer on the main thread, after the sheet is dismissed, whether or not
     * any copy succeeded.
     */
    public interface TransferCallback {
        void onComplete();
    }

    /**
     * A null single becomes a null File and is used only when items is empty. items itself must
     * not be null, since its size is read.
     */
    public static void startTransfer(Activity activity, MediaItem single, File folder, ArrayList<MediaItem> items, boolean move, TransferCallback callback) {
        transferFiles(activity, single == null ? null : single.getFile(), folder, items, move, callback);
    }

    public static void copyToFolder(Activity activity, MediaItem single, File folder, ArrayList<MediaItem> items, TransferCallback callback) {
        startTransfer(activity, single, folder, items, false, callback);
    }

    /**
     * move only switches the sheet title to "Moving file..", and the tasks ignore it.
     */
    public static void moveToFolder(Activity activity, MediaItem single, File folder, ArrayList<MediaItem> items, TransferCallback callback) {
        startTransfer(activity, single, folder, items, true, callback);
    }

    /** Out of the vault. */
    public static void moveFileToFolder(Activity activity, File single, File folder, ArrayList<MediaItem> items, TransferCallback callback) {
        transferFiles(activity, single, folder, items, true, callback);
    }

    /**
     * The Uri's path part is used directly as a file path, so the Uri must name a file by its
     * path.
     */
    public static void transfer(Activity activity, Uri single, File folder, ArrayList<MediaItem> items, boolean move, TransferCallback callback) {
        transferFiles(activity, single == null ? null : new File(single.getPath()), folder, items, move, callback);
    }

    /**
     * Export and import both run a move-titled transfer with the same arguments and differ only in
     * name.
     */
    public static void exportMedia(Activity activity, Uri single, File folder, ArrayList<MediaItem> items, TransferCallback callback) {
        transfer(activity, single, folder, items, true, callback);
    }

    public static void importMedia(Activity activity, Uri single, File folder, ArrayList<MediaItem> items, TransferCallback callback) {
        transfer(activity, single, folder, items, true, callback);
    }

    private static void transferFiles(Activity activity, File single, File folder, ArrayList<MediaItem> items, boolean move, TransferCallback callback) {
        BottomSheetDetailsDialog dialog = new BottomSheetDetailsDialog(activity, R.style.BottomSheetDialogTheme);
        // Assigned before the task starts, and replaced by each call, so every running task writes
        // to the sheet of the latest call.
        dialog.setContentView((binding = CopyMoveDialogBinding.inflate(LayoutInflater.from(activity))).rootView);
        // The sheet cannot be cancelled and stays until onPostExecute dismisses it.
        dialog.setCancelable(false);
        binding.dialogTitle.setText(move ? "Moving file.." : "Copying file..");
        // An empty list takes the single-file path even when single is null, and that task then
        // finishes at once.
        if (items.size() == 0) {
            new SingleTransferTask(activity, single, folder, move, callback, dialog).execute(new Boolean[0]);
        } else {
            new MultiTransferTask(activity, items, folder, move, callback, dialog, 0).execute(new Boolean[0]);
        }
        // show() comes after execute(), but progress updates are posted to the main thread, so
        // none can arrive before this method returns and the sheet is up.
        dialog.show();
    }

    /** One file; null copies nothing and only completes. */
    public static class SingleTransferTask extends MultiTransferTask {

        public SingleTransferTask(Activity activity, File single, File folder, boolean move, TransferCallback callback, BottomSheetDetailsDialog dialog) {
            // super copies the empty list, so the file is added to the task's own copy. With no
            // item the loop never runs and onProgressUpdate is never called.
            super(activity, new ArrayList<>(), folder, move, callback, dialog, 0);
            if (single != null) {
                items.add(new MediaItem(single));
            }
        }
    }

    /**
     * move and mode (2 bin, 3 out of the bin, 4 vault, 5 out of the vault) only name the caller's
     * purpose: the copy is the same, and the rows follow the destination folder.
     */
    public static class MultiTransferTask extends AsyncTask<Boolean, Integer, Void> {
        private final Context context;
        final ArrayList<MediaItem> items;
        private final File folder;
        private final TransferCallback callback;
        private final BottomSheetDetailsDialog dialog;

        public MultiTransferTask(Activity activity, ArrayList<MediaItem> items, File folder, boolean move, TransferCallback callback, BottomSheetDetailsDialog dialog, int mode) {
            // Only the application context is kept, for the folder lookups and media scan done off
            // the main thread.
            this.context = activity.getApplicationContext();
            // The list is copied, so later changes to the caller's list, such as a cleared
            // selection, change neither what is copied nor the total shown.
            this.items = new ArrayList<>(items);
            this.folder = folder;
            this.callback = callback;
            this.dialog = dialog;
        }

        @Override
        protected Void doInBackground(Boolean... params) {
            File bin = StorageUtils.recyclerBinDir(context);
            File vault = StorageUtils.vaultDir(context);
            byte[] buffer = new byte[8192];
            for (int i = 0; i < items.size(); i++) {
                File source = items.get(i).getFile();
                File target = new File(folder, source.getName());
                // A name clash adds a number prefix to the source name, not to the previous try.
                // If photo.jpg and 1_photo.jpg exist, the copy becomes 2_photo.jpg.
                for (int n = 1; target.exists(); n++) {
                    target = new File(folder, n + "_" + source.getName());
                }
                // try-with-resources closes both streams, failure included. A missing source fails
                // on open, before the target file is created.
                try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
                    for (int read; (read = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, read);
                    }
                } catch (IOException e) {
                    // A failed copy leaves no partial file and publishes no progress, so the count
                    // jumps. With three items and the second failing, the sheet shows 1/3 and then
                    // 3/3.
                    target.delete();
                    continue;
                }
                // File.equals compares path strings, so a folder given by another spelling of the
                // bin or vault path is treated as an ordinary folder: it gets the media scan and
                // no row.
                if (folder.equals(bin)) {
                    new TrashEntry(target.getAbsolutePath(), source.getAbsolutePath()).save();
                } else if (folder.equals(vault)) {
                    new VaultEntry(target.getAbsolutePath(), source.getAbsolutePath()).save();
                } else {
                    // Only copies outside the bin and the vault are passed to the media scanner.
                    MediaScannerConnection.scanFile(context, new String[]{target.getAbsolutePath()}, null, null);
                }
                publishProgress(i + 1);
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... done) {
            // Integer division rounds down, so 1 of 3 shows 33% and 2 of 3 shows 66%. items is
            // never empty here, because progress is only published from inside the loop.
            int percent = done[0] * 100 / items.size();
            binding.progressBar.setProgress(percent);
            binding.progressPercentages.setText(percent + "%");
            binding.totalFiles.setText(done[0] + "/" + items.size());
        }

        @Override
        protected void onPostExecute(Void result) {
            // Runs even when every copy failed. The sheet is dismissed before the callback, which
            // may then start the next step, such as deleting the sources.
            dialog.dismiss();
            callback.onComplete();
        }
    }
}
