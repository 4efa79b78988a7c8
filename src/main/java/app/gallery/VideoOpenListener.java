/*
 * Opens the held media item in another app when the view is clicked. The file is turned into a
 * content URI through the app's FileProvider and sent in an ACTION_VIEW intent with the item's
 * MIME type. The intent grants the receiving app read access to that URI.
 */
package app.gallery;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import androidx.core.content.FileProvider;

import app.model.MediaItem;

import java.io.File;

public final class VideoOpenListener implements View.OnClickListener {
    public final VideoFragment host;
    public final MediaItem media;

    @Override
    public final void onClick(View it) {

        VideoFragment fragment = this.host;
        MediaItem item = this.media;

        // Opens the media file in an external viewer
        try {
            Context context = fragment.getContext();
            File file = item.getFile();
            // getUriForFile throws IllegalArgumentException for a file outside the provider's
            // configured paths, which lands in the catch below.
            Uri uri = FileProvider.getUriForFile(context, "com.obtero.gogallery.provider", file);
            Intent intent = new Intent("android.intent.action.VIEW").setDataAndType(uri, item.mimeType);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            fragment.startActivity(intent);
        } catch (Exception e) {
            // Failures are logged instead of crashing, e.g. a file the provider can't serve or no
            // app able to handle the intent.
            Log.e("VideoFragment", "onViewCreated: " + e);
        }
    }

    public VideoOpenListener(VideoFragment host, MediaItem media) {
        this.host = host;
        this.media = media;
    }
}
