/*
 * Drives MainActivity end to end over a MediaFixture store of two Camera images and one Movies
 * video, with storage permissions granted. Loading finishes asynchronously, so tests poll with
 * await, which sleeps and advances the main looper, until adapters reach the expected counts. Much
 * state is reached through static fields such as PhotosFragment.mediaAdapter, the AlbumsFragment
 * pending fields, ClearSelectionListener.instance and MediaHolder, which also lets a test set
 * state before the activity exists. Rows come from a forced fixed-size layout, since holders exist
 * only after layout.
 */
package app.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.obtero.gogallery.R;
import com.obtero.gogallery.support.MediaFixture;
import com.obtero.gogallery.ui.activity.MainActivity;
import com.obtero.gogallery.ui.activity.PhotosActivity;
import com.obtero.gogallery.ui.activity.SingleMediaActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.action.SwipeRefreshListener;
import app.model.Album;
import app.model.MediaHolder;
import app.model.MediaItem;
import media.gallery.StorageUtils;

/** The Albums and All Media tabs of MainActivity, their selection menu and the folder picker. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    /**
     * Robolectric's application, whose shadow records started activities and permissions and which
     * supplies the clipboard.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private MediaFixture media;
    private File camera;
    private File older;
    private File newer;
    private File video;

    @Before
    public void setUp() {
        media = MediaFixture.install();
        camera = MediaFixture.folder("DCIM/Camera");
        // The last arguments 100, 300 and 200 match the All Media order the tests expect, highest
        // first: newer.jpg, clip.mp4, older.png.
        older = media.addImage(camera, "older.png", 100);
        newer = media.addImage(camera, "newer.jpg", 300);
        video = media.addVideo(MediaFixture.folder("Movies"), "clip.mp4", 200);
        // Granted before any activity is built, so loading during setup has access.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Up to 200 rounds: sleep 20 ms for background work, then advance the looper clock 100 ms so
     * posted and delayed tasks run; about 4 s real and 20 s looper time before the final assert
     * fails.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Waits for all three items and at least one album, so each test starts from loaded lists
     * whichever tab is shown.
     */
    private MainActivity main(boolean allMedia) throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        if (allMedia) main.binding.bottomNavigation.setSelectedItemId(R.id.tab_all_media);
        await(() -> PhotosFragment.mediaAdapter.media.size() == 3 && main.albumsFragment.albumAdapter.albums.size() > 0);
        return main;
    }

    /**
     * Waits until an activity start is queued, then removes it from the queue, so the next call
     * sees the following start.
     */
    private Intent started() throws InterruptedException {
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Measures and lays the list out at 1080x1920 so view holders are bound; a position outside
     * that first screen has no holder and the lookup returns null.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Drains the looper first so a menu invalidated by selection changes is rebuilt before its
     * items are read.
     */
    private static Menu menu(MainActivity main) {
        shadowOf(Looper.getMainLooper()).idle();
        return main.binding.toolbar.getMenu();
    }

    /**
     * Runs the action as a tap would, then drains the looper so the dialog or intent it opens
     * exists.
     */
    private static void choose(MainActivity main, int action) {
        menu(main).performIdentifierAction(action, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * File names only, so order checks don't depend on folder paths.
     */
    private static List<String> paths(List<MediaItem> items) {
        List<String> paths = new ArrayList<>();
        for (MediaItem item : items) paths.add(item.getFile().getName());
        return paths;
    }

    @Test
    public void albumsTabListsRefreshesAndOpensAnAlbum() throws Exception {
        // An album emptied in its screen but gone from the reloading list is not removed again.
        AlbumsFragment.pendingRemoval = true;
        AlbumsFragment.pendingAlbum = new Album(camera.getPath(), "Gone");
        MainActivity main = main(false);
        // The flag is consumed once lists load, yet Camera, whose path the pending album carries,
        // stays listed with its two images.
        assertFalse(AlbumsFragment.pendingRemoval);
        AlbumsFragment albums = main.albumsFragment;
        View first = row(albums.binding.recyclerView, 0);
        assertEquals("Camera", ((TextView) first.findViewById(R.id.album_name)).getText().toString());
        assertEquals("2", ((TextView) first.findViewById(R.id.album_media_count)).getText().toString());
        // The cover is newer.jpg, the first of the album's two images in the expected order.
        assertEquals(newer.getPath(), albums.albumAdapter.albums.get(0).cover.path);
        assertEquals(2, albums.albumAdapter.albums.size());

        media.addImage(MediaFixture.folder("Pictures/Trip"), "trip.png", 400);
        // Reloads as a pull to refresh does; Trip, holding the highest-valued new image, then
        // sorts first.
        new SwipeRefreshListener(albums, 1).onRefresh();
        await(() -> albums.albumAdapter.albums.size() == 3);
        assertEquals("Trip", albums.albumAdapter.albums.get(0).title);

        row(albums.binding.recyclerView, 0).performClick();
        Intent intent = started();
        assertEquals(PhotosActivity.class.getName(), intent.getComponent().getClassName());
        // The clicked Album travels whole as the serializable ALBUM extra.
        assertEquals("Trip", ((Album) intent.getSerializableExtra("ALBUM")).title);
    }

    @Test
    public void noMediaShowsTheEmptyViewUntilARefreshFindsSome() throws Exception {
        // Empties the fixture's files table before the activity is built, so both tabs load
        // nothing.
        media.db.delete("files", null, null);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        await(() -> main.albumsFragment.binding.emptyLayout.getVisibility() == View.VISIBLE);
        main.binding.bottomNavigation.setSelectedItemId(R.id.tab_all_media);
        await(() -> main.photosFragment.binding.emptyLayout.getVisibility() == View.VISIBLE);
        media.addImage(camera, "later.png", 400);
        // A direct reload instead of a refresh gesture; once the single image arrives the empty
        // layout must hide.
        main.photosFragment.loadMedia();
        await(() -> PhotosFragment.mediaAdapter.media.size() == 1);
        assertEquals(View.GONE, main.photosFragment.binding.emptyLayout.getVisibility());
        // A stopped tab leaves the event bus.
        controller.pause().stop();
        assertFalse(EventBus.getDefault().isRegistered(main.photosFragment));
    }

    @Test
    public void allMediaListsNewestFirstAndOpensTheViewer() throws Exception {
        MainActivity main = main(true);
        // Order runs across folders, so the Movies video falls between the two Camera images.
        assertEquals(Arrays.asList("newer.jpg", "clip.mp4", "older.png"), paths(PhotosFragment.mediaAdapter.media));
        row(main.photosFragment.binding.recyclerView, 1).performClick();
        Intent intent = started();
        assertEquals(SingleMediaActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("arg_position", -1));
        // The position travels in the intent, while the list itself is shared through the
        // MediaHolder singleton.
        assertEquals("clip.mp4", MediaHolder.getInstance().getMediaList().get(1).getFile().getName());

        // Built from the captured intent, so the viewer opens at clip.mp4.
        SingleMediaActivity viewer = Robolectric.buildActivity(SingleMediaActivity.class, intent).setup().get();
        viewer.binding.bottomActions.bottomDelete.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Deleting the current item in the viewer must shrink both its own list and the All Media
        // grid to two.
        await(() -> viewer.mediaList.size() == 2 && main.photosFragment.binding.recyclerView.getChildCount() == 2);
    }

    @Test
    public void selectionStartsCountsAndEndsWithItsMenu() throws Exception {
        MainActivity main = main(true);
        RecyclerView list = main.photosFragment.binding.recyclerView;
        row(list, 0).performLongClick();
        // A long press enters selection with one item; the title counts selected items.
        assertEquals("1 selected", main.binding.toolbar.getTitle().toString());
        assertTrue(menu(main).findItem(R.id.action_details).isVisible());
        row(list, 2).performClick();
        assertEquals("2 selected", main.binding.toolbar.getTitle().toString());
        // Details is offered for a single item only; move stays available for several.
        assertFalse(menu(main).findItem(R.id.action_details).isVisible());
        assertTrue(menu(main).findItem(R.id.action_move).isVisible());
        // Clicking a selected item again removes it from the selection.
        row(list, 2).performClick();
        assertEquals("1 selected", main.binding.toolbar.getTitle().toString());
        choose(main, R.id.action_select_all);
        assertEquals("3 selected", main.binding.toolbar.getTitle().toString());
        // The static listener, called with a null view, leaves selection mode and restores the tab
        // title.
        ClearSelectionListener.instance.onClick(null);
        assertEquals("All Media", main.binding.toolbar.getTitle().toString());
        assertFalse(PhotosFragment.mediaAdapter.selectionMode);
    }

    @Test
    public void deleteMovesTheSelectionToTheBin() throws Exception {
        MainActivity main = main(true);
        // Position 2 is older.png, last in the expected order.
        row(main.photosFragment.binding.recyclerView, 2).performLongClick();
        choose(main, R.id.action_delete);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TypedValue background = new TypedValue();
        dialog.getContext().getTheme().resolveAttribute(android.R.attr.colorBackground, background, true);
        // The positive button's text must not share the dialog background's color, or it would be
        // invisible.
        assertNotEquals(background.data, dialog.getButton(AlertDialog.BUTTON_POSITIVE).getCurrentTextColor());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Delete moves the file into the recycle bin directory rather than erasing it.
        await(() -> new File(StorageUtils.recyclerBinDir(app), "older.png").exists() && !older.exists());
        await(() -> PhotosFragment.mediaAdapter.media.size() == 2);
    }

    @Test
    public void moveAndCopyHandTheChosenFolderFromThePicker() throws Exception {
        MainActivity main = main(true);
        row(main.photosFragment.binding.recyclerView, 2).performLongClick();
        choose(main, R.id.action_copy);
        FolderPickerFragment picker = main.photosFragment.albumDialog;
        // The picker lists the two media folders, Camera and Movies.
        await(() -> picker.folders.size() == 2);
        RecyclerView folders = picker.binding.recyclerView;
        // Finds Movies by index instead of assuming its place in the list.
        int movies = picker.folders.indexOf(video.getParentFile());
        row(folders, movies).performClick();
        // Copying leaves older.png in Camera as well.
        await(() -> new File(video.getParentFile(), "older.png").exists() && older.exists());

        row(main.photosFragment.binding.recyclerView, 0).performLongClick();
        choose(main, R.id.action_move);
        // The move opens a new picker, read again from albumDialog.
        FolderPickerFragment movePicker = main.photosFragment.albumDialog;
        await(() -> movePicker.folders.size() == 2);
        row(movePicker.binding.recyclerView, movePicker.folders.indexOf(video.getParentFile())).performClick();
        await(() -> new File(video.getParentFile(), "newer.jpg").exists() && !newer.exists());
    }

    @Test
    public void detailsShowTheFileAndLongPressCopiesItsPath() throws Exception {
        MainActivity main = main(true);
        row(main.photosFragment.binding.recyclerView, 2).performLongClick();
        choose(main, R.id.action_details);
        View sheet = ShadowDialog.getLatestDialog().findViewById(R.id.top);
        assertEquals("older.png", ((TextView) sheet.findViewById(R.id.file_name)).getText().toString());
        assertEquals("IMAGE", ((TextView) sheet.findViewById(R.id.image_type)).getText().toString());
        // The resolution line reads the fixture image as 8px X 8px.
        assertEquals("8px X 8px", ((TextView) sheet.findViewById(R.id.image_resolution)).getText().toString());
        assertTrue(((TextView) sheet.findViewById(R.id.image_size)).getText().toString().endsWith("bytes"));
        sheet.findViewById(R.id.image_path).performLongClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // A long press on the path row puts the absolute path in the first clip item.
        assertEquals(older.getAbsolutePath(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void singleItemActionsOpenTheirScreens() throws Exception {
        MainActivity main = main(true);
        row(main.photosFragment.binding.recyclerView, 0).performLongClick();
        choose(main, R.id.action_open_with);
        // Each external action starts a chooser whose EXTRA_INTENT carries the real action;
        // started consumes each start, so the next check reads the next one.
        assertEquals(Intent.ACTION_VIEW, ((Intent) started().getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        choose(main, R.id.action_edit_with);
        assertEquals(Intent.ACTION_EDIT, ((Intent) started().getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        choose(main, R.id.action_use_as);
        assertEquals(Intent.ACTION_ATTACH_DATA, ((Intent) started().getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        choose(main, R.id.action_palette);
        // Palette opens the app's own screen directly, with no chooser.
        assertEquals("com.obtero.gogallery.ui.activity.PaletteActivity", started().getComponent().getClassName());
        choose(main, R.id.action_vault);
        // Vault asks for the pass code first, as a fragment tagged PassCodeDialog.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("PassCodeDialog") != null);
    }

    @Test
    public void scrollToTopButtonShowsAwayFromTheTopAndScrollsBack() throws Exception {
        // Thirty more images make 33 items, enough to scroll beyond the first screen.
        for (int i = 0; i < 30; i++) media.addImage(camera, "more" + i + ".png", 500 + i);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.binding.bottomNavigation.setSelectedItemId(R.id.tab_all_media);
        await(() -> PhotosFragment.mediaAdapter.media.size() == 33);
        PhotosFragment photos = main.photosFragment;
        RecyclerView list = photos.binding.recyclerView;
        // Lays the list out before scrolling, since a scroll needs laid-out children.
        row(list, 0);
        list.smoothScrollToPosition(32);
        // The up indicator shows once the list has moved away from the top.
        await(() -> photos.binding.scrollIndicatorUp.getVisibility() == View.VISIBLE);
        photos.binding.scrollIndicatorUp.performClick();
        // Lays out again so the scroll the click requested is applied before the first visible
        // position is read.
        row(list, 0);
        assertEquals(0, photos.layoutManager.findFirstCompletelyVisibleItemPosition());
    }
}
