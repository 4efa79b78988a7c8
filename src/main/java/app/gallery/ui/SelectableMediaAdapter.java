/*
 * Backs a thumbnail grid for picking media. It starts in selection mode and works with
 * SelectableClickListener and SelectableLongClickListener, which toggle or range-select items and
 * report each change to updateSelection. Binding uses the same Glide request, video badge and
 * selected overlay as MediaAdapter. updateSelection adjusts selectedCount, refreshes the
 * listener's menu on every call and calls onSelectionChanged when the count reaches zero.
 * clearSelection, getSelected and removeMedia act on the shared media list.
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
import app.model.MediaItem;

import java.util.ArrayList;
import java.util.stream.Collectors;

public final class SelectableMediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Shared with the listeners, which find items by indexOf and by position in this list.
     */
    public ArrayList<MediaItem> media = new ArrayList<>();
    public int sortField = 2;
    public int sortOrder = 1;
    public final SelectionCallback listener;

    public int selectedCount = 0;
    /**
     * Starts true, so the first tap toggles an item instead of opening it; no method in this class
     * sets it to false.
     */
    public boolean selectionMode = true;

    public SelectableMediaAdapter(SelectionCallback callback) {
        // Stable ids come from getItemId, so rows keep their identity across data changes.
        setHasStableIds(true);
        this.listener = callback;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PhotoRowBinding binding = PhotoRowBinding.inflate(LayoutInflater.from(parent.getContext()));
        return new SelectableMediaViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        SelectableMediaViewHolder holder = (SelectableMediaViewHolder) viewHolder;
        MediaItem item = media.get(position);

        holder.binding.icon.setVisibility(View.GONE);

        // The same request as MediaAdapter: 256x256 software bitmaps, skipped in memory, and the
        // transformed resource cached on disk.
        RequestOptions options = new RequestOptions().centerCrop()
                .dontAnimate().disallowHardwareConfig().skipMemoryCache(true).override(256, 256)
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

        holder.itemView.setOnClickListener(new SelectableClickListener(this, item, holder));

        holder.itemView.setOnLongClickListener(new SelectableLongClickListener(this, item, holder));
    }

    /**
     * Adds or subtracts one for the item's new flag and refreshes the menu every time. A count
     * reaching zero in the mode (1 to 0) calls onSelectionChanged with the mode left on; a count
     * above zero turns the mode on if it was off.
     */
    public void updateSelection(boolean selected) {
        this.selectedCount += selected ? 1 : -1;
        listener.onMenuInvalidated();
        if (selectedCount == 0 && selectionMode) {
            selectionMode = true;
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
        // The id comes from the item's key, so it follows the item rather than its position.
        return (media.get(position).key().hashCode() ^ 1312);
    }

    public static final class SelectableMediaViewHolder extends RecyclerView.ViewHolder {

        public SelectableMediaViewHolder(@NonNull PhotoRowBinding binding) {
            super(binding.rootView);
            this.binding = binding;
        }

        public PhotoRowBinding binding;
    }

    /**
     * Clears every flag and the count, leaves selectionMode unchanged and refreshes the
     * listener's menu. Returns true only if every setSelected(false) returned true.
     */
    public boolean clearSelection() {
        boolean status = true;
        for (int i = 0; i < media.size(); i++) {
            boolean t = media.get(i).setSelected(false);
            if (t)
                notifyItemChanged(i);
            status &= t;
        }

        selectedCount = 0;
        listener.onMenuInvalidated();
        return status;
    }

    /**
     * Builds a new list of the items whose flag is set, in display order; the long-click listener
     * depends on that order.
     */
    public ArrayList<MediaItem> getSelected() {
        return media.stream().filter(SelectedPredicate.INSTANCE)
                .collect(Collectors.toCollection(ArrayList::new));
    }

    public void removeMedia(MediaItem media) {
        // For an item not in the list, indexOf gives -1 and remove(-1) throws
        // IndexOutOfBoundsException. A found item is removed and announced with notifyItemRemoved;
        // selectedCount is not changed.
        int index = this.media.indexOf(media);
        this.media.remove(index);
        notifyItemRemoved(index);
    }

}
