/*
 * Shows a non-cancelable summary of a job's price with one line per split payment type, an
 * optional loyalty points line and a list of outstanding debts. No button acts on its own; each
 * fires a positive, negative or neutral dialog event into the event scope given to newInstance.
 * The loyalty card data decides whether the two extra buttons exist at all. Instances come from a
 * statically injected provider, and the metacode keeps the job across state saves.
 */
package com.telsaria.taxi.mobile.driver.ui.fragments.payment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.dialogs.BaseDialogFragment;
import com.telsaria.china.ui.dialogs.DialogEventType;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.china.utils.BooleanUtils;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.orm.entity.Debt;
import com.telsaria.taxi.mobile.driver.orm.entity.Job;
import com.telsaria.taxi.mobile.driver.orm.entity.Price;
import com.telsaria.taxi.mobile.driver.orm.entity.SplittedPaymentType;
import com.telsaria.taxi.mobile.driver.utils.PriceUtils;

import java.util.Collection;

import org.brooth.jeta.Provider;

public class FinalPriceDialogFragment extends BaseDialogFragment {

    static {
        // Runs once when the class loads to fill provider; the metacode sets it only when the
        // static injection scope is a DriverAppScope, and newInstance depends on it.
        MetaHelper.injectStatic(FinalPriceDialogFragment.class);
    }

    protected static Provider<FinalPriceDialogFragment> provider;

    /**
     * Set by newInstance or restored from saved state; createDialog reads job.price and
     * job.number, so it must be present before the dialog is built.
     */
    protected Job job;

    public static FinalPriceDialogFragment newInstance(int eventScope, Job job) {
        FinalPriceDialogFragment dialog = provider.get();
        dialog.setEventScope(eventScope);
        dialog.job = job;
        return dialog;
    }

    @Override
    public Dialog createDialog(Bundle savedInstanceState) {
        View contentView = View.inflate(getActivity(), R.layout.view__final_price_box, null);

        Price price = job.price;
        // Two payment types, for example, give two formatted lines each followed by a line
        // separator; the trailing separator is trimmed before display.
        StringBuilder moneyString = new StringBuilder();
        for (SplittedPaymentType splittedPaymentType : price.paymentTypes) {
            moneyString.append(formatTotalPrice(price, splittedPaymentType)).append(System.lineSeparator());
        }

        TextView pointsTextView = (TextView) contentView.findViewById(R.id.finalPriceDialogFragment_pointsTextView);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder
                .setTitle(getString(R.string.totalPriceDialog_title, job.number))
                .setView(contentView)
                .setPositiveButton(R.string.totalPriceDialog_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        fireEvent(DialogEventType.POSITIVE_BUTTON);
                    }
                });

        updatePriceView(contentView, moneyString.toString().trim());
        updateLoyaltyCardDetailsViews(price, builder, pointsTextView);
        updateDebtsView(contentView);

        // The dialog can be closed only through its buttons.
        setCancelable(false);
        return builder.create();
    }

    protected String formatTotalPrice(Price price, SplittedPaymentType splittedPaymentType) {
        return getString(R.string.totalPriceDialog_priceFormat,
                PriceUtils.getFormattedPrice(price.currency, splittedPaymentType.amount),
                splittedPaymentType.paymentType.name);
    }

    protected void updatePriceView(View contentView, String moneyString) {
        TextView priceTextView = (TextView) contentView.findViewById(R.id.finalPriceDialogFragment_priceTextView);
        priceTextView.setText(moneyString);
    }

    /**
     * Card buttons are added whenever payPoints is non-null, even when it is zero, while the
     * points line appears only for non-zero points; e.g. payPoints 0.0 hides the line but still
     * adds both buttons. Returns the shown points, or null.
     */
    protected Double updateLoyaltyCardDetailsViews(Price price, AlertDialog.Builder builder, TextView pointsTextView) {
        Double points = null;

        if (price.loyaltyCard != null && price.loyaltyCard.payPoints != null) {
            if (price.loyaltyCard.payPoints != 0) {
                points = price.loyaltyCard.payPoints;
                pointsTextView.setText(getString(R.string.finalPriceDialog_pointsFormat,
                        PriceUtils.getFormattedPrice(price.currency, price.loyaltyCard.payPointsValue),
                        getString(R.string.priceFormat, points)));
                pointsTextView.setVisibility(View.VISIBLE);
            } else {
                pointsTextView.setVisibility(View.GONE);
            }

            builder.setNegativeButton(R.string.finalPriceDialog_loyaltyCardButton, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    fireEvent(DialogEventType.NEGATIVE_BUTTON);
                }
            });

            int buttonNameResId;
            // The neutral button reads refill unless the card's refilled flag is true, and refund
            // otherwise; both labels fire the same NEUTRAL_BUTTON event.
            if (BooleanUtils.isNotTrue(price.loyaltyCard.refilled)) {
                buttonNameResId = R.string.finalPriceDialog_refillButton;
            } else {
                buttonNameResId = R.string.finalPriceDialog_refundButton;
            }

            builder.setNeutralButton(buttonNameResId, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    fireEvent(DialogEventType.NEUTRAL_BUTTON);
                }
            });
        } else {
            pointsTextView.setVisibility(View.GONE);
        }
        return points;
    }

    protected void updateDebtsView(View contentView) {
        // With no debts the box is hidden; otherwise one inflated row per debt is appended,
        // including the job date only when it is set.
        Collection<Debt> debts = job.price.debts;
        ViewGroup debtsBoxView = (ViewGroup) contentView.findViewById(R.id.finishPriceDialog_debtsBox);
        if (ArrayUtils.isEmpty(debts)) {
            debtsBoxView.setVisibility(View.GONE);
        } else {
            for (Debt debt : debts) {
                View debtView = View.inflate(getActivity(), R.layout.item__fihish_price_dialog__debt, null);
                TextView jobDetailsView = (TextView) debtView.findViewById(R.id.debt_job_details);
                TextView amountView = (TextView) debtView.findViewById(R.id.debt_amount);

                if (debt.jobDate != null) {
                    // The date pattern comes from a string resource and is applied with
                    // android.text.format.DateFormat.
                    jobDetailsView.setText(getString(R.string.totalPriceDialog_debtJobDetailsWithDate,
                            debt.jobNumber,
                            DateFormat.format(getString(R.string.totalPriceDialog_debtDateFormat), debt.jobDate)));
                } else {
                    jobDetailsView.setText(getString(R.string.totalPriceDialog_debtJobDetails, debt.jobNumber));
                }

                // Each debt amount is formatted with the job's currency.
                amountView.setText(PriceUtils.getFormattedPrice(job.price.currency, debt.amount));
                debtsBoxView.addView(debtView);
            }
        }
    }
}
