package app.progress;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat.AnimationCallback;

/**
 * Runs when the tail animator ends. It stops the looping head animator, then reports completion.
 */
public final class IndeterminateEndListener extends AnimatorListenerAdapter {
    public final LinearIndeterminateDelegate drawable;

    public IndeterminateEndListener(LinearIndeterminateDelegate linearIndeterminateDelegate) {
        this.drawable = linearIndeterminateDelegate;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        // The head animator repeats forever, so it is cancelled before the callback fires.
        this.drawable.cancel();
        AnimationCallback animationCallback = this.drawable.endCallback;
        if (animationCallback != null) {
            animationCallback.onAnimationEnd(this.drawable.drawable);
        }
    }
}
