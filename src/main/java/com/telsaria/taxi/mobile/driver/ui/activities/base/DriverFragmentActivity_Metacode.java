/*
 * Fills a DriverFragmentActivity's fields from a Jeta MetaScope in four scope-checked blocks.
 * ActivityScope supplies the dialog manager and ChinaAppScope the preferences. DriverAppScope
 * supplies availability and the telephony and alert managers, and DriverActivityScope the
 * delegator and hotkey interceptor. Each block casts the scope to that type's MetaScopeImpl and
 * asks the matching producer for an instance. Blocks whose check fails leave their fields as they
 * were, and a scope passing several checks fills all of their fields in one call.
 */
package com.telsaria.taxi.mobile.driver.ui.activities.base;

import com.telsaria.china.meta.ActivityScope;
import com.telsaria.china.meta.ActivityScope_Metacode;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.meta.DriverActivityScope;
import com.telsaria.taxi.mobile.driver.meta.DriverActivityScope_Metacode;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class DriverFragmentActivity_Metacode implements Metacode<DriverFragmentActivity>, InjectMetacode<DriverFragmentActivity> {
    public Class<DriverFragmentActivity> getMasterClass() {
        return DriverFragmentActivity.class;
    }

    public void inject(final MetaScope<?> scope, final DriverFragmentActivity master) {
        // initViews, onResume and the key handlers dereference prefs, telephonyManager,
        // hotkeyInterceptor and alertManager. The injecting scope must therefore pass the
        // ChinaAppScope, DriverAppScope and DriverActivityScope checks before those methods run.
        if (scope.isAssignable(ActivityScope.class)) {
            ActivityScope_Metacode.MetaScopeImpl __scope__ = (ActivityScope_Metacode.MetaScopeImpl) scope;
            master.dialogManager = __scope__.com_telsaria_china_ui_dialogs_DialogManager_ActivityScope_MetaProducer().getInstance();
        }
        if (scope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl __scope__ = (ChinaAppScope_Metacode.MetaScopeImpl) scope;
            master.prefs = __scope__.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
        }
        if (scope.isAssignable(DriverAppScope.class)) {
            DriverAppScope_Metacode.MetaScopeImpl __scope__ = (DriverAppScope_Metacode.MetaScopeImpl) scope;
            master.availability = __scope__.com_telsaria_taxi_mobile_driver_app_Availability_DriverAppScope_MetaProducer().getInstance();
            master.telephonyManager = __scope__.com_telsaria_taxi_mobile_driver_ui_presenters_base_DriverTelephonyManager_DriverAppScope_MetaProducer().getInstance();
            master.alertManager = __scope__.com_telsaria_taxi_mobile_driver_ui_DriverAlertManager_DriverAppScope_MetaProducer().getInstance();
        }
        if (scope.isAssignable(DriverActivityScope.class)) {
            DriverActivityScope_Metacode.MetaScopeImpl __scope__ = (DriverActivityScope_Metacode.MetaScopeImpl) scope;
            master.driverDelegator = __scope__.com_telsaria_taxi_mobile_driver_ui_DriverFragmentDelegator_DriverActivityScope_MetaProducer().getInstance();
            master.hotkeyInterceptor = __scope__.com_telsaria_taxi_mobile_driver_ui_activities_base_HotkeyInterceptor_DriverActivityScope_MetaProducer().getInstance();
        }
    }

    /**
     * Empty because DriverFragmentActivity declares no static fields to inject.
     */
    public void injectStatic(final MetaScope<?> scope) {
    }

}
