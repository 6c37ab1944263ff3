/*
 * Drives the end of a taxi job from the driver's side. doFinish walks an ordered chain of checks:
 * status, time limit, drop-off state, line-job drop-off, payment type, destination, meter price,
 * commit, signature, split-payment reminder and card terminal payment. It stops at the first check
 * that needs action. Each stop posts a dialog, starts an activity or fires a callback, and the
 * answer calls doFinish again through onDialogEvent, onActivityResult or that callback, so the
 * chain resumes from the top with the job re-read. When every check passes, finishJob records any
 * money owed and sends the finish instruction to the state machine. The nested
 * FinishJobConfirmDialog returns the driver's chosen next status as the "status" data of a dialog
 * event.
 */
package com.telsaria.taxi.mobile.driver.ui.fragments.job;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.common.util.CollectionUtils;
import com.google.common.base.Optional;
import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.telsaria.china.Callback;
import com.telsaria.china.ThrowableCallbackAdapter;
import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.app.TimeProvider;
import com.telsaria.china.events.EventBus;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.services.VoiceControlService;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.ui.dialogs.BaseDialogFragment;
import com.telsaria.china.ui.dialogs.ConfirmDialogFragment;
import com.telsaria.china.ui.dialogs.DialogEventType;
import com.telsaria.china.ui.dialogs.MessageDialogFragment;
import com.telsaria.china.ui.dialogs.ProgressDialogFragment;
import com.telsaria.china.ui.fragments.ChinaFragment;
import com.telsaria.china.utils.UiUtils;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.actions.driver.UpdateDriverStatusAction;
import com.telsaria.taxi.mobile.driver.actions.job.price.SetJobAsPaidAction;
import com.telsaria.taxi.mobile.driver.actions.job.price.SetPaidAmountAction;
import com.telsaria.taxi.mobile.driver.app.Availability;
import com.telsaria.taxi.mobile.driver.app.C;
import com.telsaria.taxi.mobile.driver.fsm.InstructionManager;
import com.telsaria.taxi.mobile.driver.orm.DriverProvider;
import com.telsaria.taxi.mobile.driver.orm.JobProvider;
import com.telsaria.taxi.mobile.driver.orm.entity.Driver;
import com.telsaria.taxi.mobile.driver.orm.entity.ExecutionHistory;
import com.telsaria.taxi.mobile.driver.orm.entity.Instruction;
import com.telsaria.taxi.mobile.driver.orm.entity.Job;
import com.telsaria.taxi.mobile.driver.orm.entity.Passenger;
import com.telsaria.taxi.mobile.driver.orm.entity.PaymentType;
import com.telsaria.taxi.mobile.driver.orm.entity.SplittedPaymentType;
import com.telsaria.taxi.mobile.driver.orm.entity.Stop;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.DriverStatus;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.InstructionType;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.JobStatus;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.StopType;
import com.telsaria.taxi.mobile.driver.ui.DriverAlertManager;
import com.telsaria.taxi.mobile.driver.ui.DriverFragmentDelegator;
import com.telsaria.taxi.mobile.driver.ui.activities.MainActivity;
import com.telsaria.taxi.mobile.driver.ui.activities.job.BaseEditJobDetailsActivity;
import com.telsaria.taxi.mobile.driver.ui.activities.job.SumupPaymentActivity;
import com.telsaria.taxi.mobile.driver.ui.dialogs.SplitPaymentReminderDialogFragment;
import com.telsaria.taxi.mobile.driver.utils.DisplayMetricsUtils;
import com.telsaria.taxi.mobile.driver.utils.PaymentUtils;
import com.telsaria.taxi.mobile.driver.utils.PriceUtils;
import com.squareup.sdk.pos.ChargeRequest;
import com.squareup.sdk.pos.CurrencyCode;
import com.squareup.sdk.pos.PosClient;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.brooth.jeta.Provider;
import org.brooth.jeta.eventbus.BaseMessage;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import static com.google.android.gms.common.util.CollectionUtils.isEmpty;
import static com.google.common.collect.Iterables.find;
import static com.google.common.collect.Iterables.tryFind;
import static com.telsaria.china.utils.ArrayUtils.isAllInAnyArray;
import static com.telsaria.china.utils.ArrayUtils.isInAnyArray;
import static com.telsaria.china.utils.ArrayUtils.isNotEmpty;
import static com.telsaria.china.utils.BooleanUtils.isNotTrue;
import static com.telsaria.china.utils.BooleanUtils.isTrue;

public class JobFinisherFragment extends ChinaFragment {

    /**
     * Uses the editor fragment tag "JOB_EDITOR". initViews later looks the editor up by this tag
     * and fails if the host activity has none under it.
     */
    public static JobFinisherFragment newInstance(UUID driverId, UUID jobId, Agent agent) {
        return newInstance(driverId, jobId, "JOB_EDITOR", agent);
    }

    /**
     * Takes the instance from the statically injected provider instead of a constructor, then sets
     * the ids, editor tag and agent as plain fields on it.
     */
    public static JobFinisherFragment newInstance(UUID driverId, UUID jobId, String jobEditorFragmentTag, Agent agent) {
        JobFinisherFragment jobFinisherFragment = provider.get();
        jobFinisherFragment.driverId = driverId;
        jobFinisherFragment.jobId = jobId;
        jobFinisherFragment.jobEditorFragmentTag = jobEditorFragmentTag;
        jobFinisherFragment.agent = agent;
        return jobFinisherFragment;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The editor fragment does the actual work for several checks: commit, drop-off update,
        // meter price and payment type. Every later step needs it, so a missing one is reported
        // here at once instead of as a null dereference inside doFinish.
        editorFragment = (JobEditorFragment) getActivity().getSupportFragmentManager().findFragmentByTag(jobEditorFragmentTag);
        if (editorFragment == null)
            throw new IllegalStateException("add JobEditorFragment to activity");
    }

    /**
     * Only switches the target job id. Nothing is redrawn, and the next doFinish reads the job for
     * this id.
     */
    public void updateViews(UUID jobId) {
        this.jobId = jobId;
    }

    /**
     * Default entry: the confirmation dialog is allowed and the chain runs silently, so
     * alertManager is not called at the early stops.
     */
    public void doFinish() {
        doFinish(true, true);
    }

    /**
     * confirmDialog lets step 8 show the status picker. silent suppresses the alertManager calls
     * at each stop. Each stop returns after triggering something that may later call doFinish
     * again, so every step must stay correct when the whole method re-runs from the top.
     */
    public void doFinish(final boolean confirmDialog, final boolean silent) {
        // The job is invalidated and read again on every pass because earlier passes, dialogs and
        // activities may have changed it. A missing job ends the chain with nothing shown.
        jobs.invalidate(jobId);
        Job job = jobs.get(jobId);
        if (job == null)
            return;
        // 1. check status
        if ((job.status == JobStatus.STOP_AND_WAIT)) {
            if (!silent) {
                alertManager.error();
            }
            uiUtils.showToast(R.string.jobFinisherFragment_stopAndWaitMsg, Toast.LENGTH_SHORT);
            return;
        }

        // 1.5 check finish time limit
        int finishTimeLimit = prefs.getInt("FINISH_TIME_LIMIT", 0);

        // The preference is in minutes. A missing value or 0 disables the limit.
        if (finishTimeLimit > 0) {
            List<ExecutionHistory> executionHistoryItems = job.getExecutionHistory();

            // Walks the history backwards so the most recent DRIVER_ON_WAY entry is found. find
            // with a null default returns null instead of throwing when there is none, and then no
            // limit applies.
            ExecutionHistory lastDriverOnWayExecution =
                    Iterables.find(Lists.reverse(executionHistoryItems), new Predicate<ExecutionHistory>() {
                        @Override
                        public boolean apply(ExecutionHistory e) {
                            return e.status == JobStatus.DRIVER_ON_WAY;
                        }
                    }, null);
            if (lastDriverOnWayExecution != null) {
                // Example: a limit of 15 gives 900000 ms. With the driver set on the way at 10:00
                // and the time now 10:10, 10:15 is later than 10:10, so finishing is forbidden
                // until 10:15 and the editor fragment shows the message.
                if (lastDriverOnWayExecution.date.getTime() + finishTimeLimit * 60 * 1000 > timeProvider.getTimeMillis()) {
                    editorFragment.notifyFinishForbidden(silent, R.string.jobFinisherFragment_finishTimeLimit_msg);
                    return;
                }
            }
        }

        // 2. if not in "atDO" yet - fsm.event(atDropOff), doFinish();
        if (job.status.getId() < JobStatus.AT_DROP_OFF.getId()) {
            atDropOff(confirmDialog, silent);
            return;
        }

        // 3. update line job dropoff
        Collection<Stop> stops = job.getExistingStops();
        // A line job whose last existing stop is not a drop-off needs that stop set before
        // finishing. Depending on the resource flag, the driver is asked first or the editor opens
        // straight away with code 132, the same code used when the dialog is accepted.
        if (isTrue(job.lineJob) && Iterables.getLast(stops).type != StopType.DROP_OFF) {
            if (!silent) {
                alertManager.error();
            }
            if (getResources().getBoolean(R.bool.askForUpdateLinejobDropoff)) {
                askForUpdateLinejobDropoff();
            } else {
                editorFragment.updateLineJobDropoff(132);
            }
            return;
        }

        //4. update payment type
        if (askForChangePaymentType && isTrue(job.lineJob)
                && job.price.actualPaymentType == job.price.getPaymentType()
                && job.account.getAvailablePaymentTypes(job.status).size() > 1) {
            if (!silent) {
                alertManager.error();
            }
            askForChangePaymentType();
            askForChangePaymentType = false;
            return;
        }

        // 5. update destination
        Optional<Stop> dropOffStop = tryFind(stops, new Predicate<Stop>() {
            @Override
            public boolean apply(Stop stop) {
                return stop.type == StopType.DROP_OFF;
            }
        });
        // Stops only jobs flagged with an unknown destination that still lack a drop-off stop. The
        // SET_DESTINATION answer then either edits a stop or puts the passenger back on board.
        if (isTrue(job.destinationUnknown) && !dropOffStop.isPresent()) {
            if (!silent) {
                alertManager.error();
            }
            setDestination();
            return;
        }

        // 5.5 take meter price
        if (isTrue(job.price.getPaymentType().requireMeterPrice) && job.price.meterPrice == null && (availability.isClientPriceByMeter(job) || availability.isDriverPriceByMeter(job))) {
            editorFragment.takeMeterPrice(job);
            return;
        }

        // 6. commit job
        if (isNotTrue(job.price.validated)) {
            editorFragment.commit(new Callback<Job, RestError>() {
                @Override
                public void onComplete(Job entity) {
                    doFinish(confirmDialog, silent);
                }

                @Override
                public void onError(RestError error) {
                }
            });
            return;
        }

        // 7. take signature
        if (takeSignature(silent)) {
            return;
        }

        // 7.5 remind about split payment amounts
        if (!isEmpty(job.price.paymentTypes) && job.price.paymentTypes.size() > 1) {
            // Both flags are gathered from the main and the additional payment type, either of
            // which may be null.
            boolean isCashPayment = false;
            boolean isPosPayment = false;

            if (job.price.getMainPaymentType() != null) {
                isCashPayment = (isCashPayment || job.price.getMainPaymentType().isCash());
                isPosPayment = (isPosPayment || job.price.getMainPaymentType().isPos());
            }

            if (job.price.getAdditionalPaymentType() != null) {
                isCashPayment = (isCashPayment || job.price.getAdditionalPaymentType().isCash());
                isPosPayment = (isPosPayment || job.price.getAdditionalPaymentType().isPos());
            }

            if (!isSplitPaymentAlreadyNotified) {
                StringBuilder message = new StringBuilder();
                ArrayList<SplitPaymentReminderDialogFragment.IndicesBundle> bundles = new ArrayList<>();


                if (isCashPayment) {
                    // The first non-null part whose payment type is cash supplies the amount. A
                    // share of zero or less adds no line.
                    SplittedPaymentType cash = find(job.price.paymentTypes, new Predicate<SplittedPaymentType>() {
                        @Override
                        public boolean apply(SplittedPaymentType type) {
                            return type != null && type.paymentType.isCash();
                        }
                    });

                    if (cash.amount > 0) {
                        String cashAmount = PriceUtils.getFormattedPrice(job.price.currency, cash.amount);
                        String cashPayment = getString(R.string.jobFinisherFragment_splitPaymentDialog_cashMsg, cashAmount);

                        // The cash line is the first text in the message, so indices inside
                        // cashPayment are also indices in message. The marked span runs from the
                        // amount to the end of the line; for example "Cash: 5.00" gives start 6
                        // and end 10.
                        int amountStartIndex = cashPayment.indexOf(cashAmount);
                        int amountEndIndex = cashPayment.length();
                        bundles.add(SplitPaymentReminderDialogFragment.IndicesBundle.fromPair(amountStartIndex, amountEndIndex));

                        message.append(cashPayment);
                        message.append("\n");
                    }
                }

                if (isPosPayment) {
                    // The first non-null part whose payment type is a terminal payment supplies
                    // this amount. A share of zero or less adds no line.
                    SplittedPaymentType pos = find(job.price.paymentTypes, new Predicate<SplittedPaymentType>() {
                        @Override
                        public boolean apply(SplittedPaymentType type) {
                            return type != null && type.paymentType.isPos();
                        }
                    });

                    if (pos.amount > 0) {
                        String posAmount = PriceUtils.getFormattedPrice(job.price.currency, pos.amount);
                        String posPayment = getString(R.string.jobFinisherFragment_splitPaymentDialog_posReminderMsg, posAmount);

                        // The card line follows any cash line, so its amount index is shifted by
                        // the current message length. Example: message "Cash: 5.00\n" has length
                        // 11, and "Card: 7.00" then gives start 11 + 6 = 17 and end 21.
                        int startIndex = message.length();
                        int amountStartIndex = posPayment.indexOf(posAmount) + startIndex;
                        message.append(posPayment);
                        int amountEndIndex = message.length();
                        bundles.add(SplitPaymentReminderDialogFragment.IndicesBundle.fromPair(amountStartIndex, amountEndIndex));

                        message.append("\n");
                    }
                }

                // Each line ends with "\n", and the substring drops the last one. An empty message
                // means every listed share was zero, and the chain continues without a reminder.
                if (message.length() > 0) {
                    createSplitPaymentReminderDialog(message.substring(0, message.length() - 1), bundles);
                    return;
                }
            }
        }

        // 7.6 POS payment
        if (!confirmDialog || !showConfirmDialogAvailability()) {
            if (performPOSPayment(job)) return;
        }

        // 8. confirm or finish
        if (confirmDialog && showConfirmDialogAvailability()) {
            confirmFinishJob();
        } else {
            if (!silent) {
                alertManager.alert(DriverAlertManager.DriverAlertEventType.JOB_STATUS_CHANGING);
            }
            finishJob();
        }
    }

    /**
     * Decides whether finishing goes through FinishJobConfirmDialog; it defaults to true when the
     * preference is unset.
     */
    protected boolean showConfirmDialogAvailability() {
        return prefs.getBoolean("FOLLOW_STATUSES_ON_JOB_FINISH", true);
    }

    /**
     * Checks SumUp, Square and PayPal Here in that order and hands off to the first one the job
     * needs. true means the flow now waits for an activity result or a dialog answer; false means
     * no terminal payment applies. Results return in onActivityResult under codes 124, 127 and
     * 120.
     */
    private boolean performPOSPayment(Job job) {
        //SumUp
        if (availability.needSumUpPayment(job)) {
            Intent sumUpPayment = new Intent(getContext(), SumupPaymentActivity.class);
            sumUpPayment.putExtra("JOB_ID", job.id);
            startActivityForResult(sumUpPayment, 124);
            return true;
        }

        //Square UP
        if (availability.needSquareUpPayment(job)) {
            PosClient client = getSquarePosClient();
            // Without the Point of Sale app installed, a dialog is shown and true is returned, so
            // finishing waits for that dialog's answer.
            if (!client.isPointOfSaleInstalled()) {
                paymentUtils.showSquareNotInstalledDialog(dialogManager);
                return true;
            }

            // This progress dialog stays up until onActivityResult dismisses it for request code
            // 127.
            dialogManager.postOnce(ProgressDialogFragment.newInstance(
                    R.string.squareupPayment_processingPaymentProgressDialog_title,
                    R.string.squareupPayment_processingPaymentProgressDialog_message
            ), "SQUAREUP_PAYMENT_PROGRESS");

            // The charge is in minor units: a total of 12.5 times 100 gives 1250. The currency
            // comes from the stored code, and only card tenders are allowed.
            ChargeRequest request = new ChargeRequest.Builder(
                    BigDecimal.valueOf(job.price.totalPrice).multiply(BigDecimal.valueOf(100)).intValue(),
                    CurrencyCode.valueOf(prefs.getString("CURRENCY_CODE", ""))
            )
                    .restrictTendersTo(ChargeRequest.TenderType.CARD)
                    .note(getString(R.string.squareupPayment_transactionNoteFormat, job.number))
                    .autoReturn(3200L, TimeUnit.MILLISECONDS)
                    .build();

            try {
                startActivityForResult(client.createChargeIntent(request), 127);
                return true;
            } catch (ActivityNotFoundException e) {
                logger.e("Can not perform SquareUp payment", e);
                uiUtils.showToast(R.string.squareupPayment_paymentInternalError, Toast.LENGTH_LONG);
            }
        }

        //PayPal Here
        if (availability.needPaypalHerePayment(job)) {
            Intent paymentPayPal = new Intent();
            // The payment activity is addressed by class name, so isIntentHandleable checks that
            // it can be resolved. If not, the driver sees a message, the passenger is put back on
            // board, and true stops the finish.
            paymentPayPal.setClassName(getActivity().getApplicationContext(), "com.telsaria.taxi.mobile.driver.paypal_here.ui.activities.PaymentActivity");
            paymentPayPal.putExtra("JOB_ID", jobId);

            if (!this.delegator.isIntentHandleable(paymentPayPal)) {
                dialogManager.show(MessageDialogFragment.newInstance(
                        0, R.string.jobFinisher_paypalHereNotSupported_title,
                        R.string.jobFinisher_paypalHereNotSupported_msg,
                        R.drawable.icon_notification_error), "PAYPAL_HERE_NOT_SUPPORTED");
                backPassengerOnBoard();
                return true;
            }

            startActivityForResult(paymentPayPal, 120);
            return true;
        }
        return false;
    }


    /**
     * Uses the passenger whose signature is needed. When only a voucher photo is needed, it falls
     * back to the first passenger of the job. Returns false when neither is needed, letting
     * doFinish continue.
     */
    protected boolean takeSignature(boolean silent) {
        Job job = jobs.get(jobId);
        java.util.Optional<Passenger> passengerToTakeSign = availability.getNeedTakeSignaturePassenger(job);
        boolean needTakeSign = passengerToTakeSign.isPresent();
        boolean needTakePhoto = availability.needTakeVoucherPhoto(job);

        if (!(needTakeSign || needTakePhoto))
            return false;

        if (!silent) {
            alertManager.error();
        }

        if (!passengerToTakeSign.isPresent() && isNotEmpty(job.passengers)) {
            passengerToTakeSign = java.util.Optional.of(Iterables.get(job.passengers, 0));
        }

        // Code 117 and the DRIVER_FINISH_JOB type go to the driver delegator, which handles the
        // capture.
        driverDelegator.takeSignature(job, passengerToTakeSign.get(), 117, InstructionType.DRIVER_FINISH_JOB);
        return true;
    }

    /**
     * How the drop-off event is sent depends on the host. An edit-details activity fires the state
     * machine event itself, while MainActivity goes through the editor fragment and refreshes its
     * views. A successful callback re-runs doFinish with the same flags; errors and other hosts
     * leave the chain stopped.
     */
    private void atDropOff(final boolean confirmDialog, final boolean silent) {
        final Activity activity = getActivity();
        // fsm.event(atDropOff), doFinish()
        if (activity instanceof BaseEditJobDetailsActivity) {
            ((BaseEditJobDetailsActivity) activity).fireFsmEvent(InstructionType.DRIVER_AT_DROP_OFF, new Callback<Job, RestError>() {
                @Override
                public void onComplete(Job entity) {
                    doFinish(confirmDialog, silent);
                }

                @Override
                public void onError(RestError error) {
                }
            });
        } else if (activity instanceof MainActivity) {
            editorFragment.atDropOff(new Callback<Job, RestError>() {
                @Override
                public void onComplete(Job entity) {
                    // The callback may arrive after the activity has begun finishing. In that case
                    // neither the views nor the chain are touched.
                    if (!activity.isFinishing()) {
                        ((MainActivity) activity).updateViews();
                        doFinish(confirmDialog, silent);
                    }
                }

                @Override
                public void onError(RestError error) {

                }
            });
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        logger.v("onActivityResult()");
        // PayPal Here (120) and SumUp (124) are handled the same way. Success publishes a job
        // change under the "JOB_FINISHER" source and re-runs doFinish, a cancel puts the passenger
        // back on board, and any other result code does nothing.
        if (requestCode == 120) {
            if (resultCode == Activity.RESULT_OK) {
                bus.publish(new C.events.JobChangedEvent("JOB_FINISHER", jobId));
                doFinish();
            } else if (resultCode == Activity.RESULT_CANCELED) {
                backPassengerOnBoard();
            }
        } else if (requestCode == 124) {
            if (resultCode == Activity.RESULT_OK) {
                bus.publish(new C.events.JobChangedEvent("JOB_FINISHER", jobId));
                doFinish();
            } else if (resultCode == Activity.RESULT_CANCELED) {
                backPassengerOnBoard();
            }
        } else if (requestCode == 127) {
            // Square (127) always clears its progress dialog first. Success marks the job paid and
            // re-runs doFinish; any other result is parsed into an error and mapped to a message
            // resource.
            dialogManager.dismiss("SQUAREUP_PAYMENT_PROGRESS");
            if (resultCode == Activity.RESULT_OK) {
                actionExecutor.execute(new SetJobAsPaidAction(jobId));
                doFinish();
            } else {
                PosClient posClient = getSquarePosClient();
                ChargeRequest.Error error = posClient.parseChargeError(data);
                logger.w("SquareUp payment Error: errorCode = %s, debugDescription = %s", error.code, error.debugDescription);

                int resId = paymentUtils.getSquarePaymentErrorMessageId(error);
                // -2 reopens the not-installed dialog and -1 falls back to the common message. Any
                // other value is a string resource inserted into the main message. Retry in the
                // error dialog re-runs doFinish through onDialogEvent.
                if (resId == -2) {
                    paymentUtils.showSquareNotInstalledDialog(dialogManager);
                    return;
                }
                String message;
                if (resId == -1) {
                    message = getString(R.string.squareupPayment_paymentErrorDialog_msg_common);
                } else {
                    message = getString(R.string.squareupPayment_paymentErrorDialog_msg_main, getString(resId));
                }

                int icRes = uiUtils.getStyledResourceId(getContext(), R.attr.ic_squareup_logo);
                dialogManager.post(ConfirmDialogFragment.newInstance(
                        R.string.squareupPayment_paymentErrorDialog_title,
                        message,
                        R.string.common_retry,
                        R.string.common_cancel,
                        icRes
                ), "SQUAREUP_PAYMENT_ERROR");
            }
        }
    }

    /**
     * Answered under UPDATE_LINE_JOB_DROPOFF_CONFIRM. Accepting opens the drop-off update;
     * declining shows a toast and puts the passenger back on board.
     */
    protected void askForUpdateLinejobDropoff() {
        dialogManager.post(ConfirmDialogFragment.newInstance(
                getString(R.string.jobFinisherFragment_setLineJobDropoff_dialogTitle),
                getString(R.string.jobFinisherFragment_setLineJobDropoff_dialogMsg),
                getString(R.string.jobFinisherFragment_setLineJobDropoff_dialogOk),
                getString(R.string.jobFinisherFragment_setLineJobDropoff_dialogCancel)
        ), "UPDATE_LINE_JOB_DROPOFF_CONFIRM");
    }

    /**
     * Answered under ASK_FOR_CHANGE_PAYMENT_TYPE. Accepting opens payment type editing; declining
     * re-runs doFinish, where this step is now skipped.
     */
    protected void askForChangePaymentType() {
        dialogManager.post(ConfirmDialogFragment.newInstance(
                R.string.jobFinisherFragment_changePaymentType_dialogTitle,
                R.string.jobFinisherFragment_changePaymentType_dialogMsg,
                R.string.jobFinisherFragment_changePaymentType_dialogOk,
                R.string.jobFinisherFragment_changePaymentType_dialogCancel
        ), "ASK_FOR_CHANGE_PAYMENT_TYPE");

    }

    /**
     * Answered under SET_DESTINATION. Accepting either takes the drop-off stop automatically or
     * opens stop editing, depending on a preference.
     */
    protected void setDestination() {
        dialogManager.post(ConfirmDialogFragment.newInstance(
                R.string.jobFinisherFragment_setDestination_dialogTitle,
                R.string.jobFinisherFragment_setDestination_dialogMsg,
                R.string.jobFinisherFragment_setDestination_dialogOk,
                R.string.jobFinisherFragment_setDestination_dialogCancel
        ), "SET_DESTINATION");
    }

    /**
     * bundles hold the start and end index of each amount inside message, for the dialog to mark.
     */
    protected void createSplitPaymentReminderDialog(String message,
                                                    ArrayList<SplitPaymentReminderDialogFragment.IndicesBundle> bundles) {
        dialogManager.post(SplitPaymentReminderDialogFragment
                .newInstance(message, bundles), "SPLIT_PAYMENT_REMINDER");
    }

    /**
     * The dialog returns the chosen next driver status in its event data under "status", and
     * onDialogEvent acts on it.
     */
    protected void confirmFinishJob() {
        dialogManager.post(FinishJobConfirmDialog.newInstance(driverId, jobId), "FINISH_JOB_CONFIRM");
    }

    void onJobChangedEvent_JobFinisherFragment(C.events.JobChangedEvent event) {
        logger.v("onJobChangedEvent()");
        // Events that arrive while the fragment is not attached are ignored.
        if (this.isAdded()) {
            updateViews();
        }
    }

    void onJobChangedEvent_JobFinisherFragment2(C.events.JobChangedEvent event) {
        // Restarts the finish chain on a job change event, but only while the fragment is
        // attached.
        if (this.isAdded()) {
            doFinish();
        }
    }

    /**
     * Dispatches on the tag each dialog was posted with. Most branches return once handled;
     * FINISH_TIME_LIMIT and FINISH_JOB_CONFIRM fall through to the later checks, which do not
     * match their topics.
     */
    protected void onDialogEvent(final BaseDialogFragment.DialogEvent dialogEvent) {
        logger.v("onDialogEvent()");
        if (dialogEvent.getType() != DialogEventType.DISMISS) {
            daLogger.v("'finish job' fragment. dialog event. dialog tag = " + dialogEvent.topic() + ", event type = " + dialogEvent.getType());
        }

        if ("FINISH_TIME_LIMIT".equals(dialogEvent.topic())) {
            // Positive calls the controller only when controller calls are available. Negative
            // puts the passenger back on board.
            if (dialogEvent.getType() == DialogEventType.POSITIVE_BUTTON
                    && availability.isControllerCallAvailable()) {
                callController();
            } else if (dialogEvent.getType() == DialogEventType.NEGATIVE_BUTTON) {
                backPassengerOnBoard();
            }
        }

        if ("ASK_FOR_CHANGE_PAYMENT_TYPE".equals(dialogEvent.topic())) {
            if (dialogEvent.getType() == DialogEventType.POSITIVE_BUTTON) {
                editorFragment.editPaymentType();
            } else if (dialogEvent.getType() == DialogEventType.NEGATIVE_BUTTON) {
                doFinish();
            }
            return;
        }

        if ("UPDATE_LINE_JOB_DROPOFF_CONFIRM".equals(dialogEvent.topic())) {
            if (dialogEvent.getType() == DialogEventType.POSITIVE_BUTTON) {
                editorFragment.updateLineJobDropoff(132);
            } else if (dialogEvent.getType() == DialogEventType.NEGATIVE_BUTTON) {
                uiUtils.showToast(R.string.jobFinisherFragment_setLineJobDropoffMsg, Toast.LENGTH_LONG);
                backPassengerOnBoard();
            }
            return;
        }

        if ("SET_DESTINATION".equals(dialogEvent.topic())) {
            if (dialogEvent.getType() == DialogEventType.POSITIVE_BUTTON) {
                boolean destinationJobStopAutoNameEnabled = prefs.getBoolean("DESTINATION_JOB_STOP_AUTO_NAME", false);
                if (destinationJobStopAutoNameEnabled) {
                    editorFragment.getDropOffStop();
                } else {
                    editorFragment.editStop(null);
                }
            } else if (dialogEvent.getType() == DialogEventType.NEGATIVE_BUTTON) {
                backPassengerOnBoard();
            }
            return;
        }

        if ("FINISH_JOB_CONFIRM".equals(dialogEvent.topic())) {
            if (dialogEvent.getType() == DialogEventType.POSITIVE_BUTTON) {
                // After confirmation the dialog is dismissed and terminal payment is tried first.
                // If that hands off, this branch stops here, before the status update and finish.
                dialogManager.dismiss("FINISH_JOB_CONFIRM");

                Job job = jobs.get(jobId);
                if (job == null)
                    return;
                if (performPOSPayment(job)) return;

                dialogManager.post(ProgressDialogFragment.newInstance(R.string.jobFinisherFragment_finishJobProgressDialog_title, R.string.jobFinisherFragment_finishJobProgressDialog_message), "FINISH_JOB_PROGRESS");

                // The driver status update and finishJob run on a new thread while a progress
                // dialog is shown. The dialog is dismissed on the main thread once both have run.
                // The status is the "status" entry the dialog put in its data.
                Observable.fromCallable(new Callable<Void>() {
                    @Override
                    public Void call() {
                        actionExecutor.execute(new UpdateDriverStatusAction(driverId, (DriverStatus) dialogEvent.getData().get("status")));
                        finishJob();
                        return null;
                    }
                }).subscribeOn(Schedulers.newThread()).
                        observeOn(AndroidSchedulers.mainThread()).
                        subscribe(new Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {
                                dialogManager.dismiss("FINISH_JOB_PROGRESS");
                            }
                        });
            } else if ((dialogEvent.getType() == DialogEventType.DISMISS) && (dialogEvent.getData() == null || dialogEvent.getData().get("status") == null)) {
                backPassengerOnBoard();
            } else if (dialogEvent.getType() == DialogEventType.NEUTRAL_BUTTON) {
                Job job = jobs.get(jobId);
                if (job == null)
                    return;

                List<PaymentType> availablePaymentTypes =
                        job.account.getAvailablePaymentTypes(job.status);
                if (availablePaymentTypes.size() == 2) {
                    PaymentType paymentType = getPaymentTypeToChange(job);

                    editorFragment.changePaymentType(paymentType);
                } else {
                    editorFragment.editPaymentType();
                }
            }
        }

        if ("SPLIT_PAYMENT_REMINDER".equals(dialogEvent.topic())) {
            if (dialogEvent.getType() == DialogEventType.POSITIVE_BUTTON) {
                // Marking the reminder as seen before re-running doFinish keeps step 7.5 from
                // posting it again.
                dialogEvent.getDialog().dismiss();
                isSplitPaymentAlreadyNotified = true;
                doFinish();
            }
            return;
        }

        if ("SQUAREUP_APPLICATION_NOT_INSTALLED".equals(dialogEvent.topic())) {
            // Positive opens the store listing for the Point of Sale app. Negative puts the
            // passenger back on board.
            if (dialogEvent.getType() == DialogEventType.POSITIVE_BUTTON) {
                PosClient posClient = getSquarePosClient();
                posClient.openPointOfSalePlayStoreListing();
            } else if (dialogEvent.getType() == DialogEventType.NEGATIVE_BUTTON) {
                backPassengerOnBoard();
            }
            return;
        }

        if ("SQUAREUP_PAYMENT_ERROR".equals(dialogEvent.topic())) {
            if (dialogEvent.getType() == DialogEventType.POSITIVE_BUTTON) {
                doFinish();
            } else if (dialogEvent.getType() == DialogEventType.NEGATIVE_BUTTON) {
                backPassengerOnBoard();
            }
            return;
        }
    }

    /**
     * Returns whichever of the first two available types is not the current one. The current type
     * is the single payment type when there is no split, otherwise the additional part, or the
     * main part when there is no additional one. Example: with available types [A, B], current A
     * gives B, and current B or any other gives A. Expects at least two available types.
     */
    private static PaymentType getPaymentTypeToChange(Job job) {
        List<PaymentType> availablePaymentTypes =
                job.account.getAvailablePaymentTypes(job.status);
        PaymentType paymentType;
        if (isEmpty(job.price.paymentTypes)) {
            paymentType = job.price.paymentType;
        } else {
            PaymentType payment = job.price.getAdditionalPaymentType();
            paymentType = (payment != null)
                    ? payment
                    : job.price.getMainPaymentType();
        }

        if (availablePaymentTypes.get(0).equals(paymentType)) {
            return availablePaymentTypes.get(1);
        } else {
            return availablePaymentTypes.get(0);
        }
    }


    // voice control
    void onVoiceCommandEvent(VoiceControlService.VoiceCommandEvent event) {
        logger.v("onVoiceCommandEvent()");
        if (event.isHandled())
            return;
        if (event.getId() == 4) {
            if (isInAnyArray(event.getMatches(), getString(R.string.voiceControl_confirm_ok).toLowerCase())) {
                doFinish(false, false);
            } else {
                // Any other reply to the confirmation ends it with an empty error message.
                event.setErrorMessage("");
            }
            event.setHandled(true);
        } else if (isAllInAnyArray(event.getMatches(), getResources().getStringArray(R.array.voiceControl_command_finish_job))) {
            Job job = jobs.get(jobId);
            if (job == null) {
                event.setErrorMessage("");
            } else {
                Driver driver = drivers.get(driverId);
                List<InstructionType> availableStatuses = availability.getAvailableEvents(driver, job);
                if (!availableStatuses.contains(InstructionType.DRIVER_FINISH_JOB)) {
                    event.setErrorMessage(getString(R.string.voiceControl_command_finish_job_statusError));
                } else {
                    // Closes any open confirmation dialog so the voice confirmation replaces it.
                    dialogManager.dismiss("FINISH_JOB_CONFIRM");
                    event.setConfirmMessage(4, getString(R.string.voiceControl_command_finish_job_confirm));
                }
            }
            event.setHandled(true);
        }
    }

    /**
     * Decides whether money owed must be recorded before the finish instruction. payInCar is true
     * when the single payment type, or any split part, is paid in the car.
     */
    protected void finishJob() {
        Job job = jobs.get(jobId);
        if (job == null)
            return;

        boolean payInCar = false;
        if (CollectionUtils.isEmpty(job.price.paymentTypes)) {
            payInCar = isTrue(job.price.paymentType.payInCar);
        } else {
            for (SplittedPaymentType splittedPaymentType : job.price.paymentTypes) {
                payInCar |= isTrue(splittedPaymentType.paymentType.payInCar);
            }
        }

        // Example: a job paid in the car with a fixed price goes to setPaidAmount. If the client
        // price is taken from the meter and either no meter price is recorded or the type does not
        // require one, the same job finishes directly.
        if (!payInCar || (availability.isClientPriceByMeter(job) &&
                (!isTrue(job.price.getPaymentType().requireMeterPrice) ||
                        job.price.meterPrice == null))) {
            handleFinishJobEvent();
        } else {
            setPaidAmount(job);
        }
    }

    /**
     * The finish instruction goes to the state machine, and JobFinishConfirmedEvent is then
     * published on the bus.
     */
    protected void handleFinishJobEvent() {
        // fsm.event(finish)
        Instruction instruction = new Instruction();
        instruction.driverId = driverId;
        instruction.jobId = jobId;
        instruction.type = InstructionType.DRIVER_FINISH_JOB;
        fsm.handleEvent(instruction);
        //notify fragment, that job was finished via confirm
        bus.publish(new JobFinishConfirmedEvent());
    }

    /**
     * Records what is still owed: a total of 30 with 10 already paid sends 20, and no paid amount
     * sends the whole total. When nothing is owed, the finish instruction goes out directly;
     * otherwise a progress dialog is posted and the instruction is sent when the async action
     * completes.
     */
    protected void setPaidAmount(Job job) {
        Double paidAmount = job.price.totalPrice;
        if (job.price.paidAmount != null) {
            paidAmount = job.price.totalPrice - job.price.paidAmount;
        }
        if (paidAmount > 0) {
            dialogManager.post(ProgressDialogFragment.newInstance(R.string.jobFinisherFragment_finishJobProgressDialog_title, R.string.jobFinisherFragment_finishJobProgressDialog_message), "FINISH_JOB_PROGRESS");
            actionExecutor.executeAsync(new SetPaidAmountAction(jobId, paidAmount, job.price), new ThrowableCallbackAdapter<RestActionResult<Void>>() {
                @Override
                public void onComplete(RestActionResult<Void> result) {
                    // fsm.event(finish)
                    handleFinishJobEvent();
                }
            });
        } else {
            handleFinishJobEvent();
        }
    }

    protected void callController() {
        // Passes the resource flag to the agent as its instantCall argument.
        agent.callController(getResources().getBoolean(R.bool.jobDetailsControllerInstantCall));
    }

    /**
     * The client is created on first use and reused for later charges, error parsing and store
     * listing.
     */
    protected PosClient getSquarePosClient() {
        if (posClient == null) {
            posClient = paymentUtils.createSquarePosClient(getContext());
        }
        return posClient;
    }

    /**
     * Undoes the drop-off only when the job is AT_DROP_OFF and availability reports the
     * at-drop-off status as not available; otherwise the job is left as it is.
     */
    public void backPassengerOnBoard() {
        Job job = jobs.get(jobId);
        if (job != null && job.status == JobStatus.AT_DROP_OFF
                && !availability.isAtDropOffStatusAvailable(job)) {
            Instruction instruction = new Instruction();
            instruction.driverId = driverId;
            instruction.jobId = jobId;
            instruction.type = InstructionType.DRIVER_BACK_POB;
            fsm.handleEvent(instruction);
        }
    }

    public void setAgent(Agent agent) {
        this.agent = agent;
    }


    /**
     * Starts true and is cleared once the payment-type question has been posted in doFinish.
     */
    protected boolean askForChangePaymentType = true;
    protected JobProvider jobs;
    protected DriverProvider drivers;
    /**
     * Receives the drop-off, finish and back-on-board instructions through handleEvent.
     */
    protected InstructionManager fsm;
    protected SharedPreferences prefs;
    protected TimeProvider timeProvider;
    protected PaymentUtils paymentUtils;
    protected ActionExecutor actionExecutor;
    protected Availability availability;
    protected DriverFragmentDelegator driverDelegator;
    /**
     * Logs dialog events and the confirm dialog's button clicks.
     */
    protected Logger daLogger;
    protected DriverAlertManager alertManager;
    protected UiUtils uiUtils;
    protected EventBus bus;
    protected Logger logger;
    protected UUID driverId;
    protected UUID jobId;
    /**
     * Host callback used to call the controller; setAgent can replace it.
     */
    protected Agent agent;
    protected String jobEditorFragmentTag;
    /**
     * Found by tag in initViews and null before that.
     */
    protected JobEditorFragment editorFragment;
    /**
     * set once the split payment reminder has been confirmed, so it is not shown again
     */
    protected boolean isSplitPaymentAlreadyNotified = false;

    /**
     * Filled by MetaHelper.injectStatic in the static block below; newInstance depends on it.
     */
    protected static Provider<JobFinisherFragment> provider;

    /**
     * Set lazily by getSquarePosClient.
     */
    protected PosClient posClient = null;

    static {
        MetaHelper.injectStatic(JobFinisherFragment.class);
    }

    /**
     * Implemented by the host to place the call to the controller.
     */
    public interface Agent {
        void callController(boolean instantCall);
    }

    /**
     * The private constructor means only this class creates the event, from handleFinishJobEvent.
     */
    public static class JobFinishConfirmedEvent extends BaseMessage {
        private JobFinishConfirmedEvent() {
        }
    }

    /**
     * Status picker shown before finishing. Each status button stores the next driver status and
     * sends a positive click, and the payment button sends a neutral click. The fragment's
     * onDialogEvent reads these under FINISH_JOB_CONFIRM.
     */
    public static class FinishJobConfirmDialog extends BaseDialogFragment {
        protected Availability availability;
        protected DriverProvider drivers;
        protected JobProvider jobs;
        protected Logger daLogger;

        protected UUID driverId;
        protected UUID jobId;

        /**
         * Injected statically, like the fragment's provider; newInstance depends on it.
         */
        protected static Provider<FinishJobConfirmDialog> provider;

        static {
            MetaHelper.injectStatic(FinishJobConfirmDialog.class);
        }

        public static FinishJobConfirmDialog newInstance(UUID driverId, UUID jobId) {
            FinishJobConfirmDialog finishJobConfirmDialog = provider.get();
            finishJobConfirmDialog.driverId = driverId;
            finishJobConfirmDialog.jobId = jobId;
            return finishJobConfirmDialog;
        }

        @Override
        public Dialog createDialog(Bundle savedInstanceState) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(R.string.jobFinisherFragment_confirmDialog_title);
            final LinearLayout box = (LinearLayout) View.inflate(getActivity(), R.layout.view__finish_job_confirm_planned_status, null);

            initStatusButtons(box);

            // Cancelable, so the dialog can be dismissed without a status, which puts the
            // passenger back on board in the fragment.
            setCancelable(true);
            builder.setView(box);
            return builder.create();
        }

        protected void initStatusButtons(LinearLayout box) {
            Driver driver = drivers.get(driverId);

            // The four extra status buttons are offered only while the driver has fewer than two
            // jobs and the matching status is available.
            initStatusButtons(
                    box,
                    availability.isOfflineStatusAvailable() && driver.getJobs().size() < 2,
                    availability.isGoingHomeStatusAvailable() && driver.getJobs().size() < 2,
                    availability.isOnBreakStatusAvailable() && driver.getJobs().size() < 2,
                    availability.isChargingStatusAvailable(driver) && driver.getJobs().size() < 2
            );
        }

        protected void setupChangePaymentTypeButton(LinearLayout box) {
            // Uses the cached job; without one, the button is hidden.
            Job job = jobs.cached(jobId);
            Button changePaymentTypeBtn = (Button) box.findViewById(R.id.finishJobConfirm_plannedStatus_editPaymentTypeButton);
            if (job == null) {
                changePaymentTypeBtn.setVisibility(View.GONE);
                return;
            }

            List<PaymentType> availablePaymentTypes =
                    job.account.getAvailablePaymentTypes(job.status);
            // The button is visible only when both details and payment type may be edited. Its
            // label names the other type when exactly two are available, otherwise it shows the
            // generic choose text.
            if (availability.canEditDetails(job) && availability.canEditPaymentType(job)) {
                changePaymentTypeBtn.setVisibility(View.VISIBLE);
                if (availablePaymentTypes.size() == 2) {
                    PaymentType paymentType = getPaymentTypeToChange(job);

                    changePaymentTypeBtn.setText(
                            getString(R.string.jobFinisherFragment_confirmDialog_changePaymentTypeButton,
                                    paymentType.getName()));
                } else {
                    changePaymentTypeBtn.setText(R.string.jobFinisherFragment_confirmDialog_choosePaymentTypeButton);
                }

                changePaymentTypeBtn.setOnClickListener(v -> {
                    daLogger.i("Finish job confirm dialog. Change payment type button click");
                    // Sends a neutral click, which the fragment treats as a payment type change,
                    // then closes the dialog.
                    FinishJobConfirmDialog.super.onClick(getDialog(), Dialog.BUTTON_NEUTRAL);
                    dismiss();
                });
            } else {
                changePaymentTypeBtn.setVisibility(View.GONE);
            }
        }

        /**
         * Lays out buttons two per row: a new row starts whenever the count so far is even.
         * Example: offline and going home fill row one, on break and charging fill row two, and
         * finish sits alone in a third row. With only offline enabled, finish shares its row.
         */
        protected void initStatusButtons(LinearLayout box, boolean enableOfflineButton,
                                         boolean enableGoingHomeButton, boolean enableOnBreakButton,
                                         boolean enableChargingButton) {
            LinearLayout row;
            int buttonsInRowCount;

            setupChangePaymentTypeButton(box);
            row = createRowContainer(box);
            buttonsInRowCount = 0;

            if (enableOfflineButton) {
                createButton(row, R.string.finishJobConfirm_plannedStatus_offline, view -> {
                    daLogger.v("job confirm fragment, finish & offline button click");
                    fireOnClickEvent(DriverStatus.OFFLINE);
                    dismiss();
                });
                buttonsInRowCount++;
            }

            if (enableGoingHomeButton) {
                createButton(row, R.string.finishJobConfirm_plannedStatus_goingHome, view -> {
                    daLogger.v("job confirm fragment, finish & going home button click");
                    fireOnClickEvent(DriverStatus.GOING_HOME);
                    dismiss();
                });
                buttonsInRowCount++;
            }
            if (buttonsInRowCount % 2 == 0) {
                row = createRowContainer(box);
            }

            if (enableOnBreakButton) {
                createButton(row, R.string.finishJobConfirm_plannedStatus_onBreak, view -> {
                    daLogger.v("job confirm fragment, finish & on break button click");
                    fireOnClickEvent(DriverStatus.ON_BREAK);
                    dismiss();
                });
                buttonsInRowCount++;
            }
            if (buttonsInRowCount % 2 == 0) {
                row = createRowContainer(box);
            }

            if (enableChargingButton) {
                createButton(row, R.string.finishJobConfirm_plannedStatus_charging, view -> {
                    daLogger.v("job confirm fragment, finish & go charging button click");
                    fireOnClickEvent(DriverStatus.CHARGING);
                    dismiss();
                });
                buttonsInRowCount++;
            }
            if (buttonsInRowCount % 2 == 0) {
                row = createRowContainer(box);
            }

            // Finish keeps the driver ONLINE and is shown in bold. The bottom margin applies to
            // the last row, the one holding this button.
            Button finishButton = createButton(row, R.string.finishJobConfirm_plannedStatus_finish, view -> {
                daLogger.v("job confirm fragment, finish & finish button click");
                fireOnClickEvent(DriverStatus.ONLINE);
                dismiss();
            });
            finishButton.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
            ((LinearLayout.LayoutParams) row.getLayoutParams()).bottomMargin = DisplayMetricsUtils.dpToPx(10);
        }

        /**
         * Creates a full-width row with 20 dp side padding and appends it to box.
         */
        protected LinearLayout createRowContainer(LinearLayout box) {
            LinearLayout rowContainer = new LinearLayout(box.getContext());
            LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            rowContainer.setLayoutParams(lParams);

            int padding = DisplayMetricsUtils.dpToPx(20);
            rowContainer.setPadding(padding, 0, padding, 0);
            box.addView(rowContainer);
            return rowContainer;
        }

        protected Button createButton(LinearLayout rowContainer, int buttonTitleRes, final View.OnClickListener onClickListener) {
            Button button = new Button(rowContainer.getContext());
            // Zero width with weight 1 makes the buttons in a row share its width equally.
            LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
            lParams.weight = 1;
            button.setLayoutParams(lParams);

            button.setMinHeight(DisplayMetricsUtils.dpToPx(72));
            button.setSingleLine(false);
            button.setText(buttonTitleRes);
            // OnOneClickAdapter wraps the given listener before it is attached.
            button.setOnClickListener(new OnOneClickAdapter() {
                @Override
                public void onOneClick(View v) {
                    onClickListener.onClick(v);
                }
            });
            button.setAllCaps(true);
            rowContainer.addView(button);
            return button;
        }

        /**
         * The status goes into the dialog data before the positive click, so the event the
         * fragment receives carries it.
         */
        protected void fireOnClickEvent(DriverStatus driverStatus) {
            putData("status", driverStatus);
            super.onClick(getDialog(), Dialog.BUTTON_POSITIVE);
        }
    }
}
