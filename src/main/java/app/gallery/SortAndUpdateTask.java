/*
 * Publishes a loaded media list to the grid: sorts it in reverse ValueComparator order, toggles
 * the empty view, installs the list as the adapter's data and stops the swipe-refresh spinner.
 */
package app.gallery;

import android.view.View;

import java.util.Collections;
import java.util.List;

import comparators.ValueComparator;
import io.reactivex.functions.Action;

import app.model.MediaItem;

public final class SortAndUpdateTask implements Action {
    public final PhotosFragment fragment;
    public final List<MediaItem> items;

    public SortAndUpdateTask(PhotosFragment fragment, List<MediaItem> items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public void run() {
        // The sort is in place, so the caller's own list is reordered and then becomes the
        // adapter's data by reference.
        Collections.sort(items, ValueComparator.INSTANCE.reversed());

        // An empty result shows the empty view; a non-empty one hides it.
        if (items.size() == 0 && fragment.binding.emptyLayout.getVisibility() == View.GONE)
            fragment.binding.emptyLayout.setVisibility(View.VISIBLE);
        else if (items.size() > 0) fragment.binding.emptyLayout.setVisibility(View.GONE);

        PhotosFragment.mediaAdapter.media = items;
        PhotosFragment.mediaAdapter.notifyDataSetChanged();

        fragment.binding.swipeRefresh.setRefreshing(false);
    }
}
