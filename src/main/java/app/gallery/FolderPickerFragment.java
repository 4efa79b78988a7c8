/*
 * Shows a full-screen dialog that lists folders in a two-column grid and passes a tapped folder's
 * path to a listener. newInstance stores the listener and activity in static fields before
 * creating the fragment, and onCreate dismisses the dialog if no listener is set. onViewCreated
 * finds a secondary storage root, fills the storage spinner, and seeds the folder list from paths
 * saved in shared preferences. Choosing internal storage, or tapping a folder in explore mode,
 * calls loadFolder, which empties the list and runs FolderLoadTask to refill it. Outside explore
 * mode, a tap dismisses the dialog and reports the row's stored path.
 */
package app.gallery;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.circularreveal.CircularRevealLinearLayout;
import com.google.android.material.circularreveal.CircularRevealRelativeLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.obtero.gogallery.R;

import app.binding.SpinnerProgressBinding;
import app.support.DbFlowNotifier;
import media.AlbumLoader;
import media.gallery.GridSpacingDecoration;
import app.model.Album;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class FolderPickerFragment extends DialogFragment {

    /**
     * Receives the path that the tapped row stored as its tag.
     */
    public interface FolderSelectListener {
        void onFolderSelected(String path);
    }

    /**
     * Declares no methods. FolderLoadTask casts its callback to FolderPickCallback, so that is the
     * only implementation it can use.
     */
    public interface FolderLoadCallback {}

    /**
     * Static, so it is shared by every instance and outlives the fragment that newInstance
     * created.
     */
    public static FolderSelectListener pickerListener;
    public static Activity hostActivity;
    /**
     * The backing list of FolderAdapter. It is replaced rather than cleared, and the adapter reads
     * the field on each call, so it always sees the current list.
     */
    public ArrayList<File> folders;
    public SpinnerProgressBinding binding;
    public FolderAdapter folderAdapter;
    /**
     * Decides what a folder tap does: load the folder, or pick it and close. It starts as false.
     */
    public boolean exploreMode = false;
    /**
     * Stays null when no secondary volume is found; StorageAdapter then offers only internal
     * storage.
     */
    public String externalRoot = null;

    /**
     * Sets the statics before the fragment exists, so its lifecycle methods can read them.
     */
    public static FolderPickerFragment newInstance(Activity context, FolderSelectListener listener) {
        pickerListener = listener;
        hostActivity = context;
        return new FolderPickerFragment();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied in onCreate, before the dialog is built, so the full-screen style takes effect.
        setStyle(DialogFragment.STYLE_NORMAL, com.obtero.gogallery.R.style.FullScreenDialogStyle2);
        // Recreated by the system without newInstance, the picker has no listener to hand a folder to.
        if (pickerListener == null) dismiss();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the layout's root is used as is and is not attached.
        View view = getLayoutInflater().inflate(R.layout.fragment_select_album, null, false);
        // Binds the views of the layout; the first missing one is reported by its id
        int missingId = R.id.create_new_folder_icon;
        if ((ShapeableImageView) view.findViewById(R.id.create_new_folder_icon) != null) {
            missingId = R.id.ll_explore_mode_panel;
            if ((CircularRevealRelativeLayout) view.findViewById(R.id.ll_explore_mode_panel) != null) {
                // The root view must be a CircularRevealLinearLayout; the two lookups above only
                // confirm that those views are present.
                CircularRevealLinearLayout rootLayout = (CircularRevealLinearLayout) view;
                missingId = R.id.progress_circular;
                CircularProgressIndicator progressIndicator = (CircularProgressIndicator) view.findViewById(
                        R.id.progress_circular);
                if (progressIndicator != null) {
                    missingId = R.id.recycler_view_folders;
                    RecyclerView recyclerView = (RecyclerView) view.findViewById(
                            R.id.recycler_view_folders);
                    if (recyclerView != null) {
                        missingId = R.id.storage_spinner;
                        AppCompatSpinner spinner = (AppCompatSpinner) view.findViewById(
                                R.id.storage_spinner);
                        if (spinner != null) {
                            missingId = R.id.toolbar;
                            Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
                            if (toolbar != null) {
                                binding = new SpinnerProgressBinding(rootLayout, progressIndicator, recyclerView, spinner,
                                        toolbar);
                                return rootLayout;
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the id of the first missing view into a full resource name. For
        // example, a layout with no toolbar gives a message ending in ":id/toolbar".
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Colors are applied again on every resume, after the views already exist.
        binding.toolbar.setTitleTextColor(ContextCompat.getColor(requireActivity(), R.color.colorText));
        binding.toolbar.setSubtitleTextColor(ContextCompat.getColor(requireActivity(), R.color.colorSubText));
        binding.toolbar.getOverflowIcon().setColorFilter(ContextCompat.getColor(requireActivity(), R.color.colorIcon), PorterDuff.Mode.SRC_ATOP);
        binding.spinner.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.blue_outline));
        binding.spinner.setPopupBackgroundResource(R.drawable.blue_outline);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {

        File[] dirs = this.requireActivity().getExternalFilesDirs("external");
        // Root of the first secondary storage volume, if there is one
        String root = null;

        for (int i = 0; i < dirs.length; ++i) {
            File file = dirs[i];
            // Skips null entries and the primary volume's directory, so only a secondary volume
            // can set the root.
            if (file != null && !Objects.equals(file, this.requireActivity().getExternalFilesDir("external"))) {
                String absolutePath = file.getAbsolutePath();
                int index = absolutePath.indexOf("/Android/data");
                if (index < 0) {
                    Log.w("asd", "Unexpected external file dir: " + file.getAbsolutePath());
                } else {
                    // For "/storage/sdcard1/Android/data/<package>/files/external", this gives
                    // "/storage/sdcard1".
                    String rootPath = file.getAbsolutePath().substring(0, index);
                    root = (new File(rootPath)).getPath();
                    // The first matching secondary volume wins.
                    break;
                }
            }
        }
        // Must be set before StorageAdapter is built a few lines down, since its constructor reads
        // it.
        this.externalRoot = root;

        binding.toolbar.setNavigationIcon(R.drawable.ic_clear);
        binding.toolbar.setNavigationOnClickListener(new FolderBackListener(this));
        binding.toolbar.setTitle("Local Folders");
        binding.recyclerView.setLayoutManager(new GridLayoutManager(requireActivity(), 2));
        RecyclerView recyclerView = binding.recyclerView;
        // The grid uses two columns with 3dp gaps converted to pixels.
        recyclerView.addItemDecoration(new GridSpacingDecoration(2, DbFlowNotifier.dpToPixels(3, requireActivity())));
        folderAdapter = new FolderAdapter();
        binding.recyclerView.setAdapter(folderAdapter);
        binding.spinner.setAdapter(new StorageAdapter(this.getActivity()));
        binding.spinner.setOnItemSelectedListener(new StorageSelectListener(this));
        folderAdapter.notifyDataSetChanged();
        boolean exploreMode = this.exploreMode;
        this.folders = new ArrayList<File>();
        this.exploreMode = exploreMode;
        Context context = this.requireActivity();
        // Opens the "<package>_preferences" file, the same file the platform uses for default
        // shared preferences.
        SharedPreferences defaultSharedPreferences = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        String saved_dirs = defaultSharedPreferences.getString("albums", "");
        // The saved album paths are stored as one string joined by a fixed separator; each piece
        // becomes one File in the list.
        List savedPaths = Arrays.asList(TextUtils.split(saved_dirs, "\u201a\u2017\u201a"));
        ArrayList source = new ArrayList(savedPaths);

        for (Object it : source) {
            this.folders.add(new File((String) it));
        }

        folderAdapter.notifyDataSetChanged();
    }

    /**
     * Does nothing if the folder can't be read, and the list stays unchanged. Otherwise it swaps
     * in an empty list, refreshes the grid, and starts a task that refills the list with the paths
     * of the albums AlbumLoader returns.
     */
    public static void loadFolder(FolderPickerFragment fragment, File folder) {
        if (folder.canRead()) {
            fragment.folders = new ArrayList<File>();
            fragment.folderAdapter.notifyDataSetChanged();
            // FolderLoadTask is an inner class, so it must be created through a fragment instance.
            fragment.new FolderLoadTask(new FolderPickCallback(fragment)).execute(new Void[0]);
        }

    }

    public final class FolderLoadTask extends AsyncTask<Void, Void, List<? extends Album>> {

        public FolderLoadCallback callback;

        public FolderLoadTask(FolderLoadCallback callback) {
            this.callback = callback;
            // Shows the progress indicator as soon as the task is constructed, on the caller's
            // thread, before execute runs.
            binding.progressIndicator.setVisibility(View.VISIBLE);
        }

        @Override
        public final List<? extends Album> doInBackground(Void... voids) {
            // Runs on a background thread and uses the static activity saved by newInstance.
            return AlbumLoader.loadAlbums(hostActivity);
        }

        @SuppressLint("CheckResult")
        @Override
        public final void onPostExecute(List<? extends Album> albums) {
            super.onPostExecute(albums);

            binding.progressIndicator.setVisibility(View.GONE);

            // With no albums the indicator is hidden and the list stays as loadFolder emptied it.
            if (albums.size() > 0) {

                // Each album becomes a File built from its path, keeping AlbumLoader's order.
                ArrayList<File> temp = new ArrayList<>();
                for (Album album : albums) {
                    temp.add(new File(album.path));
                }
                // Without a callback, the list stays as loadFolder left it: empty.
                if (callback != null) {
                    FolderPickCallback pickCallback = (FolderPickCallback) callback;
                    if (temp.size() > 0) {
                        pickCallback.fragment.folders.addAll(temp);
                    }
                    pickCallback.fragment.folderAdapter.notifyDataSetChanged();
                }
            }
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
        }
    }


    /**
     * Entry 0 is internal storage. The external-storage entry is added at index 1 only when
     * externalRoot was found.
     */
    public final class StorageAdapter extends ArrayAdapter<String> {
        public StorageAdapter(Context context) {
            super(context, R.layout.spinner_item_with_pic, R.id.volume_name);
            this.insert(FolderPickerFragment.this.getString(R.string.internal_storage), 0);
            if (FolderPickerFragment.this.externalRoot != null) {
                this.add(FolderPickerFragment.this.getString(R.string.extrnal_storage));
            }

        }

        @Override
        public final View getDropDownView(int index, View previousView, ViewGroup container) {
            View view = super.getDropDownView(index, previousView, container);
            // Entry 0 shows the storage icon; any other entry shows the SD card icon.
            int iconRes = index != 0 ? R.drawable.ic_sd_card : R.drawable.ic_storage;
            ((ShapeableImageView) view.findViewById(R.id.volume_image)).setImageResource(iconRes);

            return view;
        }

        @Override
        public final View getView(int index, View previousView, ViewGroup container) {

            View view = super.getView(index, previousView, container);
            // Uses the same icon rule as the drop-down, so the closed spinner matches the row that
            // was picked.
            int iconRes = index != 0 ? R.drawable.ic_sd_card : R.drawable.ic_storage;
            ((ShapeableImageView) view.findViewById(R.id.volume_image)).setImageResource(iconRes);

            return view;
        }
    }



    public final class FolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public final int getItemCount() {
            // Reads the field on each call, so a list swapped in by loadFolder is picked up after
            // the notify.
            return FolderPickerFragment.this.folders.size();
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            FolderLayoutViewHolder h = (FolderLayoutViewHolder) holder;
            File f = FolderPickerFragment.this.folders.get(position);
            h.nameText.setText(f.getName());
            // The full path is stored as the tag; folderClickListener reads it back, since the row
            // shows only the name.
            h.nameText.setTag(f.getPath());
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_folder_row_item, parent, false);
            // One click listener is shared by every row; it tells rows apart by the tag on their
            // name view.
            view.setOnClickListener(folderClickListener);
            return new FolderLayoutViewHolder(view);
        }


        public final class FolderLayoutViewHolder extends RecyclerView.ViewHolder {
            public MaterialTextView nameText;
            public ShapeableImageView iconView;

            public FolderLayoutViewHolder(View itemView) {
                super(itemView);
                nameText = (MaterialTextView) itemView.findViewById(R.id.name_folder);
                iconView = (ShapeableImageView) itemView.findViewById(R.id.folder_icon_bottom_sheet_item);
                MaterialCardView folderView = (MaterialCardView) itemView.findViewById(R.id.ll_album_bottom_sheet_item);
            }
        }
    }

    /**
     * In explore mode a click loads the folder. Otherwise the picker is dismissed and the path is
     * then handed to the static pickerListener.
     */
    public View.OnClickListener folderClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            // The path is taken from the name view's tag, which onBindViewHolder set.
            String path = view.findViewById(R.id.name_folder).getTag().toString();
            if (FolderPickerFragment.this.exploreMode) {
                FolderPickerFragment.loadFolder(FolderPickerFragment.this, new File(path));
            } else {
                // The dialog is dismissed first, and the listener then receives the path.
                FolderPickerFragment.this.dismiss();
                FolderPickerFragment.pickerListener.onFolderSelected(path);
            }
        }
    };

}
