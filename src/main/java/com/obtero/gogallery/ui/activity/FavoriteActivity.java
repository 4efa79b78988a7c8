/*
 * Shows the stored favorites in a three-column grid with pull-to-refresh. onCreate binds the
 * layout views by hand, sets up the toolbar, grid, adapter and refresh colours, then starts
 * LoadFavoritesTask. The task reads every Favorite row through DBFlow on a background thread and
 * wraps each path in a MediaItem. On the main thread it then either hides the empty view and hands
 * the list to an RxJava pipeline, or stops the spinner and shows the empty view. Static helpers
 * switch the toolbar between normal and selection mode based on the adapter, and each back press
 * advances the app-wide show counter.
 */
package com.obtero.gogallery.ui.activity;

import android.annotation.SuppressLint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ads.ProgressAdController;

import com.google.android.material.circularreveal.CircularRevealFrameLayout;
import com.google.android.material.circularreveal.CircularRevealLinearLayout;
import com.google.android.material.textview.MaterialTextView;
import com.raizlabs.android.dbflow.config.FlowLog;
import com.obtero.gogallery.App;
import com.obtero.gogallery.R;

import app.binding.GalleryToolbarBinding;
import media.gallery.GridSpacingDecoration;
import app.storage.Favorite;
import app.gallery.ui.MediaAdapter;

import app.action.ActivityResultListener;
import app.action.AsyncRefreshRunnable;
import app.action.BackClickListener;
import app.action.FavoriteBackClickListener;
import app.action.FavoriteListener;
import app.action.FavoriteLoadCallback;
import app.action.FetchRefreshListener;
import app.action.NavigationClickListener;
import app.action.RefreshListenerAdapter;

import app.model.MediaItem;
import app.support.DbFlowNotifier;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

import com.raizlabs.android.dbflow.sql.language.From;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.queriable.ListModelLoader;
import com.raizlabs.android.dbflow.structure.RetrievalAdapter;

public class FavoriteActivity extends AppCompatActivity {
  public static final int DEFAULT_FLAG = 0x00000000;
  public String tag = "FavoriteActivity";
  public ProgressAdController adController;
  public GalleryToolbarBinding binding;
  public MediaAdapter adapter;
  public GridSpacingDecoration spacingDecoration;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    adController = new ProgressAdController(this);

    // Binds the views of activity_favorite, failing on the first one that is missing.
    View view = getLayoutInflater().inflate(R.layout.activity_favorite, null, false);
    // id always holds the view being checked, so the exception at the end names the first missing
    // one. If empty_text is absent, for example, the message ends with that view's resource name.
    int id = R.id.empty_layout;
    CircularRevealFrameLayout emptyLayout = (CircularRevealFrameLayout) view.findViewById(R.id.empty_layout);
    if (emptyLayout != null) {
      id = R.id.empty_text;
      if ((MaterialTextView) view.findViewById(R.id.empty_text) != null) {
        // The root is cast, not looked up, so a root of another type throws ClassCastException
        // instead of the missing-view error.
        CircularRevealLinearLayout root = (CircularRevealLinearLayout) view;
        id = R.id.recycler_view;
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        if (recyclerView != null) {
          id = R.id.swipe_refresh;
          SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh);
          if (swipeRefresh != null) {
            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
            if (toolbar != null) {
              binding = new GalleryToolbarBinding(root, emptyLayout, recyclerView, swipeRefresh, toolbar);
              setContentView(root);

              binding.toolbar.setTitle("Favorites");
              setSupportActionBar(binding.toolbar);
              // The action bar is non-null here because setSupportActionBar was called on the line
              // before.
              getSupportActionBar().setDisplayHomeAsUpEnabled(true);

              int spacing = DbFlowNotifier.dpToPixels(3, this);
              spacingDecoration = new GridSpacingDecoration(3, spacing);

              binding.recyclerView.setHasFixedSize(true);
              binding.recyclerView.addItemDecoration(spacingDecoration);
              binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
              // New items slide up with an overshoot tension of 1.
              binding.recyclerView.setItemAnimator(new SlideInUpAnimator(new OvershootInterpolator(1F)));

              adapter = new MediaAdapter(1, new FavoriteListener(this));
              binding.recyclerView.setAdapter(adapter);

              binding.swipeRefresh.setColorSchemeResources(
                  R.color.colorAccent,
                  R.color.colorAccent,
                  R.color.colorPrimary);

              binding.swipeRefresh
                  .setProgressBackgroundColorSchemeColor(ContextCompat.getColor(this, R.color.colorPrimary));

              // The first load starts before the refresh listener is attached; the task turns on
              // the spinner itself in onPreExecute.
              new LoadFavoritesTask().execute();

              // Pull-to-refresh is routed through RefreshListenerAdapter, which receives this
              // activity.
              binding.swipeRefresh.setOnRefreshListener(new RefreshListenerAdapter(this));
              return;
            }
          }
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }

  /**
   * AsyncTask runs onPreExecute, then doInBackground, then onPostExecute. The list created in the
   * first step is filled in the second and passed to the third. Each run builds a new list, so
   * refreshes never append to earlier results.
   */
  public final class LoadFavoritesTask extends AsyncTask<Void, Void, List<MediaItem>> {
    public ArrayList<MediaItem> items;
    public final FavoriteActivity owner = FavoriteActivity.this;

    @Override
    public final void onPreExecute() {
      super.onPreExecute();
      binding.swipeRefresh.setRefreshing(true);
      // The list is created on the main thread before doInBackground starts filling it.
      items = new ArrayList<>();
    }

    @SuppressLint("CheckResult")
    @Override
    public final void onPostExecute(List<MediaItem> items) {
      super.onPostExecute(items);

      // With no favorites, the spinner is stopped and the empty view shown here. The non-empty
      // branch does not stop the spinner itself; it leaves that to the subscription.
      if (items.size() > 0) {
        // Visibility is changed only when it differs, in both branches.
        if (binding.frame.getVisibility() == View.VISIBLE)
          binding.frame.setVisibility(View.GONE);

        // The FavoriteLoadCallback source runs on an io thread. The three subscribers (next,
        // error, complete) run on the main thread, where views may be touched.
        Observable.create(new FavoriteLoadCallback(items))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new ActivityResultListener(this, 0), new FetchRefreshListener(this, 0),
                new AsyncRefreshRunnable(this, 0));
      } else {
        binding.swipeRefresh.setRefreshing(false);
        if (binding.frame.getVisibility() == View.GONE)
          binding.frame.setVisibility(View.VISIBLE);
      }
    }

    @Override
    public final List<MediaItem> doInBackground(Void... voids) {
      // An empty property array selects every column of the Favorite table.
      IProperty[] properties = new IProperty[0];
      Select select = new Select(properties);
      From from = new From<>(select, Favorite.class);
      if (!(from.select instanceof Select)) {
        throw new IllegalArgumentException("Please use query(). The beginning is not a Select");
      }
      String query = from.getQuery();
      FlowLog.log(FlowLog.Level.V, "Executing query: " + query, null);
      RetrievalAdapter retrievalAdapter = from.getRetrievalAdapter();
      // The list loader is created on first use and reused afterwards.
      if (retrievalAdapter.listModelLoader == null) {
        retrievalAdapter.listModelLoader = new ListModelLoader<>(retrievalAdapter.getModelClass());
      }
      // The cached loader runs the built query and returns the rows as Favorite models.
      List favorites = (List) retrievalAdapter.listModelLoader.load(query);

      // Each stored path becomes a File-backed MediaItem in query order; there is no check that
      // the file still exists.
      for (int i = 0; i < favorites.size(); i++)
        items.add(new MediaItem(new File(((Favorite) favorites.get(i)).path)));

      return items;
    }
  }

  /**
   * In selection mode the title shows the count, so four selected items give "4 selected".
   * Otherwise it goes back to "Favorites".
   */
  public static void updateTitle(FavoriteActivity activity) {
    if (activity.adapter.selectionMode)
      activity.binding.toolbar.setTitle(String.format("%s selected", activity.adapter.selectedCount));
    else activity.binding.toolbar.setTitle("Favorites");
  }

  /**
   * Selection mode shows a clear icon whose listener gets this activity. Normal mode restores the
   * title, the back arrow and BackClickListener.
   */
  public static void updateNavigation(FavoriteActivity activity) {
    if (activity.adapter.selectionMode) {
      activity.binding.toolbar.setNavigationIcon(R.drawable.ic_clear);
      activity.binding.toolbar.setNavigationOnClickListener(new NavigationClickListener(activity, 0));
    } else {
      activity.binding.toolbar.setTitle("Favorites");
      activity.binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
      activity.binding.toolbar.setNavigationOnClickListener(new BackClickListener(activity, 0));
    }
  }

  @Override
  public final void onResume() {
    super.onResume();
    binding.toolbar.getOverflowIcon().setColorFilter(ContextCompat.getColor(this, R.color.colorIcon), PorterDuff.Mode.SRC_ATOP);
    Drawable backIcon = AppCompatResources.getDrawable(this, R.drawable.ic_arrow_back);
    DrawableCompat.setTint(backIcon, ContextCompat.getColor(this, R.color.colorIcon));
    binding.toolbar.setNavigationIcon(backIcon);
    binding.toolbar.setNavigationOnClickListener(new FavoriteBackClickListener(this));
  }

  @Override
  public final boolean onSupportNavigateUp() {
    onBackPressed();
    return super.onSupportNavigateUp();
  }

  @Override
  public final void onBackPressed() {
    App.incrementShowCounter();
    super.onBackPressed();
  }
}
