/*
 * Builds gallery data from storage in two ways: a list of media files in one given folder, and a
 * list of albums formed by grouping MediaStore image and video rows by bucket. Both rely on
 * MediaFileFilter to decide which files in a folder count.
 */
package media;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import app.support.MediaFileFilter;
import app.model.Album;
import app.model.MediaItem;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class AlbumLoader {
    public static final String[] projection = {"_display_name", "_data"};

    public static List<MediaItem> listImages(File file) {
        File[] listFiles = file.listFiles(new MediaFileFilter());
        ArrayList<MediaItem> items = new ArrayList<>();
        // listFiles returns null when the path is not a readable directory, and then the list
        // stays empty.
        for (int i = 0; listFiles != null && i < listFiles.length; i++) {
            items.add(new MediaItem(listFiles[i].getAbsolutePath()));
        }
        return items;
    }

    @SuppressLint({"Range"})
    public static List<Album> loadAlbums(Context context) {
        ArrayList<Album> albums = new ArrayList<>();
        Uri uri = MediaStore.Files.getContentUri("external");
        String[] columns = {"bucket_display_name", "bucket_id", "_data", "date_modified"};
        HashSet seenBuckets = new HashSet();
        // Selection args 1 and 3 are MediaStore's image and video media types, and the descending
        // date order is what lets the first row met for a bucket stand for the whole bucket.
        Cursor cursor = context.getContentResolver().query(uri, columns, "media_type=? or media_type=?", new String[]{"1", "3"}, "date_modified DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                cursor.getString(cursor.getColumnIndex(columns[0]));
                String bucketId = cursor.getString(cursor.getColumnIndex(columns[1]));
                String dataPath = cursor.getString(cursor.getColumnIndex(columns[2]));
                long dateModified = cursor.getLong(cursor.getColumnIndex(columns[3]));
                File parentFile = new File(dataPath).getParentFile();
                // one album per bucket, taken from its most recent image
                if (parentFile != null && parentFile.exists() && !seenBuckets.contains(bucketId)) {
                    seenBuckets.add(bucketId);
                    File[] listFiles = parentFile.listFiles(new MediaFileFilter());
                    // The item count is how many files the filter accepts in the folder on disk,
                    // not how many rows the query returned, and bucketId must parse as a long or
                    // NumberFormatException is thrown.
                    albums.add(new Album(dataPath, parentFile.getName(), Long.parseLong(bucketId), listFiles != null ? listFiles.length : 0, dateModified));
                }
            }
            cursor.close();
        }
        return albums;
    }
}
