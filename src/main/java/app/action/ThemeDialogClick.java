/*
 * Closes the main bottom-sheet menu and opens a theme picker sheet whose radio buttons are
 * pre-checked from the stored theme mode; later choices go to ThemeModeChangeListener. The four
 * views are found one after another, and the first one missing ends the click with a
 * NullPointerException that names its resource ID.
 */
package app.action;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import app.filemanager.BottomSheetDetailsDialog;
import app.settings.ThemeSettings;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.circularreveal.CircularRevealFrameLayout;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.obtero.gogallery.R;
import com.obtero.gogallery.ui.activity.MainActivity;

public final class ThemeDialogClick implements View.OnClickListener {

    private final MainActivity activity;
    private final BottomSheetDialog dialog;

    public ThemeDialogClick(MainActivity activity, BottomSheetDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        BottomSheetDetailsDialog themeDialog = new BottomSheetDetailsDialog(activity, R.style.BottomSheetDialogTheme);
        // Inflated with no parent and not attached; its root must be a CircularRevealFrameLayout,
        // or the cast before setContentView throws.
        View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_change_theme_mode, null, false);
        // missingId always holds the ID being looked up; each successful lookup moves it on.
        // Example: dark and light are found, system is null, so missingId is R.id.system when the
        // exception is built.
        int missingId = R.id.dark;
        // The cast accepts null, so a missing view reaches the null check; a view of another type
        // throws ClassCastException instead.
        CompoundButton darkButton = (MaterialRadioButton) dialogView.findViewById(R.id.dark);
        if (darkButton != null) {
            missingId = R.id.light;
            CompoundButton lightButton = (MaterialRadioButton) dialogView.findViewById(R.id.light);
            if (lightButton != null) {
                missingId = R.id.system;
                CompoundButton systemButton = (MaterialRadioButton) dialogView.findViewById(R.id.system);
                if (systemButton != null) {
                    missingId = R.id.theme_mode_group;
                    RadioGroup group = dialogView.findViewById(R.id.theme_mode_group);
                    if (group != null) {
                        // The content is set only after all four views are found.
                        themeDialog.setContentView((CircularRevealFrameLayout) dialogView);
                        // 1 is light, 2 is dark, anything else follows the system
                        if (ThemeSettings.INSTANCE.getThemeMode() == 1) {
                            lightButton.setChecked(true);
                        } else if (ThemeSettings.INSTANCE.getThemeMode() == 2) {
                            darkButton.setChecked(true);
                        } else {
                            systemButton.setChecked(true);
                        }
                        // Attached after the pre-check, so setting the initial button does not
                        // trigger the listener, which would save the mode and dismiss the dialog.
                        group.setOnCheckedChangeListener(new ThemeModeChangeListener(themeDialog));
                        // The sheet is not shown while the activity is finishing, because its
                        // window would attach to an activity on its way out.
                        if (!activity.isFinishing()) {
                            themeDialog.show();
                        }
                        return;
                    }
                }
            }
        }
        // Reached only when a lookup returned null; missingId then names that view.
        String resourceName = dialogView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
