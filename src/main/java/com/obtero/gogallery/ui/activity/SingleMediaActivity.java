/*
 * Shows a swipeable full-screen viewer over the shared list of media items and offers per-item
 * actions from the toolbar menu and a bottom bar, such as share, edit, delete, favorite, print,
 * rotate, details, copy, move, vault and slide show. The current item is always mediaList at index
 * position, read through getCurrentMedia, so actions follow whatever page that index points at.
 * isSlideShow and isFullscreen pick which menu is inflated and how the system bars look. The
 * handler drives the slide show runnable until it is toggled off or the activity is destroyed.
 * Several actions go to helper objects built with this activity, and some of them run only through
 * adController.showAd.
 */
package com.obtero.gogallery.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.Toolbar;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.print.PrintHelper;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.android.material.circularreveal.CircularRevealFrameLayout;
import com.google.android.material.circularreveal.CircularRevealLinearLayout;
import com.google.android.material.circularreveal.CircularRevealRelativeLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.obtero.gogallery.App;
import com.obtero.gogallery.R;
import com.obtero.gogallery.widget.HackyViewPager;
import com.obtero.gogallery.widget.ViewerPageTransformer;

import app.model.MediaItem;
import app.model.MediaHolder;

import app.binding.BottomActionsBinding;
import app.binding.ImageDetailsDialogBinding;
import app.binding.ViewerBinding;

import app.action.MediaCallbackAdapter;
import app.action.FolderSelectionCallback;
import app.action.LinkCopyListener;
import app.action.SingleMediaPassCodeCallback;
import app.action.SingleMediaVaultConfirmListener;
import app.action.SingleMediaFavoriteTask;
import app.action.SingleMediaInsetsListener;
import app.action.SingleMediaPageListener;
import app.action.SingleMediaPaletteAction;
import app.action.SingleMediaDeleteConfirmListener;
import app.action.SingleMediaShareAction;
import app.action.VaultSelectCallback;

import app.ads.ProgressAdController;

import app.filemanager.BottomSheetDetailsDialog;
import app.filemanager.DeleteDialog;
import app.filemanager.PassCodeDialog;
import app.filemanager.MoveToVaultDialog;

import app.gallery.FolderPickerFragment;
import app.gallery.ImageFragment;

import app.gallery.ui.MediaPagerAdapter;

import app.storage.Favorite;
import app.storage.FavoriteTable;

import media.gallery.TypefaceStyleSpan;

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
import java.util.List;

import com.raizlabs.android.dbflow.sql.language.From;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.Where;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import prefs.AppPreferences;

public class SingleMediaActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Log tag used by getCurrentMedia when the list lookup fails.
     */
    public String TAG = "SingleMediaActivity";

    /**
     * Hand-built view binding filled in onCreate, where each required view is looked up and
     * checked first.
     */
    public ViewerBinding binding;

    /**
     * Supplies the pages for mediaList; rotateImage reads its fragmentCache by position, and
     * updateFavoriteIcon uses its count for the title.
     */
    public MediaPagerAdapter pagerAdapter;
    /**
     * Refers to the same list object held by the MediaHolder singleton, so changes made through
     * either reference are seen by both.
     */
    public List<MediaItem> mediaList;

    /**
     * Gates the use-as, palette and favorite actions: each one is handed over as a task to showAd
     * instead of being run directly.
     */
    public ProgressAdController adController;

    /**
     * Index of the item being acted on. It starts from the "arg_position" intent extra and is read
     * by getCurrentMedia and rotateImage.
     */
    public int position;

    /**
     * Folder picker shown for the copy and move actions; each use replaces the previous instance.
     */
    public FolderPickerFragment albumDialog;
    public FragmentTransaction transaction;

    public static final int DEFAULT_FLAGS = 0;

    /**
     * Cached result of isCurrentPhotoOnly; onPrepareOptionsMenu recomputes it each time the menu
     * is prepared.
     */
    public boolean isPhotoOnly;


    /**
     * A no-argument Handler binds to the looper of the thread that builds the activity, so posted
     * slide show ticks run on that thread.
     */
    public Handler handler = new Handler();

    // Advances the pager every five seconds while the slide show runs
    public Runnable slideShowRunnable = new Runnable() {
        // The modulo wraps the last page back to the first: with 5 pages, current item 4 gives (4
        // + 1) % 5 = 0. Any exception is printed, and the finally block still schedules the next
        // tick 5000 ms later, so only removeCallbacks stops the loop.
        @Override
        public final void run() {
            try {
                ViewPager pager = binding.viewPager;
                pager.setCurrentItem((pager.getCurrentItem() + 1) % pagerAdapter.getCount());
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                handler.postDelayed(this, 5000);
            }
        }
    };

    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the activity is started; results come back through MediaCallbackAdapter.
     */
    public final ActivityResultLauncher<IntentSenderRequest> permissionLauncher = registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), new MediaCallbackAdapter(this));

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The window setup below must run before setContentView: requestWindowFeature has no
        // effect, and can fail, once content is set.
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // On Android P and later, content is allowed to extend into the display cutout area along
        // the short edges.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            getWindow().getAttributes().layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }

        // Created before any menu or click can use it.
        adController = new ProgressAdController(this);

        LayoutInflater layoutInflater = getLayoutInflater();
        // Inflated without a parent because the root is passed to setContentView after all views
        // are checked.
        View view = layoutInflater.inflate(R.layout.activity_single_media, null, false);
        CircularRevealRelativeLayout rootLayout = (CircularRevealRelativeLayout) view;

        // Bind the layout's views, failing on the first one that is missing
        if ((CircularRevealFrameLayout) view.findViewById(R.id.action_bottom_photos) == null) {
            // The missing view's resource name is put in the message so the failure names the
            // layout id that was not found.
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(R.id.action_bottom_photos)));
        }
        View actionPhoto = view.findViewById(R.id.action_photo);
        if (actionPhoto == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(R.id.action_photo)));
        }
        CircularRevealLinearLayout actionPhotoLayout = (CircularRevealLinearLayout) actionPhoto;
        // The four bottom buttons are looked up inside the action_photo container, not the whole
        // layout, so they must be its descendants.
        ShapeableImageView bottomDelete = (ShapeableImageView) actionPhoto.findViewById(R.id.bottom_delete);
        if (bottomDelete == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(actionPhoto.getResources().getResourceName(R.id.bottom_delete)));
        }
        ShapeableImageView bottomEdit = (ShapeableImageView) actionPhoto.findViewById(R.id.bottom_edit);
        if (bottomEdit == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(actionPhoto.getResources().getResourceName(R.id.bottom_edit)));
        }
        ShapeableImageView bottomFavorite = (ShapeableImageView) actionPhoto.findViewById(R.id.bottom_favorite);
        if (bottomFavorite == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(actionPhoto.getResources().getResourceName(R.id.bottom_favorite)));
        }
        ShapeableImageView bottomShare = (ShapeableImageView) actionPhoto.findViewById(R.id.bottom_share);
        if (bottomShare == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(actionPhoto.getResources().getResourceName(R.id.bottom_share)));
        }
        BottomActionsBinding bottomActions = new BottomActionsBinding(actionPhotoLayout, bottomDelete, bottomEdit,
                bottomFavorite, bottomShare);
        FrameLayout layoutToolbar = (FrameLayout) view.findViewById(R.id.layout_toolbar);
        if (layoutToolbar == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(R.id.layout_toolbar)));
        }
        HackyViewPager photosPager = (HackyViewPager) view.findViewById(R.id.photos_pager);
        if (photosPager == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(R.id.photos_pager)));
        }
        Toolbar toolbarView = (Toolbar) view.findViewById(R.id.toolbar);
        if (toolbarView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(R.id.toolbar)));
        }
        ShapeableImageView topShadow = (ShapeableImageView) view.findViewById(R.id.top_shadow);
        if (topShadow == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(R.id.top_shadow)));
        }
        // Every check above must pass before this point; a missing view throws instead of leaving
        // a null in the binding.
        binding = new ViewerBinding(rootLayout, bottomActions, layoutToolbar, photosPager, toolbarView, topShadow);
        setContentView(rootLayout);

        // Defaults to 0 when the extra is absent, which opens the first item of the list.
        position = getIntent().getExtras().getInt("arg_position", 0);
        getIntent().getStringExtra("from");
        mediaList = MediaHolder.getInstance().items;

        setSupportActionBar(binding.toolbar);

        // Evaluated before the adapter exists because it depends only on mediaList and position.
        isPhotoOnly = isCurrentPhotoOnly();

        pagerAdapter = new MediaPagerAdapter(getSupportFragmentManager(), mediaList);
        binding.viewPager.setAdapter(pagerAdapter);
        // Must follow setAdapter; the pager has no pages to select before it has an adapter.
        binding.viewPager.setCurrentItem(position);

        // Starts out not fullscreen, matching the false defaults of isSlideShow and isFullscreen.
        showSystemUi();

        binding.viewPager.setPageTransformer(true, new ViewerPageTransformer());
        // Page changes are reported to SingleMediaPageListener, which receives this activity.
        binding.viewPager.addOnPageChangeListener(new SingleMediaPageListener(this));

        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Transparent system bar colors only show if the window draws the system bar backgrounds,
        // so the flag is added before the colors are set.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().setNavigationBarColor(Color.TRANSPARENT);

        // All four bottom buttons share this activity's onClick, which tells them apart by view
        // id.
        binding.bottomActions.bottomFavorite.setOnClickListener(this);
        binding.bottomActions.bottomEdit.setOnClickListener(this);
        binding.bottomActions.bottomShare.setOnClickListener(this);
        binding.bottomActions.bottomDelete.setOnClickListener(this);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Sets both the "n of total" title and the star icon for the opening item.
        updateFavoriteIcon(position);

        // Inset handling for the root frame is delegated to a shared listener instance.
        binding.frame.setOnApplyWindowInsetsListener(SingleMediaInsetsListener.INSTANCE);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Toolbar toolbar = binding.toolbar;
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.colorWhite));

        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_arrow_back);
        toolbar.setNavigationIcon(drawable);

        applyTitleFont(toolbar, this);

        // get navigation bar height
        int result = 0;
        // Looks up the platform dimension by name; if it cannot be found the id is 0 and the
        // height stays 0.
        int resourceId = getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }

        // get action bar height
        int actionBarHeight = 0;
        TypedValue tv = new TypedValue();
        // actionBarSize is a dimension attribute, so the resolved complex value is turned into
        // pixels with the current display metrics.
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        }

        // height of the bottom actions bar
        int totalHeight = result + actionBarHeight;
        // For example, a 126 px navigation bar plus a 168 px action bar size gives a bottom bar
        // 294 px tall, so the buttons sit above the navigation bar.
        FrameLayout.LayoutParams edgeParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, totalHeight);
        binding.bottomActions.root.setLayoutParams(edgeParam);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        if (isSlideShow) {
            getMenuInflater().inflate(R.menu.menu_view_page_slide_on, menu);
            MenuItem slideAction = menu.findItem(R.id.slide_show);
            // The slide show item shows a stop icon while the show is running.
            slideAction.setIcon(R.drawable.ic_stop);
        } else {
            getMenuInflater().inflate(R.menu.menu_view_pager, menu);
            MenuItem vaultAction = menu.findItem(R.id.action_vault);
            MenuItem rotateAction = menu.findItem(R.id.action_rotate);

            int color = ContextCompat.getColor(this, R.color.colorWhite);
            Drawable drawable = vaultAction.getIcon();
            // The vault and rotate icons are tinted white so they stay visible on the transparent
            // toolbar.
            DrawableCompat.setTint(drawable, color);
            vaultAction.setIcon(drawable);

            color = ContextCompat.getColor(this, R.color.colorWhite);
            rotateAction.setIcon(R.drawable.ic_rotate_right);
            drawable = rotateAction.getIcon();
            DrawableCompat.setTint(drawable, color);
            rotateAction.setIcon(drawable);

            rotateAction = menu.findItem(R.id.action_rotate);
        }
        // The regular font is applied to every item title, including submenu items, through
        // setMenuFont.
        setMenuFont(menu, ResourcesCompat.getFont(this, R.font.google_sans_regular));

        return true;
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        if (!isSlideShow) {
            isPhotoOnly = isCurrentPhotoOnly();
            menu.setGroupVisible(R.id.only_photos_options, isPhotoOnly);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_use_as:
                // The share action is built with mode 0 and run only when the ad controller calls
                // it.
                adController.showAd(new SingleMediaShareAction(this, 0));
                return true;
            case R.id.action_print:
                PrintHelper printHelper = new PrintHelper(this);
                printHelper.setScaleMode(PrintHelper.SCALE_MODE_FIT);

                // try-with-resources closes the stream after decoding, whether printing succeeds
                // or fails.
                try (InputStream istream = getContentResolver().openInputStream(getCurrentMedia().getUri())) {
                    Bitmap bitmap = BitmapFactory.decodeStream(istream);
                    printHelper.printBitmap(String.format("print_%s", getCurrentMedia().getName()), bitmap);

                } catch (Exception e) {
                    Log.e("print", String.format("unable to print %s", getCurrentMedia().getUri()), e);

                    Toast.makeText(getApplicationContext(), "Unable to print the picture",
                            Toast.LENGTH_SHORT)
                            .show();
                }

                break;
            case R.id.action_palette:
                adController.showAd(new SingleMediaPaletteAction(this, 0));
                break;
            case R.id.action_edit_with: {
                Intent intent = new Intent(Intent.ACTION_EDIT);
                // The file is exposed through a FileProvider whose authority is the package name
                // plus ".provider". The read-grant flag lets the chosen app open that URI.
                intent.setDataAndType(FileProvider.getUriForFile(getApplicationContext(),
                        getPackageName() + ".provider",
                        getCurrentMedia().getFile()), getCurrentMedia().mimeType);
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(intent, getString(R.string.edit_with)));
                break;
            }
            case R.id.action_open_with: {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(FileProvider.getUriForFile(getApplicationContext(),
                        getPackageName() + ".provider",
                        getCurrentMedia().getFile()), getCurrentMedia().mimeType);
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(intent, getString(R.string.open_with)));

                break;
            }
            case R.id.slide_show: {
                // Toggle the slide show; starting it also goes fullscreen
                isSlideShow = !isSlideShow;
                if (isSlideShow) {
                    handler.postDelayed(slideShowRunnable, 2000);

                    isFullscreen = true;
                } else {
                    handler.removeCallbacks(slideShowRunnable);
                    isFullscreen = false;
                }

                // Reads the isFullscreen value set just above, so it must come after the toggle.
                updateSystemUi();

                // Starting hides the bars, stopping shows them again.
                float alpha = isFullscreen ? 0f : 1f;
                binding.topShadow.animate()
                        .alpha(alpha).start();
                binding.bottomActions.root.animate()
                        .alpha(alpha).start();

                // Rebuild the menu for the new slide show state
                supportInvalidateOptionsMenu();

                // The toolbar title color, back icon and bold title font are set again after the
                // menu and bar change.
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);

                // The toolbar is then set up again with the same calls onCreate uses.
                Toolbar toolbar = binding.toolbar;
                toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.colorWhite));

                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_arrow_back);
                toolbar.setNavigationIcon(drawable);
                applyTitleFont(toolbar, this);
                break;
            }
            case R.id.rotate_left_90: {
                // Each rotate option passes its step in degrees to rotateImage, which rotates the
                // page shown at position.
                rotateImage(-90);
                break;
            }
            case R.id.rotate_right_90: {
                rotateImage(90);
                break;
            }
            case R.id.rotate_180: {
                rotateImage(180);
                break;
            }
            case R.id.action_vault:

                // When the stored pass code equals the empty string, a non-cancelable pass-code
                // dialog is shown first. Otherwise the move-to-vault confirmation opens directly.
                if(AppPreferences.instance.getPassCode().equals("")) {
                    PassCodeDialog codeDialog = new PassCodeDialog(new SingleMediaPassCodeCallback(this));
                    codeDialog.setCancelable(false);

                    codeDialog.show(getSupportFragmentManager().beginTransaction(), "PassCodeDialog");
                } else {
                    MoveToVaultDialog.show(this, new SingleMediaVaultConfirmListener(this));
                }

                break;
            case R.id.action_copy: {
                albumDialog = new FolderPickerFragment();
                // Copy and move both use the folder picker. Copy passes a VaultSelectCallback,
                // while move passes a FolderSelectionCallback with mode 1.
                FolderPickerFragment.newInstance(SingleMediaActivity.this, new VaultSelectCallback(SingleMediaActivity.this));
                transaction = getSupportFragmentManager().beginTransaction();
                albumDialog.show(transaction, "SelectAlbumDialog");

                break;
            }
            case R.id.action_move: {
                albumDialog = new FolderPickerFragment();
                FolderPickerFragment.newInstance(SingleMediaActivity.this, new FolderSelectionCallback(this, 1));
                transaction = getSupportFragmentManager().beginTransaction();
                albumDialog.show(transaction, "SelectAlbumDialog");

                return true;
            }
            case R.id.action_details: {
                MediaItem mediaItem = getCurrentMedia();

                BottomSheetDetailsDialog sheetDialog = new BottomSheetDetailsDialog(this, R.style.BottomSheetDialogTheme);
                ImageDetailsDialogBinding propertyBinding = ImageDetailsDialogBinding.inflate(getLayoutInflater());
                sheetDialog.setContentView(propertyBinding.rootView);

                // Image preview goes through Picasso, video preview through Glide; any other type
                // gets the placeholder and hides the resolution row.
                if (mediaItem.isImage()) {
                    RequestCreator requestCreator = Picasso.get().load(mediaItem.getFile());
                    requestCreator.noPlaceholder();
                    requestCreator.fit();
                    requestCreator.centerInside();
                    requestCreator.into(propertyBinding.propertyImage, null);

                    // Decodes the whole file only to read its pixel size; if the file is missing,
                    // decoding stays null and no resolution text is set.
                    Bitmap bitmap = null;
                    BufferedInputStream in = null;
                    File file = mediaItem.getFile();
                    if (file != null) {
                        try {
                            in = new BufferedInputStream(new FileInputStream(file));
                            bitmap = BitmapFactory.decodeStream(in);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } finally {
                            // Runs on both success and failure; closeQuietly skips the null stream
                            // left when opening fails.
                            closeQuietly(in);
                        }
                    }

                    if (bitmap != null) {
                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();

                        // A 4000 by 3000 image is shown as "4000px X 3000px".
                        propertyBinding.imageResolution.setText(width + "px X " + height + "px");
                    }
                } else if (mediaItem.isVideo()) {
                    propertyBinding.resolution.setVisibility(View.GONE);
                    // The video thumbnail skips the memory cache and keeps only the decoded
                    // resource on disk.
                    RequestOptions requestOptions = new RequestOptions().centerCrop().dontAnimate().dontTransform().skipMemoryCache(true);
                    requestOptions = requestOptions.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                    requestOptions = requestOptions.placeholder(R.drawable.ic_image_place_holder);


                    RequestBuilder<Drawable> thumbnailRequest =
                            Glide.with(this)
                                    .load(Uri.fromFile(mediaItem.getFile()))
                                    .apply(requestOptions);

                    thumbnailRequest.thumbnail(0.1f);
                    thumbnailRequest.into(propertyBinding.propertyImage);
                } else {
                    propertyBinding.resolution.setVisibility(View.GONE);
                    propertyBinding.propertyImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_image_place_holder));
                }

                // The path is wrapped in underline tags so Html.fromHtml renders it like a link; a
                // long press copies it through LinkCopyListener.
                String linkText = "<u>" + mediaItem.getFile().getAbsolutePath() + "</u>";
                propertyBinding.imagePath.setText(Html.fromHtml(linkText));
                propertyBinding.fileName.setText(mediaItem.getName());
                propertyBinding.imagePath.setTextColor(Color.parseColor("#29B6F6"));

                String media_type = "";
                // Directories are checked before the MIME type. A null type, or one matched by no
                // prefix, becomes MISC_FILE.
                if (mediaItem.getFile().isDirectory()) {
                    media_type = "DIRECTORY";
                } else {
                    String mimeType = mediaItem.mimeType;
                    if (mimeType == null) {
                        media_type = "MISC_FILE";
                    } else if (mimeType.startsWith("text/html")) {
                        media_type = "HTML";
                    } else if (mimeType.startsWith("image/gif")) {
                        media_type = "GIF";
                    } else if (mimeType.startsWith("audio")) {
                        media_type = "AUDIO";
                    } else if (mimeType.startsWith("application/vnd.android.package-archive")) {
                        media_type = "APK";
                    } else if (mimeType.startsWith("image")) {
                        media_type = "IMAGE";
                    } else if (mimeType.startsWith("video")) {
                        media_type = "VIDEO";
                    } else if (mimeType.startsWith("application/ogg")) {
                        media_type = "AUDIO";
                    } else if (mimeType.startsWith("application/msword")
                            || mimeType.startsWith("application/vnd.ms-word")) {
                        media_type = "DOC";
                    } else if (mimeType.startsWith("application/vnd.ms-powerpoint")) {
                        media_type = "PPT";
                    } else if (mimeType.startsWith("application/vnd.ms-excel")) {
                        media_type = "XLS";
                    } else if (mimeType.startsWith("application/vnd.openxmlformats-officedocument" +
                            ".wordprocessingml")) {
                        media_type = "DOC";
                    } else if (mimeType.startsWith("application/vnd.openxmlformats-officedocument" +
                            ".presentationml")) {
                        media_type = "PPT";
                    } else if (mimeType.startsWith("application/vnd.openxmlformats-officedocument" +
                            ".spreadsheetml")) {
                        media_type = "XLS";
                    } else if (mimeType.startsWith("application/pdf")) {
                        media_type = "PDF";
                    } else if (mimeType.startsWith("text")) {
                        media_type = "TXT";
                    } else if (mimeType.startsWith("application/zip")) {
                        media_type = "ZIP";
                    } else if (mimeType.startsWith("application/rar")) {
                        media_type = "RAR";
                    } else if (mimeType.startsWith("application/json")) {
                        media_type = "JSON";
                    } else {
                        media_type = "MISC_FILE";
                    }
                }

                propertyBinding.imageType.setText(media_type);

                propertyBinding.imagePath.setOnLongClickListener(
                        new LinkCopyListener(this, propertyBinding));

                // Only the month and year of the last-modified time are shown, for example "Mar
                // 2021".
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM yyyy");
                String dateString = simpleDateFormat.format(new Date(mediaItem.getFile().lastModified()));
                propertyBinding.imageModified.setText(dateString);

                double bytes = mediaItem.getFile().length();
                int precision = 2;
                String[] units = {"bytes", "KB", "MB", "GB", "TB", "PB", "EB", "ZB", "YB"};
                int unit = 0;
                // Divides by 1024 until the value drops below 1024 and counts the steps. For
                // example, 1,536,000 bytes becomes 1500 after one step and about 1.46 after two,
                // shown as "1.46 MB".
                while (unit < units.length && bytes >= 1024) {
                    bytes /= 1024;
                    unit++;
                }

                propertyBinding.imageSize.setText(String.format("%." + precision + "f",
                        bytes) + " " + units[unit]);

                // Showing a dialog while the activity is finishing would attach it to a dying
                // window, so it is skipped then.
                if (!isFinishing()) {
                    sheetDialog.show();
                }
                break;
            }
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Closes each non-null argument in order. An IOException from one is printed and does not stop
     * the others from being closed.
     */
    public static void closeQuietly(Closeable... closeables) {
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public final boolean onSupportNavigateUp() {
        onBackPressed();

        return super.onSupportNavigateUp();
    }

    @Override
    public void onClick(View view) {
        // Each bottom button acts on getCurrentMedia, the item at position.
        switch (view.getId()) {
            case R.id.bottom_share:
                // Sends the current file as a stream URI from the same FileProvider authority,
                // with read permission granted.
                Intent intent2 = new Intent(Intent.ACTION_SEND);
                intent2.setType(getCurrentMedia().mimeType);
                intent2.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this,
                        getPackageName() + ".provider",
                        getCurrentMedia().getFile()));
                intent2.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(intent2, "send_to"));

                break;
            case R.id.bottom_edit:
                Intent intent = new Intent(Intent.ACTION_EDIT);
                intent.setDataAndType(FileProvider.getUriForFile(getApplicationContext(),
                        getPackageName() + ".provider",
                        getCurrentMedia().getFile()), getCurrentMedia().mimeType);
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(intent, getString(R.string.edit_with)));

                break;
            case R.id.bottom_delete:
                DeleteDialog.showDeleteDialog(this,
                        "Are you sure you want to delete " + String.format("%s file?", 1),
                        new SingleMediaDeleteConfirmListener(this));
                break;



            case R.id.bottom_favorite:

                // Toggling the favorite is handed to the ad controller as a task, just like the
                // gated menu actions.
                adController.showAd(new SingleMediaFavoriteTask(this));
                break;
        }
    }

    /**
     * Goes one submenu level deep: each submenu item is styled before its parent item. Items with
     * empty submenus get only their own title styled.
     */
    public final void setMenuFont(Menu menu, Typeface typeface) {
        for (int i = 0; i < menu.size(); i++) {
            MenuItem menuItem = menu.getItem(i);
            SubMenu subMenu = menuItem.getSubMenu();
            if (subMenu != null && subMenu.size() > 0) {
                for (int j = 0; j < subMenu.size(); j++) {
                    MenuItem subMenuItem = subMenu.getItem(j);
                    applyFontToItem(subMenuItem, typeface);
                }
            }

            applyFontToItem(menuItem, typeface);
        }
    }

    public final void applyFontToItem(MenuItem item, Typeface typeface) {
        SpannableString title = new SpannableString(item.getTitle());
        // The span covers the whole title; the inclusive end means text added at the end also
        // takes the typeface.
        title.setSpan(new TypefaceStyleSpan(typeface), 0, title.length(), Spanned
                .SPAN_EXCLUSIVE_INCLUSIVE);
        item.setTitle(title);
    }

    public final void applyTitleFont(Toolbar toolbar, Activity context) {
        // Finds the first TextView child whose text equals the toolbar title and makes it bold. If
        // no child matches, nothing changes.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View view = toolbar.getChildAt(i);

            if (view instanceof TextView) {
                TextView textView = (TextView) view;

                if (textView.getText().equals(toolbar.getTitle())) {
                    textView.setTypeface(ResourcesCompat.getFont(context, R.font.google_sans_bold));
                    break;
                }
            }
        }
    }

    /**
     * Returns null instead of throwing when position is out of range or the list lookup fails; the
     * error is logged.
     */
    public final MediaItem getCurrentMedia() {
        MediaItem item = null;
        try {
            item = mediaList.get(position);
        } catch (Exception e) {
            Log.e(TAG, "getCurrentMedia: " + e);
        }

        return item;
    }

    /**
     * Rotates the cached page at position. Orientations stay in 0 to 270. From 0, a -90 step is
     * special-cased to 270, because the general formula would give abs(0 - 90) = 90. Other cases
     * add and wrap: 90 - 90 = 0, 270 + 90 = 360 % 360 = 0, 90 + 180 = 270. A page that is not an
     * ImageFragment throws.
     */
    public final void rotateImage(int degree) {
        Fragment fragment = pagerAdapter.fragmentCache.get(position);
        if (fragment instanceof ImageFragment) {
            ImageFragment imageFragment = (ImageFragment) fragment;
            int orientation;
            if (degree == -90 && imageFragment.binding.subsamplingView.getOrientation() == SubsamplingScaleImageView.ORIENTATION_0) {
                orientation = SubsamplingScaleImageView.ORIENTATION_270;
            } else {
                orientation = Math.abs(imageFragment.binding.subsamplingView.getOrientation() + degree);
                orientation = orientation % 360;
            }
            imageFragment.binding.subsamplingView.setOrientation(orientation);
        } else {
            throw new RuntimeException("Trying to rotate a wrong media type!");
        }
    }

    /**
     * Calls getCurrentMedia before each check so a null item returns false instead of throwing.
     */
    public final boolean isCurrentPhotoOnly() {
        return getCurrentMedia() != null && getCurrentMedia().isImage() && !getCurrentMedia().isGif();
    }

    /**
     * Both start false. They are set together by the slide show toggle, and updateSystemUi and the
     * menu methods read them.
     */
    public boolean isSlideShow = false;
    public boolean isFullscreen = false;

    public final void updateSystemUi() {
        // Fullscreen hides the action bar, the status bar and the navigation bar in immersive
        // mode; leaving it goes back to the layout flags only.
        if (isFullscreen) {
            getSupportActionBar().hide();
            getWindow().getDecorView()
                    .setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_IMMERSIVE);
        } else {
            showSystemUi();
        }
    }

    public final void showSystemUi() {
        // Keeps the layout-fullscreen and hide-navigation layout flags so the content stays drawn
        // behind the bars it shows.
        getSupportActionBar().show();
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    @Override
    public final void onBackPressed() {
        // Counts this exit in the app-wide show counter before the normal back handling finishes
        // the activity.
        App.incrementShowCounter();
        super.onBackPressed();
    }

    @SuppressLint("StringFormatInvalid")
    public final void updateFavoriteIcon(int position) {
        getSupportActionBar().setTitle(getString(R.string.of,
                position + 1,
                pagerAdapter.getCount()));

        From<Favorite> from = new From<>(new Select(new IProperty[0]), Favorite.class);
        Favorite favorite = (Favorite) new Where<>(from, new SQLOperator[]{FavoriteTable.PATH_PROPERTY.equalTo(mediaList.get(position).getFile().getAbsolutePath())}).querySingle();

        AppCompatImageView favoriteButton = binding.bottomActions.bottomFavorite;
        if (favorite!= null) {
            favoriteButton.setImageResource(R.drawable.ic_star_fill);
        } else {
            favoriteButton.setImageResource(R.drawable.ic_star_border);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Pending slide show ticks are removed before the handler reference is dropped, so none
        // can run after destroy.
        handler.removeCallbacks(slideShowRunnable);
        handler = null;
    }

    @Override
    public final void onResume() {
        super.onResume();

        a9.h_2.j(this);
    }

}
