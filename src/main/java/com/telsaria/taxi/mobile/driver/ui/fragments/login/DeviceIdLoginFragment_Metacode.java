/*
 * Sets up a DeviceIdLoginFragment for the Jeta framework. It fills the fragment's two loggers from
 * a named provider, binds its retry button by view id, and injects its action executor from the
 * app scope. The Activity overload of applyFindViews takes the window's decor view and passes it
 * to the View overload. MetaProducerImpl lets the driver scope hand out new fragments; it stores
 * the scope it was built with but does not read it when creating an instance.
 */
package com.telsaria.taxi.mobile.driver.ui.fragments.login;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class DeviceIdLoginFragment_Metacode implements
        Metacode<DeviceIdLoginFragment>,
        LogMetacode<DeviceIdLoginFragment>,
        FindViewMetacode<DeviceIdLoginFragment>,
        InjectMetacode<DeviceIdLoginFragment> {

    @Override
    public Class<DeviceIdLoginFragment> getMasterClass() {
        return DeviceIdLoginFragment.class;
    }

    @Override
    public void applyLogger(DeviceIdLoginFragment master, NamedLoggerProvider<?> provider) {
        master.logger = (Logger) provider.get("DeviceIdLoginFragment");
        // The second logger is requested under the "DriverActivity" name rather than the
        // fragment's own name.
        master.daLogger = (Logger) provider.get("DriverActivity");
    }

    @Override
    public void applyFindViews(DeviceIdLoginFragment master, Activity activity) {
        applyFindViews(master, activity.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(DeviceIdLoginFragment master, View view) {
        // If the id is absent from the given hierarchy, findViewById returns null and retryButton
        // stays null.
        master.retryButton = (Button) view.findViewById(R.id.deviceIdLoginFragment_retryButton);
    }

    @Override
    public void inject(final MetaScope<?> scope, final DeviceIdLoginFragment master) {
        // Injection happens only when the scope is assignable to ChinaAppScope; for any other
        // scope actionExecutor is left as it was. The cast to MetaScopeImpl depends on that check
        // passing.
        if (scope.isAssignable(ChinaAppScope.class))
            master.actionExecutor = ((ChinaAppScope_Metacode.MetaScopeImpl) scope)
                .com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
    }

    @Override
    public void injectStatic(final MetaScope<?> scope) {
        /* Stub! Invocation [injectStatic] ignored */
    }

    // <editor-fold desc="Producers">

    // <editor-fold desc="com_telsaria_taxi_mobile_driver_ui_fragments_login_DeviceIdLoginFragment_MetaProducer">
    public static class MetaProducerImpl
            implements DriverAppScope_Metacode.com_telsaria_taxi_mobile_driver_ui_fragments_login_DeviceIdLoginFragment_MetaProducer
    {
        public DriverAppScope __scope__;

        public MetaProducerImpl(DriverAppScope __scope__) {
            this.__scope__ = __scope__;
        }

        @Override
        public Class<? extends DeviceIdLoginFragment> getEntityClass() {
            return DeviceIdLoginFragment.class;
        }

        @Override
        public DeviceIdLoginFragment getInstance() {
            // Each call builds a new fragment with no fields set; nothing is cached, and none of
            // the logger, view or inject steps above are applied here.
            final DeviceIdLoginFragment __instance__ = new DeviceIdLoginFragment();
            return __instance__;
        }

        @Override
        public boolean isImplemented() {
            return true;
        }
    }
    // </editor-fold>

    // </editor-fold>
}
