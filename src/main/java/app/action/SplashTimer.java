/*
 * Splash-screen countdown that ticks once a second but ignores every tick; only onFinish acts.
 * When the application is not an App, it moves on at once with the flag true. Otherwise it shows
 * the app-open ad and moves on with false only after the ad closes.
 */
package app.action;

import android.app.Application;
import android.os.CountDownTimer;

import com.obtero.gogallery.App;
import com.obtero.gogallery.ui.activity.SplashActivity;

import java.util.Objects;

public final class SplashTimer extends CountDownTimer {

	public final SplashActivity activity;

	public SplashTimer(SplashActivity activity, long durationMillis) {
		super(durationMillis, 1000L);
		this.activity = activity;
	}

	@Override
	public final void onFinish() {
		Application application = activity.getApplication();
		App app = application instanceof App ? (App) application : null;
		if (app == null) {
			SplashActivity.continueToApp(activity, true);
		} else {
			AppOpenAdCallback callback = new AppOpenAdCallback(activity);
			Objects.requireNonNull(activity, "activity");
			App.AppOpenAdManager manager = app.adManager;
			if (manager != null) {
				manager.showAd(activity, callback);
			} else {
				// A missing ad manager throws IllegalStateException instead of letting the splash
				// continue.
				throw new IllegalStateException("lateinit property appOpenAdManager has not been initialized");
			}
		}
	}

	@Override
	public final void onTick(long ignore) {

	}

	/**
	 * The ad's close event is the only route here to continueToApp, so the splash waits for the
	 * ad.
	 */
	public static final class AppOpenAdCallback implements App.AdCallback {

		public final SplashActivity activity;

		public AppOpenAdCallback(SplashActivity activity) {
			this.activity = activity;
		}

		@Override
		public final void onAdClosed() {
			SplashActivity.continueToApp(activity, false);
		}
	}
}
