/*
 * An accessibility command that moves the bottom sheet to one fixed state when performed. It
 * always returns true, so the action is always reported as handled.
 */
package app.insets;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import androidx.core.view.accessibility.AccessibilityViewCommand;

public final class BottomSheetStateAction implements AccessibilityViewCommand {
    public final BottomSheetBehavior behavior;
    public final int state;

    public BottomSheetStateAction(BottomSheetBehavior behavior, int state) {
        this.behavior = behavior;
        this.state = state;
    }

    @Override
    public final boolean perform(View v, CommandArguments arguments) {
        behavior.setState(state);
        return true;
    }
}
