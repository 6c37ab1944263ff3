/*
 * Drives a card-payment flow for one job and driver as a small state machine, and pushes snapshots
 * of its state to a single listener on the main thread. The public doSumupPayment() checks for a
 * stored token, and with one it calls getTransactions. getTransactions loads the job's
 * transactions in the background and hands them to updateToken, which refreshes the token and then
 * calls the private doSumupPayment with the list. That method either marks the job paid or moves
 * to AWAIT_PAYMENT with the unpaid remainder. Every step takes a copy with getState, changes it
 * and publishes it with commitState, all guarded by one mutex.
 */
package com.telsaria.taxi.mobile.driver.ui.presenters.job;

import android.os.Handler;
import android.os.Looper;

import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Iterables;
import com.google.common.collect.Ordering;
import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.base.Screen;
import com.telsaria.china.ui.base.ScreenLifecycleEvent;
import com.telsaria.taxi.mobile.driver.actions.job.price.SetJobAsPaidAction;
import com.telsaria.taxi.mobile.driver.actions.pos.GetSumupTokenAction;
import com.telsaria.taxi.mobile.driver.actions.pos.GetSumupTransactionsAction;
import com.telsaria.taxi.mobile.driver.actions.pos.UpdateSumupTokenAction;
import com.telsaria.taxi.mobile.driver.meta.DriverScreenScope;
import com.telsaria.taxi.mobile.driver.orm.JobProvider;
import com.telsaria.taxi.mobile.driver.orm.entity.Job;
import com.telsaria.taxi.mobile.driver.orm.entity.SumupToken;
import com.telsaria.taxi.mobile.driver.rest.pojo.SumupTransaction;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.brooth.jeta.observer.ObserverHandler;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SumupPaymentScene {

    protected JobProvider jobs;

    protected ActionExecutor actionExecutor;

    protected Logger logger;

    private static final String SUMUP_TRANSACTION_SUCCESS_STATUS = "SUCCESSFUL";
    /**
     * Parses transaction timestamps with millisecond precision; the quoted Z is matched as a
     * literal letter, so values are read in the default time zone, which leaves their relative
     * order intact for the sort in getTransactions.
     */
    private static final DateFormat ISO_DATE_SDF = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);

    /**
     * Snapshot of the flow. copy is shallow: the new State shares the same PaymentData object as
     * the old one, so editing its fields changes every copy that holds it.
     */
    public static class State implements Copyable<State> {

        public enum Status {
            CHECK_PERMISSIONS,
            PERMISSIONS_NOT_GRANTED,
            UPDATE_TOKEN_PROGRESS,
            UPDATE_TOKEN_NETWORK_ERROR,
            UPDATE_TOKEN_FAILED,
            UPDATE_TOKEN_COMPLETE,
            GET_TRANSACTIONS_PROGRESS,
            GET_TRANSACTIONS_NETWORK_ERROR,
            GET_TRANSACTIONS_FAILED,
            GET_TRANSACTIONS_COMPLETE,
            PAYMENT_COMPLETE,
            AWAIT_PAYMENT,
            PAYMENT_PROCESSED,
            PAYMENT_NOT_SUPPORTED
        }

        public State() {
            status = Status.CHECK_PERMISSIONS;
            paymentData = null;
            paymentStatus = PaymentStatus.IDLE;
        }

        public static enum PaymentStatus {
            IDLE,
            CANCELLED,
            INVALID_TOKEN,
            FAILED;

            /**
             * A field on an enum constant exists once per constant, so a message set here is seen
             * by every State holding that payment status.
             */
            public String responseMessage = "";
        }

        public static class PaymentData {
            public double amount;
            /**
             * Count of all fetched transactions, failed ones included, as passed from the private
             * doSumupPayment.
             */
            public int transactionNumber;
            public SumupToken sumupToken;
            public Job job;
        }

        public Status status;
        public PaymentData paymentData;
        public PaymentStatus paymentStatus;

        @Override
        public State copy() {
            final State state = new State();
            state.status = status;
            state.paymentData = paymentData;
            state.paymentStatus = paymentStatus;
            return state;
        }
    }

    public static interface StateListener {
        void onStateChanged(final State newState);
    }

    public interface Copyable<T> {
        T copy();
    }

    /**
     * Guards state, listener and handler; the posted listener call takes it again so the listener
     * check and call cannot interleave with unregisterListener or a FINISH event.
     */
    private final Object mutex = new Object();

    private State state;
    private StateListener listener;

    private final UUID driverId;
    private final UUID jobId;

    private final ObserverHandler observerHandler;

    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Only the three-argument constructor builds a usable scene; this one always throws, so the
     * producer's no-argument getInstance fails as well.
     */
    public SumupPaymentScene(DriverScreenScope __scope__) {
        throw new RuntimeException("Cannot be inited by this way");
    }

    public SumupPaymentScene(DriverScreenScope __scope__, final UUID driverId, final UUID jobId) {
        MetaHelper.inject(this);
        MetaHelper.createLoggers(this);

        // The returned handler is kept so onLifecycleEvent can detach from the screen on FINISH.
        observerHandler = MetaHelper.registerObserver(this, __scope__.getScreen(), Screen.class);

        this.driverId = driverId;
        this.jobId = jobId;

        this.state = new State();
    }

    public State getState() {
        synchronized (mutex) {
            return this.state.copy();
        }
    }

    /**
     * Stores the new state at once but notifies later: the post runs on the main looper, hands the
     * listener its own copy, and re-checks listener because it may have been cleared between
     * posting and running. With no listener nothing is posted, so the handler nulled on FINISH is
     * never used.
     */
    public void commitState(final State newState) {
        synchronized (mutex) {
            this.state = newState;
            if (this.listener != null) {
                handler.post(() -> {
                    synchronized (mutex) {
                        if (this.listener != null)
                            this.listener.onStateChanged(newState.copy());
                    }
                });
            }
        }

    }

    /**
     * Delivers the current state right away on the calling thread, ahead of any posted
     * notification; the argument must be non-null because it is called immediately.
     */
    public void registerListener(final StateListener stateListener) {
        synchronized (mutex) {
            this.listener = stateListener;

            // notify
            this.listener.onStateChanged(this.state);
        }
    }

    public void unregisterListener() {
        synchronized (mutex) {
            this.listener = null;
        }
    }

    public void requestPermission() {
        final State state = getState();
        state.status = State.Status.PERMISSIONS_NOT_GRANTED;
        commitState(state);
    }

    /**
     * Entry point. Without a stored token the flow runs updateToken first, whose success calls
     * this method again; with a token, getTransactions(false, -1) starts the fetch that ends in
     * the private overload.
     */
    public void doSumupPayment() {
        logger.v("doSumupPayment()");
        SumupToken sumupToken = actionExecutor.execute(new GetSumupTokenAction(driverId));
        if (sumupToken == null) {
            updateToken(false, null);
        }
        else {
            getTransactions(false, -1);
        }
    }

    private void doSumupPayment(List<SumupTransaction> allTransactions) {
        logger.v("doSumupPayment()");

        final State state;
        SumupToken sumupToken = actionExecutor.execute( new GetSumupTokenAction(driverId));

        Job job = jobs.get(jobId);

        // Without a token or job no payment can start; the state still moves to PAYMENT_COMPLETE
        // so the screen can leave the flow, though the job is not marked paid here.
        if (sumupToken == null || job == null) {
            logger.w("job (or driver) is null, can not start payment");

            state = getState();
            state.status = State.Status.PAYMENT_COMPLETE;
            commitState(state);
            return;
        }

        // Only transactions whose status is SUCCESSFUL count toward the paid total.
        ImmutableList<SumupTransaction> successful = FluentIterable.from(allTransactions)
                .filter(sumupTransaction -> SUMUP_TRANSACTION_SUCCESS_STATUS.equals(sumupTransaction.status))
                .toList();
        BigDecimal paidAmount = new BigDecimal(0);
        for (SumupTransaction transaction : successful) {
            paidAmount = paidAmount.add(new BigDecimal(transaction.amount));
        }

        // Remainder to charge. Example: totalPrice 20.00 with successful amounts 5.00 and 7.50
        // gives 12.50 paid and 7.50 left; if a third, failed transaction was also fetched,
        // transactionNumber becomes 3.
        double amount = BigDecimal.valueOf(job.price.totalPrice.doubleValue()).subtract(paidAmount).doubleValue();

        // The job completes when nothing is left to pay. A positive remainder starts a payment
        // for that remainder.
        if (amount <= 0) {
            logger.d("paidAmount is %f, finish job", paidAmount);
            completePayment();
        }
        else {
            startSumupPayment(sumupToken, job, amount, allTransactions.size());
        }
    }

    /**
     * Publishes UPDATE_TOKEN_PROGRESS, runs the refresh on a new thread and handles the result on
     * the main thread. Only UPDATE_TOKEN_COMPLETE continues: a null list restarts the public flow,
     * while a list goes straight to the amount calculation. A network error or null value stops
     * with its own status.
     */
    public void updateToken(final boolean force, final List<SumupTransaction> transactions) {
        logger.v("updateToken()");
        final State state = getState();
        state.status = State.Status.UPDATE_TOKEN_PROGRESS;
        commitState(state);

        final Observable<RestActionResult<SumupToken>> o = Observable.fromCallable(
                () -> actionExecutor.execute(new UpdateSumupTokenAction(driverId, force)));
        o.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(result -> {
                    logger.v("onTokenUpdated");
                    final State state1 = getState();
                    if (result.networkError != null) {
                        state1.status = State.Status.UPDATE_TOKEN_NETWORK_ERROR;
                    } else if (result.value == null) {
                        state1.status = State.Status.UPDATE_TOKEN_FAILED;
                    } else {
                        state1.status = State.Status.UPDATE_TOKEN_COMPLETE;
                    }
                    commitState(state1);
                    if (state1.status == State.Status.UPDATE_TOKEN_COMPLETE) {
                        if (transactions == null) {
                            doSumupPayment();
                        }
                        else {
                            doSumupPayment(transactions);
                        }
                    }
                }).subscribe();

    }

    /**
     * Fetches the job's transactions in the background and handles the result on the main thread.
     * Success without checkSuccessPayment keeps GET_TRANSACTIONS_PROGRESS and continues to
     * updateToken with the list. With checkSuccessPayment, the newest transaction decides between
     * COMPLETE, which also continues, and FAILED, which stops. An unsuccessful result ends with
     * GET_TRANSACTIONS_NETWORK_ERROR.
     */
    public void getTransactions(final boolean checkSuccessPayment, final int transactionsCount) {
        logger.v("getTransactions()");
        final State state = getState();
        state.status = State.Status.GET_TRANSACTIONS_PROGRESS;
        commitState(state);

        final Observable<RestActionResult<List<SumupTransaction>>> o = Observable.fromCallable(
                () -> actionExecutor.execute(new GetSumupTransactionsAction(jobId, transactionsCount)));

        o.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(result -> {
                    logger.v("onTransactionsSyncedEvent()");
                    final State state1 = getState();

                    if (result.isSuccessful()) {
                        if (checkSuccessPayment) {
                            logger.v("checkSuccessPayment()");
                            // Orders transactions by parsed timestamp, oldest first; an unparsable
                            // timestamp aborts the sort with a RuntimeException.
                            Ordering ordering = new Ordering<SumupTransaction>() {
                                @Override
                                public int compare(SumupTransaction left, SumupTransaction right) {
                                    try {
                                        return ISO_DATE_SDF.parse(left.timestamp).compareTo(ISO_DATE_SDF.parse(right.timestamp));
                                    }
                                    catch (ParseException e) {
                                        throw new RuntimeException("SumUp transaction has incorrect timestamp format");
                                    }
                                }
                            };

                            // Sorts result.value in place, so the list later passed to updateToken
                            // is in time order.
                            Collections.sort(result.value, ordering);
                            // An empty list yields null here and therefore
                            // GET_TRANSACTIONS_FAILED.
                            SumupTransaction lastTransaction = Iterables.getLast(result.value, null);
                            if (lastTransaction != null
                                    && SUMUP_TRANSACTION_SUCCESS_STATUS.equals(lastTransaction.status)) {
                                state1.status = State.Status.GET_TRANSACTIONS_COMPLETE;
                            }
                            else {
                                state1.status = State.Status.GET_TRANSACTIONS_FAILED;
                            }
                        }
                        else {
                            state1.status = State.Status.GET_TRANSACTIONS_PROGRESS;
                        }
                    } else {
                        state1.status = State.Status.GET_TRANSACTIONS_NETWORK_ERROR;
                    }

                    commitState(state1);
                    if (state1.status == State.Status.GET_TRANSACTIONS_PROGRESS
                            || state1.status == State.Status.GET_TRANSACTIONS_COMPLETE) {
                        updateToken(false, result.value);
                    }
                }).subscribe();
    }

    /**
     * The paid action is executed before PAYMENT_COMPLETE is published.
     */
    protected void completePayment() {
        actionExecutor.execute(new SetJobAsPaidAction(jobId));

        final State state = getState();
        state.status = State.Status.PAYMENT_COMPLETE;
        commitState(state);
    }

    /**
     * Packs the remainder, token, job and transaction count into a fresh PaymentData and publishes
     * it with AWAIT_PAYMENT.
     */
    protected void startSumupPayment(final SumupToken sumupToken,
                                     final Job job,
                                     final double amount,
                                     final int transactionNumber) {
        logger.v("startSumupPayment(amount: %f, transactionNumber: %d)", amount, transactionNumber);
        final State.PaymentData paymentData = new State.PaymentData();
        paymentData.sumupToken = sumupToken;
        paymentData.job = job;
        paymentData.amount = amount;
        paymentData.transactionNumber = transactionNumber;

        final State state = getState();
        state.paymentData = paymentData;
        state.status = State.Status.AWAIT_PAYMENT;
        commitState(state);
    }

    /**
     * On FINISH detaches from screen events and clears handler and listener under the mutex, so
     * commits after this point notify nobody.
     */
    protected void onLifecycleEvent(ScreenLifecycleEvent event) {
        if (event.getType() == ScreenLifecycleEvent.Type.FINISH) {
            observerHandler.unregisterAll();
            synchronized (mutex) {
                handler = null;
                listener = null;
            }
        }
    }
}
