package com.telsaria.taxi.mobile.driver.actions.job;

import com.google.common.base.Preconditions;
import com.telsaria.china.actions.Action;
import com.telsaria.taxi.mobile.driver.actions.job.extra.UpdateExtraTemplatesAction;
import com.telsaria.taxi.mobile.driver.actions.job.templates.UpdateCancelReasonsAction;
import com.telsaria.taxi.mobile.driver.actions.job.templates.UpdateDeclineReasonsAction;
import com.telsaria.taxi.mobile.driver.rest.pojo.AdditionalInfo;

/**
 * Stores the lists that come with a job: cancel reasons, decline reasons and extra templates. Each
 * list the server sent replaces the stored one; a list it left out keeps what is stored. The
 * text-to-passenger delay is the caller's, since it goes to the preferences.
 */
public class ProcessAdditionalInfoAction extends Action<Void> {

    protected AdditionalInfo info;

    public ProcessAdditionalInfoAction(AdditionalInfo info) {
        this.info = info;
    }

    @Override
    protected Void execute() {
        Preconditions.checkNotNull(info);

        if (info.cancelReasons != null) {
            executeAction(new UpdateCancelReasonsAction(info.cancelReasons));
        }
        if (info.declineReasons != null) {
            executeAction(new UpdateDeclineReasonsAction(info.declineReasons));
        }
        if (info.extraTemplates != null) {
            executeAction(new UpdateExtraTemplatesAction(info.extraTemplates));
        }
        return null;
    }
}
