/*
 * One Robolectric test checks that the app's R.string.of formats its two arguments as "3 of 7" and
 * that AppTheme's colorPrimary resolves to the colorAccent color.
 */
package com.obtero.gogallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.TypedValue;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    @Test
    public void themeAndStringsResolveInTheAppContext() {
        Context context = RuntimeEnvironment.getApplication();
        // Theme attributes resolve only against a theme that has been set.
        context.setTheme(R.style.AppTheme);
        assertEquals("3 of 7", context.getString(R.string.of, 3, 7));
        TypedValue value = new TypedValue();
        // resolveRefs = true follows references, so value.data holds the final color rather than a
        // resource reference.
        assertTrue(context.getTheme().resolveAttribute(androidx.appcompat.R.attr.colorPrimary, value, true));
        assertEquals(context.getColor(R.color.colorAccent), value.data);
    }
}
