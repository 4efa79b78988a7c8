package app.action;

import com.obtero.gogallery.ui.activity.SingleMediaActivity;

/**
 * Keeps the single-media screen in step with page changes. Only c(int) does any work.
 */
public final class SingleMediaPageListener implements t1.b_2.h_2 {

    private final SingleMediaActivity activity;

    public SingleMediaPageListener(SingleMediaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
    }

    @Override
    public final void b() {
    }

    @Override
    public final void c(int position) {
        SingleMediaActivity self = this.activity;
        self.position = position;
        self.updateFavoriteIcon(self.position);
        // B() runs only when the photo-only state of the new page differs from the activity's
        // current mode.
        if (self.isCurrentPhotoOnly() == self.isPhotoOnly) {
            return;
        }
        self.B();
    }

}
