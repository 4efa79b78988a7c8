/*
 * Shows the media of the static album as a three-column grid, with a toolbar that switches to a
 * selection title and icon and a menu that acts on the selected items. onCreate turns on the
 * options menu and creates the ad controller. onCreateView inflates the layout and finds the
 * activity's toolbar. onViewCreated builds the grid, replaces the shared static adapter, attaches
 * listeners and calls loadMedia. loadMedia picks a query source from the album id, runs it off the
 * main thread, filters the results and collects them into a list that SortAndUpdateTask receives
 * on completion. Between onStart and onStop the fragment is registered with EventBus, so
 * MediaEvents either remove deleted items or reload.
 */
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
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.GridLayoutManager;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;
import app.action.ActivityCallbackAdapter;
import app.action.MediaCallbackAdapter;
import app.action.ActivityResultListener;
import app.action.DataLoadCallback;
import app.action.FavoriteLoadCallback;
import app.action.FetchRefreshListener;
import app.action.RefreshListenerAdapter;
import app.action.ListAddCallback;
import app.action.ToolbarNavigationClickListener;
import app.action.TrashFileActionTask;
import app.binding.ImageDetailsDialogBinding;
import app.binding.RecyclerLayoutBinding;
import app.filemanager.BottomSheetDetailsDialog;
import app.filemanager.DeleteDialog;
import app.filemanager.PassCodeDialog;
import app.filemanager.MoveToVaultDialog;
import app.model.Album;
import app.model.MediaItem;
import app.support.DbFlowNotifier;
import app.ads.ProgressAdController;
import app.gallery.ui.MediaAdapter;
import io.reactivex.Observable;
import com.obtero.gogallery.R;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import io.reactivex.android.schedulers.AndroidSchedulers;
import media.CursorQueryTask;
import media.FolderScanTask;
import media.ImageCursorMapper;
import media.QuerySpec;
import media.gallery.GridSpacingDecoration;
import event.MediaEvent;
import prefs.AppPreferences;
import androidx.print.PrintHelper;
import registry.Registry;
import comparators.FlagConverter;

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

import org.greenrobot.eventbus.ThreadMode;

/**
 * Grid of media for the static album, with a selection-mode toolbar and a menu of file actions.
 * mediaAdapter and album are static, so every instance and the static helpers share the adapter
 * built by the latest onViewCreated call. album must be set before onViewCreated runs, because
 * loadMedia reads its id.
 */
public class PhotosFragment extends Fragment {
    /**
     * Null until the first onViewCreated, and replaced by each later one. onPrepareOptionsMenu and
     * refreshUi check for null; updateTitle, updateNavigation and the menu actions assume it is
     * set.
     */
    public static MediaAdapter mediaAdapter;
    public Toolbar toolbar;
    public static Album album;
    public static QuerySpec mediaQuery = new QuerySpec(new QuerySpec.Builder());
    public GridLayoutManager layoutManager;
    public GridSpacingDecoration itemDecoration;
    public RecyclerLayoutBinding binding;
    /**
     * Move and copy both store their picker here, so it holds whichever picker was opened last.
     */
    public FolderPickerFragment albumDialog;
    /**
     * Final, so it has to be assigned in the constructor, which is the only place that registers
     * it.
     */
    public final ActivityResultLauncher<IntentSenderRequest> resultLauncher;
    public ProgressAdController adController;

    public PhotosFragment() {
        ActivityResultContracts.StartIntentSenderForResult contract = new ActivityResultContracts.StartIntentSenderForResult();
        // The callback receives this fragment so the result can be handled against it.
        ActivityResultListener callback = new ActivityResultListener(this, 3);
        // The result launcher may only be registered before the fragment is created.
        resultLauncher = registerForActivityResult(contract, callback);
    }

    /**
     * Reads the shared adapter's selection state and needs toolbar, which onCreateView sets. For
     * example, with four items selected the title becomes "4 selected"; outside selection mode it
     * becomes "All Media".
     */
    public static void updateTitle(PhotosFragment fragment) {
        String title;
        Toolbar toolbar;
        if (mediaAdapter.selectionMode) {
            title = String.format("%s selected", mediaAdapter.selectedCount);
            toolbar = fragment.toolbar;
        } else {
            toolbar = fragment.toolbar;
            title = "All Media";
        }
        toolbar.setTitle(title);
    }

    /**
     * In selection mode the navigation icon becomes a clear icon handled by ClearSelectionListener.
     * Otherwise the menu icon comes back and the title is reset, so leaving selection mode also
     * clears the count title.
     */
    public static void updateNavigation(PhotosFragment fragment) {
        Toolbar toolbar;
        Drawable icon;
        View.OnClickListener navigationListener;
        // As in updateTitle, both the static adapter and the toolbar must already exist.
        if (mediaAdapter.selectionMode) {
            toolbar = fragment.toolbar;
            icon = ContextCompat.getDrawable(fragment.requireActivity(), R.drawable.ic_clear);
            DrawableCompat.setTint(icon, ContextCompat.getColor(fragment.requireActivity(), R.color.colorIcon));
            toolbar.setNavigationIcon(icon);
            toolbar = fragment.toolbar;
            // One shared listener instance is reused, whereas the menu branch creates a new
            // listener on each call.
            navigationListener = ClearSelectionListener.instance;
        } else {
            fragment.toolbar.setTitle("All Media");
            icon = ContextCompat.getDrawable(fragment.requireActivity(), R.drawable.ic_navigation_menu);
            DrawableCompat.setTint(icon, ContextCompat.getColor(fragment.requireActivity(), R.color.colorIcon));
            fragment.toolbar.setNavigationIcon(icon);
            toolbar = fragment.toolbar;
            navigationListener = new ToolbarNavigationClickListener(fragment, 1);
        }
        // A single call installs whichever listener the chosen branch picked.
        toolbar.setNavigationOnClickListener(navigationListener);
    }

    @SuppressLint({"NonConstantResourceId"})
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_delete:
                // With three items selected, the message reads "Are you sure you want to delete 3
                // files?".
                String message = "Are you sure you want to delete " +
                        String.format("%s files?", mediaAdapter.getSelected().size());
                // Only asks for confirmation here; DataLoadCallback, built with this fragment,
                // handles the user's answer.
                DeleteDialog.showDeleteDialog(requireActivity(),
                        message,
                        new DataLoadCallback(this));
                return false;

            case R.id.action_move:
                // Move and copy open the same picker under the same tag and differ only in the
                // callback: RefreshListenerAdapter for move, MediaCallbackAdapter for copy.
                albumDialog = FolderPickerFragment.newInstance(requireActivity(), new RefreshListenerAdapter(this));
                FragmentManager fm_c = requireActivity().getSupportFragmentManager();
                FragmentTransaction transaction_c = fm_c.beginTransaction();
                albumDialog.show(transaction_c, "SelectAlbumDialog");
                return true;

            case R.id.action_copy:
                albumDialog = FolderPickerFragment.newInstance(requireActivity(), new MediaCallbackAdapter(this));
                FragmentManager fm_co = requireActivity().getSupportFragmentManager();
                FragmentTransaction transaction_co = fm_co.beginTransaction();
                albumDialog.show(transaction_co, "SelectAlbumDialog");
                return false;

            case R.id.action_vault:
                // When getPassCode returns an empty string, a PassCodeDialog with
                // ShowDialogCallback is shown instead of the vault dialog. Otherwise
                // MoveToVaultDialog opens straight away.
                if (AppPreferences.instance.getPassCode().equals("")) {
                    DialogFragment passCode = new PassCodeDialog(new ShowDialogCallback(this));
                    // Back presses and outside touches cannot dismiss the pass-code dialog.
                    passCode.setCancelable(false);
                    FragmentManager fm_v = requireActivity().getSupportFragmentManager();
                    FragmentTransaction transaction_v = fm_v.beginTransaction();
                    passCode.show(transaction_v, "PassCodeDialog");
                } else {
                    MoveToVaultDialog.show(requireActivity(), new FavoriteLoadCallback(this));
                }
                return false;

            case R.id.action_use_as:
                // The action is passed to the ad controller as a TrashFileActionTask rather than
                // run here.
                this.adController.showAd(new TrashFileActionTask(this, 1));
                return true;

            case R.id.action_select_all:
                mediaAdapter.selectAll();
                return false;

            case R.id.action_details: {
                // Menu visibility in onPrepareOptionsMenu ensures exactly one item is selected when this action
                // runs.
                MediaItem media = mediaAdapter.getFirstSelected();
                BottomSheetDetailsDialog bottomSheetDialog = new BottomSheetDetailsDialog(requireActivity(), R.style.BottomSheetDialogTheme);
                ImageDetailsDialogBinding dialogBinding = ImageDetailsDialogBinding.inflate(getLayoutInflater());
                bottomSheetDialog.setContentView(dialogBinding.rootView);
                Bitmap bitmap = null;
                // Images get two loads: Picasso fills the preview, and a separate full decode of
                // the file is used only to read its pixel size.
                if (media.isImage()) {
                    RequestCreator requestCreator = Picasso.get().load(media.getFile());
                    requestCreator.noPlaceholder();
                    requestCreator.fit();
                    requestCreator.centerInside();
                    requestCreator.into(dialogBinding.propertyImage, null);

                    BufferedInputStream buf = null;
                    File imgFile = media.getFile();
                    if (imgFile != null) {
                        try {
                            buf = new BufferedInputStream(new FileInputStream(imgFile));
                            // BitmapFactory returns null when the data cannot be decoded, and in
                            // that case the resolution text stays unset.
                            bitmap = BitmapFactory.decodeStream(buf);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } finally {
                            // Closing the buffered stream also closes the FileInputStream it
                            // wraps; if opening failed, buf is still null and closeQuietly skips
                            // it.
                            closeQuietly(buf);
                        }
                    }
                    if (bitmap != null) {
                        int imw = bitmap.getWidth();
                        int imh = bitmap.getHeight();
                        // A 4000 by 3000 image shows "4000px X 3000px".
                        dialogBinding.imageResolution.setText(imw + "px X " + imh + "px");
                    }
                } else if (media.isVideo()) {
                    // Videos hide the resolution row and let Glide load the preview from a file
                    // Uri. The memory cache is skipped, and only the transformed resource is kept
                    // on disk.
                    dialogBinding.resolution.setVisibility(View.GONE);
                    RequestOptions dlOptions = (new RequestOptions())
                            .centerCrop()
                            .dontAnimate()
                            .dontTransform()
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .placeholder(R.drawable.ic_image_place_holder);
                    com.bumptech.glide.RequestBuilder<Drawable> request = Glide.with(this).load(Uri.fromFile(media.getFile())).apply(dlOptions);
                    request.thumbnail(0.1f);
                    request.into(dialogBinding.propertyImage);
                } else {
                    // Items that are neither images nor videos only get the placeholder drawable.
                    dialogBinding.resolution.setVisibility(View.GONE);
                    dialogBinding.propertyImage.setImageDrawable(
                            ContextCompat.getDrawable(requireActivity(), R.drawable.ic_image_place_holder));
                }

                // The underline tags go through Html.fromHtml, and together with the colour set
                // below they make the path look like a link that CopyLinkListener copies on long
                // click.
                String path = "<u>" + media.getFile().getAbsolutePath() + "</u>";
                dialogBinding.imagePath.setText(Html.fromHtml(path));
                dialogBinding.fileName.setText(media.getName());
                dialogBinding.imagePath.setTextColor(Color.parseColor("#29B6F6"));
                String type;
                // The directory check runs before the MIME lookup, so a directory always shows
                // "DIRECTORY".
                if (media.getFile().isDirectory()) {
                    type = "DIRECTORY";
                } else {
                    // Maps the MIME type to the label shown in the dialog.
                    String mimeType = media.mimeType;
                    // The checks are prefix matches tried in order, so the specific types must
                    // come before their general families. "image/gif" gives GIF only because it is
                    // tested before "image", and "text/html" gives HTML before "text" would give
                    // TXT. For example, "image/png" gives IMAGE, "application/ogg" gives AUDIO,
                    // and "text/plain" gives TXT.
                    if (mimeType == null) {
                        type = "MISC_FILE";
                    } else if (mimeType.startsWith("text/html")) {
                        type = "HTML";
                    } else if (mimeType.startsWith("image/gif")) {
                        type = "GIF";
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
                    } else {
                        type = "MISC_FILE";
                    }
                }
                dialogBinding.imageType.setText(type);
                dialogBinding.imagePath.setOnLongClickListener(new CopyLinkListener(this, dialogBinding));
                // File.lastModified returns 0 for a file it cannot read, which would show the
                // epoch month. The pattern keeps only month and year in the default locale.
                Date lastModDate = new Date(media.getFile().lastModified());
                SimpleDateFormat formater = new SimpleDateFormat("MMM yyyy");
                dialogBinding.imageModified.setText(formater.format(lastModDate));

                // The size is divided by 1024 until it drops below 1024, and each division moves
                // one step up the unit table. For example, 5242880 bytes becomes 5120 after the
                // first division (KB) and 5 after the second (MB), so it prints "5.00 MB". A
                // 500-byte file prints "500.00 bytes".
                double lenNum = media.getFile().length();
                String[] lenUnits = new String[]{"bytes", "KB", "MB", "GB", "TB", "PB", "EB", "ZB", "YB"};
                byte eIndex = 0;

                while(eIndex < 9 && !(lenNum < 1024.0D)) {
                    lenNum /= 1024.0D;
                    ++eIndex;
                }

                dialogBinding.imageSize.setText(String.format("%.2f", lenNum) + " " + lenUnits[eIndex]);
                // The dialog is shown only while the activity is not finishing.
                if (!requireActivity().isFinishing()) {
                    bottomSheetDialog.show();
                }

                return (false);
            }
            case R.id.action_palette:
                this.adController.showAd(new OpenPaletteAction(this));
                return false;

            case R.id.action_open_with:
            case R.id.action_edit_with:
                // Open-with and edit-with share this code and differ only in the intent action and
                // the chooser title.
                Intent intent = new Intent(item.getItemId() == R.id.action_edit_with ? "android.intent.action.EDIT" : "android.intent.action.VIEW");
                // The FileProvider authority is the package name plus ".provider" and must match a
                // provider in the manifest. getUriForFile throws IllegalArgumentException for a
                // file outside that provider's configured paths.
                intent.setDataAndType(FileProvider.getUriForFile(requireActivity(), requireActivity().getPackageName() + ".provider", mediaAdapter.getFirstSelected().getFile()), mediaAdapter.getFirstSelected().mimeType);
                // FLAG_GRANT_READ_URI_PERMISSION lets the chosen app read the shared Uri.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                String title = getString(item.getItemId() == R.id.action_edit_with ? R.string.edit_with : R.string.open_with);
                // Wrapping the intent in a chooser shows the app list every time, titled with the
                // matching string.
                startActivity(Intent.createChooser(intent, title));
                return (false);
            case R.id.action_print:
                // SCALE_MODE_FIT scales the whole image onto the page without cropping.
                PrintHelper printHelper = new PrintHelper(requireActivity());
                printHelper.setScaleMode(PrintHelper.SCALE_MODE_FIT);
                // Printing reads the image through the content resolver and the item's Uri, not
                // the File used by the details dialog; try-with-resources closes the stream.
                try (InputStream inputStream = requireActivity().getContentResolver().openInputStream(mediaAdapter.getFirstSelected().getUri())) {
                    Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                    // The job name is "print_" followed by the file name, so "IMG_1.jpg" prints as
                    // "print_IMG_1.jpg".
                    printHelper.printBitmap(String.format("print_%s", mediaAdapter.getFirstSelected().getName()), bitmap);
                } catch (Exception e) {
                    // Any failure while opening, decoding or printing is logged with the Uri and
                    // reported to the user in a short toast.
                    Log.e("print", String.format("unable to print %s", mediaAdapter.getFirstSelected().getUri()), e);
                    Toast.makeText(requireActivity(), "Unable to print the picture", Toast.LENGTH_SHORT).show();
                }
                return false;
        }
        return false;
    }

    @Override
    public final void onPrepareOptionsMenu(Menu menu) {
        // mediaAdapter is null until onViewCreated has run; in that case the menu keeps the visibility set
        // in its layout.
        if (mediaAdapter != null) {
            int count = mediaAdapter.selectedCount;
            menu.findItem(R.id.action_select_all).setVisible(count >= 1);
            menu.findItem(R.id.action_delete).setVisible(count >= 1);
            menu.findItem(R.id.action_vault).setVisible(count >= 1);
            menu.findItem(R.id.action_copy).setVisible(count >= 1);
            menu.findItem(R.id.action_move).setVisible(count >= 1);
            menu.findItem(R.id.action_open_with).setVisible(count == 1);
            menu.findItem(R.id.action_edit_with).setVisible(count == 1);
            menu.findItem(R.id.action_details).setVisible(count == 1);
            menu.findItem(R.id.action_use_as).setVisible(count == 1);
            menu.findItem(R.id.action_print).setVisible(count == 1);
            menu.findItem(R.id.action_palette).setVisible(count == 1);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // EventBus throws if the same subscriber registers twice, so registration only happens
        // when the fragment is not already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public final void onStop() {
        // Pairs with the registration in onStart. Because refreshUi is sticky, the latest
        // MediaEvent is delivered again on the next registration.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the fragment would receive none of the options-menu callbacks below.
        setHasOptionsMenu(true);
        // adController is created here and is used by the use-as and palette actions.
        adController = new ProgressAdController(requireActivity());
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first removes items already in the menu, so only this fragment's menu is shown.
        menu.clear();
        inflater.inflate(R.menu.menu_grid_media, menu);
        MenuItem menuItem = menu.findItem(R.id.action_delete);
        MenuItem selectAll = menu.findItem(R.id.action_select_all);
        MenuItem vaultAll = menu.findItem(R.id.action_vault);
        // Only delete, select all and vault get the icon colour; the other items keep their icons
        // as inflated.
        tintMenuIcon(menuItem, requireActivity().getColor(R.color.colorIcon));
        tintMenuIcon(selectAll, requireActivity().getColor(R.color.colorIcon));
        tintMenuIcon(vaultAll, requireActivity().getColor(R.color.colorIcon));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without the container, and its root view is what this fragment
        // displays.
        this.binding = RecyclerLayoutBinding.inflate(getLayoutInflater());
        // The toolbar is looked up in the activity's view hierarchy, not in this fragment's layout.
        toolbar = (Toolbar) requireActivity().findViewById(R.id.toolbar);
        return binding.rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        binding.swipeRefresh.setColorSchemeResources(R.color.colorAccent, R.color.colorAccent, R.color.colorPrimary);
        binding.swipeRefresh.setProgressBackgroundColorSchemeColor(ContextCompat.getColor(requireActivity(), R.color.colorPrimary));
        // The same span count feeds both the spacing decoration and the layout manager, so the
        // gaps line up with the columns.
        int spanCount = 3;
        int spacing = DbFlowNotifier.dpToPixels(3, requireActivity());

        itemDecoration = new GridSpacingDecoration(spanCount, spacing);
        // Tells RecyclerView that changes to the adapter's content do not change its own size,
        // which lets it skip a full relayout.
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.addItemDecoration(itemDecoration);

        layoutManager = new GridLayoutManager(getContext(), spanCount);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setItemAnimator(new SlideInUpAnimator(new OvershootInterpolator(1F)));

        // Every instance and the static helpers now share this adapter. Another instance's grid
        // keeps showing its old adapter while the static code refers to this one.
        mediaAdapter = new MediaAdapter(2, new MediaListListener(this));

        binding.recyclerView.setAdapter(mediaAdapter);
        Log.e("PhotosFragment", "initListeners: ");

        // Pulling to refresh hands off to FetchRefreshListener built with this fragment.
        binding.swipeRefresh.setOnRefreshListener(new FetchRefreshListener(this, 3));
        binding.recyclerView.addOnScrollListener(new ScrollFabListener(this));
        binding.scrollIndicatorUp.setOnClickListener(new ScrollResetListener(this));
        // loadMedia must come last because it uses the adapter assigned above.
        loadMedia();
    }

    /**
     * Needs album to be non-null and the fragment to be attached, because it reads getContext for
     * the content resolver. The adapter is cleared and given the album before the query starts, so
     * old items never mix with new ones.
     */
    public final void loadMedia() {
        Album activeAlbum = album;
        mediaAdapter.clearMedia();
        album = activeAlbum;
        mediaAdapter.updateMedia(activeAlbum);
        ArrayList list = new ArrayList<>();
        Context context = getContext();
        Album current = album;
        Observable source;
        // This id uses a folder scan of the album instead of a MediaStore query.
        if (current.id == -1L) {
            source = Observable.create(new FolderScanTask(current));
        } else if (current.id == 8000L) {
            // All images and videos on external storage.
            Objects.requireNonNull(current.path);
            Objects.requireNonNull(current.path);
            QuerySpec.Builder builder = new QuerySpec.Builder();
            builder.uri = MediaStore.Files.getContentUri("external");
            builder.projection = MediaItem.PROJECTION;
            // The sort column and its direction come from the same argument 2: ascending only when
            // FlagConverter maps it to index 1.
            builder.sortOrder = ImageCursorMapper.columnName(2);
            builder.ascending = FlagConverter.toIndex(2) == 1;
            // This gives the selection "(media_type=? or media_type=?)", bound to 1 and 3.
            builder.selection = String.format("(%s=? or %s=?)", "media_type", "media_type");
            builder.selectionArgs = new Object[]{1, 3};
            QuerySpec query = new QuerySpec(builder);
            CursorQueryTask queryTask = new CursorQueryTask(query, context.getContentResolver(), ImageCursorMapper.INSTANCE);
            source = Observable.create(queryTask);
        } else {
            // Images whose parent folder is the album.
            Objects.requireNonNull(current.path);
            Objects.requireNonNull(current.path);
            QuerySpec.Builder builder = new QuerySpec.Builder();
            builder.uri = MediaStore.Files.getContentUri("external");
            builder.projection = MediaItem.PROJECTION;
            builder.sortOrder = ImageCursorMapper.columnName(2);
            builder.ascending = FlagConverter.toIndex(2) == 1;
            // This gives the selection "media_type=? and bucket_id=?". With an album id of 42 the
            // arguments are {1, 42}.
            builder.selection = String.format("%s=? and %s=?", "media_type", "bucket_id");
            // Only images (media_type 1) whose bucket_id equals the album id are selected.
            builder.selectionArgs = new Object[]{1, current.id};
            QuerySpec query = new QuerySpec(builder);
            CursorQueryTask queryTask = new CursorQueryTask(query, context.getContentResolver(), ImageCursorMapper.INSTANCE);
            source = Observable.create(queryTask);
        }
        // The query runs on Registry.ioScheduler, and results are delivered on the main scheduler.
        Observable scheduled = source.subscribeOn(Registry.ioScheduler).observeOn(AndroidSchedulers.mainThread());
        MediaFilter mediaFilter = MediaFilter.INSTANCE;
        // Each item is added to list, and SortAndUpdateTask receives the same list.
        scheduled.filter(mediaFilter).subscribe(new ListAddCallback(list),
                new ActivityCallbackAdapter(this), new SortAndUpdateTask(this, list));
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshUi(MediaEvent event) {
        if (event.action.equals("delete")) {
            // Before onViewCreated has run there is no adapter, and delete events are ignored.
            if (mediaAdapter != null) {
                for (int i = 0; i < event.items.size(); ++i) {
                    // Only items the adapter currently holds are removed; items from other albums
                    // are skipped.
                    if (mediaAdapter.media.contains(event.items.get(i))) {
                        mediaAdapter.removeMedia((MediaItem) event.items.get(i));
                    }
                }
            }
        } else if (event.action.equals("refresh")) {
            loadMedia();
        }
    }

    /**
     * Requires the item to have an icon. The drawable is tinted and set back on the same item.
     */
    public static void tintMenuIcon(MenuItem item, int color) {
        final Drawable drawable = item.getIcon();
        DrawableCompat.setTint(drawable, color);
        item.setIcon(drawable);
    }

    /**
     * Closes each non-null argument in turn. An IOException is printed, and the loop goes on to
     * close the rest.
     */
    public static void closeQuietly(Closeable... closeables) {
        int lenC = closeables.length;

        for (int i = 0; i < lenC; ++i) {
            Closeable c = closeables[i];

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
