/*
 * Tests the album screen. Each test adds files with chosen timestamps to the fake media store. It
 * opens PhotosActivity with the album that AlbumLoader reports for a folder, waits for the first
 * load, then drives the screen through grid taps, menu items and dialogs. The grid is read from
 * the static PhotosActivity.mediaAdapter, so it always shows the screen opened last. Other static
 * state checked includes FolderPickerFragment's listener, MediaHolder's list and AlbumsFragment's
 * removal flags.
 */
package com.obtero.gogallery.ui.activity;

import static com.obtero.gogallery.support.MediaFixture.idle;
import static com.obtero.gogallery.support.MediaFixture.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obtero.gogallery.R;
import com.obtero.gogallery.support.MediaFixture;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.gallery.AlbumsFragment;
import app.gallery.FolderPickerFragment;
import app.model.Album;
import app.model.MediaHolder;
import app.model.MediaItem;
import event.MediaEvent;
import media.AlbumLoader;
import media.gallery.StorageUtils;

/** The album screen, opened as the Albums tab opens it: an album of AlbumLoader as "ALBUM". */
@RunWith(RobolectricTestRunner.class)
public class PhotosTest {
    /**
     * Application context used to load albums, build intents and find the bin and vault folders.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private MediaFixture media;
    private File dir;

    @Before
    public void setUp() {
        // A fresh provider per test, so rows and files from earlier tests do not show up.
        media = MediaFixture.install();
        // Default album folder; its display name is "Trip".
        dir = MediaFixture.folder("DCIM/Trip");
    }

    /**
     * Looks the album up by display name among AlbumLoader's results; if several match, the last
     * one wins.
     */
    private PhotosActivity open(String name) throws InterruptedException {
        Album album = null;
        for (Album a : AlbumLoader.loadAlbums(context)) if (a.displayName.equals(name)) album = a;
        return open(album).get();
    }

    /**
     * Returns the controller so a test can later pause, destroy or recreate the activity.
     */
    private ActivityController<PhotosActivity> open(Album album) throws InterruptedException {
        Intent intent = new Intent(context, PhotosActivity.class).putExtra("ALBUM", album);
        ActivityController<PhotosActivity> controller = Robolectric.buildActivity(PhotosActivity.class, intent).setup();
        // await polls in steps of 1 s of looper time for up to about 100 s and fails the test if
        // the refresh spinner is still on.
        await(() -> !controller.get().binding.swipeRefresh.isRefreshing());
        return controller;
    }



    private static View item(PhotosActivity activity, int position) {
        // Lets the grid lay out first; the position must be bound on screen, or no view holder is
        // found.
        idle(100);
        return activity.binding.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Presses the positive button of the newest dialog, then idles so the work it posts gets
     * going.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(100);
    }

    private static List<MediaItem> grid() {
        // Static, so it holds the list of whichever PhotosActivity was opened last.
        return PhotosActivity.mediaAdapter.media;
    }

    /**
     * Order matters: the result is compared with the grid as a list.
     */
    private static List<MediaItem> items(File... files) {
        MediaItem[] items = new MediaItem[files.length];
        for (int i = 0; i < files.length; i++) items[i] = new MediaItem(files[i]);
        return Arrays.asList(items);
    }

    private Intent started() {
        // Consumes the next recorded activity start; returns null if there is none.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void loadsNewestFirstInThreeColumnsRefreshesAndShowsEmpty() throws Exception {
        File a = media.addImage(dir, "a.png", 100);
        File b = media.addImage(dir, "b.png", 300);
        // Timestamps 100, 300 and 200, so newest first gives b, c, a.
        File c = media.addImage(dir, "c.png", 200);
        // A video in another folder, which must not appear in Trip.
        media.addVideo(MediaFixture.folder("Clips"), "v.mp4", 100);
        PhotosActivity activity = open("Trip");
        assertEquals(3, ((GridLayoutManager) activity.binding.recyclerView.getLayoutManager()).getSpanCount());
        assertEquals(items(b, c, a), grid());
        assertEquals("Trip", activity.binding.toolbar.getTitle().toString());
        // The frame stays hidden while the album has items and shows when it is empty.
        assertEquals(View.GONE, activity.binding.frame.getVisibility());

        // Added after the first load, so it appears only after a refresh.
        File d = media.addImage(dir, "d.png", 400);
        // Calls the private refresh listener through reflection, as a swipe-down would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.binding.swipeRefresh)).onRefresh();
        // The reload runs in the background, so the test waits until it shows four items.
        await(() -> grid().size() == 4);
        assertEquals(items(d, b, c, a), grid());

        // Clips holds only the video, which this screen shows as an empty grid.
        PhotosActivity clips = open("Clips");
        assertTrue(grid().isEmpty());
        assertEquals(View.VISIBLE, clips.binding.frame.getVisibility());

        // An album with no name lists the photos with no bucket name.
        File loose = media.addImage(MediaFixture.folder("Loose"), "e.png", 100);
        // The bucket name is cleared straight in the fixture's table to make a nameless album.
        media.db.execSQL("UPDATE files SET bucket_display_name = NULL WHERE _data = ?", new Object[]{loose.getPath()});
        // An Album with a folder path and a null name is shown with the title "Unknown".
        ActivityController<PhotosActivity> unnamed = open(new Album(loose.getParent(), null));
        assertEquals("Unknown", unnamed.get().binding.toolbar.getTitle().toString());
        assertEquals(items(loose), grid());
        // A stopped screen leaves the event bus.
        unnamed.pause().stop().destroy();
        // After destroy the activity is no longer registered with the bus.
        assertFalse(EventBus.getDefault().isRegistered(unnamed.get()));
    }

    @Test
    public void tapOpensTheViewerAtTheItem() throws Exception {
        media.addImage(dir, "a.png", 100);
        media.addImage(dir, "b.png", 200);
        PhotosActivity activity = open("Trip");
        // Position 1 is the older photo, a.png.
        item(activity, 1).performClick();
        // A one-slot array lets the lambda keep the intent once found, so the next poll does not
        // consume a second start.
        Intent[] intent = new Intent[1];
        await(() -> intent[0] != null || (intent[0] = started()) != null);
        assertEquals(SingleMediaActivity.class.getName(), intent[0].getComponent().getClassName());
        // The viewer opens at the tapped position.
        assertEquals(1, intent[0].getIntExtra("arg_position", -1));
        assertEquals("album", intent[0].getStringExtra("from"));
        // The viewer reads the list through the MediaHolder singleton, which holds the grid's own
        // items.
        assertEquals(grid(), MediaHolder.getInstance().getMediaList());
    }

    @Test
    public void selectionSelectAllTitleMenuAndNavigationIcon() throws Exception {
        media.addImage(dir, "a.png", 100);
        media.addImage(dir, "b.png", 200);
        PhotosActivity activity = open("Trip");
        // A long press starts selection with that item.
        item(activity, 0).performLongClick();
        idle(100);
        assertEquals("1 selected", activity.binding.toolbar.getTitle().toString());
        // In selection the navigation icon changes to a clear icon; leaving selection brings back
        // the arrow.
        assertEquals(R.drawable.ic_clear, shadowOf(activity.binding.toolbar.getNavigationIcon()).getCreatedFromResId());
        // Details is offered for exactly one selected item and hidden once two are selected.
        assertTrue(shadowOf(activity).getOptionsMenu().findItem(R.id.action_details).isVisible());

        shadowOf(activity).clickMenuItem(R.id.action_select_all);
        idle(100);
        assertEquals("2 selected", activity.binding.toolbar.getTitle().toString());
        assertFalse(shadowOf(activity).getOptionsMenu().findItem(R.id.action_details).isVisible());
        assertTrue(shadowOf(activity).getOptionsMenu().findItem(R.id.action_delete).isVisible());

        // Clicking the toolbar's ImageButton children ends selection and restores the album title.
        for (int i = 0; i < activity.binding.toolbar.getChildCount(); i++) {
            if (activity.binding.toolbar.getChildAt(i) instanceof ImageButton) activity.binding.toolbar.getChildAt(i).performClick();
        }
        assertEquals("Trip", activity.binding.toolbar.getTitle().toString());
        assertEquals(0, PhotosActivity.mediaAdapter.getSelected().size());
        assertEquals(R.drawable.ic_arrow_back, shadowOf(activity.binding.toolbar.getNavigationIcon()).getCreatedFromResId());
    }

    @Test
    public void deleteToBinAndMoveToVaultWithAPassCodeFirst() throws Exception {
        // Timestamps 300, 200 and 100 put a, b, c in that order, newest first.
        File a = media.addImage(dir, "a.png", 300);
        File b = media.addImage(dir, "b.png", 200);
        File c = media.addImage(dir, "c.png", 100);
        PhotosActivity activity = open("Trip");
        item(activity, 0).performLongClick();
        shadowOf(activity).clickMenuItem(R.id.action_delete);
        confirm();
        await(() -> grid().size() == 2);
        // Deleting moves the file into the recycle-bin folder rather than erasing it.
        assertTrue(new File(StorageUtils.recyclerBinDir(context), "a.png").exists());
        assertFalse(a.exists());
        assertEquals("Moved", ShadowToast.getTextOfLatestToast());

        // With a gone, b is now at position 0.
        item(activity, 0).performLongClick();
        shadowOf(activity).clickMenuItem(R.id.action_vault);
        idle(100);
        // The first move to the vault asks for a new pass code in an AlertDialog with a text
        // field.
        AlertDialog passCode = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) passCode.findViewById(android.R.id.edit)).setText("1234");
        // Two positive presses follow the code: one on the pass-code dialog and one on the dialog
        // shown after it.
        confirm();
        confirm();
        await(() -> grid().size() == 1);
        assertTrue(new File(StorageUtils.vaultDir(context), "b.png").exists());
        assertFalse(b.exists());

        // Once a pass code is set, the next vault move needs only one confirmation.
        item(activity, 0).performLongClick();
        shadowOf(activity).clickMenuItem(R.id.action_vault);
        confirm();
        await(() -> grid().isEmpty());
        assertTrue(new File(StorageUtils.vaultDir(context), "c.png").exists());
    }

    @Test
    public void copyAndMoveToAChosenFolder() throws Exception {
        File a = media.addImage(dir, "a.png", 100);
        media.addImage(dir, "b.png", 200);
        File copies = MediaFixture.folder("Copies");
        File moved = MediaFixture.folder("Moved");
        PhotosActivity activity = open("Trip");
        // Position 1 is a.png, whose timestamp 100 is older than b's 200.
        item(activity, 1).performLongClick();
        shadowOf(activity).clickMenuItem(R.id.action_copy);
        idle(100);
        // The picker's static listener is called with the folder path, as choosing that folder in
        // the picker would.
        FolderPickerFragment.pickerListener.onFolderSelected(copies.getPath());
        await(() -> "Copied".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(new File(copies, "a.png").exists());
        // Copying leaves the original in place.
        assertTrue(a.exists());

        // No new long press: a.png is still selected after the copy.
        shadowOf(activity).clickMenuItem(R.id.action_move);
        idle(100);
        FolderPickerFragment.pickerListener.onFolderSelected(moved.getPath());
        // Waits for the file to leave, the grid to shrink and the toast, since these arrive at
        // different times.
        await(() -> !a.exists() && grid().size() == 1 && "Moved".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(new File(moved, "a.png").exists());
        assertEquals("Moved", ShadowToast.getTextOfLatestToast());

        // Restored after the process died, the picker has lost its listener and closes itself.
        ActivityController<PhotosActivity> controller = open(activity.album);
        item(controller.get(), 0).performLongClick();
        shadowOf(controller.get()).clickMenuItem(R.id.action_copy);
        idle(100);
        // Clearing the picker's statics imitates a restart of the process, which would lose them.
        FolderPickerFragment.pickerListener = null;
        FolderPickerFragment.hostActivity = null;
        // Recreation rebuilds the activity and restores its fragments from saved state.
        controller.recreate();
        idle(100);
        // The restored picker finds no listener and dismisses itself.
        assertEquals(null, controller.get().getSupportFragmentManager().findFragmentByTag("SelectAlbumDialog"));
    }

    @Test
    public void singleItemActionsStartWhatTheyStart() throws Exception {
        File a = media.addImage(dir, "a.png", 100);
        PhotosActivity activity = open("Trip");
        item(activity, 0).performLongClick();
        shadowOf(activity).clickMenuItem(R.id.action_use_as);
        // The started intent wraps the real one in EXTRA_INTENT, which carries ACTION_ATTACH_DATA.
        assertEquals(Intent.ACTION_ATTACH_DATA, ((Intent) started().getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        shadowOf(activity).clickMenuItem(R.id.action_edit_with);
        assertEquals(Intent.ACTION_EDIT, ((Intent) started().getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        shadowOf(activity).clickMenuItem(R.id.action_open_with);
        Intent open = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // The type comes from the file, a PNG.
        assertEquals("image/png", open.getType());
        shadowOf(activity).clickMenuItem(R.id.action_palette);
        Intent palette = started();
        assertEquals(PaletteActivity.class.getName(), palette.getComponent().getClassName());
        // The palette screen gets a content URI, not a file path.
        assertEquals("content", palette.getData().getScheme());
        shadowOf(activity).clickMenuItem(R.id.action_print);
        // No toast has appeared so far in this test, print included.
        assertEquals(null, ShadowToast.getTextOfLatestToast());

        shadowOf(activity).clickMenuItem(R.id.action_details);
        // Checks the path and type shown, and that a long press copies the path to the clipboard.
        MediaFixture.assertDetails(ShadowDialog.getLatestDialog(), a);
    }

    @Test
    public void deleteEventEmptiesTheGridAndBackMarksTheAlbumForRemoval() throws Exception {
        File a = media.addImage(dir, "a.png", 100);
        PhotosActivity activity = open("Trip");
        // A sticky delete event for the album's only item should empty the grid.
        EventBus.getDefault().postSticky(new MediaEvent(Collections.singletonList(new MediaItem(a)), "delete"));
        idle(100);
        assertTrue(grid().isEmpty());

        // Back on the emptied album marks it for removal in AlbumsFragment's static fields and
        // finishes the screen.
        activity.onBackPressed();
        assertTrue(AlbumsFragment.pendingRemoval);
        assertEquals(activity.album, AlbumsFragment.pendingAlbum);
        assertTrue(activity.isFinishing());
    }
}
