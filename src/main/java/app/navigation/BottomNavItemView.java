/*
 * Supplies the Material navigation item base class with this app's bottom-navigation item layout
 * and default margin resource, so each menu entry inflates the bottom-bar item design.
 */
package app.navigation;

import android.content.Context;

import com.google.android.material.navigation.NavigationBarItemView;
import com.obtero.gogallery.R;

public final class BottomNavItemView extends NavigationBarItemView {

    public BottomNavItemView(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutResId() {
        // Layout inflated for every item view the menu creates.
        return R.layout.design_bottom_navigation_item;
    }

    @Override
    public int getItemDefaultMarginResId() {
        return R.dimen.design_bottom_navigation_margin;
    }

}
