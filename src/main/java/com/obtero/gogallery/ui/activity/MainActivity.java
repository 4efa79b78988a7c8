/*
 * Hosts the albums and all-media fragments in one container, keeping both attached and toggling
 * which one is hidden instead of replacing them. onCreate sets the static values they read and
 * either reuses fragments restored by tag or adds both. onPostCreate then shows the tab the bottom
 * navigation has selected, and each switch also refreshes the shown fragment's navigation and
 * title. showMenu builds the menu sheet with its action rows and tappable policy links.
 */
package com.obtero.gogallery.ui.activity;

import android.os.Bundle;
import android.os.Environment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.obtero.gogallery.R;

import app.action.MainFavoriteMenuClick;
import app.action.MainPassCodeMenuClick;
import app.action.MainTrashMenuClick;
import app.action.PrivacyLinkSpan;
import app.action.TermsLinkSpan;
import app.action.ThemeDialogClick;
import app.ads.ProgressAdController;
import app.binding.BottomNavBinding;
import app.gallery.AlbumsFragment;
import app.gallery.PhotosFragment;
import app.model.Album;

/**
 * The main screen: the Albums and All Media tabs under one toolbar, switched by the bottom
 * navigation; the toolbar's menu icon opens the menu sheet.
 */
public class MainActivity extends AppCompatActivity {
    public ProgressAdController adController;
    public BottomNavBinding binding;
    public AlbumsFragment albumsFragment;
    public PhotosFragment photosFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The fragments read these when their views are made.
        AlbumsFragment.hostActivity = this;
        PhotosFragment.album = new Album(Environment.getExternalStorageDirectory().getPath(), "All Media");
        PhotosFragment.album.id = 8000L;
        // These statics are assigned before super.onCreate, which is where a recreated activity
        // restores its fragments, so restored fragments find them already set.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        binding = new BottomNavBinding(findViewById(R.id.main_root), findViewById(R.id.bottom_navigation), findViewById(R.id.toolbar));
        setSupportActionBar(binding.toolbar);
        adController = new ProgressAdController(this);
        FragmentManager fm = getSupportFragmentManager();
        // After recreation the fragment manager already holds both fragments under these tags, so
        // looking them up avoids adding duplicates.
        albumsFragment = (AlbumsFragment) fm.findFragmentByTag("albums");
        photosFragment = (PhotosFragment) fm.findFragmentByTag("photos");
        if (albumsFragment == null) {
            albumsFragment = new AlbumsFragment();
            photosFragment = new PhotosFragment();
            // A first launch adds both fragments and hides photos, so albums stays visible until
            // showTab runs.
            fm.beginTransaction().add(R.id.fragment_container, albumsFragment, "albums")
                    .add(R.id.fragment_container, photosFragment, "photos").hide(photosFragment).commit();
        }
        binding.bottomNavigation.setOnItemSelectedListener(item -> showTab(item.getItemId()));
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The selected navigation item survives recreation, so syncing here restores the matching
        // visible fragment.
        showTab(binding.bottomNavigation.getSelectedItemId());
    }

    private boolean showTab(int itemId) {
        boolean albums = itemId == R.id.tab_albums;
        // commitNow applies the show and hide at once, before the title and navigation updates
        // below; returning true lets the navigation mark the item as selected.
        getSupportFragmentManager().beginTransaction().show(albums ? albumsFragment : photosFragment)
                .hide(albums ? photosFragment : albumsFragment).commitNow();
        if (albums) {
            AlbumsFragment.updateNavigation(albumsFragment);
            AlbumsFragment.updateTitle(albumsFragment);
        } else {
            PhotosFragment.updateNavigation(photosFragment);
            PhotosFragment.updateTitle(photosFragment);
        }
        return true;
    }

    /**
     * The menu sheet: favourites, recycle bin, vault, theme, and the privacy and terms links.
     */
    public void showMenu() {
        BottomSheetDialog sheet = new BottomSheetDialog(this, R.style.BottomSheetDialogTheme);
        View view = getLayoutInflater().inflate(R.layout.sheet_main_menu, null, false);
        view.findViewById(R.id.menu_favorites).setOnClickListener(new MainFavoriteMenuClick(this, sheet));
        view.findViewById(R.id.menu_trash).setOnClickListener(new MainTrashMenuClick(this, sheet));
        view.findViewById(R.id.menu_vault).setOnClickListener(new MainPassCodeMenuClick(this, sheet));
        view.findViewById(R.id.menu_theme).setOnClickListener(new ThemeDialogClick(this, sheet));
        String text = "Privacy Policy  ·  Terms of Use";
        SpannableString links = new SpannableString(text);
        // The range 0 to 14 covers exactly "Privacy Policy" (14 characters); the terms span runs
        // from "Terms" to the end, covering "Terms of Use".
        links.setSpan(new PrivacyLinkSpan(this), 0, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        links.setSpan(new TermsLinkSpan(this), text.indexOf("Terms"), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView linksView = view.findViewById(R.id.menu_links);
        linksView.setText(links);
        // LinkMovementMethod routes taps on the spans to their click handlers.
        linksView.setMovementMethod(LinkMovementMethod.getInstance());
        sheet.setContentView(view);
        sheet.show();
    }
}
