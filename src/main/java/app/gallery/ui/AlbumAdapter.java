/*
 * Shows Album objects as cards in a RecyclerView and tracks a multi-select state for them.
 * onCreateViewHolder inflates the row, checks that every required child view exists and wraps the
 * views it uses in an AlbumRowBinding held by AlbumViewHolder. onBindViewHolder draws the album's
 * selected state, loads its cover through Glide and attaches an AlbumClickListener to each row.
 * That listener reads and writes the public albums, selectedCount and selectionMode fields
 * directly and calls exitSelection when the count returns to zero. Wherever the fragment is
 * needed, host is cast to GalleryFragmentHost.
 */
package app.gallery.ui;

import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.circularreveal.CircularRevealFrameLayout;
import com.google.android.material.circularreveal.CircularRevealLinearLayout;
import com.google.android.material.textview.MaterialTextView;
import com.obtero.gogallery.R;
import com.obtero.gogallery.widget.SquareRelativeLayout;

import app.binding.AlbumRowBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.gallery.AlbumsFragment;
import app.gallery.GalleryFragmentHost;
import com.bumptech.glide.request.RequestOptions;
import app.model.Album;
import app.model.MediaItem;

import java.util.ArrayList;
import java.util.Objects;

public final class AlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Read by position in onBindViewHolder and getItemCount; code that replaces or edits this list
     * must notify the adapter itself, as the adapter offers no setter.
     */
    public ArrayList<Album> albums = new ArrayList<>();
    /**
     * Number of albums whose selected flag is set, kept by AlbumClickListener adding or
     * subtracting one per toggle rather than recounted from albums.
     */
    public int selectedCount = 0;
    /**
     * While true, a tap toggles an album instead of opening it; a long press sets it and
     * exitSelection clears it.
     */
    public boolean selectionMode = false;

    /**
     * Must be a GalleryFragmentHost, because exitSelection and AlbumClickListener cast it to reach
     * its fragment; any other AlbumHost fails there with ClassCastException.
     */
    public AlbumHost host;

    public AlbumAdapter(AlbumHost host) {
        this.host = host;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout is inflated with no parent, so the layout's root comes back as is; the cast
        // on the next line requires that root to be a MaterialCardView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.album_row_item, null, false);
        MaterialCardView card = (MaterialCardView) view;
        // Every view of the row is required; the id of the first missing one is reported.
        int missingId = R.id.album_media_count;
        MaterialTextView mediaCount = (MaterialTextView) view.findViewById(R.id.album_media_count);
        // Each nested check sets missingId before the lookup it guards, so when a lookup fails
        // missingId names that view; for example, if album_name is absent the chain stops with
        // missingId = R.id.album_name.
        if (mediaCount != null) {
            missingId = R.id.album_media_label;
            if ((MaterialTextView) view.findViewById(R.id.album_media_label) != null) {
                missingId = R.id.album_name;
                MaterialTextView albumName = (MaterialTextView) view.findViewById(R.id.album_name);
                if (albumName != null) {
                    missingId = R.id.album_preview;
                    ImageView albumPreview = (ImageView) view.findViewById(R.id.album_preview);
                    if (albumPreview != null) {
                        missingId = R.id.cont;
                        // The label, cont, header_album_card, ll_album_info and ll_media_count
                        // lookups only verify that those views exist; unlike the other five views,
                        // they are not passed to AlbumRowBinding.
                        if ((CircularRevealLinearLayout) view.findViewById(R.id.cont) != null) {
                            missingId = R.id.header_album_card;
                            if ((SquareRelativeLayout) view.findViewById(R.id.header_album_card)
                                    != null) {
                                missingId = R.id.ll_album_info;
                                if ((CircularRevealLinearLayout) view.findViewById(
                                        R.id.ll_album_info) != null) {
                                    missingId = R.id.ll_media_count;
                                    if ((CircularRevealLinearLayout) view.findViewById(
                                            R.id.ll_media_count) != null) {
                                        missingId = R.id.selected;
                                        CircularRevealFrameLayout selected = (CircularRevealFrameLayout) view.findViewById(
                                                R.id.selected);
                                        if (selected != null) {
                                            AlbumRowBinding binding = new AlbumRowBinding(card, mediaCount, albumName, albumPreview, selected);
                                            return new AlbumViewHolder(binding);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the recorded id into its
        // full resource name for the exception message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only returns AlbumViewHolder instances.
        AlbumViewHolder holder = (AlbumViewHolder) viewHolder;
        Album album = albums.get(position);

        // Both branches set visibility, tint and padding, so a recycled holder that last showed a
        // selected album is fully reset when it binds an unselected one; only selected rows run
        // the fade-in.
        if (album.selected) {
            holder.binding.selected.setVisibility(View.VISIBLE);
            holder.binding.albumPreview.setColorFilter(0x88000000, PorterDuff.Mode.SRC_ATOP);
            // setPadding takes raw pixels, so the 15-pixel inset around a selected card does not
            // scale with screen density.
            holder.itemView.setPadding(15, 15, 15, 15);
            holder.binding.selected.animate().alpha(1f).setDuration(250);
        } else {
            holder.binding.albumPreview.clearColorFilter();
            holder.binding.selected.setVisibility(View.GONE);
            holder.itemView.setPadding(0, 0, 0, 0);
        }

        // Throws NullPointerException for an album without settings, before any cover request is
        // built.
        Objects.requireNonNull(album.settings);
        MediaItem media = album.cover;
        // An album with no cover still builds its request from a fresh MediaItem, so signature()
        // and uri are read from a default object instead of from null.
        if (media == null) {
            media = new MediaItem();
        }
        // The media signature becomes part of Glide's cache key, so a cover whose signature
        // changes is fetched again instead of being served from the old entry.
        RequestOptions options = new RequestOptions().signature(media.signature()).centerCrop()
                .dontAnimate().placeholder(R.color.colorBackground).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        Glide.with(holder.binding.albumPreview.getContext())
                .load(media.uri)
                .apply(options)
                .into(holder.binding.albumPreview);

        holder.binding.albumName.setText(album.title);
        holder.binding.albumMediaCount.setText(String.valueOf(album.mediaCount));

        // The listener captures position at bind time and later passes it to notifyItemChanged.
        holder.itemView.setOnClickListener(new AlbumClickListener(this, album, position));
        // A long press starts selection mode and selects the album through the click listener.
        holder.itemView.setOnLongClickListener(v -> { selectionMode = true; return v.performClick(); });
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }

    /**
     * Clears only the mode flag; selectedCount and each album's selected flag stay as they are. It
     * then asks the activity to rebuild the menu and AlbumsFragment to redraw navigation and
     * title.
     */
    public void exitSelection() {
        this.selectionMode = false;
        GalleryFragmentHost galleryHost = (GalleryFragmentHost) host;
        galleryHost.fragment.requireActivity().invalidateOptionsMenu();
        AlbumsFragment.updateNavigation(galleryHost.fragment);
        AlbumsFragment.updateTitle(galleryHost.fragment);
    }

    /**
     * Keeps the binding so onBindViewHolder reaches the row's views without repeated findViewById
     * calls.
     */
    public static final class AlbumViewHolder extends RecyclerView.ViewHolder {

        public AlbumRowBinding binding;

        public AlbumViewHolder(@NonNull AlbumRowBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }
}
