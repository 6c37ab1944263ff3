/*
 * Adapts the job countdown from NewJobTimerPresenter to a single job confirmation screen. The
 * countdown length comes from preferences and depends on whether the driver's job is a next job.
 * The class supplies DRIVER_MISSED_ALLOCATED_JOB and RECEIVED to the base class's hooks. On expiry
 * it either auto-accepts a next job or falls back to the base expiry handling. A filtered
 * instruction event stops the timer and closes the screen as cancelled.
 */
package com.telsaria.taxi.mobile.driver.ui.presenters.job;

import android.app.Activity;

import com.telsaria.china.meta.ScreenScope;
import com.telsaria.china.ui.base.Presenter;
import com.telsaria.taxi.mobile.driver.app.Availability;
import com.telsaria.taxi.mobile.driver.fsm.InstructionManager;
import com.telsaria.taxi.mobile.driver.orm.entity.Driver;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.InstructionType;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.JobStatus;

import java.util.UUID;

public class ConfirmJobPresenter<V extends ConfirmJobPresenter.View> extends NewJobTimerPresenter<V> {

    public interface View extends NewJobTimerPresenter.View {
        void jobAccepted();
    }

    protected ConfirmJobPresenter(ScreenScope scope) {
        super(scope);
    }

    protected ConfirmJobPresenter(ScreenScope scope, UUID driverId, UUID jobId) {
        super(scope, driverId, jobId);

        Driver driver = drivers.get(driverId);

        // Next jobs use AUTO_CONFIRM_JOBS_TIMEOUT and other jobs use ACCEPT_JOB_TIMEOUT; both
        // default to 0.
        if (availability.isNextJob(driver)) {
            leftTime = prefs.getInt("AUTO_CONFIRM_JOBS_TIMEOUT", 0);
        } else {
            leftTime = prefs.getInt("ACCEPT_JOB_TIMEOUT", 0);
        }

        // Both values start out equal and are set before initLeftTime runs.
        timeout = leftTime;

        initLeftTime();
    }

    protected Availability availability;

    @Override
    protected InstructionType getCompletionInstructionType() {
        return InstructionType.DRIVER_MISSED_ALLOCATED_JOB;
    }

    @Override
    protected JobStatus getIncomingJobStatus() {
        return JobStatus.RECEIVED;
    }

    @Override
    protected void timerCompleteAction() {
        Driver driver = drivers.get(driverId);
        // AUTO_ACCEPT_NEXT_JOBS defaults to true, so a next job is accepted on expiry unless the
        // preference turns this off; the base handling is then skipped.
        if (availability.isNextJob(driver)
                && prefs.getBoolean("AUTO_ACCEPT_NEXT_JOBS", true)) {

            observable.post(new Presenter.ViewCommand<V>() {
                @Override
                public void run(V view) {
                    view.jobAccepted();
                }
            });

        } else {
            super.timerCompleteAction();
        }
    }

    void onDiscardJobInstructionEvent(InstructionManager.HandledInstructionEvent event) {
        logger.d("onDiscardJobInstructionEvent: job has gone from driver (event: %s)",
                event.getInstruction().type);

        stopTimer();

        observable.post(new Presenter.ViewCommand<V>() {
            @Override
            public void run(V view) {
                view.complete(Activity.RESULT_CANCELED);
            }
        });
    }
}
