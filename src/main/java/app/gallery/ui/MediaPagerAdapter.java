/*
 * Supplies a fragment pager with one page per MediaItem, handing each page its item as a
 * serialized argument under args_media. getItemPosition answers POSITION_NONE for every page, so
 * notifyDataSetChanged makes the pager drop all pages and rebuild them from the current list.
 * instantiateItem and destroyItem keep fragmentCache matched to the pages that exist.
 */
package app.gallery.ui;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.Fragment;

import java.util.List;

import app.gallery.ImageFragment;
import app.gallery.VideoFragment;
import app.model.MediaItem;

/**
 * Pager adapter with one fragment per media item: a VideoFragment for videos, an ImageFragment
 * otherwise.
 */
public final class MediaPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Read by every getCount and getItem call, so changes to this list show after
     * notifyDataSetChanged.
     */
    public List<MediaItem> media;
    /**
     * Keyed by pager position, so a caller can reach a page's fragment without querying the
     * FragmentManager.
     */
    public SparseArray<Fragment> fragmentCache;

    @Override
    public Fragment getItem(int i) {
        MediaItem item = media.get(i);
        if(item.isVideo()) {
            Fragment fragment = new VideoFragment();
            Bundle bundle = new Bundle();
            // putSerializable requires MediaItem to be Serializable; the argument is kept with the
            // fragment's saved state and survives its recreation.
            bundle.putSerializable("args_media", item);
            fragment.setArguments(bundle);
            return fragment;
        } else {
            Fragment fragment = new ImageFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("args_media", item);
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    /**
     * Because every page counts as gone, pages are rebuilt from the current list instead of
     * showing stale items after the list changes.
     */
    @SuppressWarnings("deprecation")
    @Override
    public int getItemPosition(@NonNull Object object) { return POSITION_NONE; }

    @Override
    public int getCount() {
        return media.size();
    }

    public MediaPagerAdapter(FragmentManager fm, List<MediaItem> media) {
        super(fm);
        this.fragmentCache = new SparseArray<>();
        this.media = media;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The superclass may return a fragment restored from saved state instead of calling
        // getItem; either way it is cached here.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // Each page built here stays in fragmentCache under its position until destroyItem removes it, so
        // the cache holds only live pages.
        fragmentCache.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The entry is removed before the superclass destroys the page, so the cache does not keep
        // a fragment the pager has released.
        fragmentCache.remove(position);
        super.destroyItem(container, position, object);
    }
}
