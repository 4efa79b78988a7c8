/*
 * Drives the Trash, Vault and Favorites screens under Robolectric the way a user reaches them.
 * MainActivity is built, its toolbar navigation icon opens a menu sheet dialog, and a row of that
 * sheet starts the screen. started() then takes the intent the app fired and builds that activity,
 * and each open helper waits until the adapter holds the expected count. Tests place files with
 * MediaFixture in the bin, vault and restore folders resolved in setUp. They then check both the
 * disk and the screen state: the adapter, the toolbar title or the sticky MediaEvent.
 */
package com.obtero.gogallery.ui.activity;

import static com.obtero.gogallery.support.MediaFixture.idle;
import static com.obtero.gogallery.support.MediaFixture.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obtero.gogallery.R;
import com.obtero.gogallery.support.MediaFixture;
import com.raizlabs.android.dbflow.sql.language.From;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.Where;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;

import app.storage.Favorite;
import app.storage.VaultEntry;
import app.storage.VaultTable;
import event.MediaEvent;
import media.gallery.StorageUtils;
import prefs.AppPreferences;

/** Trash, Vault with SafeSingleMediaActivity, and Favourites, opened from the Main menu sheet. */
@RunWith(RobolectricTestRunner.class)
public class TrashVaultFavoritesTest {
    /**
     * Serves both StorageUtils lookups and shadowOf(app), whose queue of started intents is how
     * every helper below finds the next screen.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private MediaFixture media;
    private File bin;
    private File vault;
    private File restored;
    /**
     * Set by openFromVault so a viewer test can still inspect the vault list once the viewer it
     * opened has finished.
     */
    private VaultActivity screen;

    @Before
    public void setUp() {
        // Installed first so that each test starts from the fixture's media setup before any
        // folder is resolved.
        media = MediaFixture.install();
        bin = StorageUtils.recyclerBinDir(app);
        vault = StorageUtils.vaultDir(app);
        restored = StorageUtils.restoredDir();
    }



    /**
     * Clicks the positive button of whichever dialog was shown last, so callers must invoke it
     * right after the action that opens the confirmation or prompt.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** Clicks the toolbar's navigation icon (back or clear). */
    private static void navigation(Toolbar toolbar) {
        // Toolbar keeps its navigation button as a child ImageButton with no id, so children are
        // scanned by type and each ImageButton found is clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
    }

    /** Waits for the activity the app starts and brings it up. */
    private <T extends Activity> T started(Class<T> type) throws InterruptedException {
        // Peeks first so waiting does not consume the intent; getNextStartedActivity then removes
        // it, leaving the queue ready for the next started() call.
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Fails at once if the app opened a different screen than the test expects.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The captured intent is passed on so its extras reach the new activity exactly as the app
        // sent them.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Main's menu icon, then a row of the menu sheet. */
    private void menuRow(int row) {
        // A fresh MainActivity is built on every call, so a test may open several screens one
        // after another.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        navigation(main.findViewById(R.id.toolbar));
        // Lets the sheet dialog show before its row is looked up in ShadowDialog's latest dialog.
        idle(100);
        ShadowDialog.getLatestDialog().findViewById(row).performClick();
        idle(100);
    }

    /**
     * Files must already be in the bin before this is called; it returns only once the adapter
     * reports exactly count rows.
     */
    private TrashActivity openTrash(int count) throws InterruptedException {
        menuRow(R.id.menu_trash);
        TrashActivity trash = started(TrashActivity.class);
        await(() -> trash.adapter.getItemCount() == count);
        return trash;
    }

    private VaultActivity openVault(int count) throws InterruptedException {
        // The pass code is stored before the vault row is clicked, so the prompt has a value to
        // compare the typed "1234" against.
        AppPreferences.instance.setPassCode("1234");
        menuRow(R.id.menu_vault);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(android.R.id.edit)).setText("1234");
        // Submits the typed code; the vault screen is expected to start only after this
        // confirmation.
        confirm();
        VaultActivity vault = started(VaultActivity.class);
        await(() -> vault.adapter.getItemCount() == count);
        return vault;
    }

    /**
     * Idles first because findViewHolderForAdapterPosition returns null until the RecyclerView has
     * laid out that position.
     */
    private static void tap(RecyclerView list, int position) {
        idle(100);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void trashListsTheBinAndSelectsAll() throws Exception {
        media.addImage(bin, "a.png", 100);
        media.addImage(bin, "b.png", 90);
        TrashActivity trash = openTrash(2);
        shadowOf(trash).clickMenuItem(R.id.action_select_all);
        assertEquals(2, trash.adapter.getSelected().size());
        // Select all fills the adapter selection, and the title switches to the "N selected" form,
        // here 2.
        assertEquals("2 selected", trash.binding.toolbar.getTitle().toString());
    }

    @Test
    public void trashRecoverMovesTheSelectionToTheRestoreFolderAndReloads() throws Exception {
        media.addImage(bin, "a.png", 100);
        TrashActivity trash = openTrash(1);
        shadowOf(trash).clickMenuItem(R.id.action_select_all);
        shadowOf(trash).clickMenuItem(R.id.action_recover);
        // Recover moves the files rather than copying them, so both the arrival in the restore
        // folder and the removal from the bin are awaited.
        await(() -> new File(restored, "a.png").exists() && !new File(bin, "a.png").exists());
        await(() -> trash.adapter.getItemCount() == 0);
        // The sticky MediaEvent with action "refresh" is what the other screens read to reload
        // after a recovery.
        assertEquals("refresh", EventBus.getDefault().getStickyEvent(MediaEvent.class).action);
    }

    @Test
    public void trashDeleteRemovesTheSelectionForGood() throws Exception {
        media.addImage(bin, "a.png", 100);
        media.addImage(bin, "b.png", 90);
        TrashActivity trash = openTrash(2);
        // A tap on row 0 selects only that row, so delete removes one of the two files and leaves
        // one.
        tap(trash.binding.recyclerView, 0);
        shadowOf(trash).clickMenuItem(R.id.action_delete);
        confirm();
        await(() -> bin.list().length == 1);
        assertEquals(1, trash.adapter.getItemCount());
        assertEquals("Trash", trash.binding.toolbar.getTitle().toString());
        // Delete from the trash is final: neither file appears in the restore folder.
        assertFalse(new File(restored, "a.png").exists() || new File(restored, "b.png").exists());
    }

    @Test
    public void vaultAsksThePassCodeThenRecoversOut() throws Exception {
        media.addImage(vault, "a.png", 100);
        media.addImage(vault, "b.png", 90);
        VaultActivity screen = openVault(2);
        shadowOf(screen).clickMenuItem(R.id.action_select_all);
        shadowOf(screen).clickMenuItem(R.id.action_recover);
        // Here vault is the folder field, not the activity; the screen is held in the local named
        // screen.
        await(() -> vault.list().length == 0);
        assertTrue(new File(restored, "a.png").exists() && new File(restored, "b.png").exists());
        assertEquals(0, screen.adapter.getItemCount());
    }

    @Test
    public void vaultDeleteSendsTheSelectionToTheTrash() throws Exception {
        media.addImage(vault, "a.png", 100);
        VaultActivity screen = openVault(1);
        shadowOf(screen).clickMenuItem(R.id.action_select_all);
        shadowOf(screen).clickMenuItem(R.id.action_delete);
        confirm();
        await(() -> vault.list().length == 0);
        // Deleting from the vault sends the file to the bin instead of removing it for good.
        assertTrue(new File(bin, "a.png").exists());
        assertEquals("Vault", screen.binding.toolbar.getTitle().toString());
    }

    /**
     * Looks up the VaultEntry row whose FROM_PROPERTY equals the file's absolute path; querySingle
     * yields null when no row matches.
     */
    private static VaultEntry vaultRow(File file) {
        return new Where<>(new From<>(new Select(), VaultEntry.class),
                VaultTable.FROM_PROPERTY.equalTo(file.getAbsolutePath())).querySingle();
    }

    private SafeSingleMediaActivity openFromVault(File... files) throws InterruptedException {
        // Each file gets a row pairing its vault path with a DCIM path, so vaultRow can later
        // prove the viewer removed it.
        for (File file : files) new VaultEntry(file.getAbsolutePath(), "/sdcard/DCIM/" + file.getName()).save();
        screen = openVault(files.length);
        tap(screen.binding.recyclerView, 0);
        SafeSingleMediaActivity viewer = started(SafeSingleMediaActivity.class);
        // The title counts from one and uses the list size, so tapping position 0 of two files
        // reads "1 of 2".
        assertEquals("1 of " + files.length, viewer.getSupportActionBar().getTitle().toString());
        return viewer;
    }

    @Test
    public void vaultViewerDeletesTheFileAndItsRow() throws Exception {
        File file = media.addImage(vault, "a.png", 100);
        SafeSingleMediaActivity viewer = openFromVault(file);
        shadowOf(viewer).clickMenuItem(R.id.action_delete);
        confirm();
        await(viewer::isFinishing);
        assertFalse(file.exists());
        assertNull(vaultRow(file));
        // Gives the vault list time to reload after the viewer finishes, before its child count is
        // checked.
        idle(1000);
        assertEquals(0, screen.binding.recyclerView.getChildCount());
    }

    @Test
    public void vaultViewerRecoversToTheRestoreFolder() throws Exception {
        File a = media.addImage(vault, "a.png", 100);
        File b = media.addImage(vault, "b.png", 90);
        SafeSingleMediaActivity viewer = openFromVault(a, b);
        // Captured before recover, because once the shown item is removed the current media
        // changes.
        File shown = viewer.getCurrentMedia().getFile();
        shadowOf(viewer).clickMenuItem(R.id.action_recover);
        await(() -> viewer.mediaList.size() == 1);
        assertTrue(new File(restored, shown.getName()).exists());
        assertFalse(shown.exists());
        // Only the shown file of the two leaves the vault.
        assertEquals(1, vault.list().length);
    }

    /**
     * Saves a Favorite row with no check that the file exists, which lets the next test favourite
     * a missing file.
     */
    private static void favorite(File file) {
        Favorite row = new Favorite();
        row.path = file.getAbsolutePath();
        row.save();
    }

    @Test
    public void favouritesListExistingFilesOpenTheViewerAndReloadOnSwipe() throws Exception {
        File dir = MediaFixture.folder("DCIM");
        favorite(media.addImage(dir, "a.png", 100));
        favorite(new File(dir, "gone.png"));
        menuRow(R.id.menu_favorites);
        FavoriteActivity favorites = started(FavoriteActivity.class);
        // Two rows are saved but only one file exists, so a count of 1 shows that rows for missing
        // files are left out.
        await(() -> favorites.adapter.getItemCount() == 1);

        tap(favorites.binding.recyclerView, 0);
        // A plain tap on a favourite opens SingleMediaActivity instead of selecting the row.
        started(SingleMediaActivity.class);

        favorite(media.addImage(dir, "b.png", 90));
        // SwipeRefreshLayout keeps its listener in the private field mListener; reflection fetches
        // it so onRefresh can be called just as a swipe gesture would call it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(favorites.binding.swipeRefresh)).onRefresh();
        await(() -> favorites.adapter.getItemCount() == 2);
    }

    @Test
    public void clearSelectionIconClearsOnAllThreeScreens() throws Exception {
        media.addImage(bin, "a.png", 100);
        TrashActivity trash = openTrash(1);
        tap(trash.binding.recyclerView, 0);
        navigation(trash.binding.toolbar);
        assertEquals(0, trash.adapter.getSelected().size());
        assertEquals("Trash", trash.binding.toolbar.getTitle().toString());

        media.addImage(vault, "v.png", 100);
        VaultActivity screen = openVault(1);
        shadowOf(screen).clickMenuItem(R.id.action_select_all);
        navigation(screen.binding.toolbar);
        assertEquals(0, screen.adapter.getSelected().size());
        assertEquals("Vault", screen.binding.toolbar.getTitle().toString());

        favorite(media.addImage(MediaFixture.folder("DCIM"), "f.png", 100));
        menuRow(R.id.menu_favorites);
        FavoriteActivity favorites = started(FavoriteActivity.class);
        await(() -> favorites.adapter.getItemCount() == 1);
        idle(100);
        // A long click is used on Favorites because a tap there opens the viewer rather than
        // selecting the row.
        favorites.binding.recyclerView.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        assertEquals("1 selected", favorites.binding.toolbar.getTitle().toString());
        navigation(favorites.binding.toolbar);
        assertEquals(0, favorites.adapter.getSelected().size());
        assertEquals("Favorites", favorites.binding.toolbar.getTitle().toString());
    }
}
