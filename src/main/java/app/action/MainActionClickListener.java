package app.action;

import android.view.View;

import com.obtero.gogallery.ui.activity.MainActivity;

/**
 * Forwards every click to the owning MainActivity's showMenu; the view itself is
 * ignored.
 */
public final class MainActionClickListener implements View.OnClickListener {

	public final MainActivity activity;

	public MainActionClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.showMenu();
	}
}
