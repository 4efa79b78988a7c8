/*
 * Shows the list held by MediaHolder in a pager, titled with the position and count, and offers
 * delete and recover for the shown item. The toolbar menu is built from menuState, which
 * refreshMenu recomputes before asking for a rebuild. Recover passes the current item through
 * ProgressAdController, and delete opens a confirm dialog whose callback comes back to this
 * activity.
 */
package com.obtero.gogallery.ui.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.obtero.gogallery.R;
import com.obtero.gogallery.widget.HackyViewPager;

import java.util.List;

import app.action.ActivityCallbackAdapter;
import app.action.PageChangeListener;
import app.action.SafeSingleMediaRecoverAction;
import app.action.VaultRefreshListener;
import app.ads.ProgressAdController;
import app.filemanager.DeleteDialog;
import app.gallery.ui.MediaPagerAdapter;
import app.model.MediaHolder;
import app.model.MediaItem;

/**
 * Pages through the vault (extra "type" = "vault") or trash ("trash") files handed over in
 * MediaHolder, starting at "arg_position"; the shown file can be deleted for good or recovered.
 */
public class SafeSingleMediaActivity extends AppCompatActivity {
    public ProgressAdController adController;
    public List<MediaItem> mediaList;
    public MediaPagerAdapter pagerAdapter;
    public HackyViewPager pager;
    public int currentPosition;
    /** The menu state the options menu was last built for (see computeMenuState). */
    public boolean menuState;
    /**
     * Registered in a field initializer because registerForActivityResult must be called before
     * the activity is started; results go to VaultRefreshListener.
     */
    public final ActivityResultLauncher<IntentSenderRequest> resultLauncher = registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), new VaultRefreshListener(this));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safe_single_media);
        adController = new ProgressAdController(this);
        mediaList = MediaHolder.getInstance().getMediaList();
        // Without the extra, the pager starts on the first item.
        currentPosition = getIntent().getIntExtra("arg_position", 0);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        pager = findViewById(R.id.photos_pager);
        pagerAdapter = new MediaPagerAdapter(getSupportFragmentManager(), mediaList);
        pager.setAdapter(pagerAdapter);
        pager.addOnPageChangeListener(new PageChangeListener(this));
        showPage(currentPosition);
        // showPage runs before menuState is computed, so the first menu reflects the starting
        // position; an out-of-range start leaves delete and recover hidden.
        menuState = computeMenuState();
    }

    /** The shown item, or null when the position is outside the list. */
    public MediaItem getCurrentMedia() {
        // Guards against an empty list or a stale position, such as position 5 in a list of 5.
        if (currentPosition < 0 || currentPosition >= mediaList.size()) {
            return null;
        }
        return mediaList.get(currentPosition);
    }

    /** Shows the page at position and titles it "n of m". */
    public void showPage(int position) {
        // Passing false switches pages without the scroll animation.
        pager.setCurrentItem(position, false);
        // The format receives the 1-based position and the count, so position 0 of 4 items passes
        // 1 and 4.
        getSupportActionBar().setTitle(getString(R.string.of, position + 1, mediaList.size()));
    }

    /** Delete and recover apply only while an item is shown. */
    public boolean computeMenuState() {
        return getCurrentMedia() != null;
    }

    public void refreshMenu() {
        menuState = computeMenuState();
        // Invalidating makes the system call onCreateOptionsMenu again, which reads the new
        // menuState.
        supportInvalidateOptionsMenu();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_trash_media, menu);
        // Select all is never shown here, though the trash menu resource contains it.
        menu.findItem(R.id.action_select_all).setVisible(false);
        menu.findItem(R.id.action_delete).setVisible(menuState);
        menu.findItem(R.id.action_recover).setVisible(menuState);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_delete) {
            DeleteDialog.showDeleteDialog(this, "Are you sure you want to delete this file?", new ActivityCallbackAdapter(this));
        } else if (itemId == R.id.action_recover) {
            adController.showAd(new SafeSingleMediaRecoverAction(this, getCurrentMedia()));
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up behaves like back, closing this screen instead of navigating to a parent.
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
