package com.telsaria.taxi.mobile.driver.actions.job.stop;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class ChangeStopsOrderAction_Metacode implements Metacode<ChangeStopsOrderAction>, InjectMetacode<ChangeStopsOrderAction> {

  @Override
  public Class<ChangeStopsOrderAction> getMasterClass() {
    return ChangeStopsOrderAction.class;
  }

  @Override
  public void inject(final MetaScope<?> scope, final ChangeStopsOrderAction master) {
    // Sets dbManager only for a scope assignable to ChinaAppScope. In any other scope it stays
    // null and execute() throws on first use.
    if (scope.isAssignable(ChinaAppScope.class)) {
      master.dbManager = ((ChinaAppScope_Metacode.MetaScopeImpl) scope).com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
    }
  }

  @Override
  public void injectStatic(final MetaScope<?> scope) {
  }
}
