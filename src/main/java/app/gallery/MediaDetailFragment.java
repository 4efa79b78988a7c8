package app.gallery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.binding.VideoFragmentBinding;

import model.MediaItem;

/**
 * Shows one media item, loads its source into mediaView with Glide and opens it through
 * VideoOpenListener when the play icon is tapped.
 */
public class MediaDetailFragment extends Fragment {
    public static final int INITIAL_POSITION = 0;

    public VideoFragmentBinding binding;

    @Override
    public void S() {
        Bundle arguments = p;

        // The item must be stored under "args_media"; every later step reads from it.
        MediaItem item = (MediaItem) arguments.getSerializable("args_media");

        binding.videoPlayIcon.setOnClickListener(new VideoOpenListener(this, item));

        d3.f_2 options = new d3.f_2()
                .p(item.getCacheKey())
                .b()
                .e(n2.n_2.d);

        FragmentActivity activity = b0();

        com.bumptech.glide.b_2.c(activity)
                .c(activity)
                .l(item.getSource())
                .a(options)
                .A(binding.mediaView);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding is assigned only here, so any code that reads binding needs onCreateView to have
        // run first.
        binding = VideoFragmentBinding.inflate(o());

        return binding.rootView;
    }
}
