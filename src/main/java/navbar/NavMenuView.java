package navbar;

import android.content.Context;

import com.google.android.material.navigation.NavigationBarItemView;
import com.google.android.material.navigation.NavigationBarMenuView;

/** Material's navigation bar menu view; subclasses give its item views through createItemView. */
public abstract class NavMenuView extends NavigationBarMenuView {

    public NavMenuView(Context context) {
        super(context);
    }

    public abstract NavItemView createItemView(Context context);

    @Override
    protected NavigationBarItemView createNavigationBarItemView(Context context) {
        return createItemView(context);
    }
}
