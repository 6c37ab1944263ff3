/*
 * Supplies a RankServiceQueuesScreen with its logger, action executor, session manager and
 * presenter factory. inject checks the scope against each scope type in turn and fills only the
 * matching fields. The factory is an inner object that keeps the screen scope and asks it for a
 * RankWorkflowPresenter whenever init calls it with a driver id.
 */
package com.telsaria.taxi.mobile.driver.ui.activities.zones;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.meta.DriverScreenScope;
import com.telsaria.taxi.mobile.driver.meta.DriverScreenScope_Metacode;
import com.telsaria.taxi.mobile.driver.ui.presenters.zones.RankWorkflowPresenter;

import java.util.UUID;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

@SuppressWarnings({"unchecked", "DefaultFileTemplate"})
public class RankServiceQueuesScreen_Metacode implements
    Metacode<RankServiceQueuesScreen>,
    LogMetacode<RankServiceQueuesScreen>,
    InjectMetacode<RankServiceQueuesScreen>
{

  @Override
  public Class<RankServiceQueuesScreen> getMasterClass() {
    return RankServiceQueuesScreen.class;
  }

  @Override
  public void applyLogger(RankServiceQueuesScreen master, NamedLoggerProvider<?> provider) {
    // The logger is named after the screen class so its warnings can be told apart.
    master.logger = (Logger) provider.get("RankServiceQueuesScreen");
  }

  @Override
  public void inject(final MetaScope<?> scope, final RankServiceQueuesScreen master) {
    if (scope.isAssignable(ChinaAppScope.class)) {
      master.actionExecutor = ((ChinaAppScope_Metacode.MetaScopeImpl) scope).com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
    }
    if (scope.isAssignable(DriverAppScope.class)) {
      master.sessionManager = ((DriverAppScope_Metacode.MetaScopeImpl) scope).com_telsaria_taxi_mobile_driver_app_SessionManager_DriverAppScope_MetaProducer().getInstance();
    }
    // Without a screen scope the factory stays null and init would fail when it tries to build the
    // presenter.
    if (scope.isAssignable(DriverScreenScope.class)) {
      // Captured as final so the anonymous factory can keep using it after inject returns.
      final DriverScreenScope_Metacode.MetaScopeImpl screenScope = (DriverScreenScope_Metacode.MetaScopeImpl) scope;
      master.factory = new RankServiceQueuesScreen.EntityFactory() {
        @Override
        public RankWorkflowPresenter initPresenter(final UUID driverId) {
          // Each call asks the scope's producer for a presenter bound to the given driver id, so
          // init receives one presenter per call.
          return screenScope.com_telsaria_taxi_mobile_driver_ui_presenters_zones_RankWorkflowPresenter_DriverScreenScope_MetaProducer().getInstance(driverId);
        }
      };
    }
  }

  @Override
  public void injectStatic(final MetaScope<?> scope) {
  }

}
