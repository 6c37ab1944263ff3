package com.telsaria.china.actions.sys;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

/**
 * Wiring for GatherDeviceInfoAction: the application.
 */
public class GatherDeviceInfoAction_Metacode implements Metacode<GatherDeviceInfoAction>,
        InjectMetacode<GatherDeviceInfoAction> {
    @Override public Class<GatherDeviceInfoAction> getMasterClass() {
        return GatherDeviceInfoAction.class;
    }
    @Override public void inject(final MetaScope<?> scope, final GatherDeviceInfoAction master) {
        if (scope.isAssignable(ChinaAppScope.class)) {
            master.application = ((ChinaAppScope_Metacode.MetaScopeImpl<?>) scope)
                .android_app_Application_ChinaAppScope_MetaProducer()
                .getInstance();
        }
    }
    @Override public void injectStatic(final MetaScope<?> scope) {
    }
}
