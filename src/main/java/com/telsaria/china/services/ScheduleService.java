package com.telsaria.china.services;

import com.telsaria.china.log.Logger;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * Service that runs {@link #execute()} periodically, and on demand, on a thread of its own named
 * as given. Runs never overlap. A failure of a run goes to the exception handler, if one is set,
 * and does not stop the schedule.
 */
public abstract class ScheduleService extends BaseService {

    protected Logger logger;

    /**
     * The scheduler's executor; null while the schedule is not started.
     */
    protected ScheduledExecutorService scheduler;

    private final String threadName;

    private volatile Thread.UncaughtExceptionHandler exceptionHandler;

    protected ScheduleService(String threadName) {
        this(threadName, null);
    }

    public ScheduleService(String threadName, Thread.UncaughtExceptionHandler exceptionHandler) {
        this.threadName = threadName;
        this.exceptionHandler = exceptionHandler;
    }

    /**
     * One run of the service's work.
     */
    protected abstract void execute();

    public void setExceptionHandler(Thread.UncaughtExceptionHandler exceptionHandler) {
        this.exceptionHandler = exceptionHandler;
    }

    /**
     * Starts running {@link #execute()} after the initial delay and then with the period between
     * the end of one run and the start of the next.
     */
    public synchronized void startScheduler(long initialDelay, long period, TimeUnit unit) {
        if (scheduler == null) {
            ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1, new ThreadFactory() {
                @Override
                public Thread newThread(Runnable runnable) {
                    return new Thread(runnable, threadName);
                }
            });
            // a stopped schedule runs none of its pending runs
            executor.setExecuteExistingDelayedTasksAfterShutdownPolicy(false);
            scheduler = executor;
        }
        logger.d("%s: every %d %s after %d", threadName, period, unit, initialDelay);
        scheduler.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                runExecute();
            }
        }, initialDelay, period, unit);
    }

    public boolean isStarted() {
        return scheduler != null;
    }

    /**
     * Stops the schedule; a run in progress is finished, pending runs are dropped.
     */
    public synchronized void stopService() {
        if (scheduler != null) {
            logger.d("%s: stopped", threadName);
            scheduler.shutdown();
            scheduler = null;
        }
    }

    /**
     * Runs {@link #execute()} once more after the delay, in milliseconds, if the schedule is
     * started.
     */
    public synchronized void scheduleExecute(long delayMillis) {
        if (scheduler == null) {
            logger.d("%s: not started, run skipped", threadName);
            return;
        }
        scheduler.schedule(new Runnable() {
            @Override
            public void run() {
                runExecute();
            }
        }, delayMillis, TimeUnit.MILLISECONDS);
    }

    /**
     * Runs {@link #execute()} as soon as the thread is free.
     */
    public void forceExecute() {
        scheduleExecute(0);
    }

    @Override
    public void onDestroy() {
        stopService();
        super.onDestroy();
    }

    private void runExecute() {
        try {
            execute();
        } catch (Throwable e) {
            Thread.UncaughtExceptionHandler handler = exceptionHandler;
            if (handler != null) {
                handler.uncaughtException(Thread.currentThread(), e);
            } else {
                logger.e("%s: run failed", e, threadName);
            }
        }
    }
}
