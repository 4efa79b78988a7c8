package app.action;

import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

import com.obtero.gogallery.R;
import com.obtero.gogallery.ui.activity.MainActivity;

public final class PrivacyLinkSpan extends ClickableSpan {

    final MainActivity activity;

    public PrivacyLinkSpan(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The color passed to d() is resolved from colorPrimary against this activity. The same
        // fixed address then opens from this activity.
        q.d_2.a_2 intentBuilder = new q.d_2.a_2();
        intentBuilder.d(e0.a_2.d_2.a(this.activity, R.color.colorPrimary));
        intentBuilder.c();
        intentBuilder.a()
                .a(this.activity, Uri.parse("https://gallery-app.example/#/"));
    }
	
}
