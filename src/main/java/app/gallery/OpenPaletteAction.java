/*
 * After an ad completes, opens PaletteActivity on the first selected item's file, shared as a
 * FileProvider content URI, then replaces the fragment's ad controller.
 */
package app.gallery;

import android.content.Intent;

import androidx.core.content.FileProvider;

import app.ads.AdCompletionCallback;
import app.ads.ProgressAdController;

import com.obtero.gogallery.App;
import com.obtero.gogallery.ui.activity.PaletteActivity;

public final class OpenPaletteAction implements AdCompletionCallback {
    public final PhotosFragment fragment;

    public OpenPaletteAction(PhotosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete() {
        App.incrementShowCounter();

        Intent intent = new Intent(fragment.requireActivity(), PaletteActivity.class);
        // The authority is the package name plus ".provider"; it must match a provider declared
        // for the app, or getUriForFile throws.
        intent.setData(FileProvider.getUriForFile(fragment.requireActivity(), fragment.requireActivity().getPackageName() + ".provider", PhotosFragment.mediaAdapter.getFirstSelected().getFile()));
        // setFlags grants the opened activity read access to that URI and replaces any flags set
        // on the intent before.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        fragment.startActivity(intent);
        // Each completed action replaces adController with a new controller.
        fragment.adController = new ProgressAdController(fragment.requireActivity());
    }
}
