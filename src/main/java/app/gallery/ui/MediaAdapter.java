/*
 * Shows a grid of MediaItem thumbnails with stable ids and a multi-select mode, and reports to a
 * SelectionCallback. onBindViewHolder loads each thumbnail through Glide, sets the video badge and
 * selected overlay, and attaches MediaClickListener and MediaLongClickListener; these toggle items
 * and feed the new flag into updateSelection. updateSelection keeps selectedCount and
 * selectionMode in step and tells the listener when the menu or the mode changes. clearSelection
 * and selectAll set the flags and the count directly. insertMedia expects the list to be sorted
 * already with the comparator built from sortField and sortOrder.
 */
package app.gallery.ui;

import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obtero.gogallery.R;

import app.binding.PhotoRowBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import app.model.Album;
import app.model.MediaItem;

import comparators.ComparatorFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

public final class MediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Shared with the click listeners, which look items up by index and pass this whole list to
     * onItemOpened.
     */
    public List<MediaItem> media = new ArrayList<>();
    public int sortField = 2;
    /**
     * Together with sortField, picks the comparator that insertMedia's binary search uses.
     */
    public int sortOrder;
    public final SelectionCallback listener;

    /**
     * Kept by updateSelection, selectAll and clearSelection instead of being recounted;
     * getFirstSelected relies on it to skip the scan when it is zero.
     */
    public int selectedCount = 0;
    public boolean selectionMode = false;

    public MediaAdapter(int sortOrder, SelectionCallback listener) {
        this.sortOrder = sortOrder;
        // Stable ids come from getItemId, so RecyclerView can match rows to items across
        // notifyDataSetChanged.
        setHasStableIds(true);
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PhotoRowBinding binding = PhotoRowBinding.inflate(LayoutInflater.from(parent.getContext()));
        return new MediaViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        MediaViewHolder holder = (MediaViewHolder) viewHolder;
        MediaItem item = media.get(position);

        holder.binding.icon.setVisibility(View.GONE);

        // Thumbnails are decoded at 256x256 as software bitmaps and kept out of Glide's memory
        // cache. The disk cache stores the transformed resource, so later binds read the small
        // file instead of the full image.
        RequestOptions options = new RequestOptions().centerCrop().dontAnimate()
                .disallowHardwareConfig().skipMemoryCache(true).override(256, 256)
                .placeholder(R.color.colorCard).diskCacheStrategy(DiskCacheStrategy.RESOURCE);

        Glide.with(holder.binding.photoPreview.getContext())
                .load(item.uri)
                .apply(options)
                .into(holder.binding.photoPreview);

        if (item.isVideo()) {
            holder.binding.icon.setVisibility(View.VISIBLE);
            holder.binding.icon.animate().alpha(1f).setDuration(250);
        } else {
            holder.binding.icon.setVisibility(View.GONE);
            holder.binding.icon.animate().alpha(0f).setDuration(250);
        }

        // Both branches set visibility, tint and padding, so a recycled holder never keeps the
        // overlay from its previous item.
        if (item.selected) {
            holder.binding.selected.setVisibility(View.VISIBLE);
            holder.binding.photoPreview.setColorFilter(0x88000000, PorterDuff.Mode.SRC_ATOP);
            holder.itemView.setPadding(2, 2, 2, 2);
            holder.binding.selected.animate().alpha(1f).setDuration(250);
        } else {
            holder.binding.photoPreview.clearColorFilter();
            holder.binding.selected.setVisibility(View.GONE);
            holder.itemView.setPadding(0, 0, 0, 0);
        }

        // New listeners are made on each bind. They capture this item and holder, and read the
        // position from the holder at click time, so it stays right after items are inserted
        // above.
        holder.itemView.setOnClickListener(new MediaClickListener(this, item, holder));

        holder.itemView.setOnLongClickListener(new MediaLongClickListener(this, item, holder));
    }

    /**
     * Takes the item's new flag: true adds one, false subtracts one. The menu is refreshed on
     * every call, but onSelectionChanged fires only when the mode flips: a count going from 1 to 0
     * ends the mode, 0 to 1 starts it, and 2 to 3 leaves it alone.
     */
    public void updateSelection(boolean selected) {
        this.selectedCount += selected ? 1 : -1;
        listener.onMenuInvalidated();
        if (selectedCount == 0 && selectionMode) {
            selectionMode = false;
            listener.onSelectionChanged();
        } else if (selectedCount > 0 && !selectionMode) {
            selectionMode = true;
            listener.onSelectionChanged();
        }
    }

    @Override
    public int getItemCount() {
        return media.size();
    }

    @Override
    public long getItemId(int position) {
        // The id comes from the item's key rather than its index, so an item keeps its id when its
        // position changes.
        return (media.get(position).key().hashCode() ^ 1312);
    }

    public static final class MediaViewHolder extends RecyclerView.ViewHolder {

        public PhotoRowBinding binding;

        public MediaViewHolder(@NonNull PhotoRowBinding binding) {
            super(binding.rootView);
            this.binding = binding;
        }
    }

    public void updateMedia(Album album) {
        media.clear();
        Objects.requireNonNull(album.settings);
        sortField = 2;
        Collections.sort(media, ComparatorFactory.comparatorWithOrder(sortField, sortOrder));
        notifyDataSetChanged();
        Objects.requireNonNull(album.settings);
        sortOrder = 2;
        Collections.reverse(media);
        notifyDataSetChanged();
        notifyDataSetChanged();
    }

    public int insertMedia(MediaItem item) {
        // Insert at the position that keeps the list sorted.
        int insertPos = Collections.binarySearch(media, item, ComparatorFactory.comparatorWithOrder(sortField, sortOrder));
        // binarySearch returns -(insertion point) - 1 for an absent item, so -4 means index 3. A
        // non-negative result is the index of an equal item, and the new item goes in front of it.
        if(insertPos < 0) {
            insertPos = -insertPos - 1;
        }
        media.add(insertPos, item);
        notifyItemInserted(insertPos);

        return insertPos;
    }

    public void clearMedia() {
        media.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns true only if every setSelected(false) call returned true, and only those rows are
     * redrawn. The mode and count are reset and the listener is told in every case, even for an
     * empty list.
     */
    public boolean clearSelection() {
        boolean status = true;
        for(int i = 0; i < media.size(); i++) {
            boolean t = media.get(i).setSelected(false);
            if(t)
                notifyItemChanged(i);
            status &= t;
        }

        selectionMode = false;
        selectedCount = 0;
        listener.onSelectionChanged();
        return status;
    }

    /**
     * Removes the first item equal to the argument and redraws every row.
     */
    public void removeMedia(MediaItem media) {
        this.media.remove(media);
        notifyDataSetChanged();
    }

    /**
     * Sets the count to the list size even if some items were already selected, then enters
     * selection mode; only rows for which setSelected(true) returned true are redrawn.
     */
    public void selectAll() {
        for (int i = 0; i < media.size(); i++) {
            if (media.get(i).setSelected(true))
                notifyItemChanged(i);
        }
        selectedCount = media.size();
        selectionMode = true;
        listener.onSelectionChanged();
    }


    /**
     * Returns null without scanning when selectedCount is zero; otherwise it returns the first
     * item in list order whose flag is set, or null if none is.
     */
    public MediaItem getFirstSelected() {
        if(selectedCount > 0) {
            return media.stream().filter(SelectedPredicate.INSTANCE).findFirst()
                    .orElse(null);
        } else {
            return null;
        }
    }


    /**
     * Collects into a new list in display order, so editing the result does not change media.
     */
    public ArrayList<MediaItem> getSelected() {
        return media.stream().filter(SelectedPredicate.INSTANCE)
                .collect(Collectors.toCollection(ArrayList::new));
    }
}
