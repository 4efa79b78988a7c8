/*
 * Handles a tap on a MediaAdapter thumbnail. In selection mode it toggles the item, reports the
 * new flag to updateSelection and redraws the row; otherwise it asks the adapter's listener to
 * open the item at the holder's current position, passing the whole media list.
 */
package app.gallery.ui;

import android.view.View;

import app.model.MediaItem;

public final class MediaClickListener implements View.OnClickListener {
    public final MediaAdapter host;
    public final MediaItem media;
    public final MediaAdapter.MediaViewHolder holder;

    public MediaClickListener(MediaAdapter host, MediaItem media, MediaAdapter.MediaViewHolder holder) {
        this.host = host;
        this.media = media;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (host.selectionMode) {
            host.updateSelection(media.toggleSelected());
            // The position is read from the holder now, not at bind time, so it follows later
            // inserts and removals.
            host.notifyItemChanged(holder.getBindingAdapterPosition());
        } else {
            host.listener.onItemOpened(holder.getBindingAdapterPosition(), host.media);
        }
    }
}
