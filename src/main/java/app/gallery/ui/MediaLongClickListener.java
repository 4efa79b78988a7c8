/*
 * Handles a long press on a MediaAdapter thumbnail. Outside selection mode it toggles the pressed
 * item, which starts selection mode through updateSelection. Inside the mode it selects every item
 * between the pressed one and a nearby selected item. It always returns true, so the press is
 * consumed.
 */
package app.gallery.ui;

import android.view.View;

import app.model.MediaItem;

public final class MediaLongClickListener implements View.OnLongClickListener {
    public final MediaAdapter host;
    public final MediaItem media;
    public final MediaAdapter.MediaViewHolder holder;

    public MediaLongClickListener(MediaAdapter host, MediaItem media, MediaAdapter.MediaViewHolder holder) {
        this.host = host;
        this.media = media;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {

        if (host.selectionMode) {
            // Select the whole range between this item and the nearest selected one.
            int index = host.media.indexOf(media);
            int selectedIndex = -1;
            // getSelected lists items in display order, so the loop ends on the last selected
            // index at or before the pressed one, or on the first one after it if none lies
            // before. With items 2 and 7 selected, a press on 5 gives 2 and a press on 1 also
            // gives 2.
            for(MediaItem selected : host.getSelected()) {
                int i = host.media.indexOf(selected);
                if(selectedIndex == -1)
                    selectedIndex = i;
                if(i > index) {
                    break;
                }
                selectedIndex = i;
            }
            if(selectedIndex != -1) {
                int start = Math.min(index, selectedIndex);
                int end = Math.max(index, selectedIndex);

                // Each item in the range for which setSelected(true) returns true is counted
                // through updateSelection one at a time and redrawn; the others are skipped.
                for(int i = start; i <= end; i++) {
                    if(host.media.get(i) != null && host.media.get(i).setSelected(true)) {
                        host.updateSelection(true);
                        host.notifyItemChanged(i);
                    }
                }
            }
        } else {
            host.updateSelection(media.toggleSelected());
            host.notifyItemChanged(holder.getBindingAdapterPosition());
        }
        return true;
    }
}
