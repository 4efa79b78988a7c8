/*
 * Performs a swipe-dismiss as an accessibility action: if the behavior allows it, the view is
 * moved one width off screen in the behavior's direction, made fully transparent, and the listener
 * is told.
 */
package app.swipe;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;

public final class SwipeDismissDelegate implements AccessibilityViewCommand {

  public final SwipeDismissBehavior behavior;

  public SwipeDismissDelegate(SwipeDismissBehavior behavior) {
    this.behavior = behavior;
  }

  @Override
  public boolean perform(View child, CommandArguments arguments) {
    if (!behavior.canSwipeDismissView(child)) {
      return false;
    }

    boolean isRtl = ViewCompat.getLayoutDirection(child) == View.LAYOUT_DIRECTION_RTL;

    int direction = behavior.swipeDirection;
    // For example, start-to-end in a right-to-left layout moves left, so a 300-pixel-wide child is
    // offset by -300.
    boolean toLeft = (direction == SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END && isRtl) ||
        (direction == SwipeDismissBehavior.SWIPE_DIRECTION_END_TO_START && !isRtl);

    int width = child.getWidth();
    int outOfScreen = toLeft ? -width : width;
    child.offsetLeftAndRight(outOfScreen);
    child.setAlpha(0f);

    if (behavior.getListener() != null) behavior.getListener().onDismiss(child);

    return true;
  }
}
