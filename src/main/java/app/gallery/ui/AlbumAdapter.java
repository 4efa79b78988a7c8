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
import app.caching.DiskCacheStrategies;
import app.gallery.AlbumsFragment;
import app.gallery.GalleryFragmentHost;
import app.imaging.ImageRequestOptions;
import app.model.Album;
import app.model.MediaItem;

import java.util.ArrayList;
import java.util.Objects;

/**
 * RecyclerView adapter for the album grid. AlbumClickListener reads and updates selectedCount and
 * selectionMode directly.
 */
public final class AlbumAdapter extends RecyclerView.e {

    public ArrayList<Album> albums = new ArrayList<>();
    public int selectedCount = 0;
    public boolean selectionMode = false;

    public AlbumHost host;

    public AlbumAdapter(AlbumHost host) {
        this.host = host;
    }

    @NonNull
    @Override
    public RecyclerView.a0_2 f(@NonNull ViewGroup parent) {
        // The view is inflated without a parent, so the layout_* attributes of the root element do
        // not become layout params here.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.album_row_item, null, false);
        MaterialCardView card = (MaterialCardView) view;
        // Every view of the row is required; the id of the first missing one is reported.
        int missingId = R.id.album_media_count;
        MaterialTextView mediaCount = (MaterialTextView) androidx.appcompat.widget.n_2.c(view, R.id.album_media_count);
        if (mediaCount != null) {
            missingId = R.id.album_media_label;
            if ((MaterialTextView) androidx.appcompat.widget.n_2.c(view, R.id.album_media_label) != null) {
                missingId = R.id.album_name;
                MaterialTextView albumName = (MaterialTextView) androidx.appcompat.widget.n_2.c(view, R.id.album_name);
                if (albumName != null) {
                    missingId = R.id.album_preview;
                    ImageView albumPreview = (ImageView) androidx.appcompat.widget.n_2.c(view, R.id.album_preview);
                    if (albumPreview != null) {
                        missingId = R.id.cont;
                        if ((CircularRevealLinearLayout) androidx.appcompat.widget.n_2.c(view, R.id.cont) != null) {
                            missingId = R.id.header_album_card;
                            if ((SquareRelativeLayout) androidx.appcompat.widget.n_2.c(view, R.id.header_album_card)
                                    != null) {
                                missingId = R.id.ll_album_info;
                                if ((CircularRevealLinearLayout) androidx.appcompat.widget.n_2.c(view,
                                        R.id.ll_album_info) != null) {
                                    missingId = R.id.ll_media_count;
                                    if ((CircularRevealLinearLayout) androidx.appcompat.widget.n_2.c(view,
                                            R.id.ll_media_count) != null) {
                                        missingId = R.id.selected;
                                        CircularRevealFrameLayout selected = (CircularRevealFrameLayout) androidx.appcompat.widget.n_2.c(view,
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
        // The id is resolved to its resource name so the exception names the missing view.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void e(@NonNull RecyclerView.a0_2 viewHolder, int position) {
        AlbumViewHolder holder = (AlbumViewHolder) viewHolder;
        Album album = albums.get(position);

        // Both branches set visibility, tint and padding, because a recycled holder still shows
        // the state of the album it displayed before.
        if (album.selected) {
            holder.binding.selected.setVisibility(View.VISIBLE);
            holder.binding.albumPreview.setColorFilter(0x88000000, PorterDuff.Mode.SRC_ATOP);
            // Selected rows are inset by 15 pixels on each side, and unselected rows get no
            // padding.
            holder.a.setPadding(15, 15, 15, 15);
            holder.binding.selected.animate().alpha(1f).setDuration(250);
        } else {
            holder.binding.albumPreview.clearColorFilter();
            holder.binding.selected.setVisibility(View.GONE);
            holder.a.setPadding(0, 0, 0, 0);
        }

        // This throws NullPointerException when the album has no settings object.
        Objects.requireNonNull(album.settings);
        MediaItem media = album.cover;
        // An album without a cover falls back to a new MediaItem, so the signature and uri calls
        // below still have an object.
        if (media == null) {
            media = new MediaItem();
        }
        ImageRequestOptions options = new ImageRequestOptions().signature(media.signature()).centerCrop()
                .dontAnimate().placeholder(R.color.colorBackground).diskCacheStrategy(DiskCacheStrategies.AUTOMATIC);
        com.bumptech.glide.b_2.f(holder.binding.albumPreview.getContext())
                .m(media.uri)
                .a(options)
                .A(holder.binding.albumPreview);

        holder.binding.albumName.setText(album.title);
        holder.binding.albumMediaCount.setText(String.valueOf(album.mediaCount));

        // The listener keeps the position from this bind, and a listener from an earlier bind
        // keeps its older position.
        holder.a.setOnClickListener(new AlbumClickListener(this, album, position));
    }

    @Override
    public int a() {
        return albums.size();
    }

    /**
     * Leaves selection mode and refreshes the menu, action bar and selection info. selectedCount
     * is not reset here.
     */
    public void exitSelection() {
        this.selectionMode = false;
        GalleryFragmentHost galleryHost = (GalleryFragmentHost) host;
        galleryHost.fragment.b0().invalidateOptionsMenu();
        AlbumsFragment.updateActionBar(galleryHost.fragment);
        AlbumsFragment.updateSelectionInfo(galleryHost.fragment);
    }

    public static final class AlbumViewHolder extends RecyclerView.a0_2 {

        public AlbumRowBinding binding;

        public AlbumViewHolder(@NonNull AlbumRowBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }
}
