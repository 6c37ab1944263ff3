/*
 * Connects HotkeyInterceptor to Jeta. It names the interceptor's logger and fills its dialog
 * manager, action executor and UI utils from whichever scopes the given MetaScope matches. It also
 * provides the DriverActivityScope producer that builds interceptors. A matching block casts the
 * scope to its MetaScopeImpl and takes an instance from the producer, and unmatched blocks leave
 * their fields untouched.
 */
package com.telsaria.taxi.mobile.driver.ui.activities.base;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ActivityScope;
import com.telsaria.china.meta.ActivityScope_Metacode;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.meta.DriverActivityScope;
import com.telsaria.taxi.mobile.driver.meta.DriverActivityScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class HotkeyInterceptor_Metacode implements Metacode<HotkeyInterceptor>, LogMetacode<HotkeyInterceptor>, InjectMetacode<HotkeyInterceptor> {
    public Class<HotkeyInterceptor> getMasterClass() {
        return HotkeyInterceptor.class;
    }

    /**
     * The logger is requested under the fixed name "HotkeyInterceptor" and cast to Logger, so the
     * provider must return that type or a ClassCastException follows.
     */
    public void applyLogger(HotkeyInterceptor master, NamedLoggerProvider<?> provider) {
        master.logger = (Logger) provider.get("HotkeyInterceptor");
    }

    /**
     * dialogManager needs an ActivityScope, while actionExecutor and uiUtils need a ChinaAppScope.
     * HotkeyInterceptor's constructor passes its injection through MetaHelper.
     */
    public void inject(final MetaScope<?> scope, final HotkeyInterceptor master) {
        if (scope.isAssignable(ActivityScope.class)) {
            ActivityScope_Metacode.MetaScopeImpl __scope__ = (ActivityScope_Metacode.MetaScopeImpl) scope;
            master.dialogManager = __scope__.com_telsaria_china_ui_dialogs_DialogManager_ActivityScope_MetaProducer().getInstance();
        }
        if (scope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl __scope__ = (ChinaAppScope_Metacode.MetaScopeImpl) scope;
            master.actionExecutor = __scope__.com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
            master.uiUtils = __scope__.com_telsaria_china_utils_UiUtils_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    public void injectStatic(final MetaScope<?> scope) {
    }

    /**
     * Keeps the DriverActivityScope it was created with and hands it to the HotkeyInterceptor
     * constructor, which is reachable here through the shared package.
     */
    public static class MetaProducerImpl implements DriverActivityScope_Metacode.com_telsaria_taxi_mobile_driver_ui_activities_base_HotkeyInterceptor_MetaProducer {
        public DriverActivityScope __scope__;

        public MetaProducerImpl(DriverActivityScope __scope__) {
            this.__scope__ = __scope__;
        }

        public Class<? extends HotkeyInterceptor> getEntityClass() {
            return HotkeyInterceptor.class;
        }

        /**
         * Builds a new interceptor on every call, so each call runs the FragmentActivity check and
         * the field injection again.
         */
        public HotkeyInterceptor getInstance() {
            return new HotkeyInterceptor(this.__scope__);
        }

        public boolean isImplemented() {
            return true;
        }

    }
}
