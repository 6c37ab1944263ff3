/*
 * Displays a job passed in as the "JOB" intent extra using the inherited job-details screen,
 * placing it under its id in the inherited jobs store before the base views are built and
 * invalidating that entry on destroy.
 */
package com.telsaria.taxi.mobile.driver.ui.activities.history;

import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.orm.entity.Job;
import com.telsaria.taxi.mobile.driver.ui.activities.job.BaseJobDetailsActivity;

public class JobHistoryItemActivity extends BaseJobDetailsActivity {

    protected Job historyJob;

    /*
     * lifecycle
     */

    @Override
    protected void initRetains() {
        historyJob = (Job) getIntent().getSerializableExtra("JOB");
        // Written before super.initRetains so the base already sees the job's id; a missing "JOB"
        // extra fails here on historyJob.id.
        getIntent().putExtra("JOB_ID", historyJob.id);
        super.initRetains();
    }

    @Override
    protected void initViews() {
        jobs.put(historyJob.id, historyJob);

        super.initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        jobs.invalidate(historyJob.id);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity__job_history_item;
    }
}
