/*
 * Gives UpdateJobPriceAction its DbManager. When the scope passed to inject is assignable to
 * ChinaAppScope, it casts the scope to its MetaScopeImpl and takes the DbManager producer's
 * instance. Any other scope leaves the field as it is, and injectStatic does nothing.
 */
package com.telsaria.taxi.mobile.driver.actions.job.price;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class UpdateJobPriceAction_Metacode implements Metacode<UpdateJobPriceAction>, InjectMetacode<UpdateJobPriceAction> {

  @Override
  public Class<UpdateJobPriceAction> getMasterClass() {
    return UpdateJobPriceAction.class;
  }

  @Override
  public void inject(final MetaScope<?> scope, final UpdateJobPriceAction master) {
    if (scope.isAssignable(ChinaAppScope.class)) {
      master.dbManager = ((ChinaAppScope_Metacode.MetaScopeImpl) scope).com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
    }
  }

  @Override
  public void injectStatic(final MetaScope<?> scope) {
  }
}
