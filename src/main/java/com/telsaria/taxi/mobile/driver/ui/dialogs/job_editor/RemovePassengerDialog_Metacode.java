/*
 * Injection support for RemovePassengerDialog. inject sets actionExecutor when the scope is
 * assignable to ChinaAppScope and sets availability when it is assignable to DriverAppScope. For
 * each field it casts the scope to the matching MetaScopeImpl to reach its producer, and it leaves
 * a field as it was when the scope type does not match.
 */
package com.telsaria.taxi.mobile.driver.ui.dialogs.job_editor;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class RemovePassengerDialog_Metacode implements Metacode<RemovePassengerDialog>, InjectMetacode<RemovePassengerDialog> {

    public Class<RemovePassengerDialog> getMasterClass() {
        return RemovePassengerDialog.class;
    }

    /**
     * No static injection is done, and RemovePassengerDialog declares no static fields.
     */
    public void injectStatic(final MetaScope<?> scope) {
    }

    public void inject(final MetaScope<?> scope, final RemovePassengerDialog master) {
        if (scope.isAssignable(ChinaAppScope.class)) {
            master.actionExecutor = ((ChinaAppScope_Metacode.MetaScopeImpl) scope)
                    .com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
        }

        if (scope.isAssignable(DriverAppScope.class)) {
            master.availability = ((DriverAppScope_Metacode.MetaScopeImpl) scope)
                    .com_telsaria_taxi_mobile_driver_app_Availability_DriverAppScope_MetaProducer().getInstance();
        }
    }
}
