/*
 * Click handler that makes a view act like the back key on PaletteActivity by calling its
 * onBackPressed, with whatever back handling that activity defines.
 */
package app.action;

import android.view.View;

import com.obtero.gogallery.ui.activity.PaletteActivity;

public final class PaletteBackClickListener implements View.OnClickListener {

    private final PaletteActivity activity;

    public PaletteBackClickListener(PaletteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.onBackPressed();
    }

}
