/*
 * Wires StatementsPresenter into the Jeta framework. applyLogger gives daLogger the logger named
 * DriverActivity, and inject fills uiUtils and actionExecutor from the ChinaAppScope producers.
 * MetaProducerImpl lazily builds one presenter per producer for its DriverScreenScope.
 */
package com.telsaria.taxi.mobile.driver.ui.presenters.statement;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.meta.DriverScreenScope;
import com.telsaria.taxi.mobile.driver.meta.DriverScreenScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class StatementsPresenter_Metacode implements Metacode<StatementsPresenter>, LogMetacode<StatementsPresenter>, InjectMetacode<StatementsPresenter> {
  @Override
  public Class<StatementsPresenter> getMasterClass() {
    return StatementsPresenter.class;
  }

  @Override
  public void applyLogger(final StatementsPresenter master, final NamedLoggerProvider<?> provider) {
    master.daLogger = (Logger) provider.get("DriverActivity");
  }

  @Override
  public void inject(final MetaScope<?> scope, final StatementsPresenter master) {
    // For a scope not assignable to ChinaAppScope, uiUtils and actionExecutor are left unset.
    if (scope.isAssignable(ChinaAppScope.class)) {
      ChinaAppScope_Metacode.MetaScopeImpl<?> scopeImpl = (ChinaAppScope_Metacode.MetaScopeImpl<?>) scope;
      master.uiUtils = scopeImpl.com_telsaria_china_utils_UiUtils_ChinaAppScope_MetaProducer().getInstance();
      master.actionExecutor = scopeImpl.com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
    }
  }

  @Override
  public void injectStatic(final MetaScope<?> scope) {
  }

  public static class MetaProducerImpl implements DriverScreenScope_Metacode.com_telsaria_taxi_mobile_driver_ui_presenters_statement_StatementsPresenter_MetaProducer {
    /**
     * volatile so that the double-checked lock in getInstance publishes a fully constructed
     * presenter to other threads.
     */
    private volatile StatementsPresenter instance;

    public DriverScreenScope __scope__;

    public MetaProducerImpl(DriverScreenScope __scope__) {
      this.__scope__ = __scope__;
    }

    @Override
    public Class<? extends StatementsPresenter> getEntityClass() {
      return StatementsPresenter.class;
    }

    @Override
    public boolean isImplemented() {
      return true;
    }

    @SuppressWarnings("unchecked")
    @Override
    public StatementsPresenter getInstance() {
      // Double-checked locking: the outer test skips the lock once an instance exists, and the
      // inner test stops two threads from both constructing one. Each producer therefore returns a
      // single presenter.
      if (instance == null) {
        synchronized (this) {
          if (instance == null) {
            StatementsPresenter localInstance = new StatementsPresenter(__scope__);
            instance = localInstance;
          }
        }
      }
      return instance;
    }
  }
}
