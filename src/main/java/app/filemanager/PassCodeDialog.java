package app.filemanager;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import prefs.AppPreferences;

/**
 * Creates the vault pass code while none is stored, otherwise checks the entered code against it.
 * A wrong or empty code keeps the dialog open; an accepted one closes it and calls the listener.
 */
public class PassCodeDialog extends DialogFragment {

    public interface Listener {
        void onPassCodeAccepted();
    }

    private final Listener listener;

    public PassCodeDialog(Listener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String stored = AppPreferences.instance.getPassCode();
        EditText input = new EditText(requireContext());
        input.setId(android.R.id.edit);
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setTitle(stored.equals("") ? "Create pass code" : "Enter pass code")
                .setView(input)
                .setPositiveButton("OK", null)
                .create();
        // Set on show, so that a refused code does not close the dialog.
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            String code = input.getText().toString();
            if (code.equals("") || !stored.equals("") && !code.equals(stored)) {
                input.setError("Wrong pass code");
                return;
            }
            if (stored.equals("")) {
                AppPreferences.instance.setPassCode(code);
            }
            dismiss();
            listener.onPassCodeAccepted();
        }));
        return dialog;
    }
}
