/*
 * Fills ConfirmJobScreen's fields with Jeta, based on the types the given MetaScope can be
 * assigned to. DriverAppScope supplies sessionManager. DriverScreenScope supplies a factory, which
 * ConfirmJobScreen.init later calls with the driver and job ids.
 */
package com.telsaria.taxi.mobile.driver.ui.activities.job;

import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.meta.DriverScreenScope;
import com.telsaria.taxi.mobile.driver.meta.DriverScreenScope_Metacode;
import com.telsaria.taxi.mobile.driver.ui.presenters.job.ConfirmJobPresenter;

import java.util.UUID;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class ConfirmJobScreen_Metacode
    implements Metacode<ConfirmJobScreen>,
               InjectMetacode<ConfirmJobScreen>
{
    @Override
    public Class<ConfirmJobScreen> getMasterClass() {
        return ConfirmJobScreen.class;
    }

    @Override
    public void inject(final MetaScope<?> scope, final ConfirmJobScreen master) {
        // Runs only for scopes that can be assigned to DriverAppScope; otherwise sessionManager
        // keeps its earlier value.
        if (scope.isAssignable(DriverAppScope.class)) {
            master.sessionManager = ((DriverAppScope_Metacode.MetaScopeImpl) scope)
                    .com_telsaria_taxi_mobile_driver_app_SessionManager_DriverAppScope_MetaProducer().getInstance();
        }
        if (scope.isAssignable(DriverScreenScope.class)) {
            final DriverScreenScope_Metacode.MetaScopeImpl s = (DriverScreenScope_Metacode.MetaScopeImpl) scope;
            // The anonymous factory captures the screen scope s. The presenter producer is not
            // called now but later, during init, with the driver and job ids that init provides.
            master.factory = new ConfirmJobScreen.EntityFactory() {
                @Override
                public ConfirmJobPresenter initPresenter(UUID driver,UUID job) {
                    return s.com_telsaria_taxi_mobile_driver_ui_presenters_job_ConfirmJobPresenter_DriverScreenScope_MetaProducer().getInstance(driver,job);
                }
            };
        }
    }

    /**
     * ConfirmJobScreen has no static fields, so this does nothing.
     */
    @Override
    public void injectStatic(final MetaScope<?> scope) {
    }

}
