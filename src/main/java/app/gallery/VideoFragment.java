/*
 * Shows a video's preview: onCreateView inflates the binding, and onViewCreated reads the
 * MediaItem from the args_media argument, wires the play icon to VideoOpenListener and loads a
 * centre-cropped thumbnail with Glide.
 */
package app.gallery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import app.binding.VideoFragmentBinding;

import app.model.MediaItem;

public class VideoFragment extends Fragment {
    public static final int INITIAL_POSITION = 0;

    public VideoFragmentBinding binding;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Bundle arguments = requireArguments();

        MediaItem item = (MediaItem) arguments.getSerializable("args_media");

        binding.videoPlayIcon.setOnClickListener(new VideoOpenListener(this, item));

        // The item's signature becomes part of Glide's cache key, so loads with different
        // signatures are cached apart; RESOURCE keeps only the transformed image on disk.
        RequestOptions options = new RequestOptions()
                .signature(item.signature())
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

        FragmentActivity activity = requireActivity();

        Glide.with(activity)
                .load(item.getUri())
                .apply(options)
                .into(binding.mediaView);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding must be set here, since onViewCreated reads it right after this returns.
        binding = VideoFragmentBinding.inflate(getLayoutInflater());

        return binding.rootView;
    }
}
