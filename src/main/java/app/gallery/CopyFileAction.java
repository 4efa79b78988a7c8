/*
 * Runs a copy once an ad completes: it bumps the app's show counter, hands the adapter's selected
 * items and a File for filePath to FileTransfer with the flag false, and lets CopyCompleteListener
 * toast when the transfer ends.
 */
package app.gallery;

import com.obtero.gogallery.App;

import app.ads.AdCompletionCallback;
import app.ads.ProgressAdController;

import app.filemanager.FileTransfer;

import java.io.File;

public final class CopyFileAction implements AdCompletionCallback {
    public final PhotosFragment fragment;
    public final String filePath;

    public CopyFileAction(PhotosFragment fragment, String filePath) {
        this.fragment = fragment;
        this.filePath = filePath;
    }

    @Override
    public void onComplete() {
        App.incrementShowCounter();

        FileTransfer.startTransfer(fragment.requireActivity(), null, new File(filePath), PhotosFragment.mediaAdapter.getSelected(), false, new CopyCompleteListener(fragment));
        // A fresh controller replaces the used one so the next ad-gated action starts from a new
        // one.
        fragment.adController = new ProgressAdController(fragment.requireActivity());
    }
}
