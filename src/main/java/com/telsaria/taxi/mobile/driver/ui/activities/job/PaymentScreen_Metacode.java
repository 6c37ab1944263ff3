/*
 * Injects a PaymentScreen with its named logger and its services. The session manager comes from
 * the driver app scope. From the screen scope it gets a factory that builds the payment scene only
 * when the screen calls it with driver and job ids. The two scope checks are independent, so a
 * scope assignable to both fills both fields. The screen's init relies on all three fields being
 * set first.
 */
package com.telsaria.taxi.mobile.driver.ui.activities.job;

import com.telsaria.china.log.Logger;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverScreenScope;
import com.telsaria.taxi.mobile.driver.ui.presenters.job.SumupPaymentScene;

import java.util.UUID;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class PaymentScreen_Metacode implements Metacode<PaymentScreen>, LogMetacode<PaymentScreen>, InjectMetacode<PaymentScreen> {
  @Override
public Class<PaymentScreen> getMasterClass() {
    return PaymentScreen.class;
  }

  @Override
public void applyLogger(PaymentScreen master, NamedLoggerProvider<?> loggerProvider) {
    // The logger name is the screen's simple class name.
    master.logger = (Logger)loggerProvider.get("PaymentScreen");
  }

  @Override
public void inject(final MetaScope<?> scope, final PaymentScreen master) {
if (scope.isAssignable(DriverAppScope.class)) {
      com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode.MetaScopeImpl abstractScope = (com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode.MetaScopeImpl)scope;
      master.sessionManager = abstractScope.com_telsaria_taxi_mobile_driver_app_SessionManager_DriverAppScope_MetaProducer().getInstance();
}
if (scope.isAssignable(DriverScreenScope.class)) {
      com.telsaria.taxi.mobile.driver.meta.DriverScreenScope_Metacode.MetaScopeImpl abstractScope = (com.telsaria.taxi.mobile.driver.meta.DriverScreenScope_Metacode.MetaScopeImpl)scope;
      // The anonymous factory captures the effectively final abstractScope. Each initScene call
      // asks the screen-scope producer for a scene with the given ids.
      master.factory = new PaymentScreen.EntityFactory() {

        @Override
        public SumupPaymentScene initScene(UUID driverId, UUID jobId) {
          return abstractScope.com_telsaria_taxi_mobile_driver_ui_presenters_job_SumupPaymentScene_DriverScreenScope_MetaProducer().getInstance(driverId, jobId);
        }

      };
}
  }

  @Override
public void injectStatic(final MetaScope<?> scope) {

  }
}
