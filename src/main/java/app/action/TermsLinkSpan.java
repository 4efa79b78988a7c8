package app.action;

import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

import com.obtero.gogallery.R;
import com.obtero.gogallery.ui.activity.MainActivity;

public final class TermsLinkSpan extends ClickableSpan {

    final MainActivity activity;

    public TermsLinkSpan(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Same as PrivacyLinkSpan, with c() called before d(). Both open the same fixed address tinted
     * with colorPrimary.
     */
    @Override
    public final void onClick(View widget) {
        q.d_2.a_2 intentBuilder = new q.d_2.a_2();
        intentBuilder.c();
        intentBuilder.d(e0.a_2.d_2.a(this.activity, R.color.colorPrimary));
        intentBuilder.a()
                .a(this.activity, Uri.parse("https://gallery-app.example/#/"));
    }

}
