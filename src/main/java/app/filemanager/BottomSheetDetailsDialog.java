package app.filemanager;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * The bottom sheet that shows details, the theme picker and the transfer progress.
 */
public class BottomSheetDetailsDialog extends BottomSheetDialog {

    public BottomSheetDetailsDialog(Context context, int theme) {
        super(context, theme);
    }
}
