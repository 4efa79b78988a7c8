/*
 * Clickable span for the splash screen that opens the privacy policy page in a Custom Tab. The
 * toolbar takes the app's primary colour and the page title is shown. A null widget throws
 * NullPointerException with the message "v" before anything is launched.
 */
package app.action;

import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.obtero.gogallery.R;
import com.obtero.gogallery.ui.activity.SplashActivity;

import java.util.Objects;

public final class SplashPrivacyLinkSpan extends ClickableSpan {

	public final SplashActivity activity;

	public SplashPrivacyLinkSpan(SplashActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View widget) {

		Objects.requireNonNull(widget, "v");
		CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
		builder.setToolbarColor(ContextCompat.getColor(activity, R.color.colorPrimary));
		builder.setShowTitle(true);
		String uri = "https://privacy.example/policy";
		builder.build().launchUrl(activity, Uri.parse(uri));
	}
}
