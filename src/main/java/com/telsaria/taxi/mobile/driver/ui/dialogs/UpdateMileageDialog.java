/*
 * Asks the driver for a mileage figure in a dialog that cannot be cancelled, and reports the
 * figure as an integer. The edit text reformats itself on every change: it keeps only the digits,
 * wraps them in the mileageDialog_textFormat string with the distance unit from preferences, and
 * moves the cursor behind the last digit. The positive button strips the text back to digits. It
 * then either stores the number under DATA_TAG_MILEAGE and fires POSITIVE_BUTTON, or fires
 * NEGATIVE_BUTTON when no digits are left. Subclasses can override the message and the length
 * sample.
 */
package com.telsaria.taxi.mobile.driver.ui.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;

import com.telsaria.china.ui.TextChangedAdapter;
import com.telsaria.china.ui.dialogs.BaseDialogFragment;
import com.telsaria.china.ui.dialogs.DialogEventType;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.china.utils.UiUtils;
import com.telsaria.taxi.mobile.driver.R;

import org.brooth.jeta.inject.Inject;

public class UpdateMileageDialog extends BaseDialogFragment {

    public static final String DATA_TAG_MILEAGE = "mileage";

    /**
     * Sample digits used only to size the input limit.
     */
    private static final String MAX_LENGTH_FILTER_SAMPLE = "9999";


    @Inject
    protected UiUtils uiUtils;
    @Inject
    protected SharedPreferences prefs;

    @Override
    public Dialog createDialog(Bundle savedInstanceState) {
        ViewGroup view = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.layout__dialog_mileage, null, false);

        final EditText editText = view.findViewById(R.id.mileageDialog_editText);
        editText.setRawInputType(InputType.TYPE_CLASS_PHONE);

        String distanceMeasurement = prefs.getString("DISTANCE_MEASUREMENT", "");
        // The length cap is the length of the format string filled with the sample digits and the
        // unit, so a subclass with a longer sample allows a longer entry.
        InputFilter[] filterArray = new InputFilter[] {
                new InputFilter.LengthFilter(getActivity().getString(R.string.mileageDialog_textFormat, getMaxLengthFilterSample(), distanceMeasurement).length())
        };
        editText.setFilters(filterArray);

        editText.addTextChangedListener(new TextChangedAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = s.toString().replaceAll("\\D", "");
                // The listener removes itself before setText and adds itself back at the end,
                // because setText would otherwise call it again and recurse.
                editText.removeTextChangedListener(this);

                if (!StringUtils.isBlank(str)) {
                    str = editText.getContext().getString(R.string.mileageDialog_textFormat, str, distanceMeasurement);
                    editText.setText(str);
                    // Places the cursor just after the last digit, ahead of any unit text. If the
                    // last digit is at index 2, the selection is 3; if there is no digit, it stays
                    // at the end.
                    int selectionStart = str.length();
                    for (int i = str.length() - 1; i >= 0; --i) {
                        if (Character.isDigit(str.charAt(i))) {
                            selectionStart = i + 1;
                            break;
                        }
                    }
                    editText.setSelection(selectionStart);
                } else {
                    editText.setText("");
                    editText.setSelection(0);
                }

                editText.addTextChangedListener(this);
            }
        });
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setMessage(getMessage())
                .setView(view)
                .setPositiveButton(R.string.mileageDialog_positiveButton, (dialog1, which) -> {
                    // Only the digits are parsed, so the unit text added by the formatter is
                    // ignored.
                    String mileageStr = editText.getText().toString().replaceAll("\\D", "");
                    if (StringUtils.isBlank(mileageStr)) {
                        fireEvent(DialogEventType.NEGATIVE_BUTTON);
                    } else {
                        putData(DATA_TAG_MILEAGE, Integer.parseInt(mileageStr));
                        fireEvent(DialogEventType.POSITIVE_BUTTON);
                    }
                })
                .setCancelable(false)
                .create();
        // Opens the keyboard once the dialog is shown and the edit text is on screen.
        dialog.setOnShowListener(dialogInterface -> uiUtils.showKeyboard(getActivity(), editText));
        return dialog;
    }

    protected int getMessage() {
        return R.string.mileageDialog_message;
    }

    protected String getMaxLengthFilterSample() {
        return MAX_LENGTH_FILTER_SAMPLE;
    }
}
