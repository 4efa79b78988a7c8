/*
 * Finishes the linear indeterminate animation when its tail animator ends. It stops the repeating
 * head animator and reports the end to the callback stored in the delegate.
 */
package app.progress;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat.AnimationCallback;

public final class IndeterminateEndListener extends AnimatorListenerAdapter {
    public final LinearIndeterminateDelegate delegate;

    public IndeterminateEndListener(LinearIndeterminateDelegate linearIndeterminateDelegate) {
        this.delegate = linearIndeterminateDelegate;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        this.delegate.cancel();
        AnimationCallback animationCallback = this.delegate.endCallback;
        // endCallback is null unless setAnimationCallback stored one, and clearAnimationCallback
        // resets it.
        if (animationCallback != null) {
            animationCallback.onAnimationEnd(this.delegate.drawable);
        }
    }
}
