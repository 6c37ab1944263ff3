/*
 * Drives the loyalty-card part of paying for a job: it shows the final-price dialog and lets the
 * driver pay with card points, refill the card or refund it. Each step opens a dialog that is
 * tagged with a topic and created with the fragment's random event scope. Its DialogEvent
 * therefore comes back to onDialogEvent, which either opens the next dialog or starts an async
 * REST action behind a progress dialog. Action results arrive in onAsyncTaskResultEvent, which
 * merges the returned price into the cached Job. RetainContext holds the job id, the scope and the
 * flag that decides whether the final-price dialog reappears when a side step ends.
 */
package com.telsaria.taxi.mobile.driver.ui.fragments.payment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.google.common.base.Optional;
import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.events.ScopeEventHandler;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.os.EventAsyncTask;
import com.telsaria.china.ui.PriceTextChangedAdapter;
import com.telsaria.china.ui.TextChangedAdapter;
import com.telsaria.china.ui.dialogs.BaseDialogFragment;
import com.telsaria.china.ui.dialogs.ConfirmDialogFragment;
import com.telsaria.china.ui.dialogs.DialogEventType;
import com.telsaria.china.ui.dialogs.ProgressDialogFragment;
import com.telsaria.china.ui.fragments.ChinaFragment;
import com.telsaria.china.utils.BooleanUtils;
import com.telsaria.china.utils.NumberUtils;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.actions.fsm.PerformInstructionAction;
import com.telsaria.taxi.mobile.driver.actions.fsm.handlers.DoneJobAction;
import com.telsaria.taxi.mobile.driver.actions.payment.RefillLoyaltyCardAction;
import com.telsaria.taxi.mobile.driver.actions.payment.RefundLoyaltyCardAction;
import com.telsaria.taxi.mobile.driver.actions.payment.SetLoyaltyCardPayPointsAction;
import com.telsaria.taxi.mobile.driver.app.Availability;
import com.telsaria.taxi.mobile.driver.app.SessionManager;
import com.telsaria.taxi.mobile.driver.orm.JobProvider;
import com.telsaria.taxi.mobile.driver.orm.entity.Job;
import com.telsaria.taxi.mobile.driver.orm.entity.LoyaltyCard;
import com.telsaria.taxi.mobile.driver.orm.entity.Price;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.InstructionType;
import com.telsaria.taxi.mobile.driver.utils.PriceUtils;

import java.io.Serializable;
import java.util.Random;
import java.util.UUID;

import org.brooth.jeta.Provider;
import org.brooth.jeta.eventbus.Message;

public class PaymentFragment extends ChinaFragment implements ScopeEventHandler {

    /**
     * Created only in newInstance; the methods below read it without null checks, so instances are
     * expected to come from newInstance.
     */
    protected RetainContext retainContext;

    protected ActionExecutor actionExecutor;
    protected JobProvider jobs;
    protected Logger logger;
    protected SessionManager sessionManager;
    protected PerformInstructionAction performInstructionAction;

    protected SharedPreferences prefs;

    protected static Provider<PaymentFragment> provider;

    static {
        // Runs static injection for this class when it is first loaded; newInstance takes its
        // instances from the provider field, which nothing else in this class assigns.
        MetaHelper.injectStatic(PaymentFragment.class);
    }

    /**
     * Each instance gets a fresh RetainContext, so it has its own random event scope and starts
     * with restoreFinalPrice false.
     */
    public static PaymentFragment newInstance(UUID jobId) {
        PaymentFragment fm = provider.get();
        fm.retainContext = new RetainContext();
        fm.setJobId(jobId);

        return fm;
    }

    /**
     * Only writes into the context, which must already exist.
     */
    public void setJobId(UUID jobId) {
        this.retainContext.jobId = jobId;
    }

    // <editor-fold desc="LoyaltyCard: use case">

    public void editLoyaltyCardPayPoints() {
        logger.v("editLoyaltyCardPayPoints()");

        final int EVENT_SCOPE = retainContext.EVENT_SCOPE;
        // The dialog carries this fragment's scope, so its button events come back here under the
        // LOYALTY_CARD_PAY_DETAILS topic.
        EditLoyaltyCardDialog d = EditLoyaltyCardDialog.newInstance(EVENT_SCOPE, retainContext.jobId);
        dialogManager.show(d, "LOYALTY_CARD_PAY_DETAILS");
    }

    public void editLoyaltyCardPayPoints(Double points) {
        // Points may be null: the pay dialog sends null when its box is unchecked or the value is
        // zero or less, and that null goes unchanged into the action.
        logger.v("editLoyaltyCardPayPoints(points: %f)", points);

        // The progress dialog is tagged LOYALTY_CARD_PROGRESS so onAsyncTaskResultEvent can
        // dismiss it by that tag when the result arrives.
        dialogManager.post(
                ProgressDialogFragment.newInstance(
                        R.string.setLoyaltyCardPayPoints_progressDialog_title,
                        R.string.setLoyaltyCardPayPoints_progressDialog_msg),
                "LOYALTY_CARD_PROGRESS");

        actionExecutor.executeAsync(new SetLoyaltyCardPayPointsAction(retainContext.jobId, points), 150);
    }

    public void refillLoyaltyCard() {
        logger.v("refillLoyaltyCard()");

        final int EVENT_SCOPE = retainContext.EVENT_SCOPE;
        RefillLoyaltyCardDialog d = RefillLoyaltyCardDialog.newInstance(EVENT_SCOPE, retainContext.jobId);
        dialogManager.show(d, "LOYALTY_CARD_REFILL");
    }

    public void refillLoyaltyCard(boolean confirm, final double amount) {
        // With confirm true this only asks for confirmation, putting the amount into the confirm
        // dialog's data under AMOUNT. Pressing that dialog's positive button makes onDialogEvent
        // call back with confirm false, and that call starts the refill action.
        logger.v("refillLoyaltyCard(amount: %f)", amount);

        if (confirm) {
            // The cached job and card are checked only on the confirm path, where the card number
            // and formatted amount are needed for the message.
            Job job = jobs.cached(retainContext.jobId);
            if (job == null || job.price.loyaltyCard == null) {
                logger.e("no cached job. ignore event");
                return;
            }

            Bundle data = new Bundle(1);
            data.putDouble("AMOUNT", amount);

            dialogManager.show(
                    ConfirmDialogFragment.newInstance(
                            retainContext.EVENT_SCOPE,
                            R.string.refillLoyaltyCardConfirmDialog_title,
                            getString(R.string.refillLoyaltyCardConfirmDialog_msg,
                                    job.price.loyaltyCard.cardNumber,
                                    PriceUtils.getFormattedPrice(job.price.currency, amount)
                            ),
                            R.string.refillLoyaltyCardConfirmDialog_ok,
                            R.string.refillLoyaltyCardConfirmDialog_cancel,
                            R.drawable.icon__loyalty_card_refill,
                            data
                    ),
                    "LOYALTY_CARD_REFILL_CONFIRM");
        } else {
            dialogManager.post(
                    ProgressDialogFragment.newInstance(
                            R.string.refillLoyaltyCard_progressDialog_title,
                            R.string.refillLoyaltyCard_progressDialog_msg),
                    "LOYALTY_CARD_PROGRESS");

            actionExecutor.executeAsync(new RefillLoyaltyCardAction(retainContext.jobId, amount), 151);
        }
    }

    public void refundLoyaltyCard(boolean confirm) {
        // Same two-step scheme as refill, but the confirm dialog carries no data, and the cached
        // job and card are checked before either step, so a missing card stops the refund action
        // as well.
        logger.v("refundLoyaltyCard()");

        Job job = jobs.cached(retainContext.jobId);
        if (job == null || job.price.loyaltyCard == null) {
            logger.e("no cached job. ignore event");
            return;
        }

        if (confirm) {
            dialogManager.show(
                    ConfirmDialogFragment.newInstance(
                            retainContext.EVENT_SCOPE,
                            R.string.refundLoyaltyCardConfirmDialog_title,
                            getString(R.string.refundLoyaltyCardConfirmDialog_msg, job.price.loyaltyCard.cardNumber),
                            R.string.refundLoyaltyCardConfirmDialog_ok,
                            R.string.refundLoyaltyCardConfirmDialog_cancel,
                            R.drawable.icon__loyalty_card_refund,
                            null
                    ),
                    "LOYALTY_CARD_REFUND_CONFIRM");
        } else {

            dialogManager.post(
                    ProgressDialogFragment.newInstance(
                            R.string.refundLoyaltyCard_progressDialog_title,
                            R.string.refundLoyaltyCard_progressDialog_msg),
                    "LOYALTY_CARD_PROGRESS");

            actionExecutor.executeAsync(new RefundLoyaltyCardAction(retainContext.jobId), 152);
        }
    }

    void onFinalPriceEvent(final DoneJobAction.FinalPriceEvent event) {
        // The event's job id is stored only once its job is found in the cache, and the event's
        // price is merged into that cached job.
        logger.v("onFinalPriceEvent()");

        // cached job
        Job job = jobs.cached(event.getJobId());
        if (job == null) {
            logger.e("no cached job. ignore event");
            return;
        }

        setJobId(event.getJobId());

        // apply final price with action results
        job.price.apply(event.getPrice());

        // update UI only while attached
        if (isAdded()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showFinalPriceDialog();
                }
            });
        }
    }

    protected void showFinalPriceDialog() {
        // cached job
        Job job = jobs.cached(retainContext.jobId);
        if (job == null) {
            logger.e("no cached job. exit");
            return;
        }

        dialogManager.post(FinalPriceDialogFragment.newInstance(retainContext.EVENT_SCOPE, job), "FINAL_PRICE");
    }

    @Override
    public int getEventScope(Message event) {
        // All dialogs opened here use the context's scope, so returning it for every message ties
        // their events to this instance; two fragments differ unless their random ints happen to
        // match.
        return retainContext.EVENT_SCOPE;
    }

    void onAsyncTaskResultEvent(EventAsyncTask.AsyncTaskResultEvent<RestActionResult<Price>> event) {
        // Handles the results of all three card actions: the progress dialog is dismissed whether
        // or not the call succeeded, and only a result accepted by checkRestResult updates the
        // cached price.
        logger.v("onAsyncTaskResultEvent()");

        dialogManager.dismiss("LOYALTY_CARD_PROGRESS");

        if (delegator.checkRestResult(event.getResult())) {
            // cached job
            Job job = jobs.cached(retainContext.jobId);
            if (job == null) {
                logger.e("no cached job. ignore event");
                // Returning here also skips restoring the final-price dialog below.
                return;
            }

            job.price.apply(event.getResult().value);
        }

        // Set when the driver left the final-price dialog for a card step; for example, after a
        // refill started from its neutral button, the final-price dialog reappears showing the new
        // price.
        if (retainContext.restoreFinalPrice)
            showFinalPriceDialog();
    }
    // </editor-fold>

    // <editor-fold desc="Common logic">

    protected void onDialogEvent(BaseDialogFragment.DialogEvent event) {
        // Topics compared here are the tags the dialogs were shown with. Each positive button
        // moves the flow forward, and any other event from a non-final-price topic falls to the
        // last branch. There, a negative button reopens the final-price dialog if the flag is set;
        // for example, a refill dialog confirmed with amount 0 fires NEGATIVE and lands there.
        logger.v("onDialogEvent()");

        if ("FINAL_PRICE".equals(event.topic())) {

            if (event.getType() == DialogEventType.POSITIVE_BUTTON) { // job paid
                // Payment ends the flow, so later cancels or results must not bring the
                // final-price dialog back; JOB_PAID is queued for the current driver and this job.
                retainContext.restoreFinalPrice = false;
                performInstructionAction.addInstruction(
                        sessionManager.getCurrentDriverId(),
                        retainContext.jobId,
                        InstructionType.JOB_PAID);

            } else if (event.getType() == DialogEventType.NEGATIVE_BUTTON) { // edit loyalty card pay points
                // Set before leaving so the pay-points result or a cancel reopens the final-price
                // dialog.
                retainContext.restoreFinalPrice = true;
                editLoyaltyCardPayPoints();

            } else if (event.getType() == DialogEventType.NEUTRAL_BUTTON) { // refill / refund

                // cached job
                Job job = jobs.cached(retainContext.jobId);
                if (job == null) {
                    logger.e("no cached job. ignore event");
                    return;
                }

                // A card whose refilled value is null or false is offered a refill; once refilled,
                // the same button offers a refund with confirmation.
                retainContext.restoreFinalPrice = true;
                if (BooleanUtils.isNotTrue(job.price.loyaltyCard.refilled))
                    refillLoyaltyCard();
                else
                    refundLoyaltyCard(true);

            } else if (event.getType() == DialogEventType.POSITIVE_BUTTON) {
                retainContext.restoreFinalPrice = false;
            }

        } else if ("LOYALTY_CARD_PAY_DETAILS".equals(event.topic())
                && event.getType() == DialogEventType.POSITIVE_BUTTON) {
            // May be null; see the pay dialog's positive handler.
            Double points = (Double) event.getData().get("POINTS");
            editLoyaltyCardPayPoints(points);

        } else if ("LOYALTY_CARD_REFILL".equals(event.topic())
                && event.getType() == DialogEventType.POSITIVE_BUTTON) {
            Double amount = (Double) event.getData().get("AMOUNT");
            // true shows the confirm dialog; its positive button comes back below with confirm
            // false and the amount from that dialog's data.
            refillLoyaltyCard(true, amount);

        } else if ("LOYALTY_CARD_REFILL_CONFIRM".equals(event.topic())
                && event.getType() == DialogEventType.POSITIVE_BUTTON) {
            Double amount = (Double) event.getData().get("AMOUNT");
            refillLoyaltyCard(false, amount);

        } else if ("LOYALTY_CARD_REFUND_CONFIRM".equals(event.topic())
                && event.getType() == DialogEventType.POSITIVE_BUTTON) {
            refundLoyaltyCard(false);

        } else {
            // Card dialogs also fire NEGATIVE from their positive buttons when nothing valid was
            // entered, so those clicks end up here as cancels.
            if (event.getType() == DialogEventType.NEGATIVE_BUTTON) { // cancelled

                if (retainContext.restoreFinalPrice) {
                    showFinalPriceDialog();
                }
            }
        }
    }

    // </editor-fold>

    // <editor-fold desc="Retain context">

    protected static class RetainContext implements Serializable {
        /**
         * Set by setJobId and replaced by onFinalPriceEvent with the event's job id.
         */
        public UUID jobId;
        /**
         * Random per context and fixed for its lifetime; used as the event scope of every dialog
         * this fragment opens.
         */
        protected final int EVENT_SCOPE = new Random().nextInt();

        /**
         * True while a card step started from the final-price dialog is under way; false initially
         * and after payment.
         */
        protected boolean restoreFinalPrice = false;
    }

    // </editor-fold>

    // <editor-fold desc="Nested dialog fragments">

    public static class RefillLoyaltyCardDialog extends BaseDialogFragment {

        protected JobProvider jobs;
        protected SharedPreferences prefs;

        /**
         * The job id travels in the arguments bundle under JOB_ID, and the scope routes the
         * dialog's events to the fragment that created it.
         */
        public static RefillLoyaltyCardDialog newInstance(int eventScope, UUID jobId) {
            RefillLoyaltyCardDialog fm = new RefillLoyaltyCardDialog();
            Bundle data = new Bundle();
            data.putSerializable("JOB_ID", jobId);
            fm.setArguments(data);
            fm.setEventScope(eventScope);
            return fm;
        }

        @Override
        public Dialog createDialog(Bundle savedInstanceState) {
            // cached job
            Job job = jobs.cached((UUID) getArguments().getSerializable("JOB_ID"));
            // Returns null when the job or its loyalty card is not in the cache.
            if (job == null)
                return null;

            // cached card
            final LoyaltyCard card = job.price.loyaltyCard;
            if (card == null)
                return null;

            // refs
            View rootView = View.inflate(getActivity(), R.layout.view__loyalty_card_refill, null);
            TextView cardNumberTextView = (TextView) rootView.findViewById(R.id.refillLoyaltyCardDialog_cardNumberTextView);
            TextView balanceTextView = (TextView) rootView.findViewById(R.id.refillLoyaltyCardDialog_balanceTextView);
            final TextView pointsTextView = (TextView) rootView.findViewById(R.id.refillLoyaltyCardDialog_pointsTextView);
            EditText refillAmountEditText = (EditText) rootView.findViewById(R.id.refillLoyaltyCardDialog_amountEditText);

            // setup UI
            cardNumberTextView.setText(card.cardNumber);
            // Formatted with no decimals, e.g. a balance of 120.6 shows "121".
            balanceTextView.setText(String.format("%1$.0f", card.balance));
            pointsTextView.setText(String.format("%1$.0f", 0.0d));

            final PriceTextChangedAdapter pricingAdapter = new PriceTextChangedAdapter(refillAmountEditText, job.price.currency, 99999.00);
            refillAmountEditText.addTextChangedListener(new TextChangedAdapter() {
                @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                    pricingAdapter.onTextChanged(s, start, before, count);
                }

                @Override public void afterTextChanged(Editable s) {
                    double amount = Optional.fromNullable(pricingAdapter.getAmount()).or(0.0d);
                    // Points shown are the typed amount divided by the card rate, e.g. 500 at rate
                    // 2 shows "250"; a null amount counts as 0.
                    pointsTextView.setText(String.format("%1$.0f", amount / card.rate));
                }
            });
            // Setting text after the listener is attached runs afterTextChanged once, so the
            // points label is filled from the empty amount.
            refillAmountEditText.setText("");

            // build dialog
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(R.string.refillLoyaltyCardDialog_title)
                    .setIcon(R.drawable.icon__loyalty_card_refill)
                    .setView(rootView)
                    .setNegativeButton(R.string.refillLoyaltyCardDialog_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            fireEvent(DialogEventType.NEGATIVE_BUTTON);
                        }
                    })
                    .setPositiveButton(R.string.refillLoyaltyCardDialog_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            double amount = Optional.fromNullable(pricingAdapter.getAmount()).or(0.0d);
                            // Zero or less is reported as a negative button, which the fragment
                            // handles as a cancel.
                            if (amount <= 0.0d) {
                                fireEvent(DialogEventType.NEGATIVE_BUTTON);
                                return;
                            }
                            putData("AMOUNT", amount);
                            fireEvent(DialogEventType.POSITIVE_BUTTON);
                        }
                    });

            AlertDialog dialog = builder.create();
            // Resizes the dialog when the soft keyboard opens so the input field stays visible.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            return dialog;
        }
    }

    public static class EditLoyaltyCardDialog extends BaseDialogFragment {

        protected JobProvider jobs;
        protected Availability availability;

        public static EditLoyaltyCardDialog newInstance(int eventScope, UUID jobId) {
            EditLoyaltyCardDialog fm = new EditLoyaltyCardDialog();
            Bundle data = new Bundle();
            data.putSerializable("JOB_ID", jobId);
            fm.setArguments(data);
            fm.setEventScope(eventScope);
            return fm;
        }

        @Override
        public Dialog createDialog(Bundle savedInstanceState) {
            // get cached job
            final Job job = jobs.cached((UUID) getArguments().getSerializable("JOB_ID"));
            if (job == null) {
                logger.e("no cached job. ignore event");
                return null;
            }

            // get cached card
            final LoyaltyCard card = job.price.loyaltyCard;
            if (card == null)
                return null;
            // Defaults pay points to the whole balance; this writes into the cached card, so later
            // dialogs for the same job see that value.
            if (card.payPoints == null)
                card.payPoints = card.balance;

            // refs
            View rootView = View.inflate(getActivity(), R.layout.view__loyalty_card_pay, null);
            TextView cardNumberTextView = (TextView) rootView.findViewById(R.id.payLoyaltyCardDialog_cardNumberTextView);
            TextView balanceTextView = (TextView) rootView.findViewById(R.id.payLoyaltyCardDialog_balanceTextView);
            final EditText pointsEditText = (EditText) rootView.findViewById(R.id.payLoyaltyCardDialog_pointsEditText);
            final TextView amountTextView = (TextView) rootView.findViewById(R.id.payLoyaltyCardDialog_amountTextView);
            final CheckBox payCheckbox = (CheckBox) rootView.findViewById(R.id.payLoyaltyCardDialog_payCheckbox);

            // setup UI
            cardNumberTextView.setText(card.cardNumber);
            balanceTextView.setText(String.format("%1$.0f", card.balance));
            pointsEditText.setText(String.format("%1$.0f", card.payPoints));
            // The money value is points times rate, e.g. 300 points at rate 0.5 gives 150 in the
            // job's currency.
            amountTextView.setText(getString(R.string.payLoyaltyCardDialog_amountFormat, card.payPoints * card.rate, job.price.currency));
            // Fields are filled before any listener is attached, so this setup is not counted as a
            // change.
            payCheckbox.setChecked(card.payPoints > 0.0d);

            // mark if card was selected by client
            if (BooleanUtils.isTrue(card.predefined)) {
                payCheckbox.setText(payCheckbox.getText() + " " + getString(R.string.payLoyaltyCardDialog_payByClientPostfix));
            }

            // listeners
            final boolean[] hasChanges = new boolean[]{false};

            payCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    hasChanges[0] = true;
                }
            });

            pointsEditText.addTextChangedListener(new TextChangedAdapter() {
                @Override public void afterTextChanged(Editable s) {
                    hasChanges[0] = true;
                    String source = pointsEditText.getText().toString();
                    // When removing leading zeros yields new text, it is set and the method
                    // returns; setText runs this listener again, which then checks the cleaned
                    // text.
                    String text = NumberUtils.removeLeadingZero(source);
                    if (text != null) {
                        pointsEditText.setText(text);
                        return;
                    }
                    double points = NumberUtils.parseDoubleOrZero(source);
                    // Input above the balance is reset to the balance, e.g. balance 200 and input
                    // 350 becomes "200", and the rerun of this listener updates the amount; valid
                    // input also ticks the pay box.
                    if (points > card.balance)
                        pointsEditText.setText(String.format("%1$.0f", card.balance));
                    else {
                        if (!payCheckbox.isChecked())
                            payCheckbox.setChecked(true);
                        amountTextView.setText(getString(R.string.payLoyaltyCardDialog_amountFormat, points * card.rate, job.price.currency));
                    }
                }
            });

            // build dialog
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(R.string.payLoyaltyCardDialog_title)
                    .setIcon(R.drawable.icon__loyalty_card_pay)
                    .setView(rootView)
                    .setNegativeButton(R.string.payLoyaltyCardDialog_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            fireEvent(DialogEventType.NEGATIVE_BUTTON);
                        }
                    })
                    .setPositiveButton(R.string.payLoyaltyCardDialog_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Confirming without edits is reported as a negative button, so the
                            // fragment only restores the final-price dialog if its flag is set.
                            if (!hasChanges[0]) {
                                fireEvent(DialogEventType.NEGATIVE_BUTTON);
                                return;
                            }
                            // Parsed with the locale-independent parser here, while the text
                            // listener uses parseDoubleOrZero.
                            Double points = NumberUtils.parseDoubleIgnoreLocaleOrZero(pointsEditText.getText().toString());
                            // Zero, negative or an unchecked box become null POINTS, which the
                            // fragment passes on to SetLoyaltyCardPayPointsAction.
                            if (points <= 0.0d || !payCheckbox.isChecked()) {
                                points = null;
                            }
                            putData("POINTS", points);
                            fireEvent(DialogEventType.POSITIVE_BUTTON);
                        }
                    });

            AlertDialog dialog = builder.create();
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            return dialog;
        }
    }

    // </editor-fold>

}
