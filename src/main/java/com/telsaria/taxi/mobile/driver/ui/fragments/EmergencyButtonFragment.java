/*
 * Lets the driver raise an emergency issue, either by confirming a dialog or by a matching voice
 * command, and shows the server's answer as a toast. showConfirmDialog opens a confirm dialog
 * tagged with EVENT_SCOPE that carries the optional job id. Its positive-button DialogEvent comes
 * back through onDialogEvent, which calls request. request shows a progress dialog and runs
 * RaiseEmergencyButtonIssueAction on a pooled background task. The task's result event reaches
 * onAsyncTaskResultEvent, which closes the progress dialog and picks the toast, while voice
 * commands skip the dialog and call request with no job id.
 */
package com.telsaria.taxi.mobile.driver.ui.fragments;

import android.os.Bundle;
import android.widget.Toast;

import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.events.ScopeEventHandler;
import com.telsaria.china.log.Logger;
import com.telsaria.china.os.EventAsyncTask;
import com.telsaria.china.services.VoiceControlService;
import com.telsaria.china.ui.dialogs.BaseDialogFragment;
import com.telsaria.china.ui.dialogs.ConfirmDialogFragment;
import com.telsaria.china.ui.dialogs.DialogEventType;
import com.telsaria.china.ui.dialogs.ProgressDialogFragment;
import com.telsaria.china.ui.fragments.ChinaFragment;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.china.utils.UiUtils;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.actions.issues.RaiseEmergencyButtonIssueAction;
import com.telsaria.taxi.mobile.driver.app.Availability;

import java.util.Random;
import java.util.UUID;

import javax.annotation.Nullable;

import org.brooth.jeta.eventbus.Message;

public class EmergencyButtonFragment extends ChinaFragment implements ScopeEventHandler {

    protected ActionExecutor actionExecutor;

    protected Logger logger;

    protected UiUtils uiUtils;

    protected Availability availability;

    @Override
    protected void initRetains() {
        // A fresh random scope per new fragment keeps its dialog and task events apart from those
        // of other instances; the value may be any int, negative included.
        EVENT_SCOPE = new Random().nextInt();
    }

    // Scope id used to route dialog and async-task events back to this fragment; retained across recreation
    public int EVENT_SCOPE;

    public void showConfirmDialog(@Nullable UUID jobId) {
        logger.d("showConfirmDialog(jobId: %s)", jobId == null ? "null" : jobId.toString());
        // The bundle rides inside the dialog and returns with its DialogEvent; when jobId is null
        // no key is stored, so onDialogEvent reads null back and passes it on.
        Bundle data = new Bundle(1);
        if (jobId != null) {
            data.putSerializable("JOB_ID", jobId);
        }
        String tag = "EMERGENCY_BUTTON_CONFIRM";
        BaseDialogFragment dialog = ConfirmDialogFragment.newInstance(
                EVENT_SCOPE,
                R.string.mainActivity_emergencyButton_confirmTitle,
                R.string.mainActivity_emergencyButton_confirmMsg,
                R.string.mainActivity_emergencyButton_confirmYes,
                R.string.mainActivity_emergencyButton_confirmNo,
                delegator.getStyledResourceId(R.attr.icon__warning_alert),
                data
        );
        dialogManager.show(dialog, tag);
    }

    void onDialogEvent(BaseDialogFragment.DialogEvent event) {
        logger.d("onDialogEvent(event.type: %s)", event.getType());
        // Read before the type check; negative or cancel events carry the same bundle but fall
        // through without action.
        UUID jobId = (UUID) event.getData().getSerializable("JOB_ID");
        if (event.getType() == DialogEventType.POSITIVE_BUTTON) {
            request(jobId);
        }
    }

    protected void request(@Nullable UUID jobId) {
        String tag = "EMERGENCY_BUTTON_PROGRESS";
        BaseDialogFragment dialog = ProgressDialogFragment.newInstance(
                getString(R.string.mainActivity_emergencyButton_progressHeader),
                getString(R.string.mainActivity_emergencyButton_progressMsg)
        );
        dialogManager.show(dialog, tag);

        // The task is built with EVENT_SCOPE, the same id getEventScope reports, so its result
        // event can be matched back to this fragment.
        new EventAsyncTask<UUID, Void, RestActionResult<Boolean>>(getActivity(), EVENT_SCOPE) {
            @Override
            protected RestActionResult<Boolean> doInBackground(UUID... params) {
                Thread.currentThread().setName("emergency-button-raiser");
                // params[0] is the single jobId passed below, which is null for voice-triggered
                // requests.
                return actionExecutor.execute(new RaiseEmergencyButtonIssueAction(params[0]));
            }
        }.executeFromPool(new UUID[]{jobId});
    }

    @SuppressWarnings("unchecked")
    void onAsyncTaskResultEvent(final EventAsyncTask.AsyncTaskResultEvent event) {
        logger.v("onAsyncTaskResultEvent(%d)", event.getId());

        // Dismissed before the isAdded check so the progress dialog closes even when the fragment
        // was detached while the request ran.
        dialogManager.dismiss("EMERGENCY_BUTTON_PROGRESS");

        if (!isAdded()) return;

        RestActionResult<Boolean> result = (RestActionResult<Boolean>) event.getResult();
        if (!delegator.checkRestResult(result)) return;

        // true means a new issue was raised; false means one already exists, and each gets its own
        // long toast.
        if (result.value) {
            uiUtils.showToast(R.string.mainActivity_emergencyButton_okStatus, Toast.LENGTH_LONG);
        } else {
            uiUtils.showToast(R.string.mainActivity_emergencyButton_alreadyExistsStatus, Toast.LENGTH_LONG);
        }
    }

    void onVoiceCommandEvent(VoiceControlService.VoiceCommandEvent event) {
        logger.v("onVoiceCommandEvent()");

        // Another subscriber already answered this command, so the emergency request is not sent
        // twice.
        if (event.isHandled()) return;

        // Fires only when the recognized matches satisfy ArrayUtils.isAllInAnyArray against the
        // emergency command phrases from resources.
        if (ArrayUtils.isAllInAnyArray(event.getMatches(), getResources().getStringArray(R.array.voiceControl_command_emergency))) {
            request(null);
            event.setOkMessage(getString(R.string.voiceControl_command_emergency_ok));
            // Marking the event handled, together with the confirmation text, lets later
            // subscribers that check isHandled skip it.
            event.setHandled(true);
        }
    }

    @Override
    public int getEventScope(Message event) {
        return EVENT_SCOPE;
    }
}
