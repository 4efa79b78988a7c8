/*
 * Tests several UI and I/O classes in isolation under Robolectric, each built on the same
 * AppTheme-wrapped context and with no activity involved. They cover the linear indeterminate
 * progress animation, the bottom navigation menu view and window-insets listeners. They also cover
 * accessibility actions for a bottom sheet and for swipe dismissal, a themed checkbox, a saved
 * state holding a map of Bundles, and a source that copies what it reads into a disk cache entry.
 * Each test drives its object directly, often through package fields, and checks the state left
 * behind.
 */
package com.obtero.gogallery;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcel;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import androidx.customview.view.AbsSavedState;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat.AnimationCallback;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.internal.ViewUtils;
import com.google.android.material.navigation.NavigationBarPresenter;

import java.io.IOException;

import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.ForwardingSink;
import okio.ForwardingSource;
import okio.Okio;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.insets.BottomSheetInsetsListener;
import app.insets.BottomSheetStateAction;
import app.navigation.BottomNavMenuView;
import app.navigation.WindowInsetsPaddingListener;
import app.progress.IndeterminateDrawable;
import app.progress.LinearIndeterminateDelegate;
import app.progress.LinearProgressSpec;
import app.swipe.SwipeDismissBehavior;
import app.swipe.SwipeDismissDelegate;
import cache.stream.CacheWritingSource;
import diskcache.DiskCache;
import state.BundleSavedState;
import ui.widget.ThemedCheckBox;

@RunWith(RobolectricTestRunner.class)
public class CopiedPiecesTest {
    /**
     * Theme-wrapped so that attribute lookups for colors and styles resolve against AppTheme.
     */
    final Context themed = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    @Test
    public void linearIndeterminateAnimationMovesSegmentsAndEndsWhenAsked() {
        LinearIndeterminateDelegate delegate = new LinearIndeterminateDelegate(themed, new LinearProgressSpec(themed, null));
        // The drawable wraps the delegate, so the end callback has a drawable to report.
        IndeterminateDrawable drawable = new IndeterminateDrawable(delegate);
        delegate.start();
        // Setting the head animator's play time by hand moves the segment values. Two times 600 ms
        // apart must give different values.
        delegate.headAnimator.setCurrentPlayTime(600);
        float[] early = delegate.values.clone();
        delegate.headAnimator.setCurrentPlayTime(1200);
        assertFalse(java.util.Arrays.equals(early, delegate.values));
        Drawable[] ended = {null};
        delegate.setAnimationCallback(new AnimationCallback() {
            @Override
            public void onAnimationEnd(Drawable d) {
                ended[0] = d;
            }
        });
        // invalidateAnimation starts the tail animator rather than stopping at once. Ending it
        // fires the callback with the drawable and stops the head animator.
        delegate.invalidateAnimation();
        assertTrue(delegate.tailAnimator.isRunning());
        delegate.tailAnimator.end();
        assertSame(drawable, ended[0]);
        assertFalse(delegate.headAnimator.isRunning());
        // Every segment value ends at 1 once the tail animation has ended.
        assertArrayEquals(new float[]{1, 1, 1, 1}, delegate.values, 0f);
    }

    @Test
    public void navMenuViewLaysOutItemsAndMarksTheSelected() {
        BottomNavMenuView menuView = new BottomNavMenuView(themed);
        MenuBuilder menu = new MenuBuilder(themed);
        for (int id = 1; id <= 3; id++) {
            menu.add(0, id, 0, "Item " + id);
        }
        NavigationBarPresenter presenter = new NavigationBarPresenter();
        presenter.setMenuView(menuView);
        menuView.setPresenter(presenter);
        presenter.initForMenu(themed, menu);
        // The first update builds the item views. After the second item is checked, the second
        // update refreshes the selection.
        presenter.updateMenuView(true);
        menu.getItem(1).setChecked(true);
        presenter.updateMenuView(false);
        // 300 px across three items gives each a 100 px slot: the second item starts at 100 and
        // the third ends at 300.
        menuView.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(56, View.MeasureSpec.EXACTLY));
        menuView.layout(0, 0, 300, 56);
        assertEquals(3, menuView.getChildCount());
        assertEquals(100, menuView.getChildAt(1).getLeft());
        assertEquals(300, menuView.getChildAt(2).getRight());
        // The selected id is 2 because index 1 holds the item added with id 2.
        assertEquals(2, menuView.getSelectedItemId());
    }

    @Test
    public void insetsListenersApplyTheGivenInsetsAsPadding() {
        // System-bar insets of 10, 20, 30 and 40 for left, top, right and bottom.
        WindowInsetsCompat insets = new WindowInsetsCompat.Builder().setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(10, 20, 30, 40)).build();
        View bar = new View(themed);
        new WindowInsetsPaddingListener().onApplyWindowInsets(bar, insets, new ViewUtils.RelativePadding(1, 2, 3, 4));
        // The listener adds the left, right and bottom insets to the starting padding (1+10, 3+30,
        // 4+40) and keeps the top at 2.
        assertArrayEquals(new int[]{11, 2, 33, 44}, new int[]{bar.getPaddingLeft(), bar.getPaddingTop(), bar.getPaddingRight(), bar.getPaddingBottom()});

        app.insets.BottomSheetBehavior<View> behavior = new app.insets.BottomSheetBehavior<>();
        behavior.paddingBottomSystemWindowInsets = true;
        behavior.paddingLeftSystemWindowInsets = true;
        // Only bottom padding, left padding and top margin are enabled here, so the right and top
        // insets do not become padding.
        behavior.marginTopSystemWindowInsets = true;
        View sheet = new View(themed);
        sheet.setLayoutParams(new ViewGroup.MarginLayoutParams(100, 100));
        new BottomSheetInsetsListener(behavior, false).onApplyWindowInsets(sheet, insets, new ViewUtils.RelativePadding(1, 2, 3, 4));
        // Left and bottom come out as 11 and 44, as before, but top and right stay at the view's
        // own 0 instead of the starting 2 and 3.
        assertArrayEquals(new int[]{11, 0, 0, 44}, new int[]{sheet.getPaddingLeft(), sheet.getPaddingTop(), sheet.getPaddingRight(), sheet.getPaddingBottom()});
        // The top inset of 20 becomes the top margin, and the peek height follows the bottom inset
        // of 40.
        assertEquals(20, ((ViewGroup.MarginLayoutParams) sheet.getLayoutParams()).topMargin);
        assertEquals(40, behavior.getPeekHeight());
    }

    @Test
    public void accessibilityCommandsSetSheetStateAndDismissTheSwipedView() {
        BottomSheetBehavior<View> sheet = new BottomSheetBehavior<>();
        // The action sets the sheet straight to the given state and reports it as handled, even
        // with null for both arguments.
        assertTrue(new BottomSheetStateAction(sheet, BottomSheetBehavior.STATE_EXPANDED).perform(null, null));
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet.getState());

        SwipeDismissBehavior<View> swipe = new SwipeDismissBehavior<>();
        swipe.setSwipeDirection(SwipeDismissBehavior.SWIPE_DIRECTION_END_TO_START);
        View[] dismissed = {null};
        swipe.setListener(new SwipeDismissBehavior.OnDismissListener() {
            @Override
            public void onDismiss(View view) {
                dismissed[0] = view;
            }

            @Override
            public void onDragStateChanged(int state) {
            }
        });
        View child = new View(themed);
        child.layout(0, 0, 300, 50);
        assertTrue(new SwipeDismissDelegate(swipe).perform(child, null));
        // The 300 px wide child is moved a full width to the left, to -300, faded to alpha 0 and
        // passed to the listener.
        assertEquals(-300, child.getLeft());
        assertEquals(0f, child.getAlpha(), 0f);
        assertSame(child, dismissed[0]);
    }

    @Test
    public void themedCheckBoxInflatesWithTheThemeTint() {
        // The attribute set turns centerIfNoTextEnabled off, while useMaterialThemeColors keeps
        // its default of true.
        ThemedCheckBox box = new ThemedCheckBox(themed, Robolectric.buildAttributeSet().addAttribute(R.attr.centerIfNoTextEnabled, "false").build());
        assertFalse(box.centerIfNoText);
        assertTrue(box.useMaterialThemeColors);
        // The tint is read after attaching. Its checked and enabled color must match the theme's
        // colorControlActivated.
        box.onAttachedToWindow();
        int checked = box.getButtonTintList().getColorForState(new int[]{android.R.attr.state_enabled, android.R.attr.state_checked}, 0);
        assertEquals(MaterialColors.getColor(box, R.attr.colorControlActivated), checked);
    }

    @Test
    public void bundleSavedStateRoundTripsThroughAParcel() {
        BundleSavedState state = new BundleSavedState(AbsSavedState.EMPTY_STATE);
        Bundle bundle = new Bundle();
        bundle.putInt("x", 3);
        androidx.collection.SimpleArrayMap<String, Bundle> other = new androidx.collection.SimpleArrayMap<>();
        other.put("sheet", bundle);
        other.put("list", new Bundle());
        // One entry holds an int and the other is empty, so the round trip checks both kinds.
        state.states.putAll(other);
        BundleSavedState back = roundTrip(state);
        assertEquals(2, back.states.size());
        assertEquals(3, back.states.get("sheet").getInt("x"));
        // An emptied map must also survive the round trip, coming back with size 0.
        back.states.clear();
        assertEquals(0, roundTrip(back).states.size());
    }

    private static BundleSavedState roundTrip(BundleSavedState state) {
        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        // Writing leaves the position at the end, so it is rewound before the state is read back.
        parcel.setDataPosition(0);
        return BundleSavedState.CREATOR.createFromParcel(parcel);
    }

    @Test
    public void cacheWritingSourceCopiesWhatItReadsAndClosesBoth() throws IOException {
        boolean[] closed = new boolean[2];
        Buffer cache = new Buffer();
        // The cache sink and the source each record their close, so the test can check that both
        // were closed.
        BufferedSink body = Okio.buffer(new ForwardingSink(cache) {
            @Override
            public void close() throws IOException {
                closed[0] = true;
                super.close();
            }
        });
        BufferedSource source = Okio.buffer(new ForwardingSource(new Buffer().writeUtf8("hello cache")) {
            @Override
            public void close() throws IOException {
                closed[1] = true;
                super.close();
            }
        });
        DiskCache.EntryRequest request = new DiskCache.EntryRequest(body);
        CacheWritingSource cacheSource = new CacheWritingSource(source, request, body);
        Buffer read = new Buffer();
        // Reading 5 bytes gives "hello" to the caller and copies the same bytes into the cache.
        assertEquals(5, cacheSource.read(read, 5));
        // Closing before the end reads the rest into the cache, so the entry is complete.
        cacheSource.close();
        assertEquals("hello", read.readUtf8());
        assertEquals("hello cache", cache.readUtf8());
        assertTrue(closed[0] && closed[1]);
        // The request's done flag is still false after the close.
        assertFalse(request.done);
    }
}
