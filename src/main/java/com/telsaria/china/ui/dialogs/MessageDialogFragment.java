package com.telsaria.china.ui.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

/**
 * Message with one button (OK unless given), which fires POSITIVE_BUTTON with the dialog's data.
 * Texts are string resource ids or strings; a 0 icon shows none.
 */
public class MessageDialogFragment extends BaseDialogFragment {

    public static MessageDialogFragment newInstance(String title, String msg) {
        return create(0, title, msg, android.R.string.ok, 0, null);
    }

    public static MessageDialogFragment newInstance(int titleRes, int msgRes) {
        return create(0, titleRes, msgRes, android.R.string.ok, 0, null);
    }

    public static MessageDialogFragment newInstance(String title, String msg, Bundle data) {
        return create(0, title, msg, android.R.string.ok, 0, data);
    }

    public static MessageDialogFragment newInstance(int eventScope, String title, String msg, int iconRes) {
        return create(eventScope, title, msg, android.R.string.ok, iconRes, null);
    }

    public static MessageDialogFragment newInstance(int eventScope, int titleRes, int msgRes, int iconRes) {
        return create(eventScope, titleRes, msgRes, android.R.string.ok, iconRes, null);
    }

    public static MessageDialogFragment newInstance(int eventScope, int titleRes, int msgRes, int buttonRes, int iconRes) {
        return create(eventScope, titleRes, msgRes, buttonRes, iconRes, null);
    }

    private static MessageDialogFragment create(int eventScope, Object title, Object msg, int buttonRes, int iconRes, Bundle data) {
        Bundle args = new Bundle();
        putTextArgument(args, "TITLE", title);
        putTextArgument(args, "MESSAGE", msg);
        args.putInt("BUTTON", buttonRes);
        args.putInt("ICON", iconRes);

        MessageDialogFragment dialog = new MessageDialogFragment();
        dialog.setArguments(args);
        dialog.setEventScope(eventScope);
        dialog.setData(data);
        return dialog;
    }

    @Override
    public Dialog createDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle(getTextArgument("TITLE"))
                .setMessage(getTextArgument("MESSAGE"))
                .setPositiveButton(args.getInt("BUTTON"), getPositiveOnClickListener());
        if (args.getInt("ICON") != 0) {
            builder.setIcon(args.getInt("ICON"));
        }
        return builder.create();
    }
}
