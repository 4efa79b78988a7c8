/*
 * Handles a tap on a SelectableMediaAdapter thumbnail by toggling the item and redrawing it in
 * selection mode, or by asking the listener to open it otherwise. SelectableMediaAdapter starts in
 * selection mode and its own methods never clear the flag, so taps toggle selection unless other
 * code sets selectionMode to false.
 */
package app.gallery.ui;

import android.view.View;

import app.model.MediaItem;

public final class SelectableClickListener implements View.OnClickListener {
    public final SelectableMediaAdapter host;
    public final MediaItem media;
    public final SelectableMediaAdapter.SelectableMediaViewHolder holder;

    public SelectableClickListener(SelectableMediaAdapter host, MediaItem media, SelectableMediaAdapter.SelectableMediaViewHolder holder) {
        this.host = host;
        this.media = media;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (host.selectionMode) {
            host.updateSelection(media.toggleSelected());
            host.notifyItemChanged(holder.getBindingAdapterPosition());
        } else {
            // The position comes from the holder at click time and indexes into the full media
            // list passed along.
            host.listener.onItemOpened(holder.getBindingAdapterPosition(), host.media);
        }
    }
}
