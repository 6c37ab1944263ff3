package com.telsaria.china.ui.activities;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ActivityScope;
import com.telsaria.china.meta.ActivityScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

/**
 * Gives ChinaActivityDelegator its logger and produces a delegator for the scope's activity.
 */
public class ChinaActivityDelegator_Metacode implements Metacode<ChinaActivityDelegator>, LogMetacode<ChinaActivityDelegator> {
    @Override
    public Class<ChinaActivityDelegator> getMasterClass() {
        return ChinaActivityDelegator.class;
    }

    @Override
    public void applyLogger(ChinaActivityDelegator master, NamedLoggerProvider<?> loggers) {
        master.logger = (Logger) loggers.get("ChinaActivityDelegator");
    }

    /**
     * Each getInstance call builds a new ChinaActivityDelegator for the scope's activity.
     */
    public static class MetaProducerImpl implements ActivityScope_Metacode.com_telsaria_china_ui_activities_ChinaActivityDelegator_MetaProducer {
        public ActivityScope __scope__;

        public MetaProducerImpl(ActivityScope scope) {
            this.__scope__ = scope;
        }

        @Override
        public Class<? extends ChinaActivityDelegator> getEntityClass() {
            return ChinaActivityDelegator.class;
        }

        @Override
        public ChinaActivityDelegator getInstance() {
            return new ChinaActivityDelegator(__scope__.getActivity());
        }

        @Override
        public boolean isImplemented() {
            return true;
        }
    }
}
