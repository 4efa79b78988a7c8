package h1;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Unidentified page transformer of the viewer (names.md VP2): pages keep the plain slide.
 */
public final class a_2 implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
    }
}
