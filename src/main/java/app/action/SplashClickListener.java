/*
 * Handles a click on the splash dialog's button, and both paths dismiss the dialog first. With
 * permission granted, it sets the welcome-screen flag, opens MainActivity and finishes the splash.
 * Without permission, it requests the permission again.
 */
package app.action;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.obtero.gogallery.ui.activity.MainActivity;
import com.obtero.gogallery.ui.activity.SplashActivity;

import java.util.Objects;

import prefs.AppPreferences;

public final class SplashClickListener implements View.OnClickListener {
    public final SplashActivity activity;

    public SplashClickListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.isPermissionGranted()) {
            Dialog dialog = activity.dialog;
            // requireNonNull throws NullPointerException at once if the dialog was never created.
            Objects.requireNonNull(dialog);
            dialog.dismiss();
            Objects.requireNonNull(AppPreferences.instance);
            SharedPreferences sharedPreferences = AppPreferences.preferences;
            Objects.requireNonNull(sharedPreferences);
            // apply() saves asynchronously, so starting MainActivity does not wait for the disk
            // write.
            sharedPreferences.edit().putBoolean("isEnableWelcomeScreen", true).apply();
            Intent intent = new Intent(activity, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
            // Finishing the splash keeps the back key from returning to it.
            activity.finish();
            return;
        }
        Dialog dialog = activity.dialog;
        Objects.requireNonNull(dialog);
        dialog.dismiss();
        activity.requestPermission();
    }
}
