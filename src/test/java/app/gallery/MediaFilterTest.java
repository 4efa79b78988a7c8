/*
 * Checks that MediaFilter.INSTANCE keeps exactly the items matching the type set on the static
 * PhotosFragment.mediaQuery, including the favorite type, which depends on a stored Favorite row
 * rather than on the file itself. The kept helper sets that shared type before each pass, so every
 * assertion depends on the order of the calls.
 */
package app.gallery;

import static org.junit.Assert.assertEquals;

import com.obtero.gogallery.support.MediaFixture;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.model.MediaItem;
import app.storage.Favorite;
import model.MediaType;

@RunWith(RobolectricTestRunner.class)
public class MediaFilterTest {

    private static List<String> kept(MediaType type, List<MediaItem> items) throws Exception {
        // The filter reads this static field instead of taking a parameter, so the type has to be
        // set before testing, and it stays set after the helper returns.
        PhotosFragment.mediaQuery.type = type;
        List<String> names = new ArrayList<>();
        for (MediaItem item : items) if (MediaFilter.INSTANCE.test(item)) names.add(item.getName());
        return names;
    }

    @Test
    public void keepsTheItemsOfTheChosenType() throws Exception {
        MediaFixture media = MediaFixture.install();
        File dir = MediaFixture.folder("Filter");
        List<MediaItem> items = Arrays.asList(new MediaItem(media.addImage(dir, "a.jpg", 1)),
                new MediaItem(media.addImage(dir, "b.gif", 2)), new MediaItem(media.addVideo(dir, "c.mp4", 3)));
        Favorite favorite = new Favorite();
        // Only c.mp4 is marked as a favorite, by saving a row holding its path, so FAVORITE must
        // keep just that item.
        favorite.path = items.get(2).path;
        favorite.save();
        assertEquals(Arrays.asList("a.jpg", "b.gif"), kept(MediaType.IMAGE, items));
        // b.gif is kept under both IMAGE and GIF: the image type includes gifs, while GIF narrows
        // to them alone.
        assertEquals(Arrays.asList("b.gif"), kept(MediaType.GIF, items));
        assertEquals(Arrays.asList("c.mp4"), kept(MediaType.VIDEO, items));
        assertEquals(Arrays.asList("c.mp4"), kept(MediaType.FAVORITE, items));
        assertEquals(Arrays.asList("a.jpg", "b.gif", "c.mp4"), kept(MediaType.ALL, items));
    }
}
