package app.gallery;

import app.action.MediaCallbackAdapter;

import app.filemanager.MoveToVaultDialog;
import app.filemanager.PassCodeDialog;

/**
 * Once the pass code dialog accepts a code, asks to confirm the move into the vault.
 */
public final class ShowDialogCallback implements PassCodeDialog.Listener {
    public final PhotosFragment fragment;

    public ShowDialogCallback(PhotosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPassCodeAccepted() {
        MoveToVaultDialog.show(fragment.requireActivity(), new MediaCallbackAdapter(this.fragment));
    }
}
