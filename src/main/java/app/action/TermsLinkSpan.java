/*
 * Clickable text span for MainActivity that opens a fixed web page in a Custom Tab, with the title
 * shown and the toolbar tinted colorPrimary.
 */
package app.action;

import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.obtero.gogallery.R;
import com.obtero.gogallery.ui.activity.MainActivity;

public final class TermsLinkSpan extends ClickableSpan {

    final MainActivity activity;

    public TermsLinkSpan(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Same as PrivacyLinkSpan, with setShowTitle called before setToolbarColor. Both open the same
     * fixed address tinted with colorPrimary.
     */
    @Override
    public final void onClick(View widget) {
        CustomTabsIntent.Builder intentBuilder = new CustomTabsIntent.Builder();
        intentBuilder.setShowTitle(true);
        // ContextCompat.getColor resolves the color resource against the activity at click time.
        intentBuilder.setToolbarColor(ContextCompat.getColor(this.activity, R.color.colorPrimary));
        intentBuilder.build()
                .launchUrl(this.activity, Uri.parse("https://gallery-app.example/#/"));
    }

}
