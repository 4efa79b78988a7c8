/*
 * Click listener with two modes chosen by kind. Kind 0 sends a TrashActivity back, and any other
 * kind toggles full-screen for the SingleMediaActivity hosting an ImageFragment. Toggling flips
 * the flag, updates the system UI, then fades the top shadow and bottom actions to alpha 0 in
 * full-screen and 1 otherwise.
 */
package app.action;

import android.view.View;

import com.obtero.gogallery.ui.activity.SingleMediaActivity;
import com.obtero.gogallery.ui.activity.TrashActivity;

import app.gallery.ImageFragment;

public final class ToolbarClickListener implements View.OnClickListener {

	public final int kind;
	public final Object owner;

	public ToolbarClickListener(Object owner, int kind) {
		this.kind = kind;
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		switch (kind) {
			case 0:
				((TrashActivity) owner).onBackPressed();
				break;
			default:
				ImageFragment fragment = (ImageFragment) owner;
				// The vault viewer (SafeSingleMediaActivity) shows the same pages and has no bars to toggle.
				if (!(fragment.requireActivity() instanceof SingleMediaActivity)) break;
				SingleMediaActivity activity = (SingleMediaActivity) fragment.requireActivity();
				// The flag is flipped before updateSystemUi and the alpha choice, so both follow
				// the new state.
				activity.isFullscreen = !activity.isFullscreen;
				activity.updateSystemUi();
				float alpha = activity.isFullscreen ? 0 : 1;
				activity.binding.topShadow.animate().alpha(alpha).start();
				activity.binding.bottomActions.root.animate().alpha(alpha).start();
				break;
		}
	}
}
