package com.telsaria.china.utils;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

/**
 * Wiring for RouteUtils: the action executor.
 */
public class RouteUtils_Metacode implements Metacode<RouteUtils>,
        InjectMetacode<RouteUtils> {
    @Override public Class<RouteUtils> getMasterClass() {
        return RouteUtils.class;
    }
    @Override public void inject(final MetaScope<?> scope, final RouteUtils master) {
        if (scope.isAssignable(ChinaAppScope.class)) {
            master.executor = ((ChinaAppScope_Metacode.MetaScopeImpl<?>) scope)
                .com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer()
                .getInstance();
        }
    }
    @Override public void injectStatic(final MetaScope<?> scope) {
    }

    /**
     * Creates one RouteUtils on first request and returns that same object afterwards.
     */
    public static class MetaProducerImpl implements ChinaAppScope_Metacode.com_telsaria_china_utils_RouteUtils_MetaProducer {
        private volatile RouteUtils instance;
        public ChinaAppScope __scope__;
        public MetaProducerImpl(ChinaAppScope scope) {
            this.__scope__ = scope;
        }
        @Override public Class<? extends RouteUtils> getEntityClass() {
            return RouteUtils.class;
        }
        @Override public RouteUtils getInstance() {
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = new RouteUtils();
                    }
                }
            }
            return instance;
        }
        @Override public boolean isImplemented() {
            return true;
        }
    }
}
