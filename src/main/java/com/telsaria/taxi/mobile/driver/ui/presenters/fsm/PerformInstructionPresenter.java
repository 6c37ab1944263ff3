/*
 * Performs a driver's instruction through the local state machine and, for job-acceptance
 * instructions, through a round trip with the bound instructions service. perform first asks
 * availability whether the instruction may run. On success, checkAndPerform either calls doPerform
 * directly or, for JOB_SEEN and DRIVER_ON_WAY, shows a progress dialog and registers a lifecycle
 * listener on the service. That listener runs doPerform once a get result succeeds and reports
 * back when a perform result names the same instruction type. Failures lead to a try-again dialog
 * whose answer re-enters perform or reports cancellation, and a session close event unbinds the
 * service and finishes the presenter.
 */
package com.telsaria.taxi.mobile.driver.ui.presenters.fsm;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.telsaria.china.Callback;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.os.ChinaAsyncTask;
import com.telsaria.china.services.LocalBinderServiceConnection;
import com.telsaria.china.ui.AlertManager;
import com.telsaria.china.ui.base.Presenter;
import com.telsaria.china.ui.base.Screen;
import com.telsaria.china.ui.dialogs.BaseDialogFragment;
import com.telsaria.china.ui.dialogs.ConfirmDialogFragment;
import com.telsaria.china.ui.dialogs.DialogEventType;
import com.telsaria.china.ui.dialogs.DialogManager;
import com.telsaria.china.ui.dialogs.ProgressDialogFragment;
import com.telsaria.china.utils.UiUtils;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.actions.fsm.PerformInstructionAction;
import com.telsaria.taxi.mobile.driver.app.Availability;
import com.telsaria.taxi.mobile.driver.fsm.InstructionManager;
import com.telsaria.taxi.mobile.driver.fsm.InstructionResult;
import com.telsaria.taxi.mobile.driver.meta.SessionScope;
import com.telsaria.taxi.mobile.driver.orm.entity.Driver;
import com.telsaria.taxi.mobile.driver.orm.entity.Instruction;
import com.telsaria.taxi.mobile.driver.orm.entity.Passenger;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.InstructionType;
import com.telsaria.taxi.mobile.driver.rest.pojo.enums.PerformInstructionResultStatus;
import com.telsaria.taxi.mobile.driver.services.InstructionsService;

import java.util.List;

import org.brooth.jeta.observer.ObserverHandler;

public class PerformInstructionPresenter extends Presenter<PerformInstructionPresenter.View>
{
    /**
     * Taken from the session scope at construction; its id is what the instructions service is
     * started with once the binding connects.
     */
    protected final Driver driver;

    protected final LocalBinderServiceConnection<InstructionsService> instructionServiceConnection;

    protected final ObserverHandler observerHandler;

    /**
     * Used only to record the try-again dialog button clicks, under a provider name separate from
     * the presenter's own logger.
     */
    protected Logger daLogger;
    Logger logger;

    /**
     * These fields and the ones below are set by PerformInstructionPresenter_Metacode.inject from
     * the app scopes, not by the constructor.
     */
    protected AlertManager alertManager;
    protected UiUtils uiUtils;

    protected Application app;

    protected Availability availability;
    protected InstructionManager fsm;

    public PerformInstructionPresenter(SessionScope sessionScope) {
        this.driver = sessionScope.getDriver();
        // Registers for SessionScope events, which is how onSessionCloseEvent gets called. The
        // handler is kept so that method can unregister everything at once.
        this.observerHandler = MetaHelper.registerObserver(this, sessionScope, SessionScope.class);

        this.instructionServiceConnection = new LocalBinderServiceConnection<InstructionsService>() {
            @Override
            public void onServiceConnected(InstructionsService service) {
                logger.d("connected to instructions service");
                service.start(driver.id);
            }
        };
        // BIND_AUTO_CREATE creates the service if it is not running; this binding is released in
        // onSessionCloseEvent.
        Intent intent = new Intent(app, InstructionsService.class);
        app.bindService(intent, instructionServiceConnection, Context.BIND_AUTO_CREATE);
    }

    public void perform(final Instruction instruction) {
        logger.v("perform()");
        // The instruction passed to onComplete, not the original argument, is the one that goes on
        // to checkAndPerform.
        availability.isAvailableRunFsmEvent(instruction, new Callback<Instruction, Availability.RunFsmEventError>() {
            @Override
            public void onComplete(Instruction result) {
                checkAndPerform(result);
            }

            @Override
            public void onError(final Availability.RunFsmEventError error) {
                observable.post(new ViewCommand<View>() {
                    @Override
                    public void run(View view) {
                        // Only a signature error for a passenger-on-board instruction is handled
                        // specially, opening the signature screen with the passenger stored under
                        // "PASSENGER" in the error's data. Every other error, including a
                        // signature error for another type, becomes a long toast.
                        if (error.code == Availability.RunFsmEventError.Code.NEED_TAKE_SIGNATURE
                                && instruction.type == InstructionType.DRIVER_PASSENGER_ON_BOARD)
                        {
                            view.openSignatureScreen(
                                    (Passenger) error.data.getSerializable("PASSENGER")
                            );
                            return;
                        }

                        uiUtils.showToast(error.message, Toast.LENGTH_LONG);
                    }
                });
            }
        });
    }

    protected void checkAndPerform(final Instruction instruction) {
        logger.v("checkAndPerform");

        // return and wait while service will be connected
        if (instructionServiceConnection.service == null) {
            // The instruction is not stored anywhere, so it only runs if perform is called again
            // later.
            logger.w("not connected to instruction service");
            return;
        }

        // check that on server link to instruction is valid and then execute
        if (instruction.type == InstructionType.JOB_SEEN
                || instruction.type == InstructionType.DRIVER_ON_WAY)
        {
            // JOB_SEEN and DRIVER_ON_WAY go through the service handshake; every other type goes
            // straight to the local state machine.
            performJobAcceptInstruction(instruction);
        } else {
            doPerform(instruction);
        }
    }

    protected void performJobAcceptInstruction(final Instruction instruction) {
        logger.v("Adding lifecycle listener to instruction service connection");

        // show progress dialog until all steps are done
        showProgressDialog();

        // The listener stays registered across callbacks until it removes itself on a failure or
        // on a matching perform result. performing records that doPerform has already run, so
        // later sync and get results are ignored.
        instructionServiceConnection.service.addLifecycleListener(new InstructionsService.LifecycleListener() {
            private boolean performing = false;

            @Override
            public void onCheckAsyncJobsResult(RestActionResult<List<Instruction>> result) {
                logger.v("onCheckAsyncJobsResult");

                // A failed check of async jobs ends the attempt: the listener is removed and the
                // driver is asked whether to try again.
                if (!result.isSuccessful()) {
                    instructionServiceConnection.service.removeLifecycleListener(this);
                    showTryAgainConfirmDialog(instruction);
                }
            }

            @Override
            public void onSyncResult(RestActionResult<Boolean> result, boolean justReceived) {
                logger.v("onSyncResult (justReceived=%s)", justReceived);

                if (performing) {
                    logger.i("Already performing; ignore result");
                    return;
                }
                // A sync result that was not just received ends the attempt the same way; a fresh
                // one leaves the listener waiting for further callbacks.
                if (!justReceived) {
                    instructionServiceConnection.service.removeLifecycleListener(this);
                    showTryAgainConfirmDialog(instruction);
                }
            }

            @Override
            public void onGetResult(RestActionResult<Instruction[]> result) {
                logger.v("onGetResult");
                if (performing) {
                    logger.i("Already performing; ignore result");
                    return;
                }
                if (!result.isSuccessful()) {
                    instructionServiceConnection.service.removeLifecycleListener(this);
                    showTryAgainConfirmDialog(instruction);
                    return;
                }

                // Set before doPerform, so sync and get callbacks that arrive while local handling
                // runs cannot start a second doPerform.
                performing = true;

                doPerform(instruction);
            }

            @Override
            public void onPerformResult(final RestActionResult<PerformInstructionAction.Result> result) {
                logger.v("onPerformResult");

                // With a server error the attempt ends with the try-again dialog. Without one, the
                // service is asked to run again after 500 (milliseconds, per the log). The
                // listener stays registered, so the retry's results arrive here too.
                if (!result.isSuccessful()) {
                    if (result.serverError != null) {
                        logger.i("Perform result completed with server error");
                        instructionServiceConnection.service.removeLifecycleListener(this);
                        showTryAgainConfirmDialog(instruction);
                        return;
                    } else {
                        logger.w("can't perform instruction, retry in 500ms...");
                        instructionServiceConnection.service.scheduleExecute(500);
                        return;
                    }
                }

                // ALREADY_COMMITTED: the server had the instruction already. OUT_OF_SYNC waits for
                // the service's next run, which it starts at once.
                if (result.value.getStatus() == PerformInstructionResultStatus.OK
                        || result.value.getStatus() == PerformInstructionResultStatus.ALREADY_COMMITTED) {
                    // check that this result really about our instruction.
                    // if not, just ignore result.
                    boolean done = false;
                    // Example: for a JOB_SEEN instruction, a result listing only a DRIVER_ON_WAY
                    // instruction leaves done false and the listener keeps waiting. Any listed
                    // instruction of the same type counts as a match.
                    for (Instruction i : result.value.getInstructions()) {
                        if (i.type == instruction.type) {
                            done = true;
                            break;
                        }
                    }
                    logger.v("Instruction performed with status %s and done=%s", result.value.getStatus(), done);
                    // Only a match finishes the attempt. Other statuses, and unmatched results,
                    // leave the progress dialog up and the listener registered.
                    if (done) {
                        instructionServiceConnection.service.removeLifecycleListener(this);
                        hidePerformProgressDialog();
                        observable.post(view -> view.onInstructionsPerformed(instruction, result.value));
                    }
                }
            }
        });

        // trigger execution
        instructionServiceConnection.service.scheduleExecute(0);
    }

    /**
     * Hides the progress dialog, then asks whether to retry. Without a Screen, a
     * ConfirmDialogFragment is posted under "PERFORM_INSTRUCTION_TRY_AGAIN_CONFIRM", and its
     * button events return over the event bus to onTryAgainDialogEvent. With a Screen, an
     * AlertDialog is attached whose buttons act directly. Both routes either call perform again or
     * report onPerformInstructionCancelled.
     */
    protected void showTryAgainConfirmDialog(final Instruction instruction) {

        hidePerformProgressDialog();

        observable.post(view -> {
            if (view.getScreen() == null) {
                // Holds the single "instruction" entry that onTryAgainDialogEvent reads back under
                // the same key.
                Bundle data = new Bundle(1);
                data.putSerializable("instruction", instruction);

                view.getDialogManager().post(ConfirmDialogFragment.newInstance(
                        -1,
                        R.string.performInstruction_tryAgainConfirmDialog_title,
                        R.string.performInstruction_tryAgainConfirmDialog_msg,
                        R.string.performInstruction_tryAgainConfirmDialog_yes,
                        R.string.performInstruction_tryAgainConfirmDialog_no,
                        R.drawable.icon_notification_warning,
                        data
                ), "PERFORM_INSTRUCTION_TRY_AGAIN_CONFIRM");
            } else {
                // setCancelable(false) means the dialog closes only through one of its two
                // buttons.
                view.getScreen().attachDialog(activity -> new AlertDialog.Builder(activity)
                        .setIcon(R.drawable.icon_notification_warning)
                        .setTitle(R.string.performInstruction_tryAgainConfirmDialog_title)
                        .setMessage(R.string.performInstruction_tryAgainConfirmDialog_msg)
                        .setPositiveButton(R.string.performInstruction_tryAgainConfirmDialog_yes, (di, i) -> {
                            daLogger.i("perform instruction presenter, try again dialog, positive button click");
                            // Retrying starts over at perform, so availability is checked again
                            // and, for job-acceptance types, a new listener is added.
                            perform(instruction);
                        })
                        .setNegativeButton(R.string.performInstruction_tryAgainConfirmDialog_no, (di, i) -> {
                            daLogger.i("perform instruction presenter, try again dialog, negative button click");
                            observable.post(view1 -> view1.onPerformInstructionCancelled(instruction));
                        })
                        .setCancelable(false)
                        .create());
            }
        });

    }

    /**
     * Vibrates, then runs the state machine on a pooled background task whose callbacks notify the
     * view before and after.
     */
    protected void doPerform(final Instruction instruction) {
        logger.v("doPerform");
        alertManager.vibrate(300);
        new PerformInstructionAsyncTask(instruction).executeFromPool();
    }

    public interface View {
        Activity getActivity();
        Screen getScreen();
        DialogManager getDialogManager();

        void onPerformInstructionHandled(final Instruction instruction, final InstructionResult result);
        void onInstructionsPerformed(Instruction instruction, PerformInstructionAction.Result result);

        void onBeforeHandlePerformInstruction(final Instruction instruction);
        void onPerformInstructionCancelled(final Instruction instruction);

        void openSignatureScreen(Passenger passenger);
    }

    /**
     * Unregisters every observer, releases the binding made in the constructor, then finishes the
     * presenter.
     */
    protected void onSessionCloseEvent(SessionScope.CloseEvent event) {
        logger.v("onSessionCloseEvent()");
        observerHandler.unregisterAll();
        app.unbindService(instructionServiceConnection);
        finish();
    }

    /**
     * Reached only for dialog events on the try-again topic. Event types other than the two
     * buttons are logged and otherwise ignored.
     */
    protected void onTryAgainDialogEvent(BaseDialogFragment.DialogEvent event) {
        logger.v("onTryAgainDialogEvent(event: %s)", event.getType().name());

        Instruction instruction = (Instruction) event.getData().getSerializable("instruction");

        if (event.getType() == DialogEventType.POSITIVE_BUTTON) {
            daLogger.i("perform instruction presenter, try again dialog, positive button click");
            perform(instruction);
        } else if (event.getType() == DialogEventType.NEGATIVE_BUTTON) {
            daLogger.i("perform instruction presenter, try again dialog, negative button click");
            observable.post(view -> view.onPerformInstructionCancelled(instruction));
        }
    }

    /**
     * Both branches use the tag "PERFORM_INSTRUCTION_PROGRESS", which hidePerformProgressDialog
     * must pass to dismiss the dialog.
     */
    protected void showProgressDialog() {
        logger.d("showProgressDialog");

        observable.post(new ViewCommand<View>() {
            @Override public void run(View view) {
                if (view.getScreen() == null) {
                    view.getDialogManager().postOnce(
                            ProgressDialogFragment.newInstance(
                                    R.string.performInstruction_progressDialog_title,
                                    R.string.performInstruction_progressDialog_msg
                            ),
                            "PERFORM_INSTRUCTION_PROGRESS"
                    );
                } else {
                    view.getScreen().attachDialog(activity -> {
                        // Indeterminate and not cancelable, so it stays until dismissed by its
                        // tag.
                        ProgressDialog d = new ProgressDialog(view.getActivity());
                        d.setTitle(R.string.performInstruction_progressDialog_title);
                        d.setMessage(view.getActivity().getString(R.string.performInstruction_progressDialog_msg));
                        d.setIndeterminate(true);
                        d.setCancelable(false);
                        return d;
                    }, "PERFORM_INSTRUCTION_PROGRESS");
                }
            }
        });
    }

    protected void hidePerformProgressDialog() {
        logger.d("hideProgressDialog");

        observable.post(new ViewCommand<View>() {
            @Override public void run(View view) {
                // Dismisses through the same channel, Screen or DialogManager, that
                // showProgressDialog chooses with the same null check.
                if (view.getScreen() == null)
                    view.getDialogManager().dismiss("PERFORM_INSTRUCTION_PROGRESS");
                else {
                    view.getScreen().dismissDialog("PERFORM_INSTRUCTION_PROGRESS");
                }
            }
        });
    }

    /**
     * Brackets fsm.handleEvent on a background thread with view notifications:
     * onBeforeHandlePerformInstruction before, and onPerformInstructionHandled with the
     * InstructionResult after.
     */
    protected class PerformInstructionAsyncTask
            extends ChinaAsyncTask<Void, Void, InstructionResult> {

        protected Instruction instruction;

        public PerformInstructionAsyncTask(final Instruction instruction) {
            super();
            this.instruction = instruction;
        }

        @Override
        protected void onPreExecute() {
            observable.post(new ViewCommand<View>() {
                @Override
                public void run(View view) {
                    view.onBeforeHandlePerformInstruction(instruction);
                }
            });
        }

        @Override
        protected InstructionResult doInBackground(Void... voids) {
            logger.v("Handle event while doing in background from async task");
            // Whatever handleEvent returns, null included, reaches the view unchanged in
            // onPostExecute.
            return fsm.handleEvent(instruction);
        }

        @Override
        protected void onPostExecute(final InstructionResult result) {
            observable.post(new ViewCommand<View>() {
                @Override
                public void run(View view) {
                    view.onPerformInstructionHandled(instruction, result);
                }
            });
        }
    }
}
