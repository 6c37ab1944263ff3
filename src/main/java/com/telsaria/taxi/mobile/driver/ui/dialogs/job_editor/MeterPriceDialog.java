/*
 * A dialog fragment that asks the driver for a meter price on a job. create puts the whole job
 * into the arguments and sets the event scope. createDialog reads the job back and wires a price
 * adapter for the job's currency to the amount field. On OK it logs the amount and refuses zero
 * with a toast; otherwise it publishes the amount and the job id with a POSITIVE_BUTTON event.
 */
package com.telsaria.taxi.mobile.driver.ui.dialogs.job_editor;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.PriceTextChangedAdapter;
import com.telsaria.china.ui.dialogs.BaseDialogFragment;
import com.telsaria.china.ui.dialogs.DialogEventType;
import com.telsaria.china.utils.UiUtils;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.orm.entity.Job;

public class MeterPriceDialog  extends BaseDialogFragment {

    protected UiUtils uiUtils;
    protected Logger daLogger;

    public static MeterPriceDialog create(int eventScope, Job job) {
        MeterPriceDialog dialog = new MeterPriceDialog();
        Bundle args = new Bundle();

        args.putSerializable("JOB", job);
        dialog.setArguments(args);
        dialog.setEventScope(eventScope);

        return dialog;
    }

    @Override
    public Dialog createDialog(Bundle savedInstanceState) {
        final Job job = (Job) getArguments().getSerializable("JOB");
        // With no job in the arguments, no dialog is built and null is returned.
        if (job == null) return null;

        View contentView = LayoutInflater
                .from(getContext())
                .inflate(R.layout.view__meter_price_amount, null);
        EditText meterPriceEdit = (EditText)contentView.findViewById(R.id.jobFinisherFragment_meterPriceEditText);
        // job.price must be non-null here, because its currency is read directly.
        String currency = job.price.currency;
        final PriceTextChangedAdapter adapter = new PriceTextChangedAdapter(meterPriceEdit, currency);
        meterPriceEdit.addTextChangedListener(adapter);

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.jobEditorFragment_meterPriceDialog_title)
                .setView(contentView)
                .setPositiveButton(R.string.jobEditorFragment_meterPriceDialog_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        double amount = adapter.getAmount();
                        daLogger.i("Meter price dialog, positive button click, amount: %f", amount);
                        // Only an exact zero is refused; any other value, such as 0.01, goes
                        // through.
                        if (amount == 0) {
                            uiUtils.showToast(R.string.jobEditorFragment_meterPriceDialog_enterAmountToast, Toast.LENGTH_SHORT);
                            return;
                        }

                        // The amount is boxed to Double for putData, and the job id is sent with
                        // it so the receiver can tell which job the price belongs to.
                        putData("AMOUNT", Double.valueOf(amount));
                        putData("JOB_ID", job.id);
                        fireEvent(DialogEventType.POSITIVE_BUTTON);
                    }
                })
                .setNegativeButton(R.string.jobEditorFragment_meterPriceDialog_cancel, null);

        return builder.create();
    }
}
