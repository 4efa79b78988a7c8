/*
 * Lists the images in the app's vault directory in a three-column grid with select-all, recover
 * and delete actions, and drops entries when a delete event arrives. onCreate binds the views,
 * configures the toolbar and grid, clears the adapter and starts LoadVaultTask. That task lists
 * the directory on a background thread and either passes the items into an RxJava chain or shows
 * the empty frame. The adapter's selectionMode flag drives the static updateTitle and
 * updateNavigation helpers, while selectedCount drives which menu actions are visible. Between
 * onStart and onStop the activity is registered with EventBus, and refreshUi handles MediaEvent
 * objects on the main thread, including the last sticky one posted before registration.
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

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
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
import app.action.FolderSelectionCallback;
import app.action.ToolbarNavigationClickListener;
import app.action.VaultBackClickListener;
import app.action.VaultLoadErrorHandler;
import app.action.VaultRefreshListener;
import app.action.VaultRecoverAction;
import app.action.ActivityCallbackAdapter;
import app.action.VaultSelectCallback;
import app.action.VaultSelectionListener;
import app.action.VaultTrashCallback;
import app.ads.ProgressAdController;
import app.binding.PhotoToolbarBinding;
import app.filemanager.DeleteDialog;
import app.gallery.ui.MediaAdapter;
import app.support.DbFlowNotifier;

import com.google.android.material.circularreveal.CircularRevealFrameLayout;
import com.google.android.material.circularreveal.CircularRevealLinearLayout;
import com.google.android.material.textview.MaterialTextView;
import com.obtero.gogallery.R;

import app.model.Album;
import app.model.MediaItem;

import event.MediaEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

import media.AlbumLoader;
import media.gallery.GridSpacingDecoration;
import media.gallery.StorageUtils;
import media.gallery.TypefaceStyleSpan;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.List;

public class VaultActivity extends AppCompatActivity {
    public String tag = "VaultActivity";
    public static final int defaultIndex = 0;

    /**
     * Holds the views found in onCreate; the helpers, the menu callbacks and the load task all
     * dereference it.
     */
    public PhotoToolbarBinding binding;

    /**
     * Grid adapter whose selectionMode, selectedCount and media list this activity reads directly.
     */
    public MediaAdapter adapter;
    /**
     * Album for the vault directory, set once in onCreate.
     */
    public Album folder;

    public ProgressAdController adController;

    public GridSpacingDecoration spacingDecoration;

    /**
     * Registered in the constructor because registerForActivityResult must be called before the
     * activity reaches the started state; results are delivered to ActivityCallbackAdapter.
     */
    public final ActivityResultLauncher<IntentSenderRequest> resultLauncher;

    public VaultActivity() {
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), new ActivityCallbackAdapter(this));
    }

    /**
     * Either throws a NullPointerException naming the first missing required view, or wires the
     * toolbar, spinner and grid and starts the first load.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        adController = new ProgressAdController(this);

        // Inflated without a parent; setContentView attaches the root only after every required
        // view has been found.
        View view = getLayoutInflater().inflate(R.layout.activity_vault, null, false);
        // Keeps the id of the view currently being looked up, so the throw after a break names the
        // view that was missing.
        int id;
        // A failed lookup breaks out to the throw below; the success path returns before reaching
        // it.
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

            // The inflated view is itself the root, so the layout's top element must be a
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

            binding = new PhotoToolbarBinding(root, emptyLayout, recyclerView, swipeRefresh, toolbar);
            setContentView(root);

            String absolutePath = StorageUtils.vaultDir(this).getAbsolutePath();
            // The album pairs the vault directory's absolute path with the name ".vault".
            folder = new Album(absolutePath, ".vault");

            binding.toolbar.setTitle("Vault");
            binding.swipeRefresh.setColorSchemeResources(R.color.colorAccent, R.color.colorAccent, R.color.colorPrimary);
            binding.swipeRefresh.setProgressBackgroundColorSchemeColor(ContextCompat.getColor(this,  R.color.colorPrimary));
            // Must precede getSupportActionBar below, which is null until a toolbar is installed
            // as the action bar.
            setSupportActionBar(binding.toolbar);

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            int spacing = DbFlowNotifier.dpToPixels(3, this);
            // Both this decoration and the GridLayoutManager below use 3 columns, so they must
            // change together.
            spacingDecoration = new GridSpacingDecoration(3, spacing);

            binding.recyclerView.setHasFixedSize(true);
            binding.recyclerView.addItemDecoration(spacingDecoration);
            GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
            binding.recyclerView.setLayoutManager(layoutManager);
            binding.recyclerView.setItemAnimator(new SlideInUpAnimator(new OvershootInterpolator(1f)));

            VaultSelectionListener listener = new VaultSelectionListener(this);
            // The adapter reports selection changes to a VaultSelectionListener that holds this
            // activity.
            adapter = new MediaAdapter(1, listener);
            binding.recyclerView.setAdapter(adapter);

            // Empties the adapter before the first load so the task's results start from an empty
            // list.
            adapter.clearMedia();
            new LoadVaultTask().execute();
            // Later pulls to refresh are handled by VaultRefreshListener.
            binding.swipeRefresh.setOnRefreshListener(new VaultRefreshListener(this));
            return;
        }

        // getResourceName yields the full "package:type/entry" name of the id that was absent.
        String name = view.getResources().getResourceName(id);
        String message = "Missing required view with ID: ".concat(name);
        throw new NullPointerException(message);
    }

    /**
     * Keys off selectionMode rather than selectedCount, so selection mode with nothing picked
     * reads "0 selected". With 2 items picked it reads "2 selected"; outside selection mode it
     * reads "Vault".
     */
    public static void updateTitle(VaultActivity activity) {
        MediaAdapter adapter = activity.adapter;
        if (adapter.selectionMode) {
            String title = String.format("%s selected", adapter.selectedCount);
            activity.binding.toolbar.setTitle(title);
        }
        else {
            activity.binding.toolbar.setTitle("Vault");
        }
    }

    /**
     * In selection mode, shows a tinted clear icon wired to ToolbarNavigationClickListener.
     * Otherwise, restores the title and a tinted back arrow wired to VaultBackClickListener, the
     * same listener onResume installs.
     */
    public static void updateNavigation(VaultActivity activity) {
        if(activity.adapter.selectionMode) {
            Drawable clearIcon = ContextCompat.getDrawable(activity, R.drawable.ic_clear);
            DrawableCompat.setTint(clearIcon, ContextCompat.getColor(activity, R.color.colorIcon));
            activity.binding.toolbar.setNavigationIcon(clearIcon);
            activity.binding.toolbar.setNavigationOnClickListener(new ToolbarNavigationClickListener(activity, 0));
        }
        else {
            activity.binding.toolbar.setTitle("Vault");
            Drawable backIcon = ContextCompat.getDrawable(activity, R.drawable.ic_arrow_back);
            DrawableCompat.setTint(backIcon, ContextCompat.getColor(activity, R.color.colorIcon));
            activity.binding.toolbar.setNavigationIcon(backIcon);
            activity.binding.toolbar.setNavigationOnClickListener(new VaultBackClickListener(activity));
        }
    }

    /**
     * Tints the item's icon drawable in place and sets it back; the item must have an icon.
     */
    public static void tintMenuIcon(MenuItem item, int color) {
        Drawable normalDrawable = item.getIcon();
        DrawableCompat.setTint(normalDrawable, color);
        item.setIcon(normalDrawable);
    }

    /**
     * An AsyncTask with no parameters or progress: onPreExecute and onPostExecute run on the main
     * thread, doInBackground on a worker thread.
     */
    public final class LoadVaultTask extends AsyncTask<Void, Void, List<MediaItem>> {
        public static final int NONE = 0;
        /**
         * Exposes the enclosing activity to the handlers constructed with this task.
         */
        public final VaultActivity activity = VaultActivity.this;

        @Override
        public final List<MediaItem> doInBackground(Void... aVoid) {
            File vault = StorageUtils.vaultDir(VaultActivity.this);
            // listImages must return a list, empty when nothing is found, since onPostExecute
            // calls size() on it.
            List<MediaItem> items = AlbumLoader.listImages(vault);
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

                // MediaCallbackAdapter wraps the list as the Observable source, subscribed on the
                // io scheduler and observed on the main thread. VaultSelectCallback takes each
                // emission, VaultLoadErrorHandler errors and FolderSelectionCallback completion,
                // and this branch leaves the spinner running.
                Observable.create(new MediaCallbackAdapter(mediaItems))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new VaultSelectCallback(this),
                                new VaultLoadErrorHandler(this),
                                new FolderSelectionCallback(this, 2));
            } else {
                // Nothing was found, so the spinner stops here and the empty frame is shown.
                binding.swipeRefresh.setRefreshing(false);

                if (binding.frame.getVisibility() == View.GONE) {
                    binding.frame.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Cleared first so that repeated calls do not stack a second copy of the menu.
        menu.clear();
        // Inflates the same menu resource TrashActivity uses, so the three ids looked up below
        // must exist in it.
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

        // While adapter is still null, the items keep the visibility set in the menu resource.
        if (adapter != null) {
            int total = adapter.selectedCount;
            // Example: with 4 items and nothing selected, only select-all shows; one selection
            // also reveals delete and recover.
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
            // Here the adapter selects every item itself, whereas TrashActivity loops over the
            // items in its own handler.
            adapter.selectAll();
        } else if (itemId == R.id.action_recover) {
            // Hands the recover action to the ad controller instead of running it here.
            adController.showAd(new VaultRecoverAction(this));
        } else if(itemId == R.id.action_delete) {
            // Example: 2 selected items give "Are you sure you want to delete 2 files?".
            int total = adapter.getSelected().size();
            String msg = "Are you sure you want to delete " +
                    String.format("%s files?", total);
            // VaultTrashCallback receives the dialog's confirmation.
            DeleteDialog.showDeleteDialog(this, msg, new VaultTrashCallback(this));
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Recolours the overflow icon with colorIcon on each resume.
        binding.toolbar.getOverflowIcon().setColorFilter(ContextCompat.getColor(this, R.color.colorIcon), PorterDuff.Mode.SRC_ATOP);
        Drawable backIcon = AppCompatResources.getDrawable(this, R.drawable.ic_arrow_back);
        DrawableCompat.setTint(backIcon, ContextCompat.getColor(this, R.color.colorIcon));
        binding.toolbar.setNavigationIcon(backIcon);
        // Resets navigation to the back arrow on every resume, regardless of selectionMode.
        binding.toolbar.setNavigationOnClickListener(new VaultBackClickListener(this));
    }

    public final void applyFont(final MenuItem item, final Typeface font) {
        SpannableString mNewTitle = new SpannableString(item.getTitle());
        // The span covers the whole title, for example 0 to 7 for "Recover", so every character
        // gets the font.
        mNewTitle.setSpan(new TypefaceStyleSpan(font), 0, mNewTitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        item.setTitle(mNewTitle);
    }

    /**
     * The isRegistered check matters because EventBus throws if the same subscriber registers
     * twice.
     */
    @Override
    public final void onStart() {
        super.onStart();

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Pairs with the registration in onStart, so no events reach this activity while it is
     * stopped; the latest sticky event is replayed when it registers again.
     */
    @Override
    public final void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sticky delivery hands over the last posted MediaEvent on registration, and MAIN mode keeps
     * the adapter changes on the UI thread. Only the "delete" action is handled, and action must
     * be non-null because equals is called on it.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshUi(MediaEvent event) {
        if (event.action.equals("delete") && adapter != null) {
            // Example: for an event with 3 items of which 2 are in the grid, only those 2 are
            // removed. The contains check also makes a replayed sticky event harmless once its
            // items are gone.
            for (int i = 0; i < event.items.size(); i++) {
                if (adapter.media.contains(event.items.get(i))) {
                    adapter.removeMedia(event.items.get(i));
                }
            }
        }
    }
}
