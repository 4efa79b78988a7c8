/*
 * Shows the device's albums in a two-column grid with pull-to-refresh and an empty-state layout.
 * onViewCreated builds the adapter and then calls reloadAlbums, which clears the grid and starts
 * an AlbumLoadTask. The task loads albums with AlbumLoader on a background thread, then on the UI
 * thread either sorts and appends them to the adapter or shows the empty layout. Other code can
 * set the static pendingRemoval and pendingAlbum to have an album dropped on the next onResume.
 * updateNavigation and updateTitle switch the toolbar between normal mode and selection mode.
 */
package app.gallery;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obtero.gogallery.R;

import app.action.SelectionClickListener;
import app.action.SwipeRefreshListener;
import app.ads.ProgressAdController;
import app.binding.RecyclerLayoutBinding;
import app.gallery.ui.AlbumAdapter;
import app.support.DbFlowNotifier;
import comparators.ReverseItemComparator;
import comparators.ReversePriorityComparator;
import comparators.TieBreakComparator;
import app.model.Album;
import data.AlbumDatabaseHelper;
import media.AlbumLoader;
import media.gallery.GridSpacingDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

public class AlbumsFragment extends Fragment {

    /**
     * Created in onViewCreated, so it is null until then; reloadAlbums checks for that. Its albums
     * list backs the grid and is changed directly here, followed by the matching notify call.
     */
    public AlbumAdapter albumAdapter;
    /**
     * Two columns with 8dp gaps, converted to pixels for the current display.
     */
    public GridSpacingDecoration itemDecoration;
    public ProgressAdController adController;
    /**
     * When pendingRemoval is set, pendingAlbum is taken out of the grid in onResume, and the flag is then
     * cleared so the removal runs only once.
     */
    public static boolean pendingRemoval = false;
    /**
     * Found with indexOf, so it is matched by equals against the adapter's albums.
     */
    public static Album pendingAlbum;
    public static Activity hostActivity;
    /**
     * Set in onCreateView; onViewCreated and AlbumLoadTask both rely on it being there.
     */
    public RecyclerLayoutBinding binding;
    /**
     * Looked up in the host activity's layout, not the fragment's. updateNavigation and
     * updateTitle both write to it.
     */
    public Toolbar toolbar;

    public AlbumsFragment() {
        new ArrayList<>();
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                        Bundle savedInstanceState) {


        // Inflated without a container, so the binding's root view is the view returned to the
        // fragment manager.
        binding = RecyclerLayoutBinding.inflate(getLayoutInflater());
        toolbar = requireActivity().findViewById(R.id.toolbar);

        return binding.rootView;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The first fragment that gets here creates the shared helper from its activity; later
        // ones reuse that instance.
        if (AlbumDatabaseHelper.instance == null) {
            AlbumDatabaseHelper.instance = new AlbumDatabaseHelper(requireActivity());
        }

        AlbumDatabaseHelper dbHelper = AlbumDatabaseHelper.instance;
        Context context = getContext();

        ArrayList<String> temp = new ArrayList<>();

        // Roots of the storage volumes, derived from the app's external files dirs
        HashSet<File> storageRoots = new HashSet<>();


        // There is one directory per storage volume, and an entry can be null when its volume is
        // not available, hence the null check.
        File[] externalFilesDirs = context.getExternalFilesDirs("external");
        if (externalFilesDirs != null) {
            for (File it : externalFilesDirs) {
                if (it != null) {
                    String absolutePath = it.getAbsolutePath();
                    // For a directory like
                    // "/storage/emulated/0/Android/data/<package>/files/external", the substring
                    // before "/Android/data" gives the root "/storage/emulated/0". The HashSet
                    // keeps a root only once.
                    int index = absolutePath.indexOf("/Android/data");
                    if (index < 0) {
                        Log.w("asd", "Unexpected external file dir: " + it.getAbsolutePath());
                    } else {
                        String rootPath = it.getAbsolutePath().substring(0, index);
                        storageRoots.add(new File(rootPath));
                    }
                }
            }
        }

        for (File root : storageRoots) {
            temp.add((new File(root.getPath(), "Android")).getPath());
        }

        ArrayList<String> preferredAlbumPaths = new ArrayList<>();

        String DATABASE_TABLE = "folders";
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String KEY_PATH = "path";
        String KEY_STATUS = "status";
        // Reads the path column of rows whose status equals "1", with the value passed as a bound
        // argument.
        Cursor cursor = db.query(DATABASE_TABLE, new String[]{KEY_PATH}, KEY_STATUS + "=?", new String[] {String.valueOf(1)}, null, null, null);
        // moveToFirst returns false on an empty result, so the loop body is skipped.
        if (cursor.moveToFirst()) {
            do {
                preferredAlbumPaths.add(cursor.getString(0));
            } while(cursor.moveToNext());
        }
        cursor.close();
        db.close();
        temp.addAll(preferredAlbumPaths);
        // Required so this fragment receives options-menu callbacks.
        setHasOptionsMenu(true);
        adController = new ProgressAdController(requireActivity());


    }

    @Override
    public final void onResume() {
        super.onResume();
        // onResume runs after onViewCreated, so albumAdapter is already set whenever the flag is
        // raised after the view exists.
        if (pendingRemoval) {
            // pendingAlbum may be gone after a reload. Its index serves both for removing it and
            // for the adapter's update at that position.
            int index = albumAdapter.albums.indexOf(pendingAlbum);
            if (index >= 0) {
            albumAdapter.albums.remove(index);
            albumAdapter.notifyItemRemoved(index);
            }
            pendingRemoval = false;
        }
    }


    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        binding.swipeRefresh.setColorSchemeResources(R.color.colorAccent,
                R.color.colorAccent, R.color.colorPrimary);
        binding.swipeRefresh.setProgressBackgroundColorSchemeColor(ContextCompat.getColor(requireActivity(), R.color.colorPrimary));
        itemDecoration = new GridSpacingDecoration(2, (DbFlowNotifier.dpToPixels(8, requireActivity())));
        // Tells the RecyclerView that adapter changes do not resize it, which avoids a full layout
        // pass on each update.
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.addItemDecoration(itemDecoration);
        Context context = getContext();

        int spanCount = 2;
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, spanCount);
        binding.recyclerView.setLayoutManager(gridLayoutManager);
        RecyclerView recyclerView = binding.recyclerView;
        OvershootInterpolator interpolator = new OvershootInterpolator(1.0F);
        recyclerView.setItemAnimator(new SlideInUpAnimator(interpolator));

        // The adapter is given the fragment through GalleryFragmentHost.
        albumAdapter = new AlbumAdapter(new GalleryFragmentHost(this));
        binding.recyclerView.setAdapter(albumAdapter);
        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshListener(this, 1));

        reloadAlbums();

    }



    /**
     * Clears the grid immediately and then loads again. Each call creates a new task, because an
     * AsyncTask instance can execute only once. Before onViewCreated has set the adapter, the call
     * does nothing.
     */
    @SuppressLint("CheckResult")
    public final void reloadAlbums() {

        if (albumAdapter != null) {
            albumAdapter.albums.clear();

            albumAdapter.notifyDataSetChanged();

            AlbumLoadTask loadTask = new AlbumLoadTask();
            loadTask.execute(new Void[0]);
        }


    }

    /**
     * An inner class, so it uses this fragment's binding and albumAdapter directly.
     */
    public final class AlbumLoadTask extends AsyncTask<Void, Void, List<? extends Album>> {
        @Override
        public final List<? extends Album> doInBackground(Void... voids) {
            // Runs on a background thread. It reads the static hostActivity, not the fragment's
            // own activity.
            return AlbumLoader.loadAlbums(hostActivity);
        }

        @SuppressLint("CheckResult")
        @Override
        public final void onPostExecute(List<? extends Album> albums) {
            super.onPostExecute(albums);

            // Stops the spinner started in onPreExecute, whatever the result.
            binding.swipeRefresh.setRefreshing(false);


            if (albums.size() > 0) {

                if (binding.emptyLayout.getVisibility() == View.VISIBLE) {
                    binding.emptyLayout.setVisibility(View.GONE);
                }
                TieBreakComparator tieBreakComparator = new TieBreakComparator(ReversePriorityComparator.INSTANCE);
                // The list is sorted in place before it is appended, so the grid shows the
                // comparators' order.
                Collections.sort(albums, new ReverseItemComparator(tieBreakComparator));


                // Appended to the list that reloadAlbums cleared, so the grid holds only this
                // load's albums.
                albumAdapter.albums.addAll(albums);
                albumAdapter.notifyDataSetChanged();

            }
            else {
                // With no albums, the grid stays as reloadAlbums cleared it and the empty layout
                // is shown instead.
                if (binding.emptyLayout.getVisibility() == View.GONE) {
                    binding.emptyLayout.setVisibility(View.VISIBLE);
                }
            }
        }


        /**
         * Runs on the UI thread before doInBackground, so the spinner appears as loading starts.
         */
        @Override
        public final void onPreExecute() {
            // activate the progress bar
            binding.swipeRefresh.setRefreshing(true);
            super.onPreExecute();
        }
    }
    /**
     * In selection mode, the navigation icon becomes a tinted clear icon and its click goes to
     * SelectionClickListener. Otherwise the title is reset and the menu icon opens the menu
     * through ShowMenuListener. The selection-mode title is left to updateTitle.
     */
    public static void updateNavigation(AlbumsFragment fragment) {
        if (fragment.albumAdapter.selectionMode) {
            Drawable clearIcon = fragment.requireActivity().getDrawable(R.drawable.ic_clear);
            DrawableCompat.setTint(clearIcon, fragment.requireActivity().getColor(R.color.colorIcon));
            fragment.toolbar.setNavigationIcon(clearIcon);
            fragment.toolbar.setNavigationOnClickListener(new SelectionClickListener(fragment, 1));
        } else {
            fragment.toolbar.setTitle("Albums");
            Drawable menuIcon = fragment.requireActivity().getDrawable(R.drawable.ic_navigation_menu);
            DrawableCompat.setTint(menuIcon, fragment.requireActivity().getColor(R.color.colorIcon));
            fragment.toolbar.setNavigationIcon(menuIcon);
            fragment.toolbar.setNavigationOnClickListener(new ShowMenuListener(fragment));
        }
    }
    /**
     * In selection mode the title shows the count, e.g. a selectedCount of 3 gives "3 selected";
     * otherwise it reads "Albums".
     */
    public static void updateTitle(AlbumsFragment fragment) {

        if (fragment.albumAdapter.selectionMode) {
            fragment.toolbar.setTitle(String.format("%s selected", Integer.valueOf(fragment.albumAdapter.selectedCount)));
        } else {
            fragment.toolbar.setTitle("Albums");
        }
    }



}
