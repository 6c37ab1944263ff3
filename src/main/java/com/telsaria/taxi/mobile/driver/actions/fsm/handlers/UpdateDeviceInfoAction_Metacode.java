/*
 * Gives UpdateDeviceInfoAction its RestManager, taken from the ChinaAppScope producer when the
 * scope is of that type. There is no logger step and no static injection.
 */
package com.telsaria.taxi.mobile.driver.actions.fsm.handlers;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

@SuppressWarnings({"UnusedDeclaration", "unchecked"})
public class UpdateDeviceInfoAction_Metacode implements Metacode<UpdateDeviceInfoAction>,
    InjectMetacode<UpdateDeviceInfoAction> {

    @Override
    public Class<UpdateDeviceInfoAction> getMasterClass() {
        return UpdateDeviceInfoAction.class;
    }

    @Override
    public void inject(final MetaScope<?> scope, final UpdateDeviceInfoAction master) {
        // A scope that is not a ChinaAppScope leaves rest unset, and the handler would then fail
        // when it calls rest.getService.
        if (scope.isAssignable(ChinaAppScope.class)) {
            master.rest = ((ChinaAppScope_Metacode.MetaScopeImpl<?>) scope).com_telsaria_china_rest_RestManager_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> scope) {
    }

}
