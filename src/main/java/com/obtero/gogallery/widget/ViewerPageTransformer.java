package com.obtero.gogallery.widget;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Page transformer of the viewer; it leaves each page as it is, so pages keep the plain slide.
 */
public final class ViewerPageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
    }
}
