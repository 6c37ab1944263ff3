/*
 * Shows a single-choice list of payment types in a custom layout, with a warning line under the
 * list. When the checked type has askReference set and the caller passed haveReference false, the
 * positive button is disabled and the warning is shown. Otherwise the button is enabled and the
 * warning hidden. The check runs once when the dialog starts and again after each item click.
 */
package com.telsaria.taxi.mobile.driver.ui.dialogs;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.telsaria.china.HasName;
import com.telsaria.china.ui.dialogs.ListDialogFragment;
import com.telsaria.china.utils.BooleanUtils;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.orm.entity.PaymentType;

public class PaymentTypeListDialogFragment extends ListDialogFragment {

    private ListView paymentTypeListView;
    private TextView warningTextView;
    private Button positiveButton;

    /**
     * haveReference is unboxed when it is stored, so it must not be null. The items must be
     * PaymentType instances, because updateWarningTextView casts the checked item to that type.
     */
    public static PaymentTypeListDialogFragment newInstance(
            int titleId,
            int checkedItemIndex,
            HasName[] items,
            int positiveButtonId,
            int negativeButtonId,
            Boolean haveReference) {

        PaymentTypeListDialogFragment dialog = new PaymentTypeListDialogFragment();
        Bundle args = new Bundle();
        args.putInt("DIALOG_TITLE_ID", titleId);
        args.putSerializable("DIALOG_ITEMS", items);
        args.putInt("DIALOG_POSITIVE_BUTTON_ID", positiveButtonId);
        args.putInt("DIALOG_CHECKED_ITEM_INDEX", checkedItemIndex);
        args.putInt("DIALOG_NEGATIVE_BUTTON_ID", negativeButtonId);
        args.putBoolean("HAVE_REFERENCE", haveReference);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        AlertDialog dialog = (AlertDialog) getDialog();
        // The dialog's buttons exist only once the dialog has been shown. The button is therefore
        // fetched here, before the first update that uses it.
        positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        updateWarningTextView();
    }

    /**
     * Replaces the builder's standard single-choice list with the inflated layout. It marks
     * selectedPosition as checked, and every item click rechecks the warning.
     */
    @Override
    protected void setSingleChoiceItems(AlertDialog.Builder alertDialog, ListAdapter adapter, int selectedPosition) {
        View view = View.inflate(getContext(), R.layout.fragment__payment_type_list, null);
        paymentTypeListView = (ListView) view.findViewById(R.id.paymentTypeListFragment_listView);
        warningTextView = (TextView) view.findViewById(R.id.paymentTypeListFragment_warningTextView);
        paymentTypeListView.setAdapter(adapter);
        paymentTypeListView.setItemChecked(selectedPosition, true);
        paymentTypeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                updateWarningTextView();
            }
        });

        alertDialog.setView(view);
    }

    /**
     * Returns the list from the custom layout, because the dialog has no built-in list.
     */
    @Override
    protected ListView getListView(AlertDialog alertDialog) {
        return paymentTypeListView;
    }

    private void updateWarningTextView() {
        // A missing flag counts as false, so a type that asks for a reference then blocks the
        // positive button.
        boolean haveReference = getArguments().getBoolean("HAVE_REFERENCE", false);
        PaymentType selectedPaymentType = (PaymentType) paymentTypeListView.getAdapter().getItem(paymentTypeListView.getCheckedItemPosition());

        // For example, haveReference false with askReference true disables OK and shows the
        // warning. With haveReference true, OK stays enabled whatever the type asks.
        if (!haveReference && BooleanUtils.isTrue(selectedPaymentType.askReference)) {
            positiveButton.setEnabled(false);
            warningTextView.setVisibility(View.VISIBLE);
        } else {
            positiveButton.setEnabled(true);
            warningTextView.setVisibility(View.GONE);
        }
    }
}
