/*
 * Asks for a password and hands back a hash of it rather than the typed text. The dialog can show
 * an error line when newInstance is called with the error flag. Both the OK button and the
 * keyboard's Go action hash the entered text and store it under "password" before firing the
 * positive event, and both ignore empty input. The hash algorithm is chosen at call time from a
 * shared-preferences flag, read through the injected resources and prefs.
 */
package com.telsaria.taxi.mobile.driver.ui.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneEditorActionAdapter;
import com.telsaria.china.ui.dialogs.BaseDialogFragment;
import com.telsaria.china.ui.dialogs.DialogEventType;
import com.telsaria.china.utils.CubaUtils;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.taxi.mobile.driver.R;

public class EnterPasswordDialog extends BaseDialogFragment {
    protected Logger daLogger;
    protected Resources resources;
    protected SharedPreferences prefs;

    protected boolean error;

    public static EnterPasswordDialog newInstance(boolean error) {
        EnterPasswordDialog enterPasswordDialog = new EnterPasswordDialog();
        enterPasswordDialog.error = error;
        return enterPasswordDialog;
    }

    @Override
    public Dialog createDialog(Bundle savedInstanceState) {
        View dialogRootView = View.inflate(getActivity(), R.layout.view__enter_password, null);
        //noinspection ConstantConditions
        final EditText passwordEditText = (EditText) dialogRootView.findViewById(R.id.enterPasswordView_passwordEditText);

        if (error) {
            dialogRootView.findViewById(R.id.enterPasswordView_errorTextView).setVisibility(View.VISIBLE);
        }

        Dialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.enterPasswordDialog_title)
                .setMessage(R.string.enterPasswordDialog_message)
                .setView(dialogRootView)
                .setPositiveButton(R.string.common_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String enteredPassword = passwordEditText.getText().toString();
                        if (StringUtils.isEmpty(enteredPassword)) {
                            // Returning here sets no data and fires no event, though the
                            // AlertDialog button still closes the dialog.
                            return;
                        }
                        putData("password", getPasswordHash(enteredPassword));
                        fireEvent(DialogEventType.POSITIVE_BUTTON);
                    }
                })
                .create();

        passwordEditText.setOnEditorActionListener(new OnOneEditorActionAdapter() {
            @Override
            public boolean onOneEditorAction(TextView textView, int action, KeyEvent keyEvent) {
                daLogger.v("Password dialog. 'password' go click");

                // Only IME_ACTION_GO submits; every other editor action is logged and ignored.
                if (action == EditorInfo.IME_ACTION_GO) {
                    String enteredPassword = passwordEditText.getText().toString();
                    if (StringUtils.isEmpty(enteredPassword)) {
                        return false;
                    }
                    putData("password", getPasswordHash(enteredPassword));
                    fireEvent(DialogEventType.POSITIVE_BUTTON);
                    // Unlike the button path, the keyboard path must dismiss the dialog itself.
                    dialog.dismiss();
                }
                // Returning false in both branches lets the default editor-action handling still
                // run.
                return false;
            }
        });

        return dialog;
    }

    protected String getPasswordHash(String password) {
        // With the preference unset or false, SHA-1 is used; when it is true, MD5 is used.
        boolean useMd5Encryption = prefs.getBoolean(resources.getString(R.string.settings_others_md5Encryption_key), false);
        return useMd5Encryption ? CubaUtils.getMd5PlainHash(password) : CubaUtils.getSha1PlainHash(password);
    }
}
