package app.animation;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

/** Told when an indeterminate animation ends; onAnimationEnd gets the drawable. */
public abstract class AnimationCallback extends Animatable2Compat.AnimationCallback {
}
