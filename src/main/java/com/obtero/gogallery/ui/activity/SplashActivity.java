/*
 * At launch, either starts a SplashTimer for returning users or builds the first-run welcome
 * dialog with tappable policy and terms links. After the permission request, the result either
 * stores the welcome flag and opens MainActivity or shows the dialog again. continueToApp starts
 * MainActivity and finishes this activity.
 */
package com.obtero.gogallery.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.obtero.gogallery.R;

import app.action.SplashClickListener;
import app.action.SplashPrivacyLinkSpan;
import app.action.SplashPrivacySpan;
import app.action.SplashTimer;
import prefs.AppPreferences;

/**
 * The launcher. On the first run it shows the welcome dialog, whose button asks for the storage
 * permission; later runs wait for the SplashTimer and its app-open ad, then open MainActivity.
 */
public class SplashActivity extends AppCompatActivity {
    /**
     * Read and write are requested together; only read is checked afterwards.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // The stored flag means the welcome was already accepted, so the timer handles the rest
        // and no dialog is built.
        if (AppPreferences.instance.isEnableWelcomeScreen()) {
            new SplashTimer(this, 1500L).start();
            return;
        }
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_welcome);
        // Not cancelable, so back or an outside tap can't dismiss it without the button.
        dialog.setCancelable(false);
        String text = "Go Gallery shows the photos and videos on this device, so it needs access to your storage. Read our Privacy Policy and Terms before you continue.";
        SpannableString message = new SpannableString(text);
        // Each span covers its phrase exactly: 14 characters for "Privacy Policy" and 5 for
        // "Terms".
        message.setSpan(new SplashPrivacySpan(this), text.indexOf("Privacy Policy"), text.indexOf("Privacy Policy") + 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        message.setSpan(new SplashPrivacyLinkSpan(this), text.indexOf("Terms"), text.indexOf("Terms") + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView welcomeText = dialog.findViewById(R.id.welcome_text);
        welcomeText.setText(message);
        // Without LinkMovementMethod, the spans would not receive taps.
        welcomeText.setMovementMethod(LinkMovementMethod.getInstance());
        dialog.findViewById(R.id.welcome_button).setOnClickListener(new SplashClickListener(this));
        dialog.show();
    }

    public boolean isPermissionGranted() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    public void requestPermission() {
        ActivityCompat.requestPermissions(this, PERMISSIONS, 1);
    }

    /**
     * Granted: the welcome flag is stored and the app opens, as from SplashClickListener. Refused:
     * the welcome dialog comes back.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The permission is checked directly rather than through grantResults, so the outcome
        // doesn't depend on the request code or the result arrays.
        if (isPermissionGranted()) {
            AppPreferences.preferences.edit().putBoolean("isEnableWelcomeScreen", true).apply();
            continueToApp(this, false);
        } else {
            dialog.show();
        }
    }

    public static void continueToApp(SplashActivity activity, boolean withoutAd) {
        activity.startActivity(new Intent(activity, MainActivity.class));
        // Finishing removes the splash from the back stack, so back from MainActivity doesn't
        // return here.
        activity.finish();
    }
}
