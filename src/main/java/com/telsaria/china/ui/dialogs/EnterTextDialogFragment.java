package com.telsaria.china.ui.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.telsaria.china.R;

/**
 * Asks for a line of text. The positive button puts the entered text into the data under "TEXT"
 * and fires POSITIVE_BUTTON; the negative one fires NEGATIVE_BUTTON.
 * Texts are string resource ids or strings.
 */
public class EnterTextDialogFragment extends BaseDialogFragment {

    protected EditText editText;

    public static EnterTextDialogFragment newInstance(int titleRes, int msgRes, int positiveRes, int negativeRes) {
        return create(0, titleRes, msgRes, positiveRes, negativeRes, null, null);
    }

    public static EnterTextDialogFragment newInstance(int titleRes, int msgRes, int positiveRes, int negativeRes, Bundle data) {
        return create(0, titleRes, msgRes, positiveRes, negativeRes, null, data);
    }

    public static EnterTextDialogFragment newInstance(int eventScope, int titleRes, String msg, int positiveRes, int negativeRes, Bundle data) {
        return create(eventScope, titleRes, msg, positiveRes, negativeRes, null, data);
    }

    public static EnterTextDialogFragment newInstance(int eventScope, int titleRes, String msg, int positiveRes, int negativeRes, String text) {
        return create(eventScope, titleRes, msg, positiveRes, negativeRes, text, null);
    }

    public static EnterTextDialogFragment newInstance(int eventScope, String title, String msg, String positive, String negative, String text, Bundle data) {
        return create(eventScope, title, msg, positive, negative, text, data);
    }

    private static EnterTextDialogFragment create(int eventScope, Object title, Object msg, Object positive, Object negative, String text, Bundle data) {
        Bundle args = new Bundle();
        putTextArgument(args, "TITLE", title);
        putTextArgument(args, "MESSAGE", msg);
        putTextArgument(args, "POSITIVE_BUTTON", positive);
        putTextArgument(args, "NEGATIVE_BUTTON", negative);
        args.putString("TEXT", text);

        EnterTextDialogFragment dialog = new EnterTextDialogFragment();
        dialog.setArguments(args);
        dialog.setEventScope(eventScope);
        dialog.setData(data);
        return dialog;
    }

    @Override
    public Dialog createDialog(Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.view__enter_text_dialog, null);
        editText = (EditText) view.findViewById(R.id.enterTextDialogFragment_editText);
        // the restored dialog state brings back what was typed before recreation
        String text = requireArguments().getString("TEXT");
        if (savedInstanceState == null && text != null) {
            editText.setText(text);
            editText.setSelection(text.length());
        }
        return new AlertDialog.Builder(getActivity())
                .setTitle(getTextArgument("TITLE"))
                .setMessage(getTextArgument("MESSAGE"))
                .setView(view)
                .setPositiveButton(getTextArgument("POSITIVE_BUTTON"), getPositiveOnClickListener())
                .setNegativeButton(getTextArgument("NEGATIVE_BUTTON"), getNegativeOnClickListener())
                .create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            putData("TEXT", editText.getText().toString());
        }
        super.onClick(dialog, which);
    }
}
