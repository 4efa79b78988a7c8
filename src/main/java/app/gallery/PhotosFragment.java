package app.gallery;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.fragment.app.a0_2;
import androidx.fragment.app.a_2;
import androidx.fragment.app.l_2;
import androidx.fragment.app.m_2;
import androidx.fragment.app.n_2;
import androidx.fragment.app.o_2;
import androidx.fragment.app.p;
import androidx.recyclerview.widget.GridLayoutManager;

import animation.ItemEntryAnimator;
import app.action.ActivityCallbackAdapter;
import app.action.ActivityCallbackAdapter2;
import app.action.ActivityResultListener;
import app.action.DataLoadCallback;
import app.action.FavoriteLoadCallback;
import app.action.FetchRefreshListener;
import app.gallery.FolderSelectListener;
import app.action.ListAddCallback;
import app.action.ToolbarClickListener2;
import app.action.TrashFileActionTask;
import app.binding.ImageDetailsDialogBinding;
import app.binding.RecyclerLayoutBinding;
import app.filemanager.BottomSheetDetailsDialog;
import app.filemanager.DeleteDialog;
import app.filemanager.PassCodeDialog;
import app.filemanager.VaultLauncher;
import app.model.Album;
import app.model.MediaItem;
import app.support.DbFlowNotifier;
import app.ads2.ProgressAdController;
import app.gallery.ui.MediaAdapter;
import async.LoadedAd;
import com.obtero.gogallery.R;
import contentcompat.ContextResources;
import drawablecompat.DrawableTint;
import errors.FatalErrors;
import events.EventHub;
import events.OnEvent;
import imagecache.CacheStrategy;
import imageloader.ImageLoader;
import imageloader.ImageRequest;
import imagemanager.RequestManagerLookup;
import imagerequest.ImageRequestOptions;
import imagethreads.ThreadChecks;
import mainthread.MainScheduler;
import media.CursorQueryTask;
import media.FolderScanTask;
import media.ImageCursorMapper;
import media.Query;
import media.gallery.GridSpacingDecoration;
import messages.MediaEvent;
import observers.CallbackObserver;
import plugins.ErrorHooks;
import prefs.AppPreferences;
import printing.PhotoPrinter;
import registry.Registry;
import comparators.FlagConverter;
import results.StartForResult;
import sources.CallableSource;
import sources.HookedObserver;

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
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Grid of media for the static album, with a selection-mode toolbar and a menu of file actions.
 * mediaAdapter and album are static, so every instance and the static helpers share the adapter
 * built by the latest S() call. album must be set before S() runs, because loadMedia reads its id.
 */
public class PhotosFragment extends m_2 {
    public static MediaAdapter mediaAdapter;
    public Toolbar toolbar;
    public static Album album;
    public GridLayoutManager layoutManager;
    public GridSpacingDecoration itemDecoration;
    public RecyclerLayoutBinding binding;
    public FolderPickerFragment albumDialog;
    public final p resultLauncher;
    public ProgressAdController paletteHelper;

    public PhotosFragment() {
        StartForResult contract = new StartForResult();
        ActivityResultListener callback = new ActivityResultListener(this, 3);
        n_2 registryProvider = new n_2(this);
        // The result launcher may only be registered before the fragment is created.
        if (j > 1) {
            throw new IllegalStateException("Fragment " + this
                    + " is attempting to registerForActivityResult after being created. Fragments must call registerForActivityResult() before they are created (i.e. initialization, onAttach(), or onCreate()).");
        }
        // The same reference goes to the registration and to the launcher, which links them once
        // the registration has run.
        AtomicReference reference = new AtomicReference<>();
        o_2 registration = new o_2(this, registryProvider, reference, contract, callback);
        // When j is non-negative the registration runs at once; otherwise it is queued in c0 and
        // runs later.
        if (j >= 0) {
            registration.a();
        } else {
            c0.add(registration);
        }
        resultLauncher = new p(reference);
    }

    /**
     * Needs mediaAdapter set. In selection mode the title shows the count, for example "3
     * selected".
     */
    public static void updateTitle(PhotosFragment fragment) {
        String localString;
        Toolbar localToolbar;
        if (mediaAdapter.selectionMode) {
            localString = String.format("%s selected", mediaAdapter.selectedCount);
            localToolbar = fragment.toolbar;
        } else {
            localToolbar = fragment.toolbar;
            localString = "All Media";
        }
        localToolbar.setTitle(localString);
    }

    /**
     * In selection mode the navigation icon becomes a clear icon handled by NavigateBackListener.
     * Otherwise the menu icon comes back and the title is reset, so leaving selection mode also
     * clears the count title.
     */
    public static void updateNavigation(PhotosFragment fragment) {
        Object localObject;
        Toolbar localToolbar;
        Drawable localDrawable;
        View.OnClickListener localOnClickListener;
        if (mediaAdapter.selectionMode) {
            localToolbar = fragment.toolbar;
            localDrawable = ContextResources.Drawables.get(fragment.b0(), R.drawable.ic_clear);
            DrawableTint.Api.setTint(localDrawable, ContextResources.Colors.get(fragment.b0(), R.color.colorIcon));
            localToolbar.setNavigationIcon(localDrawable);
            localToolbar = fragment.toolbar;
            localOnClickListener = NavigateBackListener.instance;
        } else {
            fragment.toolbar.setTitle("All Media");
            localObject = fragment.toolbar;
            localDrawable = ContextResources.Drawables.get(fragment.b0(), R.drawable.ic_navigation_menu);
            DrawableTint.Api.setTint(localDrawable, ContextResources.Colors.get(fragment.b0(), R.color.colorIcon));
            ((Toolbar) localObject).setNavigationIcon(localDrawable);
            localToolbar = fragment.toolbar;
            localOnClickListener = new ToolbarClickListener2(fragment, 1);
        }
        localToolbar.setNavigationOnClickListener(localOnClickListener);
    }

    @SuppressLint({"NonConstantResourceId"})
    @Override
    public final boolean M(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_delete:
                // With 3 items selected the message reads "Are you sure you want to delete 3
                // files?".
                String message = "Are you sure you want to delete " +
                        String.format("%s files?", mediaAdapter.getSelected().size());
                DeleteDialog.showDeleteDialog(b0(),
                        message,
                        new DataLoadCallback(this));
                return false;

            case R.id.action_move:
                // Move and copy show the same folder picker under the same tag; only the listener
                // passed in decides which one runs.
                albumDialog = FolderPickerFragment.newInstance(b0(), new FolderSelectListener(this));
                a0_2 fm_c = b0().z();
                a_2 transaction_c = new a_2(fm_c);
                albumDialog.s0(transaction_c, "SelectAlbumDialog");
                return true;

            case R.id.action_copy:
                albumDialog = FolderPickerFragment.newInstance(b0(), new ActivityCallbackAdapter2(this));
                a0_2 fm_co = b0().z();
                a_2 transaction_co = new a_2(fm_co);
                albumDialog.s0(transaction_co, "SelectAlbumDialog");
                return false;

            case R.id.action_vault:
                // An empty stored passcode means none has been set, so PassCodeDialog is shown
                // instead of the vault.
                if (AppPreferences.instance.getPassCode().equals("")) {
                    l_2 passCode = new PassCodeDialog(new ShowDialogCallback(this));
                    passCode.q0(false);
                    a0_2 fm_v = b0().z();
                    a_2 transaction_v = new a_2(fm_v);
                    passCode.s0(transaction_v, "PassCodeDialog");
                } else {
                    VaultLauncher.launch(b0(), new FavoriteLoadCallback(this));
                }
                return false;

            case R.id.action_use_as:
                this.paletteHelper.showAd(new TrashFileActionTask(this, 1));
                return true;

            case R.id.action_select_all:
                mediaAdapter.selectAll();
                return false;

            case R.id.action_details: {
                // Menu visibility in N() ensures exactly one item is selected when this action
                // runs.
                MediaItem media = mediaAdapter.getFirstSelected();
                BottomSheetDetailsDialog bottomSheetDialog = new BottomSheetDetailsDialog(b0(), R.style.BottomSheetDialogTheme);
                ImageDetailsDialogBinding dialogBinding = ImageDetailsDialogBinding.inflate(o());
                bottomSheetDialog.setContentView(dialogBinding.rootView);
                Bitmap bitmap = null;
                if (media.isImage()) {
                    ImageRequest requestCreator = ImageLoader.get().load(media.getFile());
                    requestCreator.noPlaceholder();
                    requestCreator.deferred = true;
                    requestCreator.centerInside();
                    requestCreator.into(dialogBinding.propertyImage, null);

                    // The file is opened a second time here to decode it and read its pixel size,
                    // for example "4000px X 3000px". If decoding fails or the file is missing, the
                    // resolution text is left unchanged.
                    BufferedInputStream buf = null;
                    File imgFile = media.getFile();
                    if (imgFile != null) {
                        try {
                            buf = new BufferedInputStream(new FileInputStream(imgFile));
                            bitmap = BitmapFactory.decodeStream(buf);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } finally {
                            // Runs whether or not the open succeeded; buf may still be null.
                            closeQuietly(buf);
                        }
                    }
                    if (bitmap != null) {
                        int imw = bitmap.getWidth();
                        int imh = bitmap.getHeight();
                        dialogBinding.imageResolution.setText(imw + "px X " + imh + "px");
                    }
                } else if (media.isVideo()) {
                    dialogBinding.resolution.setVisibility(View.GONE);
                    ImageRequestOptions dlOptions = (new ImageRequestOptions())
                            .centerCrop()
                            .dontAnimate()
                            .dontTransform()
                            .skipMemoryCache()
                            .diskCacheStrategy(CacheStrategy.RESOURCE)
                            .placeholder(R.drawable.ic_image_place_holder);
                    RequestManagerLookup lookup = com.bumptech.glide.b_2.c(l());
                    Objects.requireNonNull(lookup);
                    Objects.requireNonNull(l(),
                            "You cannot start a load on a fragment before it is attached or after it is destroyed");
                    com.bumptech.glide.h_2 requestManager;
                    // Off the main thread the request is bound to the application context, not to
                    // this fragment's lifecycle.
                    if (ThreadChecks.isBackgroundThread()) {
                        requestManager = lookup.forContext(l().getApplicationContext());
                    } else {
                        a0_2 childManager = k();
                        Context context = l();
                        // The fragment counts as visible only when it is added, shown and its view is attached.
                        boolean visible = A() && !I && P != null && P.getWindowToken() != null
                                && P.getVisibility() == View.VISIBLE;
                        requestManager = lookup.forFragment(context, childManager, this, visible);
                    }
                    // The video is loaded from a file Uri, with memory caching skipped and only
                    // the resource kept in the disk cache.
                    com.bumptech.glide.g_2<Drawable> request = requestManager.l(Uri.fromFile(media.getFile())).a(dlOptions);
                    request.C();
                    request.A(dialogBinding.propertyImage);
                } else {
                    dialogBinding.resolution.setVisibility(View.GONE);
                    dialogBinding.propertyImage.setImageDrawable(
                            ContextResources.Drawables.get(b0(), R.drawable.ic_image_place_holder));
                }

                // The path is underlined through HTML markup; a long press on it is handled by
                // CopyLinkListener.
                String path = "<u>" + media.getFile().getAbsolutePath() + "</u>";
                dialogBinding.imagePath.setText(Html.fromHtml(path));
                dialogBinding.fileName.setText(media.getName());
                dialogBinding.imagePath.setTextColor(Color.parseColor("#29B6F6"));
                String type;
                if (media.getFile().isDirectory()) {
                    type = "DIRECTORY";
                } else {
                    // Maps the MIME type to the label shown in the dialog.
                    String mimeType = media.mimeType;
                    if (mimeType == null) {
                        type = "MISC_FILE";
                    } else if (mimeType.startsWith("audio")) {
                        type = "AUDIO";
                    } else if (mimeType.startsWith("application/vnd.android.package-archive")) {
                        type = "APK";
                    } else if (mimeType.startsWith("image")) {
                        type = "IMAGE";
                    } else if (mimeType.startsWith("video")) {
                        type = "VIDEO";
                    } else if (mimeType.startsWith("application/ogg")) {
                        type = "AUDIO";
                    } else if (mimeType.startsWith("application/msword")
                            || mimeType.startsWith("application/vnd.ms-word")) {
                        type = "DOC";
                    } else if (mimeType.startsWith("application/vnd.ms-powerpoint")) {
                        type = "PPT";
                    } else if (mimeType.startsWith("application/vnd.ms-excel")) {
                        type = "XLS";
                    } else if (mimeType.startsWith("application/vnd.openxmlformats-officedocument.wordprocessingml")) {
                        type = "DOC";
                    } else if (mimeType.startsWith("application/vnd.openxmlformats-officedocument.presentationml")) {
                        type = "PPT";
                    } else if (mimeType.startsWith("application/vnd.openxmlformats-officedocument.spreadsheetml")) {
                        type = "XLS";
                    } else if (mimeType.startsWith("application/pdf")) {
                        type = "PDF";
                    } else if (mimeType.startsWith("text")) {
                        type = "TXT";
                    } else if (mimeType.startsWith("application/zip")) {
                        type = "ZIP";
                    } else if (mimeType.startsWith("application/rar")) {
                        type = "RAR";
                    } else if (mimeType.startsWith("application/json")) {
                        type = "JSON";
                    } else if (mimeType.startsWith("text/html")) {
                        type = "HTML";
                    } else if (mimeType.startsWith("image/gif")) {
                        type = "GIF";
                    } else {
                        type = "MISC_FILE";
                    }
                }
                dialogBinding.imageType.setText(type);
                dialogBinding.imagePath.setOnLongClickListener(new CopyLinkListener(this, dialogBinding));
                Date lastModDate = new Date(media.getFile().lastModified());
                // Shows only the month abbreviation and the year of the last modification.
                SimpleDateFormat formater = new SimpleDateFormat("MMM yyyy");
                dialogBinding.imageModified.setText(formater.format(lastModDate));

                // Divides by 1024 until the value is under 1024, moving one unit up each time. For
                // example, 1,572,864 bytes becomes 1536 KB, then 1.50 MB.
                double lenNum = media.getFile().length();
                String[] lenUnits = new String[]{"bytes", "KB", "MB", "GB", "TB", "PB", "EB", "ZB", "YB"};
                byte eIndex = 0;

                while(eIndex < 9 && !(lenNum < 1024.0D)) {
                    lenNum /= 1024.0D;
                    ++eIndex;
                }

                dialogBinding.imageSize.setText(String.format("%.2f", lenNum) + " " + lenUnits[eIndex]);
                // The dialog is shown only while b0() is not finishing.
                if (!b0().isFinishing()) {
                    bottomSheetDialog.show();
                }

                return (false);
            }
            case R.id.action_palette:
                this.paletteHelper.showAd(new OpenPaletteAction(this));
                return false;

            case R.id.action_open_with:
            case R.id.action_edit_with:
                Intent intent = new Intent(item.getItemId() == R.id.action_edit_with ? "android.intent.action.EDIT" : "android.intent.action.VIEW");
                // The content Uri comes from FileProvider under the authority packageName +
                // ".provider", which must match the provider declared in the manifest.
                intent.setDataAndType(FileProvider.b(b0(), b0().getPackageName() + ".provider", mediaAdapter.getFirstSelected().getFile()), mediaAdapter.getFirstSelected().mimeType);
                // Flag value 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets the chosen app read
                // the shared Uri.
                intent.setFlags(1);
                String title = z(item.getItemId() == R.id.action_edit_with ? R.string.edit_with : R.string.open_with);
                m0(Intent.createChooser(intent, title));
                return (false);
            case R.id.action_print:
                PhotoPrinter printHelper = new PhotoPrinter(b0());
                printHelper.scaleMode = 1;
                // The stream is closed by try-with-resources. Any failure while opening, decoding
                // or printing is logged, and a short toast is shown.
                try (InputStream inputStream = b0().getContentResolver().openInputStream(mediaAdapter.getFirstSelected().getUri())) {
                    Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                    printHelper.printBitmap(String.format("print_%s", mediaAdapter.getFirstSelected().getTitle()), bitmap);
                } catch (Exception e) {
                    Log.e("print", String.format("unable to print %s", mediaAdapter.getFirstSelected().getUri()), e);
                    Toast.makeText(b0(), "Unable to print the picture", 0).show();
                }
                return false;
        }
        return false;
    }

    @Override
    public final void N(Menu menu) {
        // mediaAdapter is null until S() has run; in that case the menu keeps the visibility set
        // in its layout.
        if (mediaAdapter != null) {
            int count = mediaAdapter.selectedCount;
            // Bulk actions need at least one selected item.
            menu.findItem(R.id.action_select_all).setVisible(count >= 1);
            menu.findItem(R.id.action_delete).setVisible(count >= 1);
            menu.findItem(R.id.action_vault).setVisible(count >= 1);
            menu.findItem(R.id.action_copy).setVisible(count >= 1);
            menu.findItem(R.id.action_move).setVisible(count >= 1);
            // These actions work on getFirstSelected(), so they are offered only when exactly one
            // item is selected.
            menu.findItem(R.id.action_open_with).setVisible(count == 1);
            menu.findItem(R.id.action_edit_with).setVisible(count == 1);
            menu.findItem(R.id.action_details).setVisible(count == 1);
            menu.findItem(R.id.action_use_as).setVisible(count == 1);
            menu.findItem(R.id.action_print).setVisible(count == 1);
            menu.findItem(R.id.action_palette).setVisible(count == 1);
        }
    }

    @Override
    public final void O() {
        N = true;
    }

    @Override
    public final void Q() {
        N = true;
        // Guarded so that repeated calls never register the same subscriber twice on the shared
        // hub.
        if (!EventHub.getDefault().isRegistered(this)) {
            EventHub.getDefault().register(this);
        }
    }

    @Override
    public final void E(Bundle savedInstanceState) {
        super.E(savedInstanceState);
        i0();
        // paletteHelper is created here and is used by the use-as and palette actions.
        paletteHelper = new ProgressAdController(b0());
    }

    @Override
    public final void F(Menu menu, MenuInflater inflater) {
        // Clearing first keeps items from stacking up when the options menu is rebuilt.
        menu.clear();
        inflater.inflate(R.menu.menu_grid_media, menu);
        MenuItem menuItem = menu.findItem(R.id.action_delete);
        MenuItem selectAll = menu.findItem(R.id.action_select_all);
        MenuItem vaultAll = menu.findItem(R.id.action_vault);
        tintMenuIcon(menuItem, b0().getColor(R.color.colorIcon));
        tintMenuIcon(selectAll, b0().getColor(R.color.colorIcon));
        tintMenuIcon(vaultAll, b0().getColor(R.color.colorIcon));
    }

    @Override
    public final View G(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = RecyclerLayoutBinding.inflate(o());
        // The toolbar is looked up in b0()'s view hierarchy, not in this fragment's layout.
        toolbar = (Toolbar) b0().findViewById(R.id.toolbar);
        return binding.rootView;
    }

    @Override
    public final void S() {
        binding.swipeRefresh.setColorSchemeResources(R.color.colorAccent, R.color.colorAccent, R.color.colorPrimary);
        binding.swipeRefresh.setProgressBackgroundColorSchemeColor(ContextResources.Colors.get(b0(), R.color.colorPrimary));
        int spanCount = 3;
        // Three columns with 3dp spacing; the same spanCount is given to the decoration and to the
        // layout manager so the spacing lines up with the columns.
        int spacing = DbFlowNotifier.dpToPx(3, b0());

        itemDecoration = new GridSpacingDecoration(spanCount, spacing);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.g(itemDecoration);

        layoutManager = new GridLayoutManager(l(), spanCount);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setItemAnimator(new ItemEntryAnimator(new OvershootInterpolator(1F)));

        mediaAdapter = new MediaAdapter(2, new MediaListListener(this));

        binding.recyclerView.setAdapter(mediaAdapter);
        Log.e("PhotosFragment", "initListeners: ");

        binding.swipeRefresh.setOnRefreshListener(new FetchRefreshListener(this, 3));
        // Must come last: loadMedia uses the adapter and the binding set up above.
        loadMedia();
    }

    public final void loadMedia() {
        // The album is saved before clearMedia and written back afterwards, so this load uses the
        // same album even if clearing changes the static field.
        Album activeAlbum = album;
        mediaAdapter.clearMedia();
        album = activeAlbum;
        mediaAdapter.loadAlbum(activeAlbum);
        ArrayList list = new ArrayList<>();
        Context context = l();
        Album current = album;
        LoadedAd source;
        // Album id -1 is filled by a folder scan instead of a MediaStore query.
        if (current.id == -1L) {
            source = new CallableSource<>(new FolderScanTask(current));
        } else if (current.id == 8000L) {
            // All images and videos on external storage.
            Objects.requireNonNull(current.path);
            Objects.requireNonNull(current.path);
            Query.Builder builder = new Query.Builder();
            builder.uri = MediaStore.Files.getContentUri("external");
            builder.projection = MediaItem.PROJECTION;
            // The sort column and the direction are both taken from index 2.
            builder.sortOrder = ImageCursorMapper.sortColumn(2);
            builder.ascending = FlagConverter.toIndex(2) == 1;
            builder.selection = String.format("(%s=? or %s=?)", "media_type", "media_type");
            // In MediaStore, media_type 1 is image and 3 is video.
            builder.selectionArgs = new Object[]{1, 3};
            Query query = new Query(builder);
            CursorQueryTask resolver = new CursorQueryTask(query, context.getContentResolver(), new MediaItem());
            source = new CallableSource<>(resolver);
        } else {
            // Images whose parent folder is the album.
            Objects.requireNonNull(current.path);
            Objects.requireNonNull(current.path);
            Query.Builder builder = new Query.Builder();
            builder.uri = MediaStore.Files.getContentUri("external");
            builder.projection = MediaItem.PROJECTION;
            builder.sortOrder = ImageCursorMapper.sortColumn(2);
            builder.ascending = FlagConverter.toIndex(2) == 1;
            builder.selection = String.format("%s=? and %s=?", "media_type", "parent");
            // Only images (media_type 1) whose parent equals the album id are selected.
            builder.selectionArgs = new Object[]{1, current.id};
            Query query = new Query(builder);
            CursorQueryTask resolver = new CursorQueryTask(query, context.getContentResolver(), ImageCursorMapper.INSTANCE);
            source = new CallableSource<>(resolver);
        }
        // The query runs on Registry.dispatcher, and results are delivered on the main scheduler.
        LoadedAd scheduled = source.subscribeOn(Registry.dispatcher).observeOn(MainScheduler.get());
        MediaLoadHook hook = MediaLoadHook.instance;
        // Each item is added to list, and MediaLoadedListener receives the same list.
        CallbackObserver observer = new CallbackObserver<>(new ListAddCallback(list),
                new ActivityCallbackAdapter(this), new MediaLoadedListener(this, list));
        Objects.requireNonNull(observer, "observer is null");
        try {
            scheduled.subscribeActual(new HookedObserver<>(observer, hook));
        } catch (NullPointerException e) {
            // A NullPointerException is rethrown as it is, so it is not wrapped a second time
            // below.
            throw e;
        } catch (Throwable e) {
            // Non-fatal failures are reported and rethrown wrapped in a NullPointerException.
            FatalErrors.throwIfFatal(e);
            ErrorHooks.onError(e);
            NullPointerException wrapped = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
            wrapped.initCause(e);
            throw wrapped;
        }
        binding.recyclerView.h(new ScrollFabListener(this));
        binding.emptyLayout.setOnClickListener(new ScrollResetListener(this));
    }

    @OnEvent(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshUi(MediaEvent event) {
        if (event.action.equals("delete")) {
            // Before S() has run there is no adapter, and delete events are ignored.
            if (mediaAdapter != null) {
                for (int i = 0; i < event.items.size(); ++i) {
                    // Only items still present in the adapter are removed; repeated or unknown
                    // items are skipped.
                    if (mediaAdapter.media.contains(event.items.get(i))) {
                        mediaAdapter.removeMedia(event.items.get(i));
                    }
                }
            }
        } else if (event.action.equals("refresh")) {
            // Any action other than "delete" or "refresh" is ignored.
            loadMedia();
        }
    }

    public static void tintMenuIcon(MenuItem item, int color) {
        // The menu item must have an icon; the tinted drawable is set back onto the item.
        final Drawable drawable = item.getIcon();
        DrawableTint.Api.setTint(drawable, color);
        item.setIcon(drawable);
    }

    /**
     * Null entries are skipped. An IOException is logged and does not stop the remaining items
     * from being closed.
     */
    public static void closeQuietly(Closeable... closeables) {
        Closeable[] closeables1 = closeables;
        int lenC = closeables.length;

        for (int i = 0; i < lenC; ++i) {
            Closeable c = closeables1[i];

            try {
                if (c != null) {
                    c.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }
}
