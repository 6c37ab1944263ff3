/*
 * Polls the server for the number of bids open to the current driver and pushes that count to
 * attached views. attach builds one repeating request stream and subscribes to it. detach and
 * finish cancel that subscription, and finish also drops the stream so the next attach rebuilds
 * it. Dispatch instructions pause or resume polling, and a push message triggers one extra fetch.
 */
package com.telsaria.taxi.mobile.driver.ui.presenters.bids;

import android.app.Application;
import android.content.SharedPreferences;

import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.gcm.FcmMessageService;
import com.telsaria.china.log.Logger;
import com.telsaria.taxi.mobile.driver.actions.bids.ReceiveDriverBidsCountAction;
import com.telsaria.taxi.mobile.driver.app.Availability;
import com.telsaria.taxi.mobile.driver.app.SessionManager;
import com.telsaria.taxi.mobile.driver.fsm.InstructionManager;
import com.telsaria.taxi.mobile.driver.meta.SessionScope;
import com.telsaria.taxi.mobile.driver.orm.entity.Driver;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.InstructionType;
import com.telsaria.taxi.mobile.driver.ui.base.SessionPresenter;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class DriverBidsStatusPresenter extends SessionPresenter<DriverBidsStatusPresenter.View> {

    public interface View {
        void bidsCountUpdated(int availableBidsCount);
    }

    protected Logger logger;
    protected SharedPreferences prefs;
    protected Application app;
    protected ActionExecutor actionExecutor;

    protected SessionManager sessionManager;
    protected Availability availability;

    /**
     * Last reported count; starts at 0 and is replaced only by a successful non-null result.
     */
    protected int bidsCount = 0;

    protected DriverBidsStatusPresenter(SessionScope scope) {
        super(scope);
    }

    /**
     * Built once and reused across attach calls until finish sets it back to null.
     */
    protected Observable<RestActionResult<Integer>> updateStatusObservable;
    protected Subscription updateStatusSubscription;

    @Override
    public void attach(View view) {
        super.attach(view);

        logger.v("attach()");

        // Each subscription runs the action on a new thread. After each completed fetch,
        // repeatWhen resubscribes after UPDATE_BIDS_INTERVAL seconds, which is read from prefs
        // when the stream is built (60 if unset).
        if (updateStatusObservable == null) {
            updateStatusObservable = Observable.fromCallable(() ->
                    (RestActionResult<Integer>) actionExecutor.execute(new ReceiveDriverBidsCountAction()))
                    .repeatWhen(observable ->
                            //noinspection RedundantCast
                            ((Observable<? extends Object>) observable)
                                    .delay(prefs.getInt("UPDATE_BIDS_INTERVAL", 60), TimeUnit.SECONDS)
                    )
                    .subscribeOn(Schedulers.newThread())
                    .doOnNext(result -> {
                        logger.v("updateStatusSubscription: onNext");
                        // Views hear about a change or a failure, but not a repeat of the same
                        // value. With bidsCount 2, a result of 5 stores 5 and notifies, and a
                        // second 5 stays silent. A failed or null result then notifies again with
                        // 5.
                        boolean isUpdated = false;
                        if (result != null && result.isSuccessful()) {
                            if (result.value != null && result.value != bidsCount) {
                                logger.d("bids count changed");
                                isUpdated = true;
                                bidsCount = result.value;
                            }
                        } else {
                            isUpdated = true;
                        }
                        if (isUpdated) {
                            prefs.edit().putBoolean("BIDS_COUNT_UPDATE", true).apply();
                            observable.run(view1 -> view1.bidsCountUpdated(bidsCount));
                        }
                    });
        }
        startRequestingData();
    }

    private void startRequestingData() {
        // Cancels any running poll first, so repeated starts never leave two subscriptions
        // polling.
        stopRequestingData();

        Driver driver = sessionManager.getCurrentDriver();
        // Polling starts only for a logged-in driver who may open bids; otherwise nothing runs
        // until the next start.
        if (driver != null && availability.canOpenDriverBids(driver)) {
            if (updateStatusObservable != null) {

                updateStatusSubscription = updateStatusObservable.subscribe();

                // Gives views the cached count at once instead of waiting for the first fetch.
                observable.post(view -> view.bidsCountUpdated(bidsCount));
            }
        }
    }

    @Override
    public void detach(View view) {
        super.detach(view);

        stopRequestingData();
    }

    private void stopRequestingData() {
        if (updateStatusSubscription != null) {
            updateStatusSubscription.unsubscribe();
            updateStatusSubscription = null;
        }
    }

    @Override
    public void finish() {
        super.finish();

        stopRequestingData();
        // With the stream null, the next attach rebuilds it, and push messages no longer trigger
        // fetches.
        updateStatusObservable = null;
    }

    protected void onBidsUpdatedGcmMessageEvent(final FcmMessageService.GcmMessageReceivedEvent<Void> event) {
        logger.v("onBidsUpdatedGcmMessageEvent()");
        // take(1) runs one fetch and unsubscribes before any delay, so it never repeats. Its
        // subscription is not stored, so stopRequestingData cannot cancel it, and it skips the
        // driver and availability checks.
        if (updateStatusObservable != null) {
            updateStatusObservable.take(1).subscribe();
        }
    }

    void onHandleInstructionEvent(InstructionManager.HandledInstructionEvent event) {
        logger.v("onHandledInstructionEvent() event = " + event.getInstruction().type);
        // Only InstructionType values act here; other types and unlisted InstructionType values
        // leave polling unchanged.
        if (event.getInstruction().type instanceof InstructionType) {
            switch ((InstructionType) event.getInstruction().type) {
                case JOB_ALLOCATED:
                case DRIVER_GOING_HOME:
                case DRIVER_ON_BREAK:
                case DRIVER_OFFLINE:
                    stopRequestingData();
                    break;
                case DRIVER_JOINED_RANK:
                case DRIVER_ONLINE:
                    startRequestingData();
                    break;
            }
        }
    }

    public int getBidsCount() {
        return bidsCount;
    }

    public void setBidsCount(int bidsCount) {
        this.bidsCount = bidsCount;
    }
}
