/*
 * Runs one countdown per allocated job so that a driver who lets the time run out is reported as
 * having missed the job. onJobAllocated starts a timer that ticks once a second and keeps the
 * seconds left in leftTimeValues. Each tick sends the view the progress and the seconds left. When
 * the count runs out, timerCompleteAction files a missed-job instruction, requests a CANCELING
 * status and completes the view. onJobAccepted, onJobAcceptCancelled and handled instruction
 * events stop or restart a countdown. Timer start, stop and tick updates to the shared maps go
 * through mutex.
 */
package com.telsaria.taxi.mobile.driver.ui.presenters.job;

import android.app.Activity;
import android.content.SharedPreferences;

import com.google.common.collect.Maps;
import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.app.TimeProvider;
import com.telsaria.china.events.EventBus;
import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.base.Presenter;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.taxi.mobile.driver.actions.fsm.PerformInstructionAction;
import com.telsaria.taxi.mobile.driver.actions.job.UpdateJobStatusAction;
import com.telsaria.taxi.mobile.driver.app.Availability;
import com.telsaria.taxi.mobile.driver.app.C;
import com.telsaria.taxi.mobile.driver.fsm.InstructionManager;
import com.telsaria.taxi.mobile.driver.meta.SessionScope;
import com.telsaria.taxi.mobile.driver.orm.JobProvider;
import com.telsaria.taxi.mobile.driver.orm.entity.Driver;
import com.telsaria.taxi.mobile.driver.orm.entity.ExecutionHistory;
import com.telsaria.taxi.mobile.driver.orm.entity.Instruction;
import com.telsaria.taxi.mobile.driver.orm.entity.Job;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.InstructionType;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.JobStatus;
import com.telsaria.taxi.mobile.driver.ui.base.SessionPresenter;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class AcceptJobsPresenter extends SessionPresenter<AcceptJobsPresenter.View> {

    /**
     * Every callback carries the job id it refers to, because several jobs can be counted down at
     * the same time.
     */
    public interface View {
        void updateProgress(UUID jobId, int progress);

        void updateLeftTime(UUID jobId, int timeLeft);

        void complete(UUID jobId, int activityResult);
    }

    /**
     * Holds the running countdown subscription for each job; an entry here makes onJobAllocated
     * skip a second start for the same job.
     */
    protected Map<UUID, Subscription> timers = Maps.newConcurrentMap();
    /**
     * Seconds left for each job, lowered by one on every tick; with no entry, getLeftTime and
     * getProgress report 0.
     */
    protected Map<UUID, Integer> leftTimeValues = Maps.newConcurrentMap();
    /**
     * Set to true once the driver accepts, which stops onJobAllocated from starting a timer; it
     * goes back to false on cancel or on a handled instruction event.
     */
    protected Map<UUID, Boolean> jobAcceptedFlags = Maps.newConcurrentMap();

    /**
     * Guards start, stop and tick updates so that a tick on the timer thread cannot interleave
     * with stopTimer or with a second onJobAllocated.
     */
    protected final Object mutex = new Object();

    protected SharedPreferences prefs;

    protected JobProvider jobProvider;
    /**
     * The inject step fills jobs from the same producer call as jobProvider; onJobAllocated reads
     * through jobProvider and timerCompleteAction reads through jobs.
     */
    protected JobProvider jobs;
    protected ActionExecutor actionExecutor;
    protected PerformInstructionAction performInstructionAction;

    protected TimeProvider timeProvider;
    protected EventBus bus;

    protected Logger logger;

    protected Driver driver;
    /**
     * Full countdown length in seconds; 0 turns the countdown off and is also the divisor in
     * getProgress.
     */
    protected int timeout = 0;
    protected Availability availability;

    protected AcceptJobsPresenter(SessionScope scope) {
        super(scope);
        this.driver = scope.getDriver();
        // With the default of 0, no timer ever starts unless ACCEPT_JOB_TIMEOUT is set.
        timeout = prefs.getInt("ACCEPT_JOB_TIMEOUT", 0);
    }

    public void onJobAllocated(final UUID jobId) {
        synchronized (mutex) {
            // An accepted job never gets a timer; this is checked first so that a late allocation
            // callback cannot restart the countdown.
            if (jobAcceptedFlags.containsKey(jobId) && Boolean.TRUE.equals(jobAcceptedFlags.get(jobId))) {
                logger.d("Driver accepted job.");
                return;
            } else if (timeout == 0 || timers.containsKey(jobId)) {
                return;
            }

            final Job job = jobProvider.get(jobId);
            if (job == null) return;

            // count the time left from the moment the job reached the driver
            int timeout = this.timeout;
            if (ArrayUtils.isNotEmpty(job.getExecutionHistory())) {
                List<ExecutionHistory> history = job.getExecutionHistory();
                // availability decides whether SEEN or RECEIVED marks the job's arrival; the loop
                // runs backwards so the newest matching entry wins.
                JobStatus status = availability.isJobSeenStatusAvailable()
                        ? JobStatus.SEEN
                        : JobStatus.RECEIVED;
                for (int i = history.size() - 1; i >= 0; i--) {
                    ExecutionHistory executionHistory = history.get(i);
                    if (executionHistory != null && executionHistory.status == status) {
                        // Entry date minus now is the elapsed time as a negative number. An entry
                        // 5000 ms old with a 30 s timeout gives -5 + 30 = 25 seconds left. Integer
                        // division truncates, so 5900 ms also counts as 5.
                        timeout = (int) ((executionHistory.date.getTime() - timeProvider.getTimeMillis()) / 1000)
                                + this.timeout;
                        break;
                    }
                }
            }
            // Only a negative result completes at once; exactly 0 still starts a timer, and its
            // first tick ends the stream because takeWhile sees no seconds left.
            if (timeout < 0) {
                logger.d("Left time for job (%s) is out, initiate complete action", jobId);
                timerCompleteAction(jobId);
                return;
            }

            logger.d("Start timer (job = %s, left time = %d)", jobId, timeout);

            leftTimeValues.put(jobId, timeout);

            // Ticks every second on a new thread, and takeWhile runs before doOnNext. With 3
            // seconds left, ticks one to three count down to 0 and the fourth tick completes the
            // stream.
            Subscription sub = Observable.interval(1, TimeUnit.SECONDS, Schedulers.newThread())
                    .takeWhile(elapsed -> {
                        Integer left = leftTimeValues.get(jobId);
                        // A missing entry keeps the stream alive, so it then ends only through the
                        // unsubscribe in stopTimer and never reaches doOnCompleted.
                        return left == null || left > 0;
                    })
                    .doOnNext(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            final int remaining;
                            synchronized (mutex) {
                                Integer integer = leftTimeValues.get(jobId);

                                // stopTimer can remove the entry between takeWhile and this lock;
                                // skipping here leaves the stopped job without an entry.
                                if (integer == null) return;

                                integer--;
                                leftTimeValues.put(jobId, integer);

                                // Copied out so the view update below runs outside the lock with a
                                // fixed value.
                                remaining = integer;
                            }

                            observable.run(view -> {
                                view.updateProgress(jobId, getProgress(jobId));
                                view.updateLeftTime(jobId, remaining);
                            });
                        }
                    })
                    .doOnCompleted(() -> {
                        logger.d("Timer for job (%s) complete: driver missed job", jobId);
                        timerCompleteAction(jobId);
                    })
                    .subscribe();

            // Stored while mutex is still held, so a concurrent onJobAllocated sees the timer and
            // returns.
            timers.put(jobId, sub);
        }
    }

    /**
     * For a job without a timer this only logs and clears; it removes both entries so that a later
     * onJobAllocated can start from scratch.
     */
    public void stopTimer(UUID jobId) {
        logger.d("Stop timer for job (%s)", jobId);
        synchronized (mutex) {
            Subscription subscription = timers.get(jobId);

            if (subscription != null) {
                subscription.unsubscribe();
            }

            leftTimeValues.remove(jobId);
            timers.remove(jobId);
        }
    }

    public int getLeftTime(UUID jobId) {
        Integer remaining = leftTimeValues.get(jobId);
        return remaining == null ? 0 : remaining;
    }

    /**
     * Returns the share of the full timeout still left as a percentage: 15 of 30 seconds gives 50.
     */
    public int getProgress(UUID jobId) {
        Integer remaining = leftTimeValues.get(jobId);
        if (remaining == null) {
            return 0;
        } else {
            return (int) (100.0 * remaining / timeout);
        }
    }

    /**
     * Sets the flag before stopping, so a later onJobAllocated for this job returns early.
     */
    public void onJobAccepted(UUID jobId) {
        jobAcceptedFlags.put(jobId, true);
        stopTimer(jobId);
    }

    /**
     * Clears the flag and restarts the countdown. The time left is measured again from the history
     * entry, so time already spent is not given back.
     */
    public void onJobAcceptCancelled(UUID jobId) {
        jobAcceptedFlags.put(jobId, false);
        onJobAllocated(jobId);
    }

    /**
     * Stops the timer first. If the job is missing or already in an in-progress status, it only
     * notifies the view; otherwise it queues a DRIVER_MISSED_ALLOCATED_JOB instruction and a
     * CANCELING status update, then notifies.
     */
    private void timerCompleteAction(final UUID jobId) {
        logger.v("TimerCompleteAction for job = " + jobId);
        stopTimer(jobId);
        Job job = jobs.get(jobId);
        if (job == null || JobStatus.isInProgressRelatedStatus(job.status)) {
            logger.w("Driver already doing job ignoring action");
            notifyAboutTimerCompletion(jobId);
            return;
        }

        Instruction instruction = new Instruction();
        instruction.driverId = driver.id;
        instruction.jobId = jobId;
        instruction.type = InstructionType.DRIVER_MISSED_ALLOCATED_JOB;
        performInstructionAction.addInstruction(instruction);

        UpdateJobStatusAction action = new UpdateJobStatusAction(
                jobId, JobStatus.CANCELING);
        actionExecutor.execute(action);
        notifyAboutTimerCompletion(jobId);
    }

    /**
     * The JobChangedEvent is published from inside the view command rather than directly; -1 is
     * the value of Activity.RESULT_OK.
     */
    private void notifyAboutTimerCompletion(final UUID jobId) {
        observable.run(new Presenter.ViewCommand<View>() {
            @Override
            public void run(View view) {
                bus.publish(new C.events.JobChangedEvent(-1, "JOB_EDITOR", jobId));
                view.complete(jobId, -1);
            }
        });
    }

    /**
     * Receives only instruction events that pass the id filter in AcceptJobsPresenter_Metacode. It
     * clears the accepted flag and the timer, and closes the view as cancelled unless the
     * instruction type is DRIVER_ON_WAY.
     */
    void onHandledInstructionEvent(InstructionManager.HandledInstructionEvent event) {
        UUID jobId = event.getInstruction().jobId;
        logger.d("onHandledInstructionEvent: driver made decision for job (%s): %s, cancel confirmation",
                jobId, event.getInstruction().type);
        jobAcceptedFlags.put(jobId, false);
        stopTimer(jobId);
        if (event.getInstruction().type != InstructionType.DRIVER_ON_WAY) {
            observable.run(view -> view.complete(jobId, Activity.RESULT_CANCELED));
        }
    }

    public UUID getDriverId() {
        return driver.getId();
    }
}
