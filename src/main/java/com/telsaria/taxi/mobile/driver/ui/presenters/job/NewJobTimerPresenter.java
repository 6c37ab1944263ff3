/*
 * Counts down the time a driver has to react to an offered job; when it runs out, it queues a
 * completion instruction, sets the job to CANCELING and tells the view to close. Subclasses choose
 * which job status starts the countdown and which instruction type expiry sends. Attaching a view
 * starts a one-second RxJava interval that decrements leftTime and pushes progress and seconds to
 * the view. onJobAccepted stops the interval and onJobAcceptCancelled restarts it. A
 * handled-instruction event ends the screen with reason 0 instead of the timer's -1.
 */
package com.telsaria.taxi.mobile.driver.ui.presenters.job;

import android.content.SharedPreferences;

import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.app.TimeProvider;
import com.telsaria.china.events.EventBus;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ScreenScope;
import com.telsaria.china.ui.base.Presenter;
import com.telsaria.china.ui.base.ScreenPresenter;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.taxi.mobile.driver.actions.fsm.PerformInstructionAction;
import com.telsaria.taxi.mobile.driver.actions.job.UpdateJobStatusAction;
import com.telsaria.taxi.mobile.driver.app.C;
import com.telsaria.taxi.mobile.driver.fsm.InstructionManager;
import com.telsaria.taxi.mobile.driver.orm.DriverProvider;
import com.telsaria.taxi.mobile.driver.orm.JobProvider;
import com.telsaria.taxi.mobile.driver.orm.entity.ExecutionHistory;
import com.telsaria.taxi.mobile.driver.orm.entity.Instruction;
import com.telsaria.taxi.mobile.driver.orm.entity.Job;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.InstructionType;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.JobStatus;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Обработчик прихода на экран нового, предлагаемого заказа
 */
public abstract class NewJobTimerPresenter<T extends NewJobTimerPresenter.View> extends ScreenPresenter<T> {
    protected SharedPreferences prefs;

    protected Logger logger;

    public static interface View {
        public void complete(int reason);

        public void updateProgress(int progress);

        public void updateLeftTime(int seconds);
    }

    protected ActionExecutor actionExecutor;

    protected PerformInstructionAction performInstructionAction;
    protected JobProvider jobs;
    protected DriverProvider drivers;
    protected TimeProvider timeProvider;
    protected EventBus bus;

    /**
     * Seconds remaining: set by the subclass and by initLeftTime, decremented on the timer thread,
     * and negative when the offer expired before the screen opened.
     */
    protected int leftTime;
    /**
     * Full countdown span in seconds and the divisor in getProgress; a value of 0 turns off the
     * immediate-expiry path in startTimer.
     */
    protected int timeout;
    protected Subscription subscriptionTimer;
    /**
     * While true, startTimer returns without starting anything.
     */
    protected boolean jobAccepted = false;

    protected UUID driverId;
    protected UUID jobId;

    protected NewJobTimerPresenter(ScreenScope __scope__) {
        super(__scope__);
        // Always throws, so a presenter can only be built through the constructor that takes
        // driverId and jobId.
        throw new IllegalStateException("not inited");
    }

    protected NewJobTimerPresenter(ScreenScope __scope__, UUID driverId, UUID jobId) {
        super(__scope__);
        this.driverId = driverId;
        this.jobId = jobId;
    }

    protected abstract JobStatus getIncomingJobStatus();

    protected abstract InstructionType getCompletionInstructionType();

    /**
     * Walks the history from the last entry backwards and uses the last entry whose status matches
     * getIncomingJobStatus: leftTime = (entry time - now) / 1000 + timeout, with integer division
     * truncating toward zero. For example, an entry 10.5 s ago with timeout 30 gives -10 + 30 =
     * 20. With no job, no history or no match, leftTime is left unchanged.
     */
    protected void initLeftTime() {
        Job job = jobs.get(jobId);
        if (job == null || ArrayUtils.isEmpty(job.getExecutionHistory())) return;

        List<ExecutionHistory> historyList = job.getExecutionHistory();

        for (int i = historyList.size() - 1; i >= 0; i--) {
            ExecutionHistory eh = historyList.get(i);
            if (eh != null && eh.status == getIncomingJobStatus()) {
                leftTime = (int) ((eh.date.getTime() - timeProvider.getTimeMillis()) / 1000) + timeout;
                return;
            }
        }
    }

    @Override
    public void attach(T view) {
        super.attach(view);


        // Attaching again reuses a running timer, because startTimer creates one only when
        // subscriptionTimer is null.
        startTimer();
    }

    private void startTimer() {
        if (jobAccepted) {
            logger.d("Driver accepted job.");
            return;
        }

        // Three cases: a negative leftTime with a nonzero timeout completes at once; a zero
        // leftTime does nothing; any other value starts the interval unless one is already
        // running.
        if (leftTime < 0 && timeout != 0) {
            logger.d("Left time is out, initiate complete action");
            timerCompleteAction();
            return;
        } else if (leftTime != 0 && subscriptionTimer == null) {
            logger.d("Start timer (left time = %d)", leftTime);
            subscriptionTimer = Observable.interval(1, TimeUnit.SECONDS, Schedulers.newThread())
                    .takeWhile(new Func1<Long, Boolean>() {
                        @Override
                        public Boolean call(Long tick) {
                            return leftTime > 0;
                        }
                    })
                    .doOnNext(
                            new Action1<Long>() {
                                @Override
                                public void call(Long tick) {
                                    leftTime--;
                                    observable.run(new Presenter.ViewCommand<T>() {
                                        @Override
                                        public void run(T view) {
                                            view.updateProgress(getProgress());
                                            view.updateLeftTime(leftTime);
                                        }
                                    });
                                }
                            })
                    .doOnCompleted(() -> {
                        logger.d("Timer complete: driver missed job");

                        timerCompleteAction();
                    })
                    .subscribe();
        }


    }

    protected void timerCompleteAction() {
        logger.v("timerCompleteAction");
        Job job = jobs.get(jobId);
        // A missing job, or one already in progress, skips the instruction and the status change
        // but still notifies the view, so the screen closes either way.
        if (job != null && !JobStatus.isInProgressRelatedStatus(job.status)) {
            Instruction instruction = new Instruction();
            instruction.driverId = driverId;
            instruction.jobId = jobId;
            instruction.type = getCompletionInstructionType();
            performInstructionAction.addInstruction(instruction);

            actionExecutor.execute(new UpdateJobStatusAction(jobId, JobStatus.CANCELING));

            notifyAboutTimerCompletion();
        } else {
            logger.w("Driver already doing job. Ignore action");
            notifyAboutTimerCompletion();
        }
    }

    protected void notifyAboutTimerCompletion() {
        // The bus event and complete(-1) sit in the same posted command, so they run together; -1
        // marks expiry, while 0 marks the handled-instruction path.
        observable.post(view -> {
            bus.publish(new C.events.JobChangedEvent(-1, "JOB_EDITOR", jobId));
            view.complete(-1);
        });
    }

    public UUID getJobId() {
        return jobId;
    }

    public UUID getDriverId() {
        return driverId;
    }

    public int getLeftTime() {
        return leftTime;
    }

    /**
     * Percentage of time left: for example, leftTime 15 of timeout 30 gives 50; the double
     * arithmetic avoids integer truncation before the cast.
     */
    public int getProgress() {
        return (int) (leftTime * 100.0 / timeout);
    }

    /**
     * Stops ticking without running the completion action; leftTime keeps its value, so
     * onJobAcceptCancelled resumes from there.
     */
    public void onJobAccepted() {
        jobAccepted = true;
        stopTimer();

    }

    public void onJobAcceptCancelled() {
        jobAccepted = false;
        startTimer();
    }

    /**
     * Clearing the reference lets a later startTimer create a new interval.
     */
    public void stopTimer() {
        if (subscriptionTimer != null) {
            subscriptionTimer.unsubscribe();
            subscriptionTimer = null;
        }
    }

    /**
     * Package-private: resets acceptance, stops the timer and closes the view with reason 0, which
     * differs from the timer's -1.
     */
    void onHandledInstructionEvent(InstructionManager.HandledInstructionEvent event) {
        logger.d("onHandledInstructionEvent: driver declined job, cancel confirmation");

        jobAccepted = false;
        stopTimer();

        observable.post(new Presenter.ViewCommand<T>() {
            @Override
            public void run(T view) {
                view.complete(0);
            }
        });
    }
}
