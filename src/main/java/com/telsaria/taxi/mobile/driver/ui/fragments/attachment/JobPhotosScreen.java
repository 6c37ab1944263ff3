/*
 * Reads a job id from the launching activity's intent when the screen is initialised and asks the
 * injected factory for a JobPhotosPresenter for that job. When the screen finishes, it finishes
 * that presenter too. The factory must be set before init runs.
 */
package com.telsaria.taxi.mobile.driver.ui.fragments.attachment;

import com.telsaria.china.ui.base.Screen;
import com.telsaria.taxi.mobile.driver.app.C;
import com.telsaria.taxi.mobile.driver.app.SessionManager;
import com.telsaria.taxi.mobile.driver.ui.activities.job.attachment.JobPhotosActivity;
import com.telsaria.taxi.mobile.driver.ui.presenters.job.JobPhotosPresenter;

import java.util.UUID;

public class JobPhotosScreen extends Screen {

    interface EntityFactory {
        JobPhotosPresenter initPresenter(final UUID jobId);
    }

    protected EntityFactory factory;
    protected SessionManager sessionManager;

    protected JobPhotosPresenter jobPhotosPresenter;

    public JobPhotosScreen(final JobPhotosActivity jobPhotosActivity) {
        super(C.screens.JOB_PHOTOS_SCREEN, JobPhotosScreen.class.getSimpleName(), jobPhotosActivity.getIntent());
    }

    @Override
    public void init() {
        super.init();
        // The "JOB_ID" extra must hold a UUID; if the extra is absent, null is passed to the
        // factory.
        final UUID jobId = (UUID) intent.getSerializableExtra("JOB_ID");
        jobPhotosPresenter = factory.initPresenter(jobId);
    }

    @Override
    public void finish() {
        super.finish();
        // The null check covers a finish that happens before init has created the presenter.
        if (jobPhotosPresenter != null) {
            jobPhotosPresenter.finish();
        }
    }
}
