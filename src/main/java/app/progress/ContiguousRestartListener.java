package app.progress;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Repeat listener of the contiguous indeterminate animation: each new cycle moves on to the next
 * indicator color, which the next frame applies.
 */
public final class ContiguousRestartListener extends AnimatorListenerAdapter {
    public final ContiguousIndeterminateDelegate delegate;

    public ContiguousRestartListener(ContiguousIndeterminateDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        super.onAnimationRepeat(animation);
        delegate.colorIndex = (delegate.colorIndex + 1) % delegate.spec.indicatorColors.length;
        delegate.restartPending = true;
    }
}
