package com.obtero.gogallery.support;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import android.os.Looper;

import org.junit.Assert;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * A fake MediaStore ("media" authority) over an in-memory table, with real small files on disk.
 * Images, Video and Files URIs (with or without an id) support query, insert and delete.
 */
public final class MediaFixture extends ContentProvider {
    private static MediaFixture last;
    public SQLiteDatabase db;

    /**
     * Registers a fresh provider for "media" and returns it; call in @Before. Also drops what
     * outlives a test in statics: FileProvider's roots (each test gets new storage folders) and
     * sticky EventBus events. Also starts the manifest's PicassoProvider.
     */
    public static MediaFixture install() {
        if (last != null) last.db.close();
        try {
            java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        org.greenrobot.eventbus.EventBus.getDefault().removeAllStickyEvents();
        // The platform creates the manifest's PicassoProvider at start; Robolectric leaves it to the test.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        return last = Robolectric.setupContentProvider(MediaFixture.class, "media");
    }

    /** Runs the main looper for the given time. */
    public static void idle(long ms) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Lets the ad gate (5 s without an ad), the loads and the background transfers finish. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        boolean ok = done.getAsBoolean();
        for (int i = 0; i < 100 && !ok; i++) {
            idle(1000);
            Thread.sleep(20);
            ok = done.getAsBoolean();
        }
        Assert.assertTrue(ok);
    }

    /** Checks that a details sheet shows the image's path and type, and that a long press copies the path. */
    public static void assertDetails(android.app.Dialog details, File image) {
        android.widget.TextView path = details.findViewById(com.obtero.gogallery.R.id.image_path);
        Assert.assertEquals(image.getAbsolutePath(), path.getText().toString());
        Assert.assertEquals("IMAGE", ((android.widget.TextView) details.findViewById(com.obtero.gogallery.R.id.image_type)).getText().toString());
        path.performLongClick();
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) details.getContext().getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        Assert.assertEquals(image.getAbsolutePath(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** A folder under the (Robolectric) external storage, created if absent. */
    public static File folder(String name) {
        File dir = new File(Environment.getExternalStorageDirectory(), name);
        dir.mkdirs();
        return dir;
    }

    /** Writes a small PNG (or JPEG for .jpg) and registers it with date_modified = seconds. */
    public File addImage(File dir, String name, long seconds) {
        File file = new File(dir, name);
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(name.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return register(file, seconds);
    }

    /** Writes a few bytes under a video name (.mp4) and registers it. */
    public File addVideo(File dir, String name, long seconds) {
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[64]);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return register(file, seconds);
    }

    /** Adds a row for an existing file (media_type from its MIME type) and sets its mtime. */
    public File register(File file, long seconds) {
        file.setLastModified(seconds * 1000);
        String ext = MimeTypeMap.getFileExtensionFromUrl(file.getName());
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase());
        File dir = file.getParentFile();
        ContentValues v = new ContentValues();
        v.put("_data", file.getAbsolutePath());
        v.put("_display_name", file.getName());
        v.put("title", file.getName());
        v.put("mime_type", mime);
        v.put("media_type", mime == null ? 0 : mime.startsWith("image") ? 1 : mime.startsWith("video") ? 3 : 0);
        v.put("date_modified", seconds);
        v.put("date_added", seconds);
        v.put("_size", file.length());
        v.put("width", 8);
        v.put("height", 8);
        v.put("bucket_id", bucketId(dir));
        v.put("bucket_display_name", dir.getName());
        v.put("parent", folderId(dir));
        db.insert("files", null, v);
        return file;
    }

    /** MediaStore's bucket_id of a folder: the hash of its lower-cased path. */
    public static long bucketId(File dir) {
        return dir.getAbsolutePath().toLowerCase().hashCode();
    }

    /** The _id of the folder's own row in the Files table (its children's "parent"). */
    public long folderId(File dir) {
        try (Cursor c = db.rawQuery("SELECT _id FROM files WHERE _data=? AND media_type=0", new String[]{dir.getAbsolutePath()})) {
            if (c.moveToFirst()) return c.getLong(0);
        }
        ContentValues v = new ContentValues();
        v.put("_data", dir.getAbsolutePath());
        v.put("media_type", 0);
        return db.insert("files", null, v);
    }

    public int count() {
        return (int) android.database.DatabaseUtils.queryNumEntries(db, "files", "media_type<>0");
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _display_name TEXT,"
                + " title TEXT, mime_type TEXT, media_type INTEGER, date_modified INTEGER, date_added INTEGER,"
                + " _size INTEGER, width INTEGER, height INTEGER, bucket_id INTEGER, bucket_display_name TEXT, parent INTEGER)");
        return true;
    }

    /** The rows a URI stands for: content://media/external/{images,video}/media[/id] or /external/file[/id]. */
    private static String where(Uri uri, String selection) {
        List<String> seg = uri.getPathSegments();
        String where = seg.contains("images") ? "media_type=1" : seg.contains("video") ? "media_type=3" : "1=1";
        String last = uri.getLastPathSegment();
        if (last != null && last.matches("\\d+")) {
            where += " AND _id=" + ContentUris.parseId(uri);
        }
        return selection == null ? where : where + " AND (" + selection + ")";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        return db.query("files", projection, where(uri, selection), args, null, null, sortOrder);
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return db.delete("files", where(uri, selection), args);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return ContentUris.withAppendedId(uri, db.insert("files", null, values));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return db.update("files", values, where(uri, selection), args);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
