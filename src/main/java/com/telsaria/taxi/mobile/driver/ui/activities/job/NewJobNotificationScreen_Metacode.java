/*
 * Injects a NewJobNotificationScreen. The session manager comes from the driver app scope. The
 * screen scope supplies a factory rather than a presenter, because the presenter needs driver and
 * job ids that the screen only knows during init. The two scope checks are independent, so a scope
 * assignable to both fills both fields.
 */
package com.telsaria.taxi.mobile.driver.ui.activities.job;

import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverScreenScope;
import com.telsaria.taxi.mobile.driver.ui.presenters.job.NewJobNotificationPresenter;

import java.util.UUID;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class NewJobNotificationScreen_Metacode implements Metacode<NewJobNotificationScreen>, InjectMetacode<NewJobNotificationScreen> {
  @Override
public Class<NewJobNotificationScreen> getMasterClass() {
    return NewJobNotificationScreen.class;
  }

  @Override
public void inject(final MetaScope<?> scope, final NewJobNotificationScreen master) {
if (scope.isAssignable(DriverAppScope.class)) {
      com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode.MetaScopeImpl abstractScope = (com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode.MetaScopeImpl)scope;
      master.sessionManager = abstractScope.com_telsaria_taxi_mobile_driver_app_SessionManager_DriverAppScope_MetaProducer().getInstance();
}
if (scope.isAssignable(DriverScreenScope.class)) {
      com.telsaria.taxi.mobile.driver.meta.DriverScreenScope_Metacode.MetaScopeImpl abstractScope = (com.telsaria.taxi.mobile.driver.meta.DriverScreenScope_Metacode.MetaScopeImpl)scope;
      // The anonymous factory captures the effectively final abstractScope. The presenter producer
      // is therefore only called when the screen invokes initPresenter, passing the ids on
      // unchanged.
      master.factory = new NewJobNotificationScreen.EntityFactory() {

        @Override
        public NewJobNotificationPresenter initPresenter(UUID driverId, UUID jobId) {
          return abstractScope.com_telsaria_taxi_mobile_driver_ui_presenters_job_NewJobNotificationPresenter_DriverScreenScope_MetaProducer().getInstance(driverId, jobId);
        }

      };
}
  }

  @Override
public void injectStatic(final MetaScope<?> scope) {

  }
}
