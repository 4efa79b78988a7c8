/*
 * Handles the storage spinner in FolderPickerFragment. Choosing the first entry, internal storage,
 * loads the primary external storage directory; any other entry does nothing.
 */
package app.gallery;

import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;

public final class StorageSelectListener implements AdapterView.OnItemSelectedListener {
    public final FolderPickerFragment fragment;


    public StorageSelectListener(FolderPickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int index, long id) {
        if (index == 0) {
            FolderPickerFragment.loadFolder(this.fragment, Environment.getExternalStorageDirectory());
        }

    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
