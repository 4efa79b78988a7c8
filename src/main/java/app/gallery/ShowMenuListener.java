/*
 * Holds its fragment and resolves the activity anew on each click.
 */
package app.gallery;

import android.view.View;

import com.obtero.gogallery.ui.activity.MainActivity;

/**
 * The albums toolbar's menu icon: opens MainActivity's menu sheet.
 */
public final class ShowMenuListener implements View.OnClickListener {
    public final AlbumsFragment fragment;

    public ShowMenuListener(AlbumsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * requireActivity throws if the fragment is detached, and the cast requires MainActivity as
     * the host.
     */
    @Override
    public void onClick(View v) {
        ((MainActivity) fragment.requireActivity()).showMenu();
    }
}
