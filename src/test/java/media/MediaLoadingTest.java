/*
 * Loads albums and media from files the fixture places in folders, then checks what the loaders,
 * scan tasks and MediaStore query return, along with two display helpers for grid spacing and a
 * typeface span. Each test gets a fresh fixture from setUp and creates its own folders. Media is
 * mixed with non-media files or directories so that the filtering is exercised. Observable tasks
 * are drained synchronously with toList().blockingGet(), so results are checked in the order they
 * are emitted.
 */
package media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.graphics.Typeface;
import android.provider.MediaStore;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obtero.gogallery.support.MediaFixture;

import io.reactivex.Observable;

import java.io.File;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.model.Album;
import app.model.MediaItem;
import comparators.FlagConverter;
import comparators.ReverseItemComparator;
import comparators.ReversePriorityComparator;
import comparators.TieBreakComparator;
import media.gallery.GridSpacingDecoration;
import media.gallery.TypefaceStyleSpan;

@RunWith(RobolectricTestRunner.class)
public class MediaLoadingTest {
    /**
     * Installed again before every test; the ordering assertions treat the number passed to its
     * add methods as the item's date.
     */
    MediaFixture media;

    @Before
    public void setUp() {
        media = MediaFixture.install();
    }

    @Test
    public void loadsOneAlbumPerBucketNewestFirstPriorityFirst() throws Exception {
        File camera = MediaFixture.folder("Camera");
        File clips = MediaFixture.folder("Clips");
        media.addImage(camera, "a.jpg", 100);
        File newest = media.addImage(camera, "b.png", 300);
        media.addVideo(clips, "c.mp4", 200);
        // A non-media file in the same bucket; the count of 2 below shows that it is not counted.
        new File(camera, "notes.txt").createNewFile();

        List<Album> albums = AlbumLoader.loadAlbums(RuntimeEnvironment.getApplication());
        assertEquals(2, albums.size());
        Album first = albums.get(0);
        assertEquals("Camera", first.title);
        assertEquals(MediaFixture.bucketId(camera), first.id);
        assertEquals(camera.getAbsolutePath(), first.path);
        // b.png, added with 300 against 100 for a.jpg, is the newest item in the bucket, so it
        // becomes the cover.
        assertEquals(newest.getAbsolutePath(), first.cover.path);
        assertEquals(2, first.mediaCount);
        // Camera's newest item (300) is newer than Clips' (200), so Camera comes first in the
        // loaded order.
        assertEquals("Clips", albums.get(1).title);

        // as AlbumsFragment sorts them: priority first, then newest
        albums.get(1).settings.priority = true;
        // Clips is older but has priority, and it now sorts first, so priority outranks recency.
        Collections.sort(albums, new ReverseItemComparator(new TieBreakComparator(ReversePriorityComparator.INSTANCE)));
        assertEquals("Clips", albums.get(0).title);
    }

    @Test
    public void listsOnlyMediaFilesOfAFolder() throws Exception {
        File dir = MediaFixture.folder("Trash");
        media.addImage(dir, "x.jpg", 10);
        new File(dir, "x.txt").createNewFile();
        // A directory whose name ends in .jpg must still be skipped.
        new File(dir, "sub.jpg").mkdir();
        List<MediaItem> items = AlbumLoader.listImages(dir);
        assertEquals(1, items.size());
        assertTrue(items.get(0).isImage());
        // A folder that does not exist gives an empty list, not an exception.
        assertEquals(0, AlbumLoader.listImages(new File(dir, "missing")).size());
    }

    @Test
    public void scansOnlyTheMediaFilesOfTheAlbumFolder() throws Exception {
        File dir = MediaFixture.folder(".recyclerbin");
        media.addImage(dir, "a.jpg", 1);
        media.addVideo(dir, "b.mp4", 2);
        new File(dir, "c.txt").createNewFile();
        // FolderScanTask serves as the ObservableOnSubscribe for the album folder; the .txt file
        // is dropped, leaving the two media files.
        List<Object> items = Observable.create(new FolderScanTask(new Album(dir.getAbsolutePath(), ".recyclerbin"))).toList().blockingGet();
        assertEquals(2, items.size());
        // The exclusive or holds only when exactly one item is a video, whatever order the scan
        // emits them in.
        assertTrue(((MediaItem) items.get(0)).isVideo() ^ ((MediaItem) items.get(1)).isVideo());
        // a folder that cannot be listed completes with no items
        assertEquals(0, Observable.create(new FolderScanTask(new Album(new File(dir, "gone").getPath(), "gone"))).toList().blockingGet().size());
    }

    @Test
    public void queriesAllImagesAndVideosNewestFirst() {
        File dir = MediaFixture.folder("Mixed");
        media.addImage(dir, "old.jpg", 100);
        media.addVideo(dir, "mid.mp4", 200);
        media.addImage(dir, "new.png", 300);
        // built as PhotosFragment.loadMedia builds the all-media query
        QuerySpec.Builder builder = new QuerySpec.Builder();
        // The Files table covers every media type, so the selection below narrows it to
        // MediaStore's image (1) and video (3) type codes.
        builder.uri = MediaStore.Files.getContentUri("external");
        builder.projection = MediaItem.PROJECTION;
        builder.sortOrder = ImageCursorMapper.columnName(2);
        // The newest-first assertions require this to be false, so the converter must not map
        // order code 2 to index 1.
        builder.ascending = FlagConverter.toIndex(2) == 1;
        builder.selection = "(media_type=? or media_type=?)";
        builder.selectionArgs = new Object[]{1, 3};
        CursorQueryTask task = new CursorQueryTask(new QuerySpec(builder), RuntimeEnvironment.getApplication().getContentResolver(), ImageCursorMapper.INSTANCE);
        List<Object> items = Observable.create(task).toList().blockingGet();
        // Expected order: new.png (300), mid.mp4 (200), old.jpg (100).
        assertEquals(3, items.size());
        assertEquals("new.png", ((MediaItem) items.get(0)).getName());
        assertTrue(((MediaItem) items.get(1)).isVideo());
        assertEquals("old.jpg", ((MediaItem) items.get(2)).getName());
    }

    @Test
    public void gridSpacingSplitsTheGapBetweenColumns() {
        RecyclerView recycler = new RecyclerView(RuntimeEnvironment.getApplication());
        recycler.setLayoutManager(new GridLayoutManager(recycler.getContext(), 3));
        recycler.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                View view = new FrameLayout(parent.getContext());
                // Children have a fixed size of 50 by 50; six of them fill two rows of the
                // three-column grid.
                view.setLayoutParams(new RecyclerView.LayoutParams(50, 50));
                return new RecyclerView.ViewHolder(view) { };
            }
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { }
            public int getItemCount() { return 6; }
        });
        recycler.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        // Measuring and layout create the child views, and without them getChildAt would return
        // null.
        recycler.layout(0, 0, 300, 300);
        GridSpacingDecoration decoration = new GridSpacingDecoration(3, 12);
        Rect middleTop = new Rect();
        // Child 1 is column 1 of the first row. The rects agree with left = 12 - column*12/3 and
        // right = (column+1)*12/3, which gives 8 and 8, and a first-row item also gets a top of
        // 12.
        decoration.getItemOffsets(middleTop, recycler.getChildAt(1), recycler, new RecyclerView.State());
        assertEquals(new Rect(8, 12, 8, 12), middleTop);
        Rect lastBottom = new Rect();
        // Child 5 is column 2 of the second row: left is 12 - 8 = 4, right is 3*12/3 = 12, and
        // there is no top offset outside the first row.
        decoration.getItemOffsets(lastBottom, recycler.getChildAt(5), recycler, new RecyclerView.State());
        assertEquals(new Rect(4, 0, 12, 12), lastBottom);
    }

    @Test
    public void typefaceSpanSetsItsTypefaceAndFakesLostItalic() {
        TextPaint paint = new TextPaint();
        // Starting from an italic serif face gives the span an italic style to carry over.
        paint.setTypeface(Typeface.create(Typeface.SERIF, Typeface.ITALIC));
        new TypefaceStyleSpan(Typeface.MONOSPACE).updateDrawState(paint);
        assertEquals(Typeface.MONOSPACE, paint.getTypeface());
        // MONOSPACE is a non-italic face, so the lost italic is faked with a text skew of -0.25.
        assertEquals(-0.25f, paint.getTextSkewX(), 0f);
    }
}
