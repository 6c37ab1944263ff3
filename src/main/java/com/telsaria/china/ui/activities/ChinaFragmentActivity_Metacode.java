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
 * Gives ChinaFragmentActivity its logger and, from the activity scope, its delegator.
 */
public class ChinaFragmentActivity_Metacode implements Metacode<ChinaFragmentActivity>, LogMetacode<ChinaFragmentActivity>, InjectMetacode<ChinaFragmentActivity> {
    @Override
    public Class<ChinaFragmentActivity> getMasterClass() {
        return ChinaFragmentActivity.class;
    }

    @Override
    public void applyLogger(ChinaFragmentActivity master, NamedLoggerProvider<?> loggers) {
        master.logger = (Logger) loggers.get("ChinaFragmentActivity");
    }

    @Override
    public void inject(final MetaScope<?> scope, final ChinaFragmentActivity master) {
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
