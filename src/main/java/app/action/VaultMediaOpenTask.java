/*
 * Opens one vault item full screen after the ad. The list goes into the MediaHolder singleton
 * instead of the intent, and the intent carries only the "vault" type and the start position.
 */
package app.action;

import android.content.Intent;

import com.obtero.gogallery.App;
import com.obtero.gogallery.ui.activity.SafeSingleMediaActivity;

import app.ads.AdCompletionCallback;
import app.model.MediaHolder;

import java.util.List;

public final class VaultMediaOpenTask implements AdCompletionCallback {

    private final VaultSelectionListener owner;
    private final List items;
    private final int position;

    public VaultMediaOpenTask(VaultSelectionListener owner, List items, int position) {
        this.owner = owner;
        this.items = items;
        this.position = position;
    }

    @Override
    public final void onComplete() {

	    App.incrementShowCounter();
        // The list is stored before startActivity, so it is in place when SafeSingleMediaActivity
        // starts.
        MediaHolder.getInstance().setMediaList(items);
        Intent intent = new Intent(owner.activity, SafeSingleMediaActivity.class);
        intent.putExtra("type", "vault");
        intent.putExtra("arg_position", position);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        owner.activity.startActivity(intent);
    }

}
