/*
 * Single adapter class that implements six unrelated callbacks, each casting the shared owner to
 * the type it needs. Folder choice and vault confirmation need a PhotosFragment, an activity
 * result needs a SingleMediaActivity, input-method content needs a View, refresh needs a
 * TrashActivity, and emitting media needs a List. Calling a method whose expected type does not
 * match the owner throws ClassCastException.
 */
package app.action;

import android.app.Activity;
import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputContentInfo;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obtero.gogallery.ui.activity.SingleMediaActivity;
import com.obtero.gogallery.ui.activity.TrashActivity;

import java.util.ArrayList;
import java.util.List;

import app.events.MediaEvents;
import app.filemanager.MoveToVaultDialog;
import app.gallery.CopyFileAction;
import app.gallery.FolderPickerFragment;
import app.gallery.PhotosFragment;
import app.model.MediaItem;

public final class MediaCallbackAdapter implements SwipeRefreshLayout.OnRefreshListener,
		FolderPickerFragment.FolderSelectListener, InputConnectionCompat.OnCommitContentListener, ActivityResultCallback, io.reactivex.ObservableOnSubscribe<MediaItem>, MoveToVaultDialog.Listener {

	public final Object owner;

	public MediaCallbackAdapter(Object owner) {
		this.owner = owner;
	}

	@Override
	public void onFolderSelected(String path) {
		PhotosFragment fragment = (PhotosFragment) owner;
		// The copy to the chosen folder runs only once the ad controller completes and invokes
		// CopyFileAction.
		fragment.adController.showAd(new CopyFileAction(fragment, path));
	}

	@Override
	public void onConfirmed() {
		PhotosFragment fragment = (PhotosFragment) owner;
		fragment.adController.showAd(new NavigationTask(fragment, 1));
	}

	@Override
	public void onActivityResult(Object o) {
		SingleMediaActivity activity = (SingleMediaActivity) owner;
		ActivityResult result = (ActivityResult) o;
		if (result.getResultCode() == Activity.RESULT_OK) {
			Toast.makeText(activity, "Operation Success", Toast.LENGTH_SHORT).show();
			// The item is captured before it leaves mediaList, so the same item is then broadcast
			// in a "delete" event.
			MediaItem item = activity.getCurrentMedia();
			activity.mediaList.remove(item);
			activity.pagerAdapter.notifyDataSetChanged();
			List<MediaItem> list = new ArrayList<>();
			list.add(item);
			MediaEvents.notifyChanged(list, "delete");
			// When the last item has been removed there is nothing left to page through, so the
			// viewer closes.
			if (activity.mediaList.size() == 0) {
				activity.finish();
			}
		}
	}

	@Override
	public boolean onCommitContent(InputContentInfoCompat payload, int flags, Bundle bundle) {
		View view = (View) owner;
		// Read permission is requested only from API 25 and only when the input method granted it;
		// if the request fails, the content is rejected with false.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 && (flags & InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
			try {
				payload.requestPermission();
			} catch (Exception e) {
				Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
				return false;
			}
			InputContentInfo inputContentInfo = (InputContentInfo) payload.unwrap();
			if (bundle == null) {
				bundle = new Bundle();
			} else {
				// The caller's bundle is copied rather than changed, so adding the content-info
				// extra leaves the original as it was.
				bundle = new Bundle(bundle);
			}
			bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo);
		}

		ClipData clip = new ClipData(payload.getDescription(),
				new ClipData.Item(payload.getContentUri()));
		ContentInfoCompat.Builder compat;
		// Before and from API 31 alike, the builder gets the input-method source.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
			compat = new ContentInfoCompat.Builder(clip, ContentInfoCompat.SOURCE_INPUT_METHOD);
		} else {
			compat = new ContentInfoCompat.Builder(clip, ContentInfoCompat.SOURCE_INPUT_METHOD);
		}
		compat.setLinkUri(payload.getLinkUri());
		compat.setExtras(bundle);
		// performReceiveContent returns the part the view did not consume; null means all of it
		// was taken, which is reported as true.
		return ViewCompat.performReceiveContent(view, compat.build()) == null;
	}

	@Override
	public void onRefresh() {
		TrashActivity trashActivity = (TrashActivity) owner;
		trashActivity.loadItems(trashActivity.folder);
	}

	@Override
	public void subscribe(io.reactivex.ObservableEmitter<MediaItem> emitter) {
		// Emits each item in list order and then completes; a null or empty list completes at
		// once, and a failing cast is passed to onError instead.
		List items = (List) owner;
		try {
			if (items != null && items.size() > 0) {
				for (Object item : items) {
					emitter.onNext((MediaItem) item);
				}
			}
			emitter.onComplete();
		} catch (Exception throwable) {
			emitter.onError(throwable);
		}
	}
}
