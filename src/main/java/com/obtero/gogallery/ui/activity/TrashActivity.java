/*
 * Lists the images in the app's recycler-bin directory in a three-column grid where the user can
 * select all, recover or delete entries. onCreate binds the views, configures the toolbar, spinner
 * and grid, then calls loadItems, which empties the adapter and starts LoadTrashTask. That task
 * reads the directory on a background thread. When it finds items, it passes them into an RxJava
 * chain whose three handlers are built around the task; when it finds none, it stops the spinner
 * and shows the empty frame. The adapter's selectedCount is the shared state that updateTitle,
 * updateNavigation and onPrepareOptionsMenu read to choose the title, the navigation icon and
 * which actions are visible.
 */
package com.obtero.gogallery.ui.activity;

import android.annotation.SuppressLint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.action.MediaCallbackAdapter;
import app.action.ActivityResultListener;
import app.action.AsyncRefreshRunnable;
import app.action.BackClickListener;
import app.action.DataLoadCallback;
import app.action.FetchRefreshListener;
import app.action.NavigationClickListener;
import app.action.RefreshListenerAdapter;
import app.action.ToolbarClickListener;
import app.action.TrashFileActionTask;
import app.action.TrashSelectionListener;
import app.ads.ProgressAdController;
import app.binding.FolderToolbarBinding;
import app.filemanager.DeleteDialog;
import app.gallery.ui.SelectableMediaAdapter;
import app.support.DbFlowNotifier;

import com.google.android.material.circularreveal.CircularRevealFrameLayout;
import com.google.android.material.circularreveal.CircularRevealLinearLayout;
import com.google.android.material.textview.MaterialTextView;
import com.obtero.gogallery.R;

import app.model.Album;
import app.model.MediaItem;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

import media.AlbumLoader;
import media.gallery.GridSpacingDecoration;
import media.gallery.StorageUtils;
import media.gallery.TypefaceStyleSpan;

import java.io.File;
import java.util.List;

public class TrashActivity extends AppCompatActivity {
    public String tag = "TrashActivity";
    /**
     * First position of the select-all loop in onOptionsItemSelected.
     */
    public static final int defaultIndex = 0;

    /**
     * Holds the views found in onCreate; every other method here dereferences it, so onCreate must
     * have completed before any of them runs.
     */
    public FolderToolbarBinding binding;

    /**
     * Album for the recycler-bin directory; loadItems overwrites it with whatever album it is
     * given.
     */
    public Album folder;

    /**
     * Grid adapter whose media list, selectedCount and selectionMode this activity reads and
     * writes directly rather than through methods.
     */
    public SelectableMediaAdapter adapter;
    public GridSpacingDecoration spacingDecoration;

    public ProgressAdController adController;

    /**
     * Either throws a NullPointerException naming the first required view the layout lacks, or
     * wires the screen and starts the first load.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        adController = new ProgressAdController(this);

        // Inflated without a parent so the root stays detached until setContentView attaches it,
        // which happens only after every required view has been found.
        View view = getLayoutInflater().inflate(R.layout.activity_trash, null, false);
        // Keeps the id of the view currently being looked up, so after a break it still names the
        // view that was missing.
        int id;
        // Each failed lookup breaks out of this block to the throw below; the success path ends
        // with return and never reaches it.
        missingId: {
            id = R.id.empty_layout;
            CircularRevealFrameLayout emptyLayout = (CircularRevealFrameLayout) view.findViewById(id);
            if (emptyLayout == null)
                break missingId;

            // Only checked for presence; it is not passed to the binding.
            id = R.id.empty_text;
            MaterialTextView emptyText = (MaterialTextView) view.findViewById(id);
            if (emptyText == null)
                break missingId;

            // The inflated view itself is the root, so the layout's top element must be a
            // CircularRevealLinearLayout or this cast throws.
            CircularRevealLinearLayout root = (CircularRevealLinearLayout) view;
            id = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) view.findViewById(id);
            if (recyclerView == null)
                break missingId;

            id = R.id.swipe_refresh;
            SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) view.findViewById(id);
            if (swipeRefresh == null)
                break missingId;

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) view.findViewById(id);
            if (toolbar == null)
                break missingId;

            binding = new FolderToolbarBinding(root, emptyLayout, recyclerView, swipeRefresh, toolbar);
            setContentView(root);

            String absolutePath = StorageUtils.recyclerBinDir(this).getAbsolutePath();
            // The album pairs the directory's absolute path with the name ".recyclerbin".
            folder = new Album(absolutePath, ".recyclerbin");

            binding.swipeRefresh.setColorSchemeResources(R.color.colorAccent, R.color.colorAccent, R.color.colorPrimary);
            binding.swipeRefresh.setProgressBackgroundColorSchemeColor(ContextCompat.getColor(this,  R.color.colorPrimary));
            binding.toolbar.setTitle("Trash");
            // Must come before getSupportActionBar below, which returns null until a toolbar is
            // installed as the action bar.
            setSupportActionBar(binding.toolbar);

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            int spacing = DbFlowNotifier.dpToPixels(3, this);
            // Both this decoration and the GridLayoutManager below use 3 columns; changing one
            // without the other misaligns the spacing.
            spacingDecoration = new GridSpacingDecoration(3, spacing);

            binding.recyclerView.setHasFixedSize(true);
            binding.recyclerView.addItemDecoration(spacingDecoration);
            GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
            binding.recyclerView.setLayoutManager(layoutManager);
            binding.recyclerView.setItemAnimator(new SlideInUpAnimator(new OvershootInterpolator(1f)));

            TrashSelectionListener callback = new TrashSelectionListener(this);
            adapter = new SelectableMediaAdapter(callback);
            // Starts the adapter in selection mode; nothing in this file ever sets it back to
            // false.
            adapter.selectionMode = true;
            binding.recyclerView.setAdapter(adapter);

            // Runs the first load; later pulls to refresh go through MediaCallbackAdapter.
            loadItems(folder);
            binding.swipeRefresh.setOnRefreshListener(new MediaCallbackAdapter(this));
            return;
        }

        // getResourceName returns the full "package:type/entry" form, so the message identifies
        // exactly which layout id was absent.
        String name = view.getResources().getResourceName(id);
        String message = "Missing required view with ID: ".concat(name);
        throw new NullPointerException(message);
    }

    /**
     * Example: a selectedCount of 3 gives "3 selected", while 0 restores "Trash".
     */
    public final void updateTitle() {
        if (adapter.selectedCount > 0) {
            String title = String.format("%s selected", adapter.selectedCount);
            binding.toolbar.setTitle(title);
        } else {
            binding.toolbar.setTitle("Trash");
        }
    }

    /**
     * With a selection, shows a clear icon wired to NavigationClickListener; without one, restores
     * the title and a back arrow wired to BackClickListener. Both icons are tinted with colorIcon
     * so they match the menu icons.
     */
    public final void updateNavigation() {
        if(adapter.selectedCount > 0) {
            Drawable clearIcon = ContextCompat.getDrawable(this, R.drawable.ic_clear);
            DrawableCompat.setTint(clearIcon, ContextCompat.getColor(this, R.color.colorIcon));
            binding.toolbar.setNavigationIcon(clearIcon);
            binding.toolbar.setNavigationOnClickListener(new NavigationClickListener(this, 1));
        }
        else {
            binding.toolbar.setTitle("Trash");
            Drawable backIcon = ContextCompat.getDrawable(this, R.drawable.ic_arrow_back);
            DrawableCompat.setTint(backIcon, ContextCompat.getColor(this, R.color.colorIcon));
            binding.toolbar.setNavigationIcon(backIcon);
            binding.toolbar.setNavigationOnClickListener(new BackClickListener(this, 1));
        }
    }

    /**
     * Empties the grid at once so stale entries vanish before the background reload; the task
     * lists StorageUtils.recyclerBinDir, the same directory onCreate used for the album.
     */
    @SuppressLint("CheckResult")
    public final void loadItems(Album folder) {
        this.folder = folder;

        adapter.media.clear();
        adapter.notifyDataSetChanged();

        new LoadTrashTask().execute();
    }

    /**
     * An AsyncTask with no parameters or progress: onPreExecute and onPostExecute run on the main
     * thread, doInBackground on a worker thread.
     */
    public final class LoadTrashTask extends AsyncTask<Void, Void, List<MediaItem>> {
        public static final int NONE = 0;
        /**
         * Exposes the enclosing activity to the handlers that receive this task.
         */
        public final TrashActivity owner = TrashActivity.this;
        @Override
        public final List<MediaItem> doInBackground(Void... aVoid) {
            File trash = StorageUtils.recyclerBinDir(TrashActivity.this);
            // listImages must return a list, empty when nothing is found, because onPostExecute
            // calls size() on the result.
            List<MediaItem> items = AlbumLoader.listImages(trash);
            return items;
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            // Turns the spinner on before the background listing starts.
            binding.swipeRefresh.setRefreshing(true);
        }

        @SuppressLint("CheckResult")
        @Override
        public final void onPostExecute(List<MediaItem> mediaItems) {
            super.onPostExecute(mediaItems);
            // NONE is 0, so any non-empty result takes this branch.
            if (mediaItems.size() > NONE) {
                if (binding.frame.getVisibility() == View.VISIBLE) {
                    binding.frame.setVisibility(View.GONE);
                }

                // Re-emits the list through an Observable subscribed on the io scheduler and
                // observed on the main thread. The three listeners take the next, error and
                // completion callbacks in that order, and this branch leaves the spinner running.
                Observable.create(new DataLoadCallback(mediaItems))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ActivityResultListener(this, 2),
                                new FetchRefreshListener(this,2),
                                new AsyncRefreshRunnable(this, 2));
            } else {
                // Nothing was found, so the spinner stops here and the empty frame is shown.
                binding.swipeRefresh.setRefreshing(false);

                if (binding.frame.getVisibility() == View.GONE) {
                    binding.frame.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Tints the item's own icon drawable in place and sets it back; the item must have an icon for
     * setTint to work.
     */
    public static void tintMenuIcon(MenuItem item, int color) {
        Drawable normalDrawable = item.getIcon();
        DrawableCompat.setTint(normalDrawable, color);
        item.setIcon(normalDrawable);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Cleared first so that repeated calls do not stack a second copy of the menu.
        menu.clear();
        getMenuInflater().inflate(R.menu.menu_trash_media, menu);

        MenuItem delete = menu.findItem(R.id.action_delete);
        MenuItem selectAll = menu.findItem(R.id.action_select_all);
        MenuItem recover = menu.findItem(R.id.action_recover);

        tintMenuIcon(delete, ContextCompat.getColor(this, R.color.colorIcon));
        tintMenuIcon(selectAll, ContextCompat.getColor(this, R.color.colorIcon));
        tintMenuIcon(recover, ContextCompat.getColor(this, R.color.colorIcon));

        Typeface mTypeface = ResourcesCompat.getFont(this, R.font.google_sans_regular);
        // Restyles submenu items before their parent; items without a submenu get only their own
        // title restyled.
        for (int i = 0; i < menu.size(); i++) {
            MenuItem mi = menu.getItem(i);
            SubMenu subMenu = mi.getSubMenu();
            if (subMenu != null && subMenu.size() > 0) {
                for (int j = 0; j < subMenu.size(); j++) {
                    MenuItem subMenuItem = subMenu.getItem(j);
                    applyFont(subMenuItem, mTypeface);
                }
            }
            applyFont(mi, mTypeface);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {

        // Guards against a menu prepared while adapter is still null; in that case the items keep
        // the visibility the menu resource gives them.
        if (adapter != null) {
            int total = adapter.selectedCount;
            // Example: with 5 items and 0 selected, only select-all shows; selecting 2 also shows
            // delete and recover.
            boolean hasItem = adapter.getItemCount() > 0;
            MenuItem selectAllItem = menu.findItem(R.id.action_select_all);
            selectAllItem.setVisible(hasItem);

            MenuItem deleteItem = menu.findItem(R.id.action_delete);
            deleteItem.setVisible(total >= 1);

            MenuItem recoverItem = menu.findItem(R.id.action_recover);
            recoverItem.setVisible(total >= 1);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_select_all) {
            // Marks every item selected and redraws only the positions where setSelected returned
            // true.
            int count = adapter.media.size();
            for (int position = defaultIndex; position < count; position++) {
                MediaItem mediaItem = adapter.media.get(position);
                if (mediaItem.setSelected(true)) {
                    adapter.notifyItemChanged(position);
                }
            }
            // Assigned the full size rather than incremented, so 4 items with 1 already selected
            // gives 4, not 5.
            adapter.selectedCount = count;
            adapter.selectionMode = true;
            // Notifies the selection listener once after the whole loop rather than once per item.
            adapter.listener.onSelectionChanged();
        } else if (itemId == R.id.action_recover) {
            // Hands the recover task to the ad controller instead of running it here.
            adController.showAd(new TrashFileActionTask(this, 0));
        } else if(itemId == R.id.action_delete) {
            // Example: 3 selected items give "Are you sure you want to delete 3 files?".
            int total = adapter.getSelected().size();
            String msg = "Are you sure you want to delete " +
                    String.format("%s files?", total);
            DeleteDialog.showDeleteDialog(this, msg, new RefreshListenerAdapter(this));
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Recolours the overflow icon with colorIcon each time the activity resumes.
        binding.toolbar.getOverflowIcon().setColorFilter(ContextCompat.getColor(this, R.color.colorIcon), PorterDuff.Mode.SRC_ATOP);
        Drawable backIcon = AppCompatResources.getDrawable(this, R.drawable.ic_arrow_back);
        DrawableCompat.setTint(backIcon, ContextCompat.getColor(this, R.color.colorIcon));
        binding.toolbar.setNavigationIcon(backIcon);
        // Resets navigation to the back arrow on every resume, whatever icon updateNavigation last
        // set.
        binding.toolbar.setNavigationOnClickListener(new ToolbarClickListener(this,0));
    }

    public final void applyFont(final MenuItem item, final Typeface font) {
        SpannableString mNewTitle = new SpannableString(item.getTitle());
        // The span covers the whole title, for example 0 to 6 for "Delete", so the font reaches
        // every character.
        mNewTitle.setSpan(new TypefaceStyleSpan(font), 0, mNewTitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        item.setTitle(mNewTitle);
    }
}
