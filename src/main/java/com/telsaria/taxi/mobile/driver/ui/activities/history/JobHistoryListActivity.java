/*
 * Hosts the job-history list fragment for the current driver and reacts to bus events. A list item
 * click shows a progress dialog and loads the full job asynchronously under task id 110, and the
 * matching result event dismisses the dialog and opens the history item screen with the job as an
 * extra. A go-to-stop event returns the stop to the caller with result code 8 and closes the
 * screen, and a voice command to open history is consumed with no further action. Fields are
 * filled by injection, and the handlers are invoked through event-bus subscriptions registered by
 * JobHistoryListActivity_Metacode.
 */
package com.telsaria.taxi.mobile.driver.ui.activities.history;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.os.EventAsyncTask;
import com.telsaria.china.services.VoiceControlService;
import com.telsaria.china.ui.dialogs.DialogManager;
import com.telsaria.china.ui.dialogs.ProgressDialogFragment;
import com.telsaria.china.ui.fragments.list.CollectionFragment;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.actions.job.history.LoadJobHistoryItemAction;
import com.telsaria.taxi.mobile.driver.app.SessionManager;
import com.telsaria.taxi.mobile.driver.orm.entity.Job;
import com.telsaria.taxi.mobile.driver.rest.pojo.JobHistoryItem;
import com.telsaria.taxi.mobile.driver.ui.activities.base.DriverFragmentActivity;
import com.telsaria.taxi.mobile.driver.ui.fragments.history.JobHistoryListFragment;
import com.telsaria.taxi.mobile.driver.ui.fragments.job.JobDetailsFragment;

import java.util.UUID;

public class JobHistoryListActivity extends DriverFragmentActivity {

    protected Logger logger;

    protected Logger daLogger;

    /**
     * Injected class, so the item screen that is started may be any subclass of
     * JobHistoryItemActivity.
     */
    protected Class<? extends JobHistoryItemActivity> jobHistoryItemActivityClass;

    protected DialogManager dialogManager;

    protected ActionExecutor executor;

    protected SessionManager sessionManager;

    /*
     * lifecycle
     */

    @Override
    protected void initViews() {
        super.initViews();

        logger.v("initViews()");

        setContentView(R.layout.activity__job_history_list);
    }

    @Override
    protected void initFragments(FragmentManager fragmentManager) {
        super.initFragments(fragmentManager);

        Fragment fragment = fragmentManager.findFragmentById(R.id.jobHistoryActivity_fragmentHolder);
        // The fragment is only added when the holder is empty, so a recreated activity keeps the
        // restored fragment instead of stacking a second one.
        if (fragment == null) {

            UUID driverId = sessionManager.getCurrentDriverId();
            // When no current driver id is known, the screen closes without adding the list.
            if (driverId == null) {
                finish();
                return;
            }

            fragmentManager.beginTransaction()
                    .add(R.id.jobHistoryActivity_fragmentHolder, JobHistoryListFragment.newInstance(driverId))
                    .commit();
        }
    }

    /*
     * logic
     */

    void onCollectionItemClickEvent(CollectionFragment.OnCollectionItemClickEvent<JobHistoryItem> event) {
        logger.v("onCollectionItemClickEvent()");

        // Only clicks from the fragment in this holder are handled; other collection fragments
        // posting the same event type are ignored.
        switch (event.getFragment().getId()) {
            case R.id.jobHistoryActivity_fragmentHolder:

                daLogger.v("job history list activity. item click");

                onJobHistoryItemClick(event.getItem());

                break;
        }
    }

    protected void onJobHistoryItemClick(JobHistoryItem item) {
        dialogManager.post(ProgressDialogFragment.newInstance(
                getString(R.string.jobHistoryActivity_loadItemProgressTitle),
                getString(R.string.jobHistoryActivity_loadItemProgressMsg)
        ), "LOAD_ITEM_PROGRESS");

        // Id 110 ties the async result back to onAsyncTaskResultEvent, which also dismisses the
        // dialog posted under LOAD_ITEM_PROGRESS.
        executor.executeAsync(new LoadJobHistoryItemAction(item.jobId), 110, "load-job-history-item");
    }

    void onAsyncTaskResultEvent(EventAsyncTask.AsyncTaskResultEvent<RestActionResult<Job>> event) {
        logger.v("onAsyncTaskResultEvent()");

        switch (event.getId()) {
            case 110:
                dialogManager.dismiss("LOAD_ITEM_PROGRESS");

                // The dialog is dismissed before this check, so it closes on failure too; only a
                // result accepted by checkRestResult starts the item screen.
                if (delegator.checkRestResult(event.getResult())) {

                    Intent intent = new Intent(this, jobHistoryItemActivityClass);
                    intent.putExtra("JOB", event.getResult().value);

                    startActivity(intent);
                }

                break;
        }
    }

    void onGotoStopEvent(JobDetailsFragment.GotoStopEvent event) {
        logger.v("onGotoStopEvent()");

        Intent intent = new Intent();

        intent.putExtra("STOP", event.getStop());

        // Result code 8 with the STOP extra tells the launching activity which stop to go to.
        setResult(8, intent);
        finish();
    }

    @Override
    public void onBackPressed() {

        daLogger.v("job history list activity. back button press");

        super.onBackPressed();
    }

    void onVoiceCommandEvent(VoiceControlService.VoiceCommandEvent event) {
        logger.v("onVoiceCommandEvent()");

        // A command that another subscriber has already handled is left alone.
        if (event.isHandled()) return;

        // the history screen is already open, so the command is just consumed
        if (ArrayUtils.isAllInAnyArray(event.getMatches(), getResources().getStringArray(R.array.voiceControl_command_open_history))) {
            event.setHandled(true);
        }

    }
}
