/*
 * Injects the DbManager that SetManualPriceAction uses for its two updates. inject takes the
 * instance from a ChinaAppScope producer and stores it in dbManager, and getMasterClass names the
 * target class. No validation is attached here; the action checks its own arguments with
 * Objects.requireNonNull.
 */
package com.telsaria.taxi.mobile.driver.actions.job.price;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class SetManualPriceAction_Metacode implements Metacode<com.telsaria.taxi.mobile.driver.actions.job.price.SetManualPriceAction>, InjectMetacode<com.telsaria.taxi.mobile.driver.actions.job.price.SetManualPriceAction> {

  @Override
  public Class<com.telsaria.taxi.mobile.driver.actions.job.price.SetManualPriceAction> getMasterClass() { return com.telsaria.taxi.mobile.driver.actions.job.price.SetManualPriceAction.class; }

  @Override
  public void inject(final MetaScope<?> metaScope, final com.telsaria.taxi.mobile.driver.actions.job.price.SetManualPriceAction master) {
    // A scope of any other type leaves dbManager as it was.
    if (metaScope.isAssignable(ChinaAppScope.class)) {
      ChinaAppScope_Metacode.MetaScopeImpl<?> scope = ((ChinaAppScope_Metacode.MetaScopeImpl<?>)metaScope);
      master.dbManager = scope.com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
    }
  }

  @Override
  public void injectStatic(final MetaScope<?> metaScope) {
  }
}
