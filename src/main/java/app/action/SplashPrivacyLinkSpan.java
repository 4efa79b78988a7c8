package app.action;

import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

import com.obtero.gogallery.R;
import com.obtero.gogallery.ui.activity.SplashActivity;

/**
 * Clickable span that opens the privacy policy address, passing the primary colour to the builder
 * first. It behaves the same as SplashPrivacySpan.
 */
public final class SplashPrivacyLinkSpan extends ClickableSpan {

	public final SplashActivity activity;

	public SplashPrivacyLinkSpan(SplashActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View widget) {

		r8.b_2.g(widget, "v");
		q.d_2.a_2 builder = new q.d_2.a_2();
		builder.d(e0.a_2.d_2.a(activity, R.color.colorPrimary));
		builder.c();
		String uri = "https://privacy.example/policy";
		builder.a().a(activity, Uri.parse(uri));
	}
}
