package anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Removes the view from the layout once its hide animation ends.
 */
public final class HideViewListener extends AnimatorListenerAdapter {
    public final View view;

    public HideViewListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.setVisibility(View.GONE);
    }
}
