/*
 * A radio group that adds one button per payment type, each limited to two lines with an ellipsis.
 * A click hands that button's PaymentType to the given listener. The button whose code equals the
 * selected code starts out checked.
 */
package com.telsaria.taxi.mobile.driver.ui.dialogs;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.taxi.mobile.driver.orm.entity.PaymentType;
import com.telsaria.taxi.mobile.driver.utils.DisplayMetricsUtils;

import java.util.List;

public class PaymentTypesGroup extends RadioGroup {

    public PaymentTypesGroup(Context context) {
        super(context);
    }

    public PaymentTypesGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Buttons are appended to the existing children, so a second call adds a second set. Each
     * paymentType.code must be non-null, because equals is called on it. A null or unmatched
     * selected code leaves every button unchecked.
     */
    public void addPaymentTypes(List<PaymentType> paymentTypes, String selectedPaymentTypeCode, final SplittedPaymentTypesDialog.OnPaymentTypeClickListener onPaymentClickListener) {
        for (final PaymentType paymentType : paymentTypes) {
            RadioButton radioButton = new RadioButton(getContext());
            radioButton.setEllipsize(TextUtils.TruncateAt.END);
            radioButton.setMaxLines(2);
            radioButton.setText(paymentType.getName());
            radioButton.setOnClickListener(new OnOneClickAdapter() {

                @Override
                public void onOneClick(View v) {
                    onPaymentClickListener.onPaymentTypeClick(paymentType);
                }
            });
            addView(radioButton, createLayoutParams());
            // The button is checked after it is added, so that the RadioGroup tracks it and
            // unchecks the others. If two types share the selected code, the later one stays
            // checked.
            radioButton.setChecked(paymentType.code.equals(selectedPaymentTypeCode));
        }
    }

    private ViewGroup.MarginLayoutParams createLayoutParams() {
        // Full width, content height, and an 8 dp margin above and below each button, converted to
        // pixels for the current display.
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        params.bottomMargin = DisplayMetricsUtils.dpToPx(8);
        params.topMargin = DisplayMetricsUtils.dpToPx(8);
        return params;
    }
}
