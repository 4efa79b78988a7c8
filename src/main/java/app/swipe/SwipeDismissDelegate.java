package app.swipe;

import android.view.View;

import com.google.android.material.behavior.SwipeDismissBehavior;

import java.util.Objects;
import java.util.WeakHashMap;

import p0.f0_2;
import p0.z_2;

import q0.j_2;

public final class SwipeDismissDelegate implements j_2 {

  public final SwipeDismissBehavior behavior;

  public SwipeDismissDelegate(SwipeDismissBehavior behavior) {
    this.behavior = behavior;
  }

  @Override
  public boolean a(View child) {
    // A view the behavior refuses is left untouched and reported as not handled.
    if (!behavior.canSwipeDismissView(child)) {
      return false;
    }

    WeakHashMap<View, f0_2> animatorMap = z_2.a;
    boolean isRtl = ((z_2.e) null).d(child) == View.LAYOUT_DIRECTION_RTL;

    int direction = behavior.c;
    // Start-to-end moves left in RTL, and end-to-start moves left in LTR.
    boolean toLeft = (direction == SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END && isRtl) ||
        (direction == SwipeDismissBehavior.SWIPE_DIRECTION_END_TO_START && !isRtl);

    int width = child.getWidth();
    // A full-width shift puts the child off-screen. For example, width 300 gives -300 or +300.
    int outOfScreen = toLeft ? -width : width;
    child.offsetLeftAndRight(outOfScreen);
    child.setAlpha(0f);

    Objects.requireNonNull(behavior);

    return true;
  }
}
