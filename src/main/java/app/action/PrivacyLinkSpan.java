package app.action;

import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.obtero.gogallery.R;
import com.obtero.gogallery.ui.activity.MainActivity;

public final class PrivacyLinkSpan extends ClickableSpan {

    final MainActivity activity;

    public PrivacyLinkSpan(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The toolbar color is resolved from colorPrimary against this activity. The same
        // fixed address then opens from this activity.
        CustomTabsIntent.Builder intentBuilder = new CustomTabsIntent.Builder();
        intentBuilder.setToolbarColor(ContextCompat.getColor(this.activity, R.color.colorPrimary));
        intentBuilder.setShowTitle(true);
        intentBuilder.build()
                .launchUrl(this.activity, Uri.parse("https://gallery-app.example/#/"));
    }
	
}
