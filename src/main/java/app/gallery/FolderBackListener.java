package app.gallery;

import android.view.View;

/**
 * The folder picker's clear icon: closes the picker without choosing a folder.
 */
public final class FolderBackListener implements View.OnClickListener {
    public final FolderPickerFragment fragment;

    public FolderBackListener(FolderPickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dismiss();
    }
}
