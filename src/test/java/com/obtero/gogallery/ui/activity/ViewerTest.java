/*
 * Exercises SingleMediaActivity opened the way the grids open it. open() puts MediaItems into the
 * shared MediaHolder singleton and starts the activity with "arg_position" 0, making the first
 * file the current page. Tests press the bottom action buttons and menu items, or call the folder
 * callbacks and move tasks directly. They then check the pager, the files in the DCIM, bin, vault
 * and target folders, and the Favorite rows through DBFlow. They also check the sticky MediaEvent
 * that tells the grids what changed. Outgoing intents are taken from the shadow application one at
 * a time, and chooser-wrapped ones are unwrapped from EXTRA_INTENT.
 */
package com.obtero.gogallery.ui.activity;

import static com.obtero.gogallery.support.MediaFixture.idle;
import static com.obtero.gogallery.support.MediaFixture.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.obtero.gogallery.R;
import com.obtero.gogallery.support.MediaFixture;
import com.raizlabs.android.dbflow.sql.language.From;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.Where;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.action.FolderSelectionCallback;
import app.action.MediaVaultMoveTask;
import app.action.MediaMoveTask;
import app.action.VaultSelectCallback;
import app.gallery.ImageFragment;
import app.gallery.VideoFragment;
import app.model.MediaHolder;
import app.model.MediaItem;
import app.storage.Favorite;
import app.storage.FavoriteTable;
import event.MediaEvent;
import media.gallery.StorageUtils;
import prefs.AppPreferences;

/** The viewer, opened as the grids open it: the shared MediaHolder list and "arg_position". */
@RunWith(RobolectricTestRunner.class)
public class ViewerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private MediaFixture media;
    private File dir;

    @Before
    public void setUp() {
        media = MediaFixture.install();
        dir = MediaFixture.folder("DCIM");
    }

    private SingleMediaActivity open(File... files) {
        List<MediaItem> items = new ArrayList<>();
        for (File file : files) items.add(new MediaItem(file));
        // The list is set before the activity is built, because the activity reads its pages from
        // this holder and only the position from the intent.
        MediaHolder.getInstance().setMediaList(items);
        Intent intent = new Intent(context, SingleMediaActivity.class).putExtra("arg_position", 0);
        SingleMediaActivity activity = Robolectric.buildActivity(SingleMediaActivity.class, intent).setup().get();
        // Idling lets the pager create its fragments, so fragmentCache holds page 0 when a test
        // reads it.
        idle(100);
        return activity;
    }



    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /**
     * Removes and returns the next started intent, or null when none is queued yet, which is why
     * the await calls below can poll it.
     */
    private Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * The event is sticky, so it can still be read after it was posted; the action is asserted
     * before its first item is returned.
     */
    private static MediaItem lastEventItem(String action) {
        MediaEvent event = EventBus.getDefault().getStickyEvent(MediaEvent.class);
        assertEquals(action, event.action);
        return (MediaItem) event.items.get(0);
    }

    /**
     * Finds the Favorite row whose PATH_PROPERTY equals the path, or null, through DBFlow's
     * Select, From and Where built by hand.
     */
    private static Favorite favorite(String path) {
        return new Where<>(new From<>(new Select(new IProperty[0]), Favorite.class),
                new SQLOperator[]{FavoriteTable.PATH_PROPERTY.equalTo(path)}).querySingle();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pagesSwipeWithTitleImagePageAndVideoPlayer() throws InterruptedException {
        File image = media.addImage(dir, "a.png", 100);
        File video = media.addVideo(dir, "b.mp4", 90);
        SingleMediaActivity activity = open(image, video);
        assertEquals("1 of 2", activity.getSupportActionBar().getTitle().toString());
        // Page 0 is an ImageFragment because the first file passed to open() is the image.
        SubsamplingScaleImageView page = ((ImageFragment) activity.pagerAdapter.fragmentCache.get(0)).binding.subsamplingView;
        // The view loads its base layer when drawn; the shown page is the red photo, not black.
        Bitmap shown = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawing is repeated inside the wait because drawing is what starts the load; the frame
        // is drawn once more after isReady so the bitmap holds the loaded image.
        await(() -> { page.draw(new Canvas(shown)); return page.isReady(); });
        page.draw(new Canvas(shown));
        assertEquals(Color.RED, shown.getPixel(page.getWidth() / 2, page.getHeight() / 2));
        // The untinted back arrow shows on the black bar and on the light grid alike.
        Bitmap arrow = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        activity.binding.toolbar.getNavigationIcon().setBounds(0, 0, 48, 48);
        activity.binding.toolbar.getNavigationIcon().draw(new Canvas(arrow));
        float luminance = Color.luminance(arrow.getPixel(40, 24));
        // WCAG contrast against black ((L+0.05)/0.05) and against white (1.05/(L+0.05)) must both
        // be at least 3, which holds for luminance from 0.1 to 0.3; for example, 0.2 gives 5.0 and
        // 4.2.
        assertTrue((luminance + 0.05f) / 0.05f >= 3 && 1.05f / (luminance + 0.05f) >= 3);

        activity.binding.viewPager.setCurrentItem(1);
        // The page change and the title update settle during the idle, so the title then reads "2
        // of 2".
        idle(500);
        assertEquals("2 of 2", activity.getSupportActionBar().getTitle().toString());
        ((VideoFragment) activity.pagerAdapter.fragmentCache.get(1)).binding.videoPlayIcon.performClick();
        Intent play = started();
        // Tapping the play icon hands the video to another app with ACTION_VIEW, the mp4 type and
        // a content URI.
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("video/mp4", play.getType());
        assertEquals("content", play.getData().getScheme());
    }

    @Test
    public void tapTogglesFullScreenAndBars() {
        SingleMediaActivity activity = open(media.addImage(dir, "a.png", 100));
        ImageFragment page = (ImageFragment) activity.pagerAdapter.fragmentCache.get(0);
        page.binding.subsamplingView.performClick();
        // The bars fade out through an animation, so the clock is advanced before the alpha and
        // visibility checks.
        idle(1000);
        assertTrue(activity.isFullscreen);
        assertFalse(activity.getSupportActionBar().isShowing());
        assertEquals(0f, activity.binding.bottomActions.root.getAlpha(), 0.01f);

        page.binding.subsamplingView.performClick();
        idle(1000);
        assertFalse(activity.isFullscreen);
        assertTrue(activity.getSupportActionBar().isShowing());
        // A second tap undoes the first: full screen is off, and the bar and its shadow are
        // visible again.
        assertEquals(1f, activity.binding.topShadow.getAlpha(), 0.01f);
    }

    @Test
    public void favoriteTogglesStarAndRow() throws InterruptedException {
        File image = media.addImage(dir, "a.png", 100);
        SingleMediaActivity activity = open(image);
        activity.binding.bottomActions.bottomFavorite.performClick();
        // The favourite row is written asynchronously, so it is awaited before the star drawable
        // is checked.
        await(() -> favorite(image.getAbsolutePath()) != null);
        assertEquals(R.drawable.ic_star_fill, shadowOf(activity.binding.bottomActions.bottomFavorite.getDrawable()).getCreatedFromResId());

        activity.binding.bottomActions.bottomFavorite.performClick();
        await(() -> favorite(image.getAbsolutePath()) == null);
        assertEquals(R.drawable.ic_star_border, shadowOf(activity.binding.bottomActions.bottomFavorite.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void shareEditOpenUseAsPrintPaletteAndDetails() throws InterruptedException {
        File image = media.addImage(dir, "a.png", 100);
        SingleMediaActivity activity = open(image);
        activity.binding.bottomActions.bottomShare.performClick();
        // Share goes through a chooser, so the real ACTION_SEND intent sits in EXTRA_INTENT.
        Intent share = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/png", share.getType());
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
        activity.binding.bottomActions.bottomEdit.performClick();
        assertEquals(Intent.ACTION_EDIT, ((Intent) started().getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        shadowOf(activity).clickMenuItem(R.id.action_open_with);
        assertEquals(Intent.ACTION_VIEW, ((Intent) started().getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        shadowOf(activity).clickMenuItem(R.id.action_edit_with);
        assertEquals(Intent.ACTION_EDIT, ((Intent) started().getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        shadowOf(activity).clickMenuItem(R.id.action_use_as);
        Intent[] useAs = new Intent[1];
        // Use as starts its intent later, so started() is polled until it returns one; the
        // one-slot array lets the lambda hand the intent out.
        await(() -> (useAs[0] = started()) != null);
        assertEquals(Intent.ACTION_ATTACH_DATA, ((Intent) useAs[0].getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        shadowOf(activity).clickMenuItem(R.id.action_palette);
        Intent[] palette = new Intent[1];
        await(() -> (palette[0] = started()) != null);
        assertEquals(PaletteActivity.class.getName(), palette[0].getComponent().getClassName());
        assertEquals("content", palette[0].getData().getScheme());

        shadowOf(activity).clickMenuItem(R.id.action_print);
        // Print is checked only by the absence of any toast.
        assertNull(org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        shadowOf(activity).clickMenuItem(R.id.action_details);
        MediaFixture.assertDetails(ShadowDialog.getLatestDialog(), image);
    }

    @Test
    public void deleteMovesToBinRemovesPageTellsGridsAndClosesWhenEmpty() throws InterruptedException {
        File a = media.addImage(dir, "a.png", 100);
        File b = media.addImage(dir, "b.png", 90);
        SingleMediaActivity activity = open(a, b);
        activity.binding.bottomActions.bottomDelete.performClick();
        confirm();
        await(() -> activity.mediaList.size() == 1);
        assertTrue(new File(StorageUtils.recyclerBinDir(context), "a.png").exists());
        assertFalse(a.exists());
        assertEquals(1, activity.pagerAdapter.getCount());
        // Deleting moves the file to the bin and posts a sticky "delete" event carrying the
        // removed item's original path.
        assertEquals(a.getAbsolutePath(), lastEventItem("delete").path);

        activity.binding.bottomActions.bottomDelete.performClick();
        confirm();
        // Deleting the last remaining page finishes the viewer.
        await(activity::isFinishing);
    }

    @Test
    public void copyMoveAndMoveToVault() throws InterruptedException {
        File a = media.addImage(dir, "a.png", 100);
        File b = media.addImage(dir, "b.png", 90);
        File c = media.addImage(dir, "c.png", 80);
        File target = MediaFixture.folder("Target");
        SingleMediaActivity activity = open(a, b, c);

        // Choosing a folder through VaultSelectCallback copies the current file: a.png appears in
        // the target while a.png remains, and the list keeps all three items.
        new VaultSelectCallback(activity).onFolderSelected(target.getPath());
        await(() -> new File(target, "a.png").exists());
        assertTrue(a.exists());
        assertEquals(3, activity.mediaList.size());

        // The copy is removed so that the next check shows the move itself wrote a.png.
        new File(target, "a.png").delete();
        // FolderSelectionCallback moves the file instead: the source is gone, the page leaves the
        // list and a "delete" event is posted.
        new FolderSelectionCallback(activity, 1).onFolderSelected(target.getPath());
        await(() -> activity.mediaList.size() == 2);
        assertTrue(new File(target, "a.png").exists());
        assertFalse(a.exists());
        assertEquals(a.getAbsolutePath(), lastEventItem("delete").path);

        // The vault action asks for confirmation against a stored pass code, so one is set first;
        // after the move, b is in the vault and only c is left in the list.
        AppPreferences.instance.setPassCode("1234");
        shadowOf(activity).clickMenuItem(R.id.action_vault);
        confirm();
        await(() -> activity.mediaList.size() == 1);
        assertTrue(new File(StorageUtils.vaultDir(context), "b.png").exists());
        assertEquals(Arrays.asList(new MediaItem(c)), activity.mediaList);
    }

    @Test
    public void moveDeletesTheMovedItemWhenThePageChangesMeanwhile() throws InterruptedException {
        File a = media.addImage(dir, "a.png", 100);
        File b = media.addImage(dir, "b.png", 90);
        File c = media.addImage(dir, "c.png", 80);
        SingleMediaActivity activity = open(a, b, c);
        // onComplete is called without running a move, and the page changes before the result
        // lands; the assertions expect a, the page current when the task was built, to be removed
        // and not b.
        new MediaMoveTask(activity, MediaFixture.folder("Target").getPath()).onComplete();
        activity.binding.viewPager.setCurrentItem(1, false);
        await(() -> activity.mediaList.size() == 2);
        assertFalse(a.exists());
        assertTrue(b.exists());

        // Here the item is passed in explicitly, and that item is the one removed even though the
        // page changes right after.
        new MediaVaultMoveTask(activity, activity.mediaList.get(0)).onComplete();
        activity.binding.viewPager.setCurrentItem(1, false);
        await(() -> activity.mediaList.size() == 1);
        assertFalse(b.exists());
        assertTrue(c.exists());
        assertEquals(Arrays.asList(new MediaItem(c)), activity.mediaList);
    }

    @Test
    public void slideShowStartsAndStopsAndRotateTurnsTheImage() {
        SingleMediaActivity activity = open(media.addImage(dir, "a.png", 100), media.addImage(dir, "b.png", 90));
        shadowOf(activity).clickMenuItem(R.id.rotate_right_90);
        ImageFragment page = (ImageFragment) activity.pagerAdapter.fragmentCache.get(0);
        // Rotate right turns the current image page to 90 degrees of orientation.
        assertEquals(90, page.binding.subsamplingView.getOrientation());

        shadowOf(activity).clickMenuItem(R.id.slide_show);
        // Starting the slide show hides the bars, and after 2.5 seconds it has advanced to page 1.
        idle(2500);
        assertTrue(activity.isSlideShow);
        assertFalse(activity.getSupportActionBar().isShowing());
        assertEquals(1, activity.binding.viewPager.getCurrentItem());

        shadowOf(activity).clickMenuItem(R.id.slide_show);
        // After the stop, six more seconds pass with the page still at 1, so no further advance
        // happens, and the bars come back.
        idle(6000);
        assertFalse(activity.isFullscreen);
        assertTrue(activity.getSupportActionBar().isShowing());
        assertEquals(1f, activity.binding.bottomActions.root.getAlpha(), 0.01f);
        assertEquals(1, activity.binding.viewPager.getCurrentItem());
    }

    @Test
    public void paletteShowsSwatchesAndUpGoesBack() {
        File image = media.addImage(dir, "a.png", 100);
        // PaletteActivity is built straight from a file URI, without going through the viewer.
        Intent intent = new Intent(context, PaletteActivity.class).setData(Uri.fromFile(image));
        PaletteActivity activity = Robolectric.buildActivity(PaletteActivity.class, intent).setup().get();
        assertTrue(((LinearLayout) activity.findViewById(R.id.swatches)).getChildCount() > 0);
        androidx.appcompat.widget.Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // Clicking the toolbar navigation button, found by type, is expected to finish the palette
        // screen.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) toolbar.getChildAt(i).performClick();
        }
        assertTrue(activity.isFinishing());
    }
}
