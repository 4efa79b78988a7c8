package navbar;

import android.content.Context;

import com.google.android.material.navigation.NavigationBarItemView;

/** Material's navigation bar item view; subclasses give its layout and margin. */
public abstract class NavItemView extends NavigationBarItemView {

    public NavItemView(Context context) {
        super(context);
    }
}
