package app.swipe;

import android.view.View;

/**
 * Material's SwipeDismissBehavior, recording the swipe direction it is given (package-private
 * there, with no getter) for the accessibility dismiss action.
 */
public class SwipeDismissBehavior<V extends View> extends com.google.android.material.behavior.SwipeDismissBehavior<V> {
    public int swipeDirection = SWIPE_DIRECTION_ANY;

    @Override
    public void setSwipeDirection(int direction) {
        swipeDirection = direction;
        super.setSwipeDirection(direction);
    }
}
