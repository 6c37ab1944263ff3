/*
 * Polls the charger list on a timer for a driver whose vehicle is electric, and pushes changes to
 * the view. attach starts polling, and detach, finish, job allocation and going offline stop it
 * and clear the view. Instructions that leave the driver free again restart it. The shared state
 * is the cached observable, the current subscription, a flag that keeps a single poll running, and
 * the last non-empty list.
 */
package com.telsaria.taxi.mobile.driver.ui.presenters;

import android.content.res.Resources;

import com.google.common.base.Objects;
import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.app.TimeProvider;
import com.telsaria.china.log.Logger;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.actions.map.GetChargersAction;
import com.telsaria.taxi.mobile.driver.app.SessionManager;
import com.telsaria.taxi.mobile.driver.fsm.InstructionManager;
import com.telsaria.taxi.mobile.driver.meta.SessionScope;
import com.telsaria.taxi.mobile.driver.orm.entity.Driver;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.DriverStatus;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.InstructionType;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.VehicleEnginePoweringType;
import com.telsaria.taxi.mobile.driver.rest.pojo.ElectricCharger;
import com.telsaria.taxi.mobile.driver.ui.base.SessionPresenter;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.Observable;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class ElectricChargersPresenter extends SessionPresenter<ElectricChargersPresenter.View> {

    protected Logger logger;

    protected Resources resources;

    protected SessionManager sessionManager;

    protected TimeProvider timeProvider;

    protected ActionExecutor executor;

    protected Observable<RestActionResult<List<ElectricCharger>>> chargersObservable;

    protected Subscription subscription;

    /**
     * Set in requestData and reset by stopRequestingData. Because the set uses compareAndSet, a
     * second requestData call returns early while a poll is running.
     */
    protected AtomicBoolean requestPerformed = new AtomicBoolean(false);

    /**
     * Holds the last non-empty list. It is reposted at once when polling resubscribes, compared
     * with each new result, and cleared only in finish.
     */
    protected List<ElectricCharger> electricChargers;

    protected ElectricChargersPresenter(SessionScope __scope) {
        super(__scope);
    }

    @Override
    public void attach(View view) {
        super.attach(view);

        // A driver with no electric vehicle gets a stop, which also posts onClearChargers so any
        // earlier chargers are removed.
        if (!chargersMapSupported()) {
            stopRequestingData();
            return;
        }

        requestData();
    }

    @Override
    public void detach(View view) {
        stopRequestingData();
        super.detach(view);
    }

    @Override
    public void finish() {
        stopRequestingData();
        super.finish();
        electricChargers = null;
    }

    /**
     * Charger map is supported when:<br/>
     * Driver: has vehicle<br/>
     * Vehicle: has ELECTRIC engine
     */
    protected boolean chargersMapSupported() {
        Driver currentDriver = sessionManager.getCurrentDriver();
        return currentDriver != null && currentDriver.vehicle != null && currentDriver.vehicle.engineType == VehicleEnginePoweringType.ELECTRIC;
    }

    protected void requestData() {
        Driver currentDriver = sessionManager.getCurrentDriver();

        // Polling runs only while the status id is from ONLINE up to, but not including, DOING_JOB
        // and the driver has no jobs. Otherwise any running poll is stopped and the view is
        // cleared.
        if ((currentDriver == null)
                || (currentDriver.status.getId() < DriverStatus.ONLINE.getId())
                || (currentDriver.status.getId() >= DriverStatus.DOING_JOB.getId())
                || ArrayUtils.isNotEmpty(currentDriver.jobs)) {
            stopRequestingData();
            return;
        }

        // Only the caller that flips the flag from false to true goes on. A repeated attach or
        // instruction returns here.
        if (!requestPerformed.compareAndSet(false, true)) {
            logger.d("Request already started");
            return;
        }

        logger.v("startRequestingValues");

        int refreshInterval = resources.getInteger(R.integer.electricChargersRefreshInterval);

        if (chargersObservable == null) {
            // Built once and reused. interval(0, n) fires immediately and then every n seconds on
            // a new thread. With n = 60, requests go out on subscribe, then at 60 s, 120 s and so
            // on. Each tick runs GetChargersAction synchronously on that thread.
            chargersObservable = Observable.interval(0, refreshInterval, TimeUnit.SECONDS, Schedulers.newThread())
                    .map(val -> (RestActionResult<List<ElectricCharger>>) executor.execute(new GetChargersAction()))
                    .doOnNext(result -> {
                        if (!result.isSuccessful()) {
                            observable.run(View::onLoadChargersError);
                            return;
                        }
                        // An empty result leaves both the cached list and the view unchanged; it
                        // does not clear them.
                        if (ArrayUtils.isEmpty(result.value)) {
                            logger.i("Empty response");
                            return;
                        }
                        // Posts only when the new list differs by equals from the cached one, so
                        // an identical refresh causes no view update.
                        if (!Objects.equal(electricChargers, result.value)) {
                            observable.post(view -> view.onChargesLoaded(result.value));
                        }
                        electricChargers = result.value;
                    });
        }

        // Drops the previous subscription before subscribing again, so two interval streams never
        // run together.
        if (subscription != null) {
            subscription.unsubscribe();
        }

        // Shows the cached list immediately instead of waiting for the first response.
        if (ArrayUtils.isNotEmpty(electricChargers)) {
            observable.post(view -> view.onChargesLoaded(electricChargers));
        }
        subscription = chargersObservable.subscribe();
    }

    protected void stopRequestingData() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
        // Posted even if nothing was subscribed, so every stop clears the view.
        observable.post(View::onClearChargers);
        requestPerformed.set(false);
    }

    void onHandleInstructionEvent(InstructionManager.HandledInstructionEvent event) {
        logger.v("onHandledInstructionEvent() event = " + event.getInstruction().type);
        if (!(event.getInstruction().type instanceof InstructionType)) {
            return;
        }
        switch ((InstructionType) event.getInstruction().type) {
            case JOB_ALLOCATED:
            case DRIVER_OFFLINE:
                stopRequestingData();
                break;
            case DRIVER_ONLINE:
            case JOB_FINISHED:
            case JOB_FINISH_CONFIRM:
            case JOB_CANCEL_CONFIRM:
            case DRIVER_NOT_TAKE_JOB:

                // For cancel confirmation and not taking a job, the driver's status must be one
                // accepted by isShowChargersForStatus before polling restarts. The other resume
                // cases go straight to the support check.
                if ((event.getInstruction().type == InstructionType.JOB_CANCEL_CONFIRM)
                        || (event.getInstruction().type == InstructionType.DRIVER_NOT_TAKE_JOB)) {
                    Driver currentDriver = sessionManager.getCurrentDriver();
                    if ((currentDriver == null) || !isShowChargersForStatus(currentDriver.status)) {
                        return;
                    }
                }

                if (chargersMapSupported()) {
                    requestData();
                }
                break;

        }
    }

    private boolean isShowChargersForStatus(DriverStatus status) {
        return status == DriverStatus.ONLINE || status == DriverStatus.ON_BREAK
                || status == DriverStatus.CHARGING || status == DriverStatus.GOING_HOME;
    }

    public interface View {

        void onChargesLoaded(List<ElectricCharger> electricChargersMap);

        void onClearChargers();

        void onLoadChargersError();
    }
}
