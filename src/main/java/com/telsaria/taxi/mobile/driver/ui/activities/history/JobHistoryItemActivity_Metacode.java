/*
 * Saves and restores the history activity's historyJob field through a Bundle under one fixed key,
 * and supplies a producer through which the driver app scope can get the activity class or a new
 * instance of it.
 */
package com.telsaria.taxi.mobile.driver.ui.activities.history;

import android.os.Bundle;

import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.orm.entity.Job;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.jeta.Metacode;

@SuppressWarnings("unchecked")
public class JobHistoryItemActivity_Metacode implements Metacode<JobHistoryItemActivity>,
        RetainMetacode<JobHistoryItemActivity> {

    @Override
    public Class<JobHistoryItemActivity> getMasterClass() {
        return JobHistoryItemActivity.class;
    }

    @Override
    public void applySaveRetains(JobHistoryItemActivity master, Bundle state) {
        // This key must match the one read in applyRestoreRetains; if they differ, getSerializable
        // finds nothing and historyJob is null after a restore.
        state.putSerializable("JobHistoryItemActivity_historyJob", master.historyJob);
    }

    @Override
    public void applyRestoreRetains(JobHistoryItemActivity master, Bundle state) {
        master.historyJob = (Job) state.getSerializable("JobHistoryItemActivity_historyJob");
    }

    public static class MetaProducerImpl
            implements DriverAppScope_Metacode.com_telsaria_taxi_mobile_driver_ui_activities_history_JobHistoryItemActivity_MetaProducer {

        public DriverAppScope __scope__;

        public MetaProducerImpl(DriverAppScope scope) {
            __scope__ = scope;
        }

        @Override
        public Class<? extends JobHistoryItemActivity> getEntityClass() {
            return JobHistoryItemActivity.class;
        }

        @Override
        public boolean isImplemented() {
            return true;
        }

        @Override
        public JobHistoryItemActivity getInstance() {
            // Each call builds a new object with the no-argument constructor; nothing is cached.
            return new JobHistoryItemActivity();
        }
    }

}
