/*
 * Robolectric tests for copying, moving, deleting and sending media to the bin or vault, plus the
 * progress sheet and the delete, pass code and vault dialogs. Each test starts an operation over a
 * MediaFixture store with a callback that increments calls, then drains the main looper until the
 * expected count arrives. Transfers report back asynchronously, so file checks come after
 * idleUntil; dialog tests click and idle the looper so listeners have run before asserting.
 */
package app.filemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.obtero.gogallery.support.MediaFixture;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;

import app.model.MediaItem;
import app.storage.TrashEntry;
import app.storage.TrashTable;
import app.storage.VaultEntry;
import app.storage.VaultTable;
import media.gallery.MediaDeleter;
import media.gallery.StorageUtils;
import prefs.AppPreferences;
import com.raizlabs.android.dbflow.sql.language.From;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.Where;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import queries.Condition;

@RunWith(RobolectricTestRunner.class)
public class FileOperationsTest {
    private AppCompatActivity activity;
    private MediaFixture media;
    private File album;
    /**
     * Callback counter; JUnit makes a new instance per test, so it starts at zero each time.
     */
    private int calls;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        media = MediaFixture.install();
        album = MediaFixture.folder("DCIM/Camera");
    }

    /**
     * Wraps each file in a MediaItem, keeping argument order, as the selection list the operations
     * take.
     */
    private ArrayList<MediaItem> items(File... files) {
        ArrayList<MediaItem> list = new ArrayList<>();
        for (File file : files) list.add(new MediaItem(file));
        return list;
    }

    /**
     * Tries up to 300 times, 10 ms apart (about 3 s), draining the main looper each round and
     * stopping once calls reaches the target; the assert fails on a timeout and also when more
     * callbacks than expected already arrived.
     */
    private void idleUntil(int expectedCalls) throws InterruptedException {
        for (int i = 0; i < 300 && calls < expectedCalls; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(expectedCalls, calls);
    }

    @Test
    public void copyKeepsTheSourceAndCreatesTheCopy() throws Exception {
        File source = media.addImage(album, "a.jpg", 100);
        File target = MediaFixture.folder("Pictures/Copies");
        // The false flag, unlike true in the move test, must leave the source in place.
        FileTransfer.startTransfer(activity, null, target, items(source), false, () -> calls++);
        idleUntil(1);
        assertTrue(source.exists());
        // Equal lengths are the check for a complete copy; bytes are not compared.
        assertEquals(source.length(), new File(target, "a.jpg").length());
    }

    @Test
    public void moveThenDeleteLeavesOnlyTheTarget() throws Exception {
        File image = media.addImage(album, "a.jpg", 100);
        File video = media.addVideo(album, "b.mp4", 100);
        ArrayList<MediaItem> selected = items(image, video);
        File target = MediaFixture.folder("Pictures/Moved");
        MediaDeleter deleter = new MediaDeleter();
        // The deleter takes its context through this field, set before any delete runs.
        deleter.context = activity;
        // As the move callers do: the transfer, then the originals go through MediaDeleter.
        FileTransfer.startTransfer(activity, null, target, selected, true, () -> deleter.deleteMedias(null, selected,
                new MediaDeleter.DeleteCallback() {
                    public void onDeleted(MediaItem item) { calls++; }
                    public void onAllDeleted() { calls++; }
                    public void onNotDeleted() { }
                }));
        // Three calls: onDeleted for each of the two items plus one onAllDeleted; the transfer
        // callback adds none itself.
        idleUntil(3);
        assertFalse(image.exists() || video.exists());
        assertTrue(new File(target, "a.jpg").exists() && new File(target, "b.mp4").exists());
        assertEquals(0, media.count());
    }

    @Test
    public void deletingOneItemRemovesItAndReportsTheEnd() {
        File video = media.addVideo(album, "b.mp4", 100);
        MediaDeleter deleter = new MediaDeleter();
        deleter.context = activity;
        deleter.deleteMedia(null, new MediaItem(video), new MediaDeleter.DeleteCallback() {
            public void onDeleted(MediaItem item) { calls++; }
            public void onAllDeleted() { calls += 10; }
            public void onNotDeleted() { }
        });
        // No idling precedes this, so a single delete reports back before deleteMedia returns; 11
        // means each callback ran once, while 1, 10, 12 or 20 would show one missing or repeated.
        assertEquals(11, calls);
        assertFalse(video.exists());
        assertEquals(0, media.count());
    }

    @Test
    public void toBinAndToVaultCopyTheFilesAndRecordTheirRows() throws Exception {
        File source = media.addImage(album, "a.jpg", 100);
        File bin = StorageUtils.recyclerBinDir(activity);
        File vault = StorageUtils.vaultDir(activity);
        FileTransfer.moveToFolder(activity, null, bin, items(source), () -> calls++);
        FileTransfer.moveToFolder(activity, null, vault, items(source), () -> calls++);
        // One callback per moveToFolder call.
        idleUntil(2);
        // Looked up as DeleteMediaAction does: by the file's path in the bin or the vault.
        Condition[] inBin = {TrashTable.FROM_PROPERTY.equalTo(new File(bin, "a.jpg").getAbsolutePath())};
        TrashEntry trash = (TrashEntry) new Where<>(new From<>(new Select(new IProperty[0]), TrashEntry.class), inBin).querySingle();
        // The row's to field keeps the original path, linking the file in the bin back to where it
        // came from.
        assertEquals(source.getAbsolutePath(), trash.to);
        Condition[] inVault = {VaultTable.FROM_PROPERTY.equalTo(new File(vault, "a.jpg").getAbsolutePath())};
        VaultEntry entry = (VaultEntry) new Where<>(new From<>(new Select(new IProperty[0]), VaultEntry.class), inVault).querySingle();
        assertEquals(source.getAbsolutePath(), entry.to);
    }

    @Test
    public void progressSheetShowsTheTransferAndCloses() throws Exception {
        File source = media.addImage(album, "a.jpg", 100);
        FileTransfer.copyToFolder(activity, null, MediaFixture.folder("Pictures/Copies"), items(source), () -> calls++);
        // Read before any idling, so copyToFolder must show the sheet synchronously.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof BottomSheetDetailsDialog && sheet.isShowing());
        // FileTransfer.binding is static, so it still holds the sheet's views after the call.
        assertEquals("Copying file..", FileTransfer.binding.dialogTitle.getText().toString());
        idleUntil(1);
        // Once the callback has run the sheet is closed, but its views keep the last progress:
        // 100% and 1/1 for one file.
        assertFalse(sheet.isShowing());
        assertEquals("100%", FileTransfer.binding.progressPercentages.getText().toString());
        assertEquals("1/1", FileTransfer.binding.totalFiles.getText().toString());
    }

    /**
     * Clicks a button of the newest AlertDialog, then drains the looper so its listener and
     * dismissal have run.
     */
    private void click(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void deleteDialogRunsTheActionOnYesOnly() {
        DeleteDialog.showDeleteDialog(activity, "Delete 2 files?", () -> calls++);
        click(DialogInterface.BUTTON_NEGATIVE);
        // Cancelling runs nothing; a second dialog is needed because the button click dismissed
        // the first.
        assertEquals(0, calls);
        DeleteDialog.showDeleteDialog(activity, "Delete 2 files?", () -> calls++);
        click(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, calls);
    }

    /**
     * show only commits a fragment transaction, so the looper must run before the dialog exists.
     */
    private Dialog showPassCode() {
        new PassCodeDialog(() -> calls++).show(activity.getSupportFragmentManager(), "PassCodeDialog");
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    private void enter(Dialog dialog, String code) {
        ((EditText) dialog.findViewById(android.R.id.edit)).setText(code);
        click(DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void passCodeDialogRefusesAWrongCodeAndAcceptsTheStoredOne() {
        AppPreferences.instance.setPassCode("1234");
        Dialog dialog = showPassCode();
        enter(dialog, "0000");
        assertEquals(0, calls);
        // A wrong code neither calls back nor closes the dialog, so the same dialog takes the
        // retry.
        assertTrue(dialog.isShowing());
        enter(dialog, "1234");
        assertEquals(1, calls);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void passCodeDialogStoresTheFirstCode() {
        AppPreferences.instance.setPassCode("");
        Dialog dialog = showPassCode();
        // With no code stored, an empty entry is refused, and the first non-empty one becomes the
        // stored code.
        enter(dialog, "");
        assertEquals(0, calls);
        enter(dialog, "5678");
        assertEquals(1, calls);
        assertEquals("5678", AppPreferences.instance.getPassCode());
    }

    @Test
    public void vaultConfirmationCallsBackOnMoveOnly() {
        MoveToVaultDialog.show(activity, () -> calls++);
        click(DialogInterface.BUTTON_NEGATIVE);
        MoveToVaultDialog.show(activity, () -> calls++);
        click(DialogInterface.BUTTON_POSITIVE);
        // Two fresh dialogs, cancelled then confirmed, must add up to exactly one callback.
        assertEquals(1, calls);
    }
}
