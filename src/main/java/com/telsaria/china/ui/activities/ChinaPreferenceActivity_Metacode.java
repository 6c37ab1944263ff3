package com.telsaria.china.ui.activities;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ActivityScope;
import com.telsaria.china.meta.ActivityScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

/**
 * Gives ChinaPreferenceActivity its logger and, from the activity scope, its delegator.
 */
public class ChinaPreferenceActivity_Metacode implements Metacode<ChinaPreferenceActivity>, LogMetacode<ChinaPreferenceActivity>, InjectMetacode<ChinaPreferenceActivity> {
    @Override
    public Class<ChinaPreferenceActivity> getMasterClass() {
        return ChinaPreferenceActivity.class;
    }

    @Override
    public void applyLogger(ChinaPreferenceActivity master, NamedLoggerProvider<?> loggers) {
        master.logger = (Logger) loggers.get("ChinaPreferenceActivity");
    }

    @Override
    public void inject(final MetaScope<?> scope, final ChinaPreferenceActivity master) {
        // The delegator is set only for an ActivityScope-compatible scope.
        if (scope.isAssignable(ActivityScope.class)) {
            final ActivityScope_Metacode.MetaScopeImpl<?> injectables = (ActivityScope_Metacode.MetaScopeImpl<?>) scope;
            master.delegator = injectables.com_telsaria_china_ui_activities_ChinaActivityDelegator_ActivityScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> scope) {
    }
}
