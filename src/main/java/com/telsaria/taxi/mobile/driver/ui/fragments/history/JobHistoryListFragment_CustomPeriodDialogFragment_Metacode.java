/*
 * Jeta metacode for CustomPeriodDialogFragment: getMasterClass names the target class, and
 * applyLogger sets both logger fields from named loggers.
 */
package com.telsaria.taxi.mobile.driver.ui.fragments.history;

import com.telsaria.china.log.Logger;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class JobHistoryListFragment_CustomPeriodDialogFragment_Metacode implements Metacode<JobHistoryListFragment.CustomPeriodDialogFragment>, LogMetacode<JobHistoryListFragment.CustomPeriodDialogFragment> {

    @Override
    public Class<JobHistoryListFragment.CustomPeriodDialogFragment> getMasterClass() {
        return JobHistoryListFragment.CustomPeriodDialogFragment.class;
    }

    @Override
    public void applyLogger(JobHistoryListFragment.CustomPeriodDialogFragment master, NamedLoggerProvider<?> provider) {
        // daLogger takes the shared "DriverActivity" logger, while logger is named after the
        // dialog itself.
        master.daLogger = (Logger) provider.get("DriverActivity");
        master.logger = (Logger) provider.get("CustomPeriodDialogFragment");
    }
}
