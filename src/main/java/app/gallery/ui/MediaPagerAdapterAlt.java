package app.gallery.ui;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.a0_2;
import androidx.fragment.app.h0_2;
import androidx.fragment.app.m_2;

import java.util.List;

import app.gallery.PhotoPageFragmentAlt;
import app.gallery.VideoPageFragmentAlt;
import app.model.MediaItem;

/**
 * Pager adapter with one fragment per media item: a VideoPageFragmentAlt for videos, a
 * PhotoPageFragmentAlt otherwise.
 */
public final class MediaPagerAdapterAlt extends h0_2 {

    public List<MediaItem> media;
    public SparseArray<m_2> fragmentCache;

    @Override
    public m_2 h(int i) {
        MediaItem item = media.get(i);
        if(item.isVideo()) {
            m_2 fragment = new VideoPageFragmentAlt();
            Bundle bundle = new Bundle();
            // Both page types receive the item serialized under the same "args_media" key.
            bundle.putSerializable("args_media", item);
            fragment.g0(bundle);
            return fragment;
        } else {
            m_2 fragment = new PhotoPageFragmentAlt();
            Bundle bundle = new Bundle();
            bundle.putSerializable("args_media", item);
            fragment.g0(bundle);
            return fragment;
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void d() { }

    @Override
    public int c() {
        return media.size();
    }

    public MediaPagerAdapterAlt(a0_2 fm, List<MediaItem> media) {
        super(fm);
        this.fragmentCache = new SparseArray<>();
        this.media = media;
    }

    @NonNull
    @Override
    public Object e(@NonNull ViewGroup container, int position) {
        m_2 fragment = (m_2) super.e(container, position);
        // Each page built here stays in fragmentCache under its position until a removes it, so
        // the cache holds only live pages.
        fragmentCache.put(position, fragment);
        return fragment;
    }

    @Override
    public void a(@NonNull ViewGroup container, int position, @NonNull Object object) {
        fragmentCache.remove(position);
        super.a(container, position, object);
    }

    public void refresh() {
        media = media;
        synchronized (this) {
            if (this.b != null) {
                this.b.onChanged();
            }
        }
        a.notifyChanged();
    }
}
