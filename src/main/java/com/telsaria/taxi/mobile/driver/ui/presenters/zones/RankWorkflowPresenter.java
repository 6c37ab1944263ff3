/*
 * Presenter behind the rank queue screens. It shows the driver's current rank zone and asks for
 * confirmation before joining or leaving a rank service queue. It then runs those requests through
 * the action executor behind a progress dialog, and leaves the whole rank when the driver gives up
 * their only queue. Every method reads the driver afresh with drivers.get(driverId) instead of
 * keeping it. View work goes through observable as ViewCommands, and the two boolean flags keep
 * each progress dialog's sticky command alive only while its request is in flight.
 */
package com.telsaria.taxi.mobile.driver.ui.presenters.zones;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.telsaria.china.Callback;
import com.telsaria.china.ThrowableCallbackAdapter;
import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ScreenScope;
import com.telsaria.china.ui.BaseUiDelegator;
import com.telsaria.china.ui.base.Presenter;
import com.telsaria.china.ui.base.Screen;
import com.telsaria.china.ui.base.ScreenActivity;
import com.telsaria.china.ui.base.ScreenPresenter;
import com.telsaria.china.utils.UiUtils;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.actions.ranks.LeaveRankServiceQueueAction;
import com.telsaria.taxi.mobile.driver.actions.ranks.SendJoinRankServiceQueueRequestAction;
import com.telsaria.taxi.mobile.driver.app.Availability;
import com.telsaria.taxi.mobile.driver.fsm.InstructionManager;
import com.telsaria.taxi.mobile.driver.orm.DriverProvider;
import com.telsaria.taxi.mobile.driver.orm.entity.Driver;
import com.telsaria.taxi.mobile.driver.orm.entity.Instruction;
import com.telsaria.taxi.mobile.driver.orm.entity.RankServiceQueue;
import com.telsaria.taxi.mobile.driver.orm.entity.RankZone;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.InstructionType;
import com.telsaria.taxi.mobile.driver.services.RankPositionService;

import java.util.UUID;

public class RankWorkflowPresenter<T extends RankWorkflowPresenter.View> extends ScreenPresenter<T> {
    Logger logger;
    /**
     * Set only by the two-argument constructor; every driver lookup is keyed by it.
     */
    protected final UUID driverId;
    Logger daLogger;
    protected UiUtils uiUtils;
    /**
     * Consulted before every join, leave and leave-rank step; a refusal stops the step.
     */
    protected Availability availability;
    protected DriverProvider drivers;
    /**
     * True from the start of a join request until its result arrives; the join progress command's
     * alive() returns this flag.
     */
    protected boolean isJoiningQueue = false;
    /**
     * Same role as isJoiningQueue, but for a leave request and its progress command.
     */
    protected boolean isLeavingQueue = false;
    protected ActionExecutor actionExecutor;
    /**
     * Receives the leave-rank instruction once availability has approved it.
     */
    protected InstructionManager fsm;

    /**
     * Reloads the driver when rank positions change and redraws its zone; if the driver or its
     * zone is missing, it only logs a warning and the view is not touched.
     */
    protected void onRankPositionChangedEvent(RankPositionService.RankPositionChangedEvent event) {
        logger.v("onRankPositionChangedEvent()");

        final Driver driver = drivers.get(driverId);
        if (driver == null || driver.rankZone == null) {
            logger.w("No rank zone");
            return;
        }

        // The redraw is posted to the main looper because Android views must be changed on the
        // main thread. The driver fetched above is captured, so the view gets the zone as it was
        // at that read.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                observable.run(new ViewCommand<T>() {
                    @Override
                    public void run(T view) {
                        view.updateViews(driver.rankZone);
                    }
                });
            }
        });
    }

    /**
     * Does the same redraw as onRankPositionChangedEvent, triggered instead by the instruction
     * events the subscription lets through.
     */
    protected void onHandledInstructionEvent(InstructionManager.HandledInstructionEvent event) {
        logger.v("onHandledInstructionEvent()");
        final Driver driver = drivers.get(driverId);
        if (driver == null || driver.rankZone == null) {
            logger.w("No rank zone");
            return;
        }

        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                observable.run(new ViewCommand<T>() {
                    @Override
                    public void run(T view) {
                        view.updateViews(driver.rankZone);
                    }
                });
            }
        });
    }

    /**
     * Always throws, so a presenter can only be built with a driver id through the other
     * constructor.
     */
    public RankWorkflowPresenter(ScreenScope __scope__) {
        super(__scope__);
        throw new IllegalStateException("not inited");
    }

    public RankWorkflowPresenter(ScreenScope __scope__, UUID driverId) {
        super(__scope__);
        this.driverId = driverId;
    }

    /**
     * Redraws on the caller's thread from a fresh driver read; does nothing when the driver or its
     * zone is missing.
     */
    public void updateViews(T view) {
        logger.v("updateViews");
        Driver driver = drivers.get(driverId);
        if (driver != null && driver.rankZone != null) {
            view.updateViews(driver.rankZone);
        }
    }

    /**
     * Throws IllegalStateException before any dialog when availability forbids joining; otherwise
     * shows a yes/no confirmation whose yes button starts doJoinQueue.
     */
    public void joinQueue(T view, final RankServiceQueue queue) {
        logger.v("joinQueue(queueId: %s)", queue.id.toString());
        if (!availability.canJoinToRankServiceQueues()) {
            throw new IllegalStateException("Not allowed to join queues");
        }

        // Join and leave confirmations share this tag, so while either one is showing, another
        // join or leave tap is ignored instead of stacking dialogs.
        Dialog dialog = screen.getShown("ACTION_RANK_SERVICE_QUEUE_CONFIRMATION");
        if (dialog != null && dialog.isShowing()) return;

        dialog = new AlertDialog.Builder(view.getActivity())
                .setIcon(R.drawable.icon__join_rank_service_queue)
                .setTitle(R.string.rankServiceQueuesFragment_joinQueueConfirmDialog_title)
                .setMessage(view.getActivity().getString(R.string.rankServiceQueuesFragment_joinQueueConfirmDialog_msg, queue.name))
                .setNegativeButton(R.string.rankServiceQueuesFragment_joinQueueConfirmDialog_no, null)
                .setPositiveButton(R.string.rankServiceQueuesFragment_joinQueueConfirmDialog_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        daLogger.d("ranks service queue fragment, confirm join queue dialog. positive button click");
                        doJoinQueue(queue);
                    }
                })
                .create();
        screen.showDialog(dialog, "ACTION_RANK_SERVICE_QUEUE_CONFIRMATION");
    }

    /**
     * Checks permission, then picks one of three outcomes from how many queues the driver holds a
     * position in: a refusal notice, a leave-rank confirmation or a plain leave-queue
     * confirmation.
     */
    public void leaveQueue(T view, final RankServiceQueue queue) {
        logger.v("leaveQueue(queueId: %s)", queue.id.toString());
        if (!availability.canLeaveRankServiceQueues()) {
            throw new IllegalStateException("Not allowed to leave queues");
        }

        Driver driver = drivers.get(driverId);
        if (driver == null || driver.rankZone == null) {
            logger.w("No rank zone");
            return;
        }

        Dialog dialog = screen.getShown("ACTION_RANK_SERVICE_QUEUE_CONFIRMATION");
        if (dialog != null && dialog.isShowing()) return;

        // number of service queues the driver currently holds a position in
        int[] srvQueuesCnt = new int[1];
        // Counts queues with a non-null position, whichever queue was tapped. For example,
        // positions in two queues give 2 and lead to the plain leave path, while a position in a
        // single queue gives 1.
        for (RankServiceQueue srvQueue : driver.rankZone.serviceQueues) {
            if (srvQueue.position != null) {
                srvQueuesCnt[0]++;
            }
        }
        // With exactly one held queue, leaving it means leaving the rank. If availability forbids
        // leaving ranks, only an informational OK dialog is attached and no request is made;
        // otherwise the confirmation calls doLeaveRank instead of doLeaveQueue.
        if (srvQueuesCnt[0] == 1) {
            if (!availability.canLeaveRanks()) {
                screen.attachDialog(new Screen.ScreenDialog() {
                    @Override
                    public Dialog create(ScreenActivity activity) {
                        return new AlertDialog.Builder(activity)
                                .setIcon(R.drawable.icon_notification_warning)
                                .setTitle(R.string.rankServiceQueuesFragment_leaveLastQueueNotAllowedDialog_title)
                                .setMessage(R.string.rankServiceQueuesFragment_leaveLastQueueNotAllowedDialog_msg)
                                .setPositiveButton(R.string.rankServiceQueuesFragment_leaveLastQueueNotAllowedDialog_ok, null)
                                .create();
                    }
                });
            } else {
                dialog = new AlertDialog.Builder(view.getActivity())
                        .setIcon(R.drawable.icon_notification_warning)
                        .setTitle(R.string.rankServiceQueuesFragment_leaveLastQueueConfirmDialog_title)
                        .setMessage(view.getActivity().getString(R.string.rankServiceQueuesFragment_leaveLastQueueConfirmDialog_msg, queue.name))
                        .setNegativeButton(R.string.rankServiceQueuesFragment_leaveLastQueueConfirmDialog_no, null)
                        .setPositiveButton(R.string.rankServiceQueuesFragment_leaveLastQueueConfirmDialog_yes, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                daLogger.d("ranks service queue fragment, confirm leave queue dialog. positive button click");
                                doLeaveRank();
                            }
                        })
                        .create();
                screen.showDialog(dialog, "ACTION_RANK_SERVICE_QUEUE_CONFIRMATION");
            }
        } else {
            // Zero held queues, or two or more, use the ordinary confirmation, whose yes button
            // calls doLeaveQueue for this queue.
            dialog = new AlertDialog.Builder(view.getActivity())
                    .setIcon(R.drawable.icon__leave_rank_service_queue)
                    .setTitle(R.string.rankServiceQueuesFragment_leaveQueueConfirmDialog_title)
                    .setMessage(view.getActivity().getString(R.string.rankServiceQueuesFragment_leaveQueueConfirmDialog_msg, queue.name))
                    .setNegativeButton(R.string.rankServiceQueuesFragment_leaveQueueConfirmDialog_no, null)
                    .setPositiveButton(R.string.rankServiceQueuesFragment_leaveQueueConfirmDialog_yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            daLogger.d("ranks service queue fragment, confirm leave queue dialog. positive button click");
                            doLeaveQueue(queue);
                        }
                    })
                    .create();
            screen.showDialog(dialog, "ACTION_RANK_SERVICE_QUEUE_CONFIRMATION");
        }
    }

    /**
     * Builds a DRIVER_LEAVE_RANK instruction for this driver and lets availability decide whether
     * the state machine may run it. On approval the instruction goes to fsm and the screen is
     * closed; on refusal the error message is shown as a long toast and the screen stays open.
     */
    protected void doLeaveRank() {
        Instruction instruction = new Instruction();
        instruction.type = InstructionType.DRIVER_LEAVE_RANK;
        instruction.driverId = driverId;
        availability.isAvailableRunFsmEvent(instruction, new Callback<Instruction, Availability.RunFsmEventError>() {
            @Override
            public void onComplete(Instruction instruction) {
                fsm.handleEvent(instruction);
                observable.post(new ViewCommand<T>() {
                    @Override
                    public void run(T view) {
                        view.finishScreen();
                    }
                });
            }

            @Override
            public void onError(final Availability.RunFsmEventError error) {
                observable.post(new ViewCommand<T>() {
                    @Override
                    public void run(T view) {
                        uiUtils.showToast(error.message, Toast.LENGTH_LONG);
                    }
                });
            }
        });
    }

    /**
     * Order matters here. The flag is set before the sticky progress command is posted, so alive()
     * is already true when the command is first checked. onComplete clears the flag before
     * dismissing the dialog, so the command is no longer alive once the result is in.
     */
    protected void doJoinQueue(final RankServiceQueue queue) {
        isJoiningQueue = true;
        observable.post(new StickyViewCommand<T>() {
            @Override
            public boolean alive() {
                return isJoiningQueue;
            }

            @Override
            public void run(T view) {
                ProgressDialog dialog = new ProgressDialog(view.getActivity());
                dialog.setTitle(R.string.rankServiceQueuesFragment_joinQueueProgressDialog_title);
                dialog.setMessage(view.getActivity().getString(R.string.rankServiceQueuesFragment_joinQueueProgressDialog_msg, queue.name));
                dialog.setIndeterminate(true);
                dialog.setCancelable(false);
                screen.showDialog(dialog, "JOIN_RANK_SERVICE_QUEUE_PROGRESS");
            }
        });
        // The request is sent with queue.queueId. A toast appears only if the view's delegator
        // accepts the REST result: true gives a short success toast, and false a long failure
        // toast naming the queue.
        actionExecutor.executeAsync(new SendJoinRankServiceQueueRequestAction(queue.queueId), new ThrowableCallbackAdapter<RestActionResult<Boolean>>() {
            @Override
            public void onComplete(final RestActionResult<Boolean> result) {
                isJoiningQueue = false;
                screen.dismissDialog("JOIN_RANK_SERVICE_QUEUE_PROGRESS");
                observable.post(new ViewCommand<T>() {
                    @Override
                    public void run(T view) {
                        if (view.getUiDelegator().checkRestResult(result)) {
                            if (result.value) {
                                uiUtils.showToast(view.getActivity().getString(R.string.rankServiceQueuesFragment_joinQueueSuccessMsg, queue.name), Toast.LENGTH_SHORT);
                            } else {
                                uiUtils.showToast(view.getActivity().getString(R.string.rankServiceQueuesFragment_joinQueueFailedMsg, queue.name), Toast.LENGTH_LONG);
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Mirrors doJoinQueue with its own flag and dialog tag, so join and leave progress are tracked
     * separately.
     */
    protected void doLeaveQueue(final RankServiceQueue queue) {
        isLeavingQueue = true;
        observable.post(new StickyViewCommand<T>() {
            @Override
            public boolean alive() {
                return isLeavingQueue;
            }

            @Override
            public void run(T view) {
                ProgressDialog dialog = new ProgressDialog(view.getActivity());
                dialog.setTitle(R.string.rankServiceQueuesFragment_leaveQueueProgressDialog_title);
                dialog.setMessage(view.getActivity().getString(R.string.rankServiceQueuesFragment_leaveQueueProgressDialog_msg, queue.name));
                dialog.setIndeterminate(true);
                dialog.setCancelable(false);
                screen.showDialog(dialog, "LEAVE_RANK_SERVICE_QUEUE_PROGRESS");
            }
        });
        // The request is sent with queue.id. If the delegator accepts the result, true redraws the
        // views from a fresh driver read with no toast, and false shows a long failure toast
        // naming the queue.
        actionExecutor.executeAsync(new LeaveRankServiceQueueAction(queue.id), new ThrowableCallbackAdapter<RestActionResult<Boolean>>() {
            @Override
            public void onComplete(final RestActionResult<Boolean> result) {
                isLeavingQueue = false;
                screen.dismissDialog("LEAVE_RANK_SERVICE_QUEUE_PROGRESS");
                observable.post(new ViewCommand<T>() {
                    @Override
                    public void run(T view) {
                        if (view.getUiDelegator().checkRestResult(result)) {
                            if (!result.value) {
                                uiUtils.showToast(view.getActivity().getString(R.string.rankServiceQueuesFragment_leaveQueueFailedMsg, queue.name), Toast.LENGTH_LONG);
                            } else {
                                updateViews(view);
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * What the presenter needs from its screen: redraw a zone, check REST results through the
     * delegator, close itself, and supply the Activity used to build dialogs and strings.
     */
    public static interface View {
        void updateViews(RankZone rankZone);

        BaseUiDelegator getUiDelegator();

        void finishScreen();

        Activity getActivity();
    }
}
