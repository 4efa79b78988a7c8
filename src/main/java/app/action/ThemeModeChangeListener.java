/*
 * Saves the mode picked in the theme dialog, applies it, and closes the dialog.
 */
package app.action;

import android.widget.RadioGroup;

import app.settings.ThemeSettings;
import app.theme.ThemeApplier;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.obtero.gogallery.R;

public final class ThemeModeChangeListener implements RadioGroup.OnCheckedChangeListener {
    private final BottomSheetDialog dialog;

    public ThemeModeChangeListener(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Light maps to 1, dark to 2, and any other checked ID, such as the system button, to 3;
        // ThemeDialogClick reads every value except 1 and 2 as system.
        int mode;
        if (checkedId == R.id.light) {
            mode = 1;
        } else if (checkedId == R.id.dark) {
            mode = 2;
        } else {
            mode = 3;
        }
        ThemeSettings.INSTANCE.setThemeMode(mode);
        ThemeApplier.apply();
        // The dialog closes after the new mode is saved and applied.
        dialog.dismiss();
    }
}
