/*
 * Lets the driver choose the additional payment type for a job whose price is split into a main
 * part and an additional part. createDialog reads the item array and the job from the arguments,
 * shows the main type with or without its amount, and lists the other types in a PaymentTypesGroup
 * whose callback updates additionalPaymentType and the warning. onStart fetches the positive
 * button, which updateWarningTextView disables while the chosen type asks for a reference that the
 * job lacks. On the positive button, onClick stores the chosen type with putData and then passes
 * the click on to the base class.
 */
package com.telsaria.taxi.mobile.driver.ui.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.google.common.collect.Iterables;
import com.telsaria.china.HasName;
import com.telsaria.china.ui.dialogs.BaseDialogFragment;
import com.telsaria.china.utils.BooleanUtils;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.orm.entity.Job;
import com.telsaria.taxi.mobile.driver.orm.entity.PaymentType;
import com.telsaria.taxi.mobile.driver.orm.entity.SplittedPaymentType;
import com.telsaria.taxi.mobile.driver.utils.PriceUtils;

import java.io.Serializable;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class SplittedPaymentTypesDialog extends BaseDialogFragment {

    public static final String JOB_ARGS = "JOB_ARGS";
    /**
     * Copied from the job in createDialog and read by updateWarningTextView.
     */
    private boolean isJobHasReference;
    interface OnPaymentTypeClickListener{
        void onPaymentTypeClick(PaymentType paymentType);
    }

    private TextView warningTextView;
    private Button positiveButton;

    /**
     * The current choice: createDialog sets it from the job's additional part, and each tap in the
     * group replaces it.
     */
    private PaymentType additionalPaymentType = null;

    public static SplittedPaymentTypesDialog newInstance(int titleRes, int positiveTextRes, int negativeTextRes, HasName[] items, Job job) {
        SplittedPaymentTypesDialog fragment = new SplittedPaymentTypesDialog();
        Bundle args = new Bundle();
        args.putInt("DIALOG_TITLE_ID", titleRes);
        args.putInt("DIALOG_POSITIVE_BUTTON_ID", positiveTextRes);
        args.putInt("DIALOG_NEGATIVE_BUTTON_ID", negativeTextRes);
        args.putSerializable("DIALOG_ITEMS", items);
        args.putSerializable(JOB_ARGS, job);
        fragment.setArguments(args);

        return fragment;
    }


    @Override
    public Dialog createDialog(@Nullable Bundle savedInstanceState) {
        // Missing arguments, a missing or empty item array, or a missing job all make createDialog
        // return null instead of a dialog.
        if (getArguments() == null) {
            return null;
        }

        Bundle args = getArguments();

        Serializable itemsArg = args.getSerializable("DIALOG_ITEMS");
        if (itemsArg == null) {
            return null;
        }
        // The array must really be a PaymentType[], even though newInstance accepts HasName[], or
        // this cast fails. It is copied into a LinkedList because Arrays.asList returns a
        // fixed-size list, and the removeIf below would throw on that.
        List<PaymentType> paymentTypesToDisplayList = new LinkedList<>(Arrays.asList((PaymentType[]) itemsArg));
        if (paymentTypesToDisplayList.size() == 0) {
            return null;
        }

        Job job = (Job)args.getSerializable(JOB_ARGS);
        if (job == null) {
            return null;
        }

        View checkedItemListView = View.inflate(getContext(), R.layout.fragment__splitted_payment_list, null);
        TextView mainPaymentTypeText = checkedItemListView.findViewById(R.id.mainPaymentTextView);
        PaymentTypesGroup additionalPaymentTypesGroup = checkedItemListView.findViewById(R.id.additionalPaymentSelectionList);
        TextView additionalPaymentTypeText = checkedItemListView.findViewById(R.id.additionalPaymentTextView);
        warningTextView = checkedItemListView.findViewById(R.id.warningTextView);


        // Iterables.find throws NoSuchElementException when nothing matches, so the job's price
        // must contain a main part and an additional part. Null entries are skipped.
        SplittedPaymentType mainPaymentSplittedType = Iterables.find(job.price.paymentTypes, type -> type != null && type.paymentType.kind.isMain());
        SplittedPaymentType additionalPaymentSplittedType = Iterables.find(job.price.paymentTypes, type -> type != null && type.paymentType.kind.isAdditional());

        PaymentType mainPaymentType = mainPaymentSplittedType.paymentType;

        // The amount is shown next to the name only in SHOW_PRICE mode; any other mode shows the
        // name alone.
        if (PriceUtils.getClientPriceVisibilityMode(job, mainPaymentType) == PriceUtils.ClientPriceVisibilityMode.SHOW_PRICE)
        {
            mainPaymentTypeText.setText(PriceUtils.getPaymentPriceCaption(mainPaymentType.getName(), job.price.currency, mainPaymentSplittedType.amount));
        } else
        {
            mainPaymentTypeText.setText(mainPaymentType.getName());
        }

        Context context = requireContext();
        additionalPaymentTypeText.setText(context.getString(R.string.paymentTypeListDialog_additionalPaymentTitle, PriceUtils.getFormattedPrice(job.price.currency, additionalPaymentSplittedType.amount)));

        additionalPaymentType = additionalPaymentSplittedType.paymentType;

        // Drops the main type from the choices, so it cannot also be picked as the additional
        // type.
        Iterables.removeIf(paymentTypesToDisplayList, paymentType -> paymentType !=null && paymentType.equals(mainPaymentSplittedType.paymentType));

        // The group gets the remaining types, the code of the job's current additional type, and a
        // callback that records each new choice and refreshes the button and the warning.
        additionalPaymentTypesGroup.addPaymentTypes(paymentTypesToDisplayList, additionalPaymentType.code, paymentType -> {
            additionalPaymentType = paymentType;
            updateWarningTextView(additionalPaymentType);
        });

        isJobHasReference = job.haveReferences;

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(args.getInt("DIALOG_TITLE_ID"));
        builder.setPositiveButton(args.getInt("DIALOG_POSITIVE_BUTTON_ID"), this);
        builder.setNegativeButton(args.getInt("DIALOG_NEGATIVE_BUTTON_ID"), this);
        builder.setView(checkedItemListView);

        ViewCompat.setNestedScrollingEnabled(additionalPaymentTypesGroup, false);
        return builder.create();
    }

    @Override
    public void onStart() {
        super.onStart();

        // An AlertDialog's buttons exist only after it is shown, which DialogFragment does in
        // super.onStart, so the positive button is fetched here. If there is no dialog, the
        // fragment dismisses itself.
        if (getDialog() != null) {
            positiveButton = ((AlertDialog)getDialog()).getButton(DialogInterface.BUTTON_POSITIVE);
            updateWarningTextView(additionalPaymentType);
        } else {
            dismiss();
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // The choice is stored before super.onClick runs, so the result is in place when the
            // base class handles the positive click.
            putData("CHECKED_ITEM_LIST_DIALOG", additionalPaymentType);
        }

        super.onClick(dialog, which);
    }


    /**
     * Blocks confirmation while the selected type has askReference true and the job has no
     * references: the button is disabled and the warning shown. Every other case enables the
     * button and hides the warning. positiveButton must already have been set by onStart.
     */
    private void updateWarningTextView(PaymentType selectedPaymentType) {
        if (!isJobHasReference && BooleanUtils.isTrue(selectedPaymentType.askReference))
        {
            positiveButton.setEnabled(false);
            warningTextView.setVisibility(View.VISIBLE);
        } else
        {
            positiveButton.setEnabled(true);
            warningTextView.setVisibility(View.GONE);
        }
    }
}
