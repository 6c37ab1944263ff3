/*
 * Shows a reminder dialog with some ranges of its message painted red and bold, and with an OK
 * button that fires a POSITIVE_BUTTON dialog event. newInstance keeps the message and the list of
 * index ranges in plain fields rather than in the arguments. The companion metacode saves these
 * fields to the instance-state bundle and restores them from it, which is why IndicesBundle is
 * Serializable. createDialog then applies one pair of spans per range to the message.
 */
package com.telsaria.taxi.mobile.driver.ui.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.telsaria.china.ui.dialogs.BaseDialogFragment;
import com.telsaria.china.ui.dialogs.DialogEventType;
import com.telsaria.taxi.mobile.driver.R;

import java.io.Serializable;
import java.util.ArrayList;

public class SplitPaymentReminderDialogFragment extends BaseDialogFragment {

    protected String message;
    protected ArrayList<IndicesBundle> pairsOfPaymentIndices;

    public static SplitPaymentReminderDialogFragment newInstance(String message, ArrayList<IndicesBundle> pairsOfPaymentIndices){
        SplitPaymentReminderDialogFragment fragment = new SplitPaymentReminderDialogFragment();
        fragment.message = message;
        fragment.pairsOfPaymentIndices = pairsOfPaymentIndices;
        return fragment;
    }

    @Override
    public Dialog createDialog(@Nullable Bundle bundle) {
        // Inflated without a parent because the builder attaches it through setView.
        View messageView = View.inflate(getActivity(), R.layout.view__split_payment_reminder, null);

        TextView messageTextView = messageView.findViewById(R.id.splittedPaymentDialogMsg);
        SpannableString spannableString = new SpannableString(message);
        // Each pair covers start inclusive to end exclusive, and both indices must lie within the
        // message or setSpan throws IndexOutOfBoundsException. For the message "Pay 10 now" and
        // the pair (4, 6), only "10" turns red and bold.
        for (IndicesBundle indexPair : pairsOfPaymentIndices) {
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.red)), indexPair.getIndexStart(), indexPair.getIndexEnd(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), indexPair.getIndexStart(), indexPair.getIndexEnd(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        messageTextView.setText(spannableString);

        Button ok = messageView.findViewById(R.id.splittedPaymentDialogButton);
        ok.setOnClickListener(new com.telsaria.china.ui.OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                fireEvent(DialogEventType.POSITIVE_BUTTON);
            }
        });

        // The root of the title layout is cast straight to AppCompatTextView, so that layout must
        // have a text view as its root.
        View titleView = View.inflate(getActivity(), R.layout.view__split_payment_title, null);
        ((AppCompatTextView)titleView).setText(R.string.jobFinisherFragment_splitPaymentDialog_title);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setCustomTitle(titleView);
        builder.setView(messageView);
        return builder.create();
    }

    /**
     * Holds one highlighted range of the message by start and end character index. The constructor
     * is private, so fromPair is the public factory.
     */
    public static class IndicesBundle implements Serializable {

        private int indexStart;
        private int indexEnd;

        private IndicesBundle(int indexStart, int indexEnd) {
            this.indexStart = indexStart;
            this.indexEnd = indexEnd;
        }

        public int getIndexStart() {
            return indexStart;
        }

        public void setIndexStart(int indexStart) {
            this.indexStart = indexStart;
        }

        public int getIndexEnd() {
            return indexEnd;
        }

        public void setIndexEnd(int indexEnd) {
            this.indexEnd = indexEnd;
        }

        public static IndicesBundle fromPair(int indexStart, int indexEnd){
            return new IndicesBundle(indexStart, indexEnd);
        }

    }
}
