/*
 * Gives FolderLoadTask the picker whose folder list and adapter it refills.
 */
package app.gallery;

public final class FolderPickCallback implements FolderPickerFragment.FolderLoadCallback {

    public final FolderPickerFragment fragment;
    public FolderPickCallback(FolderPickerFragment fragment){
        this.fragment = fragment;
    }

}
