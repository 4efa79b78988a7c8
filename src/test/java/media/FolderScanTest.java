package media;

import static org.junit.Assert.assertEquals;

import com.obtero.gogallery.support.MediaFixture;

import io.reactivex.Observable;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.model.Album;
import app.model.MediaItem;

@RunWith(RobolectricTestRunner.class)
public class FolderScanTest {

    @Test
    public void scansOnlyTheMediaFilesOfTheAlbumFolder() throws Exception {
        MediaFixture media = MediaFixture.install();
        File dir = MediaFixture.folder(".recyclerbin");
        media.addImage(dir, "a.jpg", 1);
        media.addVideo(dir, "b.mp4", 2);
        new File(dir, "c.txt").createNewFile();
        List<Object> items = Observable.create(new FolderScanTask(new Album(dir.getAbsolutePath(), ".recyclerbin"))).toList().blockingGet();
        assertEquals(2, items.size());
        assertEquals(1, Observable.fromIterable(items).filter(item -> ((MediaItem) item).isVideo()).count().blockingGet().intValue());
        // a folder that cannot be listed completes with no items
        assertEquals(0, Observable.create(new FolderScanTask(new Album(new File(dir, "gone").getPath(), "gone"))).toList().blockingGet().size());
    }
}
