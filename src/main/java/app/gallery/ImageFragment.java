/*
 * Shows one image, passed as a serialized MediaItem under "args_media", in a subsampling image
 * view with its EXIF orientation applied. Taps are handled by ToolbarClickListener.
 */
package app.gallery;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.davemorrissey.labs.subscaleview.ImageSource;

import app.action.ToolbarClickListener;
import app.binding.PhotoFragmentBinding;
import app.support.ExifUtils;
import app.model.MediaItem;

public class ImageFragment extends androidx.fragment.app.Fragment {

    public static final int defaultPosition = 0;
    public PhotoFragmentBinding binding;

    @Override
    @SuppressLint("NewApi")
    public final void onViewCreated(View view, Bundle savedInstanceState) {

        // requireArguments throws if the fragment has no arguments, and the cast requires the
        // stored value to be a MediaItem.
        Uri uri = ((MediaItem) requireArguments().getSerializable("args_media")).getUri();
        // The orientation is set before the image is given to the view.
        binding.subsamplingView.setOrientation(ExifUtils.readOrientation(uri, getContext()));
        binding.subsamplingView.setImage(ImageSource.uri(uri));
        binding.subsamplingView.setOnClickListener(
                new ToolbarClickListener(this,  1));
    }



    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {

        binding = PhotoFragmentBinding.inflate(getLayoutInflater());
        return binding.rootView;
    }


    @Override
    public final void onDestroyView() {
        // Releases the image loaded by the view before super.onDestroyView() runs.
        binding.subsamplingView.recycle();
        super.onDestroyView();
    }

}
