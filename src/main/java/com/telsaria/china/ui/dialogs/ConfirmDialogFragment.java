package com.telsaria.china.ui.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

/**
 * Question with a positive and a negative button. A button fires POSITIVE_BUTTON or
 * NEGATIVE_BUTTON with the dialog's data, unless a listener was set for it.
 * Texts are string resource ids or strings; a 0 icon shows none.
 */
public class ConfirmDialogFragment extends BaseDialogFragment {

    public static ConfirmDialogFragment newInstance(int titleRes, int msgRes, int positiveRes, int negativeRes) {
        return create(0, titleRes, msgRes, positiveRes, negativeRes, 0, null);
    }

    public static ConfirmDialogFragment newInstance(int titleRes, String msg, int positiveRes, int negativeRes) {
        return create(0, titleRes, msg, positiveRes, negativeRes, 0, null);
    }

    public static ConfirmDialogFragment newInstance(String title, String msg, String positive, String negative) {
        return create(0, title, msg, positive, negative, 0, null);
    }

    public static ConfirmDialogFragment newInstance(int eventScope, int titleRes, int msgRes, int positiveRes, int negativeRes) {
        return create(eventScope, titleRes, msgRes, positiveRes, negativeRes, 0, null);
    }

    public static ConfirmDialogFragment newInstance(String title, String msg, String positive, String negative, Bundle data) {
        return create(0, title, msg, positive, negative, 0, data);
    }

    public static ConfirmDialogFragment newInstance(int titleRes, String msg, int positiveRes, int negativeRes, int iconRes) {
        return create(0, titleRes, msg, positiveRes, negativeRes, iconRes, null);
    }

    public static ConfirmDialogFragment newInstance(int titleRes, String msg, int positiveRes, int negativeRes, Bundle data) {
        return create(0, titleRes, msg, positiveRes, negativeRes, 0, data);
    }

    public static ConfirmDialogFragment newInstance(int eventScope, int titleRes, int msgRes, int positiveRes, int negativeRes, int iconRes) {
        return create(eventScope, titleRes, msgRes, positiveRes, negativeRes, iconRes, null);
    }

    public static ConfirmDialogFragment newInstance(int eventScope, int titleRes, int msgRes, int positiveRes, int negativeRes, Bundle data) {
        return create(eventScope, titleRes, msgRes, positiveRes, negativeRes, 0, data);
    }

    public static ConfirmDialogFragment newInstance(int eventScope, int titleRes, String msg, int positiveRes, int negativeRes, Bundle data) {
        return create(eventScope, titleRes, msg, positiveRes, negativeRes, 0, data);
    }

    public static ConfirmDialogFragment newInstance(int eventScope, int titleRes, String msg, int positiveRes, int negativeRes, int iconRes, Bundle data) {
        return create(eventScope, titleRes, msg, positiveRes, negativeRes, iconRes, data);
    }

    public static ConfirmDialogFragment newInstance(int eventScope, int titleRes, int msgRes, int positiveRes, int negativeRes, int iconRes, Bundle data) {
        return create(eventScope, titleRes, msgRes, positiveRes, negativeRes, iconRes, data);
    }

    private static ConfirmDialogFragment create(int eventScope, Object title, Object msg, Object positive, Object negative, int iconRes, Bundle data) {
        Bundle args = new Bundle();
        putTextArgument(args, "TITLE", title);
        putTextArgument(args, "MESSAGE", msg);
        putTextArgument(args, "POSITIVE_BUTTON", positive);
        putTextArgument(args, "NEGATIVE_BUTTON", negative);
        args.putInt("ICON", iconRes);

        ConfirmDialogFragment dialog = new ConfirmDialogFragment();
        dialog.setArguments(args);
        dialog.setEventScope(eventScope);
        dialog.setData(data);
        return dialog;
    }

    @Override
    public Dialog createDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle(getTextArgument("TITLE"))
                .setMessage(getTextArgument("MESSAGE"))
                .setPositiveButton(getTextArgument("POSITIVE_BUTTON"), getPositiveOnClickListener())
                .setNegativeButton(getTextArgument("NEGATIVE_BUTTON"), getNegativeOnClickListener());
        int iconRes = requireArguments().getInt("ICON");
        if (iconRes != 0) {
            builder.setIcon(iconRes);
        }
        return builder.create();
    }
}
