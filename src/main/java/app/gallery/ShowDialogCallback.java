package app.gallery;

import app.action.ActivityCallbackAdapter2;

import files.ConfirmDialog;
import app.filemanager.PassCodeDialog;

/**
 * Once the confirm dialog succeeds, the passcode dialog is shown before the action goes on.
 */
public final class ShowDialogCallback implements ConfirmDialog.Callback {
    public final PhotosFragment fragment;

    public ShowDialogCallback(PhotosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
        PassCodeDialog.show(fragment.b0(), new ActivityCallbackAdapter2(this.fragment));
    }
}
