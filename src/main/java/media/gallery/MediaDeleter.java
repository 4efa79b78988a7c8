/*
 * Deletes gallery media from the MediaStore and from disk, reporting each outcome to a
 * DeleteCallback. Each item's row id is looked up by path with StorageUtils.getMediaId, and a
 * video or images URI is built from it. A successful provider delete is followed by deleting the
 * file itself. On a SecurityException, a system confirmation is launched through the caller's
 * launcher, and no further callback is called on that path. The context field must be set before
 * either method is used.
 */
package media.gallery;

import android.app.PendingIntent;
import android.app.RecoverableSecurityException;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;

import app.model.MediaItem;

public final class MediaDeleter {
	
	public Context context;

	public void deleteMedia(ActivityResultLauncher<IntentSenderRequest> launcher, MediaItem media, DeleteCallback callback) {
		Context context = this.context;
		ContentResolver contentResolver = context.getContentResolver();
		try {
			long mediaId = StorageUtils.getMediaId(media.path, context);
			Uri withAppendedId = ContentUris.withAppendedId(contentUri(media), mediaId);
			// Only a positive row count counts as deleted. The file is removed afterward, and its
			// delete result is not checked.
			if (contentResolver.delete(withAppendedId, null, null) > 0) {
				new File(media.path).delete();
				callback.onDeleted(media);
			} else {
				callback.onNotDeleted();
			}
			callback.onAllDeleted();
		} catch (SecurityException e) {
			PendingIntent pendingIntent = null;
			// On R and later, the URI is rebuilt and wrapped in a delete request. On Q, only a
			// RecoverableSecurityException carries a user action. Below Q, or with another
			// exception type, nothing is launched.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
				ArrayList<Uri> arrayList = new ArrayList<>();
				long id = StorageUtils.getMediaId(media.path, context);
				Uri withAppendedId = ContentUris.withAppendedId(contentUri(media), id);
				arrayList.add(withAppendedId);
				pendingIntent = MediaStore.createDeleteRequest(contentResolver, arrayList);
			} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && (e instanceof RecoverableSecurityException)) {
				RecoverableSecurityException exception = (RecoverableSecurityException) e;
				pendingIntent = exception.getUserAction().getActionIntent();
			}
			if (pendingIntent != null) {
				IntentSender intentSender = pendingIntent.getIntentSender();
				launcher.launch(new IntentSenderRequest.Builder(intentSender).build());
			}
		}
	}

	public void deleteMedias(ActivityResultLauncher<IntentSenderRequest> launcher, ArrayList<MediaItem> list, DeleteCallback callback) {
		Context context = this.context;
		ContentResolver contentResolver = context.getContentResolver();

		try {
			int i = 0;
			// The loop counts size down while i walks up from 0, so items are visited in list
			// order. A SecurityException on any item stops the loop, and earlier items stay
			// deleted and reported.
			for (int size = list.size(); size > 0; size--) {
				long mediaId = StorageUtils.getMediaId(list.get(i).path, context);
				Uri withAppendedId = ContentUris.withAppendedId(contentUri(list.get(i)), mediaId);
				if (contentResolver.delete(withAppendedId, null, null) > 0) {
					MediaItem media = list.get(i);
					new File(media.path).delete();
					callback.onDeleted(media);
				} else {
					callback.onNotDeleted();
				}
				i++;
			}
			callback.onAllDeleted();
		} catch (SecurityException e) {
			PendingIntent pendingIntent = null;
			// The request is built from every item in the list, not just the one that failed.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
				ArrayList<Uri> arrayList = new ArrayList<>();
				int size = list.size();
				for (int i = 0; i < size; i++) {
					long id = StorageUtils.getMediaId(list.get(i).path, context);
					Uri contentUri;
					if (list.get(i).isVideo()) {
						contentUri = MediaStore.Video.Media.getContentUri("external");
					} else if (list.get(i).isImage()) {
						contentUri = MediaStore.Images.Media.getContentUri("external");
					} else {
						// Items that are neither video nor image are left out of the request.
						continue;
					}
					Uri withAppendedId = ContentUris.withAppendedId(contentUri, id);
					arrayList.add(withAppendedId);
				}
				pendingIntent = MediaStore.createDeleteRequest(contentResolver, arrayList);
			} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && (e instanceof RecoverableSecurityException)) {
				RecoverableSecurityException exception = (RecoverableSecurityException) e;
				pendingIntent = exception.getUserAction().getActionIntent();
			}
			if (pendingIntent != null) {
				IntentSender intentSender = pendingIntent.getIntentSender();
				launcher.launch(new IntentSenderRequest.Builder(intentSender).build());
			}
		}
	}

	/**
	 * Anything that is not a video goes to the images collection, unlike the SecurityException
	 * path in deleteMedias, which skips such items.
	 */
	private static Uri contentUri(MediaItem media) {
		return media.isVideo() ? MediaStore.Video.Media.getContentUri("external") : MediaStore.Images.Media.getContentUri("external");
	}

	public interface DeleteCallback {

		void onDeleted(MediaItem media);

		void onAllDeleted();

		void onNotDeleted();
	}
}
