package accessibility;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;

/** An accessibility action on a view that needs no arguments. */
public interface ViewCommand extends AccessibilityViewCommand {
    boolean perform(View view);

    @Override
    default boolean perform(View view, CommandArguments arguments) {
        return perform(view);
    }
}
