/*
 * Screen state for confirming a job. On init it reads the current driver id and the "JOB_ID" UUID
 * from the launching intent, then builds the ConfirmJobPresenter through the injected factory.
 * finish also finishes that presenter.
 */
package com.telsaria.taxi.mobile.driver.ui.activities.job;

import com.telsaria.china.ui.base.Screen;
import com.telsaria.taxi.mobile.driver.app.C;
import com.telsaria.taxi.mobile.driver.app.SessionManager;
import com.telsaria.taxi.mobile.driver.ui.presenters.job.ConfirmJobPresenter;

import java.util.UUID;

public class ConfirmJobScreen extends Screen {

    protected EntityFactory factory;
    protected SessionManager sessionManager;

    protected ConfirmJobPresenter confirmJobPresenter;

    public ConfirmJobScreen(ConfirmJobActivity baseActivity) {
        super(C.screens.CONFIRM_JOB, ConfirmJobScreen.class.getSimpleName(), baseActivity.getIntent());
    }

    @Override
    public void init() {
        super.init();

        UUID driverId = sessionManager.getCurrentDriverId();

        // Without a current driver the screen finishes and confirmJobPresenter stays null. finish
        // checks for that null.
        if (driverId == null) {
            activity.finishScreen();
            return;
        }

        // An absent extra gives null, which is passed on as the job id.
        UUID jobId = (UUID) intent.getSerializableExtra("JOB_ID");
        confirmJobPresenter = factory.initPresenter(driverId, jobId);
    }

    @Override
    public void finish() {
        super.finish();
        if (confirmJobPresenter != null) {
            confirmJobPresenter.finish();
        }
    }

    /**
     * Lets init create a presenter bound to the driver and job ids known only at that point.
     */
    interface EntityFactory {
        ConfirmJobPresenter initPresenter(UUID driver, UUID job);
    }
}
