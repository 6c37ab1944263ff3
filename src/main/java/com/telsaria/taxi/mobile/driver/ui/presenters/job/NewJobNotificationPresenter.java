/*
 * Concrete timer presenter for a newly offered job: the countdown length comes from the
 * VIEW_JOB_TIMEOUT preference, it counts from the job's RECEIVED history entry, and expiry reports
 * DRIVER_NOT_SEEN_ALLOCATED_JOB.
 */
package com.telsaria.taxi.mobile.driver.ui.presenters.job;

import com.telsaria.china.meta.ScreenScope;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.InstructionType;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.JobStatus;

import java.util.UUID;

/**
 * Обработчик прихода на экран нового, предлагаемого заказа
 */
public class NewJobNotificationPresenter extends NewJobTimerPresenter<NewJobTimerPresenter.View> {

    protected NewJobNotificationPresenter(ScreenScope __scope__) {
        super(__scope__);
    }

    protected NewJobNotificationPresenter(ScreenScope __scope__, UUID driverId, UUID jobId) {
        super(__scope__, driverId, jobId);

        // timeout must be set before initLeftTime, which adds it; with a preference of 30 and
        // RECEIVED 12 s ago, leftTime becomes 18, and without such an entry it stays 30.
        leftTime = prefs.getInt("VIEW_JOB_TIMEOUT", 0);
        timeout = leftTime;
        initLeftTime();
    }

    @Override
    protected JobStatus getIncomingJobStatus() {
        return JobStatus.RECEIVED;
    }

    @Override
    protected InstructionType getCompletionInstructionType() {
        return InstructionType.DRIVER_NOT_SEEN_ALLOCATED_JOB;
    }
}
