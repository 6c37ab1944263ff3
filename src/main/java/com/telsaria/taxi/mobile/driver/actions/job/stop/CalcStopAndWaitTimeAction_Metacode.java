/*
 * Injects CalcStopAndWaitTimeAction's dependencies from a ChinaAppScope. inject sets each
 * instance's DbManager. injectStatic installs a static Lazy that asks the scope's TimeProvider
 * producer only on the first get. Scopes not assignable to ChinaAppScope leave both untouched.
 */
package com.telsaria.taxi.mobile.driver.actions.job.stop;

import com.telsaria.china.app.TimeProvider;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Lazy;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class CalcStopAndWaitTimeAction_Metacode implements Metacode<CalcStopAndWaitTimeAction>, InjectMetacode<CalcStopAndWaitTimeAction> {

  @Override
  public Class<CalcStopAndWaitTimeAction> getMasterClass() {
    return CalcStopAndWaitTimeAction.class;
  }

  @Override
  public void inject(final MetaScope<?> scope, final CalcStopAndWaitTimeAction master) {
    if (scope.isAssignable(ChinaAppScope.class)) {
      master.dbManager = ((ChinaAppScope_Metacode.MetaScopeImpl) scope).com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
    }
  }

  @Override
  public void injectStatic(final MetaScope<?> scope) {
    if (scope.isAssignable(ChinaAppScope.class)) {
      ChinaAppScope_Metacode.MetaScopeImpl scopeImpl = (ChinaAppScope_Metacode.MetaScopeImpl) scope;
      CalcStopAndWaitTimeAction.timeProvider = new Lazy<TimeProvider>() {
        private TimeProvider instance;

        @Override
        public TimeProvider get() {
          // The first get fetches from the producer, and later calls return the cached instance
          // until release clears it.
          if (instance == null) {
            synchronized (this) {
              if (instance == null) {
                instance = scopeImpl.com_telsaria_china_app_TimeProvider_ChinaAppScope_MetaProducer().getInstance();
              }
            }
          }
          return instance;
        }

        @Override
        public boolean isPresent() {
          // Reports only whether an instance is cached right now, without fetching one.
          return instance != null;
        }

        @Override
        public TimeProvider release() {
          // Returns the cached instance, which may be null, and then clears it, so the next get
          // asks the producer again.
          synchronized (this) {
            try {
              return instance;
            }
            finally {
              instance = null;
            }
          }
        }
      };
    }
  }
}
