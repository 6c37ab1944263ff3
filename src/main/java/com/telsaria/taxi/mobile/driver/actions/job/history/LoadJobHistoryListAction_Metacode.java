/*
 * Fills the rest and dbManager fields of a LoadJobHistoryListAction from a Jeta MetaScope. inject
 * takes the RestManager and DbManager instances from the scope's producers, and getMasterClass
 * names the target class. The action's execute reads rest on every call, and reads dbManager when
 * a driver id is set. So inject has to run first, with a scope assignable to ChinaAppScope.
 */
package com.telsaria.taxi.mobile.driver.actions.job.history;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class LoadJobHistoryListAction_Metacode implements Metacode<com.telsaria.taxi.mobile.driver.actions.job.history.LoadJobHistoryListAction>, InjectMetacode<com.telsaria.taxi.mobile.driver.actions.job.history.LoadJobHistoryListAction> {

  @Override
  public Class<com.telsaria.taxi.mobile.driver.actions.job.history.LoadJobHistoryListAction> getMasterClass() { return com.telsaria.taxi.mobile.driver.actions.job.history.LoadJobHistoryListAction.class; }

  @Override
  public void inject(final MetaScope<?> metaScope, final com.telsaria.taxi.mobile.driver.actions.job.history.LoadJobHistoryListAction master) {
    // Any scope not assignable to ChinaAppScope leaves both fields as they were, with no error.
    if (metaScope.isAssignable(ChinaAppScope.class)) {
      ChinaAppScope_Metacode.MetaScopeImpl<?> scope = ((ChinaAppScope_Metacode.MetaScopeImpl<?>)metaScope);
      master.rest = scope.com_telsaria_china_rest_RestManager_ChinaAppScope_MetaProducer().getInstance();
      master.dbManager = scope.com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
    }
  }

  @Override
  public void injectStatic(final MetaScope<?> metaScope) {
  }
}
