/*
 * Runs a move once an ad completes: it bumps the show counter and passes the selected items and
 * filePath to FileTransfer with the flag true, where CopyFileAction passes false. It then gives
 * the fragment a fresh ad controller.
 */
package app.gallery;

import com.obtero.gogallery.App;

import app.action.FolderSelectionCallback;
import app.filemanager.FileTransfer;
import app.ads.AdCompletionCallback;
import app.ads.ProgressAdController;

import java.io.File;

public final class MoveFileAction implements AdCompletionCallback {
    public final PhotosFragment fragment;
    public final String filePath;

    public MoveFileAction(PhotosFragment fragment, String filePath) {
        this.fragment = fragment;
        this.filePath = filePath;
    }

    @Override
    public void onComplete() {
        App.incrementShowCounter();

        FileTransfer.startTransfer(fragment.requireActivity(), null, new File(filePath), PhotosFragment.mediaAdapter.getSelected(), true, new FolderSelectionCallback(fragment, 3));
        // The next ad-gated action needs a new controller, so the used one is replaced here.
        fragment.adController = new ProgressAdController(fragment.requireActivity());
    }
}
