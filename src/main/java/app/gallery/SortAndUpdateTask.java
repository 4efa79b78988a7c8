package app.gallery;

import android.view.View;

import java.util.Collections;
import java.util.List;

import comparators.ValueComparator;

import model.MediaItem;

public final class SortAndUpdateTask implements u7.a_2 {
    public final PhotosFragment fragment;
    public final List<MediaItem> items;

    public SortAndUpdateTask(PhotosFragment fragment, List<MediaItem> items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public void run() {
        // Sorts in place in reversed ValueComparator order, so the caller's list is reordered too.
        Collections.sort(items, ValueComparator.INSTANCE.reversed());

        // Only ever shows the empty view; a non-empty result never hides it here.
        if (items.size() == 0 && fragment.binding.emptyView.getVisibility() == View.GONE)
            fragment.binding.emptyView.setVisibility(View.VISIBLE);

        PhotosFragment.adapter.media = items;
        PhotosFragment.adapter.refresh();

        fragment.binding.swipeRefresh.setRefreshing(false);
    }
}
