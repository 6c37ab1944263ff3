package com.telsaria.china.services;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

/**
 * Wiring for BaseService: the app-scope ActionExecutor.
 */
public class BaseService_Metacode implements Metacode<BaseService>, InjectMetacode<BaseService> {
    @Override public Class<BaseService> getMasterClass() {
        return BaseService.class;
    }
    @Override public void inject(final MetaScope<?> scope, final BaseService master) {
        if (scope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl<?> impl = (ChinaAppScope_Metacode.MetaScopeImpl<?>) scope;
            master.actionExecutor = impl
                .com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer()
                .getInstance();
        }
    }
    @Override public void injectStatic(final MetaScope<?> scope) {
    }
}
