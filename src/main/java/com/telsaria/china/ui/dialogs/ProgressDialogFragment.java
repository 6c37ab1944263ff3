package com.telsaria.china.ui.dialogs;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;

/**
 * Indeterminate progress the user cannot cancel; its owner dismisses it by tag when the work ends.
 */
public class ProgressDialogFragment extends BaseDialogFragment {

    public static ProgressDialogFragment newInstance(String title, String msg) {
        return create(title, msg);
    }

    public static ProgressDialogFragment newInstance(int titleRes, int msgRes) {
        return create(titleRes, msgRes);
    }

    private static ProgressDialogFragment create(Object title, Object msg) {
        Bundle args = new Bundle();
        putTextArgument(args, "TITLE", title);
        putTextArgument(args, "MESSAGE", msg);

        ProgressDialogFragment dialog = new ProgressDialogFragment();
        dialog.setArguments(args);
        dialog.setCancelable(false);
        return dialog;
    }

    @Override
    public Dialog createDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setTitle(getTextArgument("TITLE"));
        dialog.setMessage(getTextArgument("MESSAGE"));
        dialog.setIndeterminate(true);
        return dialog;
    }
}
