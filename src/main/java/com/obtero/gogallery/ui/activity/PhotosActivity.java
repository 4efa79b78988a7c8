/*
 * Shows the images of one album in a three-column grid and runs toolbar actions on the items
 * selected in it. onCreate inflates the layout, reads the Album extra, sets up the grid and stores
 * a new MediaAdapter in a static field, then calls loadAlbum. loadAlbum starts PhotoLoadTask,
 * which queries MediaStore off the main thread and passes the result to an RxJava Observable that
 * runs on the io scheduler and reports back on the main thread. The adapter's selection count
 * decides the title, the navigation icon and which menu items are visible. While the activity is
 * started, sticky "delete" MediaEvents arriving through EventBus remove matching items from the
 * grid.
 */
package com.obtero.gogallery.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.print.PrintHelper;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.circularreveal.CircularRevealFrameLayout;
import com.google.android.material.circularreveal.CircularRevealLinearLayout;
import com.google.android.material.textview.MaterialTextView;
import com.obtero.gogallery.App;
import com.obtero.gogallery.R;

import app.binding.AlbumToolbarBinding;
import app.binding.ImageDetailsDialogBinding;

import app.action.PhotosBackClickListener;
import app.action.ClearSelectionClickListener;
import app.action.CopyLinkLongClickListener;
import app.action.AsyncRefreshRunnable;
import app.action.PhotoResultCallback;
import app.action.ActivityResultListener;
import app.action.SwipeRefreshListener;
import app.action.FetchRefreshListener;
import app.action.PhotosDeleteConfirmListener;
import app.action.PhotosPassCodeCallback;
import app.action.PhotosVaultConfirmListener;
import app.action.PhotosSelectionListener;
import app.action.SelectionClickListener;
import app.action.FolderSelectionCallback;
import app.action.ItemsLoadCallback;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import app.filemanager.MoveToVaultDialog;
import app.filemanager.DeleteDialog;
import app.filemanager.PassCodeDialog;
import app.filemanager.BottomSheetDetailsDialog;

import app.gallery.FolderPickerFragment;
import app.gallery.AlbumsFragment;

import app.gallery.ui.MediaAdapter;

import app.ads.ProgressAdController;

import event.MediaEvent;

import app.support.DbFlowNotifier;

import media.AlbumLoader;
import media.FolderScanTask;

import media.gallery.GridSpacingDecoration;
import media.gallery.TypefaceStyleSpan;

import app.model.Album;
import app.model.MediaItem;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/**
 * Its fields are public, and the callback and listener objects built in this class are given this
 * activity as an argument.
 */
public class PhotosActivity extends AppCompatActivity {

    /**
     * One adapter is shared by every instance because the field is static; each onCreate replaces
     * it. The static helpers and onPrepareOptionsMenu read it without an activity reference.
     */
    public static MediaAdapter mediaAdapter;
    /**
     * Replaced by a new FolderPickerFragment each time copy or move is chosen.
     */
    public FolderPickerFragment selectAlbumDialog;
    public ProgressAdController adController;
    public AlbumToolbarBinding binding;
    public GridSpacingDecoration gridDecoration;
    /**
     * Set from the "ALBUM" intent extra and again by loadAlbum. Its displayName is both the
     * toolbar title and the bucket filter of the MediaStore query.
     */
    public Album album;
    public String tag = "PhotosActivity";
    /**
     * Registered as a field initializer, so registration happens while the activity is being
     * constructed. registerForActivityResult must run before the activity reaches STARTED, so this
     * cannot be moved into onResume or any later callback.
     */
    public final ActivityResultLauncher<IntentSenderRequest> resultLauncher = registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), new PhotoResultCallback(this));

    /**
     * In selection mode the count goes into the title, e.g. 3 selected items gives "3 selected".
     * Outside selection mode the title goes back to the album name set in
     * onCreate.
     */
    public static void updateTitle(PhotosActivity activity) {
        String title;
        if (PhotosActivity.mediaAdapter.selectionMode) {
            title = String.format("%s selected", PhotosActivity.mediaAdapter.selectedCount);
            activity.binding.toolbar.setTitle(title);
        } else {
            activity.binding.toolbar.setTitle(activity.album.displayName != null ? activity.album.displayName : "Unknown");
        }
    }

    /**
     * In selection mode the toolbar gets a tinted clear icon handled by the
     * ClearSelectionClickListener singleton. Otherwise it restores the album title, with "Unknown"
     * when there is no name, and a tinted back arrow handled by a new PhotosBackClickListener.
     */
    public static void updateNavigationIcon(PhotosActivity activity) {
        if (PhotosActivity.mediaAdapter.selectionMode) {
            Drawable clearIcon = ContextCompat.getDrawable(activity, R.drawable.ic_clear);
            DrawableCompat.setTint(clearIcon, ContextCompat.getColor(activity, R.color.colorIcon));
            activity.binding.toolbar.setNavigationIcon(clearIcon);
            activity.binding.toolbar.setNavigationOnClickListener(ClearSelectionClickListener.INSTANCE);
        } else {
            activity.binding.toolbar.setTitle(activity.album.displayName != null ? activity.album.displayName : "Unknown");
            Drawable backIcon = ContextCompat.getDrawable(activity, R.drawable.ic_arrow_back);
            DrawableCompat.setTint(backIcon, ContextCompat.getColor(activity, R.color.colorIcon));
            activity.binding.toolbar.setNavigationIcon(backIcon);
            activity.binding.toolbar.setNavigationOnClickListener(new PhotosBackClickListener(activity));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adController = new ProgressAdController(this);
        // Inflated with no parent, so the root keeps the layout parameters from its XML until
        // setContentView attaches it.
        View view = getLayoutInflater().inflate(R.layout.activity_photos, null, false);
        // Look up each required child view; the last id tried is reported if one is missing.
        int missingId = R.id.empty_layout;
        CircularRevealFrameLayout emptyLayout = (CircularRevealFrameLayout) view.findViewById(R.id.empty_layout);
        if (emptyLayout != null) {
            missingId = R.id.empty_text;
            if ((MaterialTextView) view.findViewById(R.id.empty_text) != null) {
                // The root is cast only after the first two lookups succeed; a root of another
                // type throws ClassCastException here rather than the NullPointerException below.
                CircularRevealLinearLayout root = (CircularRevealLinearLayout) view;
                missingId = R.id.recycler_view;
                RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
                if (recyclerView != null) {
                    missingId = R.id.swipe_refresh;
                    SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh);
                    if (swipeRefresh != null) {
                        missingId = R.id.toolbar;
                        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
                        if (toolbar != null) {
                            binding = new AlbumToolbarBinding(root, emptyLayout, recyclerView, swipeRefresh, toolbar);
                            setContentView(root);

                            // The launching intent must carry extras with a Serializable "ALBUM".
                            // Without extras, getExtras() returns null and creation fails at this
                            // line.
                            this.album = (Album) getIntent().getExtras().getSerializable("ALBUM");

                            binding.swipeRefresh.setColorSchemeResources(R.color.colorAccent, R.color.colorAccent, R.color.colorPrimary);
                            binding.swipeRefresh.setProgressBackgroundColorSchemeColor(ContextCompat.getColor(this, R.color.colorPrimary));
                            binding.toolbar.setTitle(album.displayName != null ? album.displayName : "Unknown");
                            setSupportActionBar(binding.toolbar);
                            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                            // Converts 3 dp to pixels for the gap between cells. The decoration is
                            // given 3, the same value as the GridLayoutManager's span count below.
                            int spacing = DbFlowNotifier.dpToPixels(3, this);
                            gridDecoration = new GridSpacingDecoration(3, spacing);

                            // Tells RecyclerView that changes to the adapter's contents do not
                            // change the view's own size, so it can skip a full layout pass on
                            // item changes.
                            binding.recyclerView.setHasFixedSize(true);
                            binding.recyclerView.addItemDecoration(gridDecoration);
                            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
                            binding.recyclerView.setLayoutManager(gridLayoutManager);
                            binding.recyclerView.setItemAnimator(new SlideInUpAnimator(new OvershootInterpolator(1f)));
                            // The static adapter must be assigned before loadAlbum. Both loadAlbum
                            // and the PhotoLoadTask constructor call methods on it.
                            PhotosActivity.mediaAdapter = new MediaAdapter(1, new PhotosSelectionListener(this));
                            binding.recyclerView.setAdapter(PhotosActivity.mediaAdapter);
                            loadAlbum(album);
                            // Attached after the first load has started, so a pull-to-refresh
                            // cannot overlap that initial setup.
                            binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshListener(this, 0));
                            return;
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups returns null. missingId holds the last id tried,
        // and getResourceName turns it into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Clearing first keeps a repeated call, for example after invalidateOptionsMenu, from
        // adding the items a second time.
        menu.clear();
        getMenuInflater().inflate(R.menu.menu_grid_media, menu);
        // menu_grid_media must define both of these items with icons. A missing item or icon makes
        // the tinting below throw.
        MenuItem deleteItem = menu.findItem(R.id.action_delete);
        MenuItem selectItem = menu.findItem(R.id.action_select_all);
        Drawable deleteIcon = deleteItem.getIcon();
        DrawableCompat.setTint(deleteIcon, ContextCompat.getColor(this, R.color.colorIcon));
        deleteItem.setIcon(deleteIcon);
        Drawable selectIcon = selectItem.getIcon();
        DrawableCompat.setTint(selectIcon, ContextCompat.getColor(this, R.color.colorIcon));
        selectItem.setIcon(selectIcon);
        // Loaded once and applied to every top-level item and to the items one submenu level down.
        final Typeface typeface = ResourcesCompat.getFont(this, R.font.google_sans_regular);

        for (int i = 0; i < menu.size(); i++) {
            MenuItem menuItem = menu.getItem(i);
            Menu subMenu = menuItem.getSubMenu();
            // Submenu items are styled before their parent item. Items without a submenu, or with
            // an empty one, only get the outer call.
            if (subMenu != null && subMenu.size() > 0) {
                for (int j = 0; j < subMenu.size(); j++) {
                    MenuItem subMenuItem = subMenu.getItem(j);
                    applyFont(subMenuItem, typeface);
                }
            }
            applyFont(menuItem, typeface);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The single-item actions read mediaAdapter.getFirstSelected(); onPrepareOptionsMenu shows
        // them only when exactly one item is selected. Most cases break and fall through to super,
        // but move and use-as return true at once.
        switch (item.getItemId()) {
            case R.id.action_vault:
                // An empty stored pass code opens the PassCodeDialog; any other value goes
                // straight to MoveToVaultDialog.
                if (prefs.AppPreferences.instance.getPassCode().equals("")) {
                    PassCodeDialog passCodeDialog = new PassCodeDialog(new PhotosPassCodeCallback(this));
                    // Not cancelable, so back presses and outside touches cannot dismiss the pass
                    // code dialog.
                    passCodeDialog.setCancelable(false);
                    passCodeDialog.show(getSupportFragmentManager().beginTransaction(), "PassCodeDialog");
                } else {
                    MoveToVaultDialog.show(this, new PhotosVaultConfirmListener(this));
                }
                break;
            case R.id.action_delete:
                // The message takes the size of the selection list; for example, 4 selected items
                // give "Are you sure you want to delete 4 files?".
                DeleteDialog.showDeleteDialog(this,
                        "Are you sure you want to delete " + String.format("%s files?", PhotosActivity.mediaAdapter.getSelected().size()),
                        new PhotosDeleteConfirmListener(this));
                break;
            case R.id.action_details:
                MediaItem mediaItem = mediaAdapter.getFirstSelected();
                BottomSheetDetailsDialog mBottomSheetDetailsDialog = new BottomSheetDetailsDialog(this, R.style.BottomSheetDialogTheme);
                final ImageDetailsDialogBinding dialogBinding = ImageDetailsDialogBinding.inflate(getLayoutInflater());
                mBottomSheetDetailsDialog.setContentView(dialogBinding.rootView);
                // The preview is loaded through Picasso, and the file is also decoded
                // separately only to read its width and height. If the file is missing or cannot
                // be decoded, bitmap stays null and the resolution text is left as inflated.
                if (mediaItem.isImage()) {
                    Bitmap bitmap = null;
                    // With fit(), Picasso waits until the ImageView is measured and then scales
                    // the image with centerInside so it fits without cropping.
                    RequestCreator imageRequest = Picasso.get().load(mediaItem.getFile());
                    imageRequest.noPlaceholder();
                    imageRequest.fit();
                    imageRequest.centerInside();
                    imageRequest.into(dialogBinding.propertyImage, null);
                    BufferedInputStream inputStream = null;
                    File file = mediaItem.getFile();
                    if (null != file) {
                        try {
                            inputStream = new BufferedInputStream(new FileInputStream(file));
                            bitmap = BitmapFactory.decodeStream(inputStream);
                        } catch (FileNotFoundException ex) {
                            ex.printStackTrace();
                        } finally {
                            // Runs whether or not decoding succeeded. inputStream is still null if
                            // opening the file failed, and closeQuietly skips nulls.
                            closeQuietly(inputStream);
                        }
                    }
                    if (bitmap != null) {
                        // resolution_h holds the width and resolution_v the height; for example, a
                        // 4000 by 3000 image shows "4000px X 3000px".
                        final int resolution_h = bitmap.getWidth();
                        final int resolution_v = bitmap.getHeight();

                        dialogBinding.imageResolution.setText(resolution_h + "px X " + resolution_v + "px");
                    }
                } else if (mediaItem.isVideo()) {
                    // Videos hide the resolution row because no dimensions are read for them, and
                    // Glide loads a preview frame from the file URI into the same view.
                    dialogBinding.resolution.setVisibility(View.GONE);
                    RequestOptions glideOptions = new RequestOptions()
                            .centerCrop()
                            .dontAnimate()
                            .dontTransform()
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .placeholder(R.drawable.ic_image_place_holder);

                    RequestBuilder<Drawable> requestBuilder = Glide.with(this)
                            .load(Uri.fromFile(mediaItem.getFile()))
                            .apply(glideOptions);
                    // Asks Glide for a version at one tenth of the full size as the thumbnail for
                    // this request.
                    requestBuilder.thumbnail(0.1f);
                    requestBuilder.into(dialogBinding.propertyImage);

                } else {
                    dialogBinding.resolution.setVisibility(View.GONE);
                    dialogBinding.propertyImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_image_place_holder));
                }
                String results;
                // htmlEncode escapes characters such as < and & in the path so that Html.fromHtml
                // reads only the <u> tags as markup and shows the path underlined.
                results = "<u>" + TextUtils.htmlEncode(mediaItem.getFile().getAbsolutePath()) + "</u>";
                dialogBinding.imagePath.setText(Html.fromHtml(results));
                dialogBinding.fileName.setText(mediaItem.getName());
                dialogBinding.imagePath.setTextColor(Color.parseColor("#29B6F6"));

                String type;

                // Directories are checked first. The MIME prefixes are then tried in order, so
                // "image/gif" must come before "image" and "text/html" before "text". For example,
                // "image/gif" gives GIF, "image/png" gives IMAGE, "text/plain" gives TXT, and
                // "application/ogg" gives AUDIO. A null or unmatched type gives MISC_FILE.
                if (mediaItem.getFile().isDirectory()) {
                    type = "DIRECTORY";
                } else {
                    if (mediaItem.mimeType == null) {
                        type = "MISC_FILE";
                    } else if (mediaItem.mimeType.startsWith("text/html")) {
                        type = "HTML";
                    } else if (mediaItem.mimeType.startsWith("image/gif")) {
                        type = "GIF";
                    } else if (mediaItem.mimeType.startsWith("audio")) {
                        type = "AUDIO";
                    } else if (mediaItem.mimeType.startsWith("application/vnd.android.package-archive")) {
                        type = "APK";
                    } else if (mediaItem.mimeType.startsWith("image")) {
                        type = "IMAGE";
                    } else if (mediaItem.mimeType.startsWith("video")) {
                        type = "VIDEO";
                    } else if (mediaItem.mimeType.startsWith("application/ogg")) {
                        type = "AUDIO";
                    } else if (mediaItem.mimeType.startsWith("application/msword") || mediaItem.mimeType.startsWith("application/vnd.ms-word")) {
                        type = "DOC";
                    } else if (mediaItem.mimeType.startsWith("application/vnd.ms-powerpoint")) {
                        type = "PPT";
                    } else if (mediaItem.mimeType.startsWith("application/vnd.ms-excel")) {
                        type = "XLS";
                    } else if (mediaItem.mimeType.startsWith("application/vnd.openxmlformats-officedocument.wordprocessingml")) {
                        type = "DOC";
                    } else if (mediaItem.mimeType.startsWith("application/vnd.openxmlformats-officedocument.presentationml")) {
                        type = "PPT";
                    } else if (mediaItem.mimeType.startsWith("application/vnd.openxmlformats-officedocument.spreadsheetml")) {
                        type = "XLS";
                    } else if (mediaItem.mimeType.startsWith("application/pdf")) {
                        type = "PDF";
                    } else if (mediaItem.mimeType.startsWith("text")) {
                        type = "TXT";
                    } else if (mediaItem.mimeType.startsWith("application/zip")) {
                        type = "ZIP";
                    } else if (mediaItem.mimeType.startsWith("application/rar")) {
                        type = "RAR";
                    } else if (mediaItem.mimeType.startsWith("application/json")) {
                        type = "JSON";
                    } else {
                        type = "MISC_FILE";
                    }
                }
                dialogBinding.imageType.setText(type);

                dialogBinding.imagePath.setOnLongClickListener(new CopyLinkLongClickListener(this, dialogBinding));
                // Shows only the abbreviated month and the year, in the default locale.
                // File.lastModified() returns 0 for a missing file, which formats as the month the
                // epoch starts.
                SimpleDateFormat sdfObj = new SimpleDateFormat("MMM yyyy");
                long epoch = mediaItem.getFile().lastModified();
                Date date = new java.util.Date(epoch);
                String strDate = sdfObj.format(date);
                dialogBinding.imageModified.setText(strDate);
                // Divides by 1024 until the value is below 1024, moving one unit up each time. For
                // example, 1536000 bytes becomes 1500 KB and then 1.4648 MB, shown as "1.46 MB". A
                // length of 0 shows "0.00 bytes".
                double number = mediaItem.getFile().length();
                String[] units = {"bytes", "KB", "MB", "GB", "TB", "PB", "EB", "ZB", "YB"};
                int cnt = 0;
                while (cnt < 9 && number >= 1024) {
                    number = number / 1024;
                    cnt++;
                }
                dialogBinding.imageSize.setText(String.format("%.2f", number) + " " + units[cnt]);
                // Keeps the dialog from opening a window for an activity that is already going
                // away.
                if (!this.isFinishing()) {
                    mBottomSheetDetailsDialog.show();
                }
                break;
            case R.id.action_copy:
                // Copy passes a FolderSelectionCallback and move passes a FolderScanTask to
                // FolderPickerFragment.newInstance. The dialog shown is the one constructed on the
                // line above.
                selectAlbumDialog = new FolderPickerFragment();
                FolderPickerFragment.newInstance(this, new FolderSelectionCallback(this, 0));
                selectAlbumDialog.show(getSupportFragmentManager().beginTransaction(), "SelectAlbumDialog");
                break;
            case R.id.action_move:
                selectAlbumDialog = new FolderPickerFragment();
                FolderPickerFragment.newInstance(this, new FolderScanTask(this));
                selectAlbumDialog.show(getSupportFragmentManager().beginTransaction(), "SelectAlbumDialog");
                return true;
            case R.id.action_print:
                // SCALE_MODE_FIT scales the whole image onto the page without cropping it.
                PrintHelper printHelper = new PrintHelper(this);
                printHelper.setScaleMode(PrintHelper.SCALE_MODE_FIT);
                // Try-with-resources closes the content stream on every path. Any exception while
                // opening, decoding or printing is logged with the URI and reported in a toast.
                // The job name is "print_" followed by the item name, for example
                // "print_beach.jpg".
                try (InputStream input = getContentResolver().openInputStream(mediaAdapter.getFirstSelected().getUri())) {
                    Bitmap bitmap = BitmapFactory.decodeStream(input);
                    final String jobName = String.format("print_%s", mediaAdapter.getFirstSelected().getName());
                    printHelper.printBitmap(jobName, bitmap);
                } catch (Exception ex) {
                    Log.e("print", String.format("unable to print %s", mediaAdapter.getFirstSelected().getUri()), ex);
                    Toast.makeText(this, "Unable to print the picture", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.action_use_as:
                Intent useAsIntent = new Intent(Intent.ACTION_ATTACH_DATA);
                // The authority is the package name plus ".provider" and must match the
                // FileProvider declared for the app. getUriForFile throws IllegalArgumentException
                // for files outside that provider's configured paths. setFlags replaces any
                // earlier flags with the read grant, so the chosen app can open the content URI.
                Uri uri = FileProvider.getUriForFile(this, this.getPackageName() + ".provider", mediaAdapter.getFirstSelected().getFile());
                useAsIntent.setDataAndType(uri, mediaAdapter.getFirstSelected().mimeType);
                useAsIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Intent intent1 = Intent.createChooser(useAsIntent, getString(R.string.use_as));
                startActivity(intent1);
                return true;
            case R.id.action_edit_with:
                Intent editIntent = new Intent(Intent.ACTION_EDIT);
                Uri fileUri1 = FileProvider.getUriForFile(this, this.getPackageName() + ".provider", mediaAdapter.getFirstSelected().getFile());
                editIntent.setDataAndType(fileUri1, mediaAdapter.getFirstSelected().mimeType);
                editIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Intent edit_intent = Intent.createChooser(editIntent, getString(R.string.edit_with));
                startActivity(edit_intent);
                break;
            case R.id.action_palette:
                // An explicit intent to PaletteActivity that carries the content URI with no MIME
                // type.
                Intent paletteIntent = new Intent(this, PaletteActivity.class);
                Uri fileUri = FileProvider.getUriForFile(this, this.getPackageName() + ".provider", mediaAdapter.getFirstSelected().getFile());
                paletteIntent.setData(fileUri);
                paletteIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(paletteIntent);
                break;
            case R.id.action_open_with:
                Intent openwithIntent = new Intent(Intent.ACTION_VIEW);
                Uri oIfileUri = FileProvider.getUriForFile(this, this.getPackageName() + ".provider", mediaAdapter.getFirstSelected().getFile());
                openwithIntent.setDataAndType(oIfileUri, mediaAdapter.getFirstSelected().mimeType);
                openwithIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Intent intent = Intent.createChooser(openwithIntent, getString(R.string.open_with));
                startActivity(intent);
                break;
            case R.id.action_select_all:
                mediaAdapter.selectAll();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        // The adapter is static and is set only in onCreate, so the null check keeps menu
        // preparation from failing before then.
        if (PhotosActivity.mediaAdapter != null) {
            int selected = PhotosActivity.mediaAdapter.selectedCount;

            // With 0 selected, all eleven items listed here are hidden. With 2 selected, the five
            // bulk actions (select all, delete, vault, copy, move) are shown and the six
            // single-item actions are hidden. With exactly 1 selected, all eleven are shown.
            menu.findItem(R.id.action_select_all).setVisible(selected >= 1);
            menu.findItem(R.id.action_delete).setVisible(selected >= 1);
            menu.findItem(R.id.action_vault).setVisible(selected >= 1);
            menu.findItem(R.id.action_copy).setVisible(selected >= 1);
            menu.findItem(R.id.action_move).setVisible(selected >= 1);
            menu.findItem(R.id.action_open_with).setVisible(selected == 1);
            menu.findItem(R.id.action_edit_with).setVisible(selected == 1);
            menu.findItem(R.id.action_details).setVisible(selected == 1);
            menu.findItem(R.id.action_use_as).setVisible(selected == 1);
            menu.findItem(R.id.action_print).setVisible(selected == 1);
            menu.findItem(R.id.action_palette).setVisible(selected == 1);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Sends the toolbar up arrow through onBackPressed so the album bookkeeping there also
        // runs for up navigation.
        this.onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume. It re-tints the overflow icon and resets the navigation icon to
        // the back arrow with a SelectionClickListener, replacing whatever updateNavigationIcon
        // set earlier.
        binding.toolbar.getOverflowIcon().setColorFilter(ContextCompat.getColor(this, R.color.colorIcon), PorterDuff.Mode.SRC_ATOP);
        Drawable backIcon = AppCompatResources.getDrawable(this, R.drawable.ic_arrow_back);
        DrawableCompat.setTint(backIcon, ContextCompat.getColor(this, R.color.colorIcon));
        binding.toolbar.setNavigationIcon(backIcon);
        binding.toolbar.setNavigationOnClickListener(new SelectionClickListener(this, 0));

    }

    @Override
    public final void onStart() {
        super.onStart();
        // EventBus throws if the same subscriber registers twice, so registration happens only
        // when the activity is not already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public final void onStop() {
        // Pairs with the registration in onStart. Because the subscription is sticky, the last
        // sticky MediaEvent is delivered again on the next registration.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Runs on the main thread, including on registration for an already-posted sticky event. Only
     * "delete" is handled. Each item is removed only if the adapter still holds it, so a
     * redelivered event or items from other albums change nothing.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshUi(MediaEvent event) {
        if (event.action.equals("delete")) {
            if (null != PhotosActivity.mediaAdapter) {
                for (int i = 0; i < event.items.size(); i++) {
                    if (PhotosActivity.mediaAdapter.media.contains(event.items.get(i))) {
                        PhotosActivity.mediaAdapter.removeMedia(event.items.get(i));
                    }

                }
            }
        }
    }

    @SuppressLint("CheckResult")
    public final void loadAlbum(final Album album) {
        // updateMedia runs before PhotoLoadTask is constructed, and that constructor then clears
        // the adapter's media on this thread. execute() must be called on the main thread and
        // queues the task on AsyncTask's default serial executor.
        this.album = album;
        mediaAdapter.updateMedia(album);
        new PhotoLoadTask(album).execute();
    }

    /**
     * Null entries are skipped, and an IOException from one close is printed without stopping the
     * remaining closes. Other exception types are not caught.
     */
    public static void closeQuietly(Closeable... closeables) {
        for (Closeable closeable : closeables) {
            try {
                if (closeable != null) {
                    closeable.close();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * The span covers the whole title from index 0 to its length. SPAN_INCLUSIVE_INCLUSIVE extends
     * the span to text inserted at either end.
     */
    public final void applyFont(MenuItem menuItem, Typeface font) {
        SpannableString spannableString = new SpannableString(menuItem.getTitle());
        TypefaceStyleSpan typefaceStyleSpan = new TypefaceStyleSpan(font);
        spannableString.setSpan(typefaceStyleSpan, 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        menuItem.setTitle(spannableString);
    }

    @Override
    public final void onBackPressed() {
        // Leaves the album and whether the grid is now empty in AlbumsFragment's static fields
        // before the activity finishes. For example, a grid with 0 items sets pendingRemoval to
        // true.
        AlbumsFragment.pendingRemoval = PhotosActivity.mediaAdapter.getItemCount() == 0;
        AlbumsFragment.pendingAlbum = this.album;
        App.incrementShowCounter();
        super.onBackPressed();
    }

    /**
     * An inner class, so its callbacks use the activity's binding directly. owner holds the outer
     * activity reference explicitly.
     */
    public final class PhotoLoadTask extends AsyncTask<Void, Void, List<MediaItem>> {
        public static final int DEFAULT_VALUE = 0;
        public Album album;
        public final PhotosActivity owner = PhotosActivity.this;
        public ArrayList photos;

        @Override
        protected final void onPreExecute() {
            super.onPreExecute();
            // onPreExecute runs on the main thread, so the spinner appears before the background
            // query starts.
            binding.swipeRefresh.setRefreshing(true);
            photos = new ArrayList();
        }

        @Override
        @SuppressLint("CheckResult")
        protected final void onPostExecute(List<MediaItem> items) {
            super.onPostExecute(items);
            // A non-empty result hides the empty frame, and an empty result shows it
            // and stops the refresh spinner.
            if (items.size() > 0) {
                if (binding.frame.getVisibility() == View.VISIBLE) {
                    binding.frame.setVisibility(View.GONE);
                }
                // The Rx subscribe arguments are, in order, the onNext consumer, the onError
                // consumer and the onComplete action. Each gets this task and 1. This branch does
                // not stop the refresh spinner itself.
                Observable.create(new ItemsLoadCallback(items)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ActivityResultListener(this, 1),
                        new FetchRefreshListener(this, 1), new AsyncRefreshRunnable(this, 1));
            } else {
                binding.swipeRefresh.setRefreshing(false);
                if (binding.frame.getVisibility() == View.GONE) {
                    binding.frame.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        protected final List<MediaItem> doInBackground(Void[] p0) {
            // The "=?" placeholder passes the album name as an argument rather than as SQL text;
            // an album with no name matches the rows with no bucket name.
            // Only images are queried, in ascending DATE_ADDED order.
            Cursor cursor = PhotosActivity.this.getContentResolver()
                    .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            AlbumLoader.projection,
                            album.displayName != null ? "bucket_display_name =?" : "bucket_display_name IS NULL",
                            album.displayName != null ? new String[]{album.displayName} : null,
                            MediaStore.Images.ImageColumns.DATE_ADDED);
            // Tracks paths already added, so each path appears only once even if several rows
            // return it.
            HashSet<String> seenPaths = new HashSet<>();
            // The cursor row count is used as the initial capacity because it is an upper bound on
            // the number of items.
            List<MediaItem> mediaItems = new ArrayList<>(cursor.getCount());
            // The query sorts by ascending DATE_ADDED, and this loop walks from the last row back,
            // so the list is newest first. For example, rows added at times 10, 20 and 30 come out
            // as 30, 20, 10.
            if (cursor.moveToLast()) {
                do {
                    // Thread.interrupted() also clears the flag. AsyncTask.cancel(true) interrupts
                    // the worker, which ends the walk early with a null result.
                    if (Thread.interrupted()) {
                        return null;
                    }
                    // The column at index 1 of AlbumLoader.projection is read as a file path. Rows
                    // whose file no longer exists on disk are skipped.
                    String path = cursor.getString(cursor.getColumnIndex(AlbumLoader.projection[1]));
                    File file = new File(path);
                    if (file.exists() && !seenPaths.contains(path)) {
                        MediaItem item = new MediaItem(path);
                        mediaItems.add(item);
                        seenPaths.add(path);

                    }
                } while (cursor.moveToPrevious());
            }
            cursor.close();

            return mediaItems;
        }

        /**
         * Clears the shared adapter at construction time, on the caller's thread, before
         * onPreExecute or the query runs.
         */
        public PhotoLoadTask(Album album) {
            this.album = album;
            PhotosActivity.mediaAdapter.clearMedia();
        }

    }
}
