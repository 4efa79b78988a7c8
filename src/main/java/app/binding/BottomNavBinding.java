/*
 * Holds the bottom navigation bar and toolbar of a screen as final fields, filled from views the
 * caller has already found.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.circularreveal.CircularRevealRelativeLayout;

public final class BottomNavBinding {
  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The root layout argument is not kept in any field.
   */
  public BottomNavBinding(
      @NonNull CircularRevealRelativeLayout rootView,
      @NonNull BottomNavigationView bottomNavigation,
      @NonNull Toolbar toolbar) {
    this.bottomNavigation = bottomNavigation;
    this.toolbar = toolbar;
  }
}
