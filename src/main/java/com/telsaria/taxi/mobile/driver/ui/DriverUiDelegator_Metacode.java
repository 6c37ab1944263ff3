/*
 * Fills the dependencies of a DriverUiDelegator from a MetaScope and supplies a factory that
 * builds new delegators for a DriverActivityScope. inject tests the given scope against three
 * scope types in turn. For each type that matches, it casts the scope to that type's MetaScopeImpl
 * and copies producer instances into the master's fields. A scope matching several types fills
 * each group, and a scope matching none leaves those fields unchanged. MetaProducerImpl keeps the
 * scope it was built with and does no caching.
 */
package com.telsaria.taxi.mobile.driver.ui;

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

public class DriverUiDelegator_Metacode implements Metacode<DriverUiDelegator>, InjectMetacode<DriverUiDelegator> {
    @Override
    public Class<DriverUiDelegator> getMasterClass() {
        return DriverUiDelegator.class;
    }

    @Override
    public void inject(final MetaScope<?> scope, final DriverUiDelegator master) {
        // The cast below relies on isAssignable being true only for a scope that really is this
        // MetaScopeImpl; any other object makes the cast throw ClassCastException.
        if (scope.isAssignable(ActivityScope.class)) {
            ActivityScope_Metacode.MetaScopeImpl scopeCasted =
                    (ActivityScope_Metacode.MetaScopeImpl) scope;
            master.dialogManager = scopeCasted.com_telsaria_china_ui_dialogs_DialogManager_ActivityScope_MetaProducer().getInstance();
        }
        if (scope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl scopeCasted = (ChinaAppScope_Metacode.MetaScopeImpl) scope;
            master.prefs = scopeCasted.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
            master.actionExecutor = scopeCasted.com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
        }
        if (scope.isAssignable(DriverAppScope.class)) {
            DriverAppScope_Metacode.MetaScopeImpl scopeCasted =
                    (DriverAppScope_Metacode.MetaScopeImpl) scope;
            master.availability = scopeCasted.com_telsaria_taxi_mobile_driver_app_Availability_DriverAppScope_MetaProducer().getInstance();
        }
    }

    /**
     * Left empty because there are no static fields to fill.
     */
    @Override
    public void injectStatic(final MetaScope<?> scope) {
    }

    public static class MetaProducerImpl implements DriverActivityScope_Metacode.com_telsaria_taxi_mobile_driver_ui_DriverUiDelegator_MetaProducer {
        /**
         * The scope handed to every delegator this producer creates.
         */
        public DriverActivityScope __scope__;

        public MetaProducerImpl(DriverActivityScope __scope__) {
            this.__scope__ = __scope__;
        }

        @Override
        public Class<? extends DriverUiDelegator> getEntityClass() {
            return DriverUiDelegator.class;
        }

        @Override
        public DriverUiDelegator getInstance() {
            // Builds a fresh delegator on every call and passes the stored scope to its
            // constructor, so two calls never return the same object.
            return new DriverUiDelegator(this.__scope__);
        }

        @Override
        public boolean isImplemented() {
            return true;
        }
    }
}
