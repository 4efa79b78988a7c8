/*
 * Static helpers for media paths. They find a file's MediaStore row id by path, take a path's
 * parent directory, and return app-private or public folders that are created on first use.
 */
package media.gallery;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

public final class StorageUtils {

	public static String parentDir(String path) {
		String[] parts = path.split("/");
		String pathDir = "";
		for (int i = 0; i < parts.length - 1; i++) {
			pathDir += parts[i] + "/";
		}
		// For "/a/b/c.jpg" the parts are "", "a", "b" and "c.jpg", which give "/a/b/" and then
		// "/a/b" once the trailing slash is cut. A path with no slash leaves an empty string, and
		// substring then throws.
		pathDir = pathDir.substring(0, pathDir.length() - 1);
		return pathDir;
	}

	public static long getMediaId(String filePath, Context context) {
		ContentResolver contentResolver = context.getContentResolver();
		Uri filesUri = MediaStore.Files.getContentUri("external");
		String selection = MediaStore.Files.FileColumns.DATA + "=?";
		String[] selectionArgs = new String[]{filePath};
		String[] filesProjection = new String[]{MediaStore.Files.FileColumns._ID};
		// The id stays 0 when no row matches or the query returns null. With several matches, the
		// last row's id wins.
		long id = 0L;
		Cursor cursor = contentResolver.query(filesUri, filesProjection, selection, selectionArgs, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				id = Long.parseLong(cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns._ID)));
			}
			cursor.close();
		}
		return id;
	}

	public static File recyclerBinDir(Context context) {
		File directory = new File(context.getFilesDir().getAbsolutePath() + "/.recyclerbin");
		if (!directory.exists()) {
			directory.mkdir();
		}
		return directory;
	}

	public static File restoredDir() {
		@SuppressWarnings("deprecation")
		File directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath(),
			"restored"
		);
		if (!directory.exists()) {
			directory.mkdir();
		}
		return directory;
	}

	public static File vaultDir(Context context) {
		File directory = new File(context.getFilesDir().getAbsolutePath() + "/.vault");
		if (!directory.exists()) {
			directory.mkdir();
		}
		return directory;
	}
}
