/*
 * Checks the comparators that ComparatorFactory returns for a field code and an order code, using
 * three items with known names, numbers and keys. The sorted helper sorts a copy and returns only
 * names, so every assertion starts from the same b, c, a order. Codes 1, 2, 4 and 5 are exercised,
 * and code 0 is expected to have no comparator.
 */
package comparators;

import static org.junit.Assert.assertEquals;

import com.obtero.gogallery.support.MediaFixture;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.model.MediaItem;

@RunWith(RobolectricTestRunner.class)
public class ComparatorsTest {

    private static List<String> sorted(List<MediaItem> items, int field, int order) {
        // Sorting a copy leaves items in its b, c, a order for the next assertion.
        List<MediaItem> list = new ArrayList<>(items);
        Collections.sort(list, ComparatorFactory.comparatorWithOrder(field, order));
        List<String> names = new ArrayList<>();
        for (MediaItem item : list) names.add(item.getName());
        return names;
    }

    @Test
    public void sortsByNameDateAndMimeInBothOrders() {
        MediaFixture media = MediaFixture.install();
        File dir = MediaFixture.folder("Sort");
        MediaItem b = new MediaItem(media.addImage(dir, "b.png", 100));
        MediaItem a = new MediaItem(media.addImage(dir, "a.jpg", 300));
        MediaItem c = new MediaItem(media.addVideo(dir, "c.mp4", 200));
        List<MediaItem> items = Arrays.asList(b, c, a);
        assertEquals(Arrays.asList("a.jpg", "b.png", "c.mp4"), sorted(items, 1, 1));
        // Field 2 orders by the number given at creation: b (100), c (200), a (300) ascending with
        // order 1.
        assertEquals(Arrays.asList("b.png", "c.mp4", "a.jpg"), sorted(items, 2, 1));
        // the screens' default: field 2, order 2 = newest first
        assertEquals(Arrays.asList("a.jpg", "c.mp4", "b.png"), sorted(items, 2, 2));
        assertEquals(Arrays.asList("a.jpg", "b.png", "c.mp4"), sorted(items, 4, 1));
        // Keys are set after construction so that field 5 has values to compare.
        a.key = 3; b.key = 1; c.key = 2;
        // With keys a=3, c=2 and b=1, order 2 sorts the keys descending.
        assertEquals(Arrays.asList("a.jpg", "c.mp4", "b.png"), sorted(items, 5, 2));
    }

    @Test(expected = NullPointerException.class)
    public void codeZeroHasNoComparator() {
        // Code 0 throws NullPointerException, so it must not be passed as a field code.
        ComparatorFactory.comparatorFor(0);
    }
}
