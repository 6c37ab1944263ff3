/*
 * Fills SetMeterPriceAction's fields from two kinds of Jeta scope: dbManager from a ChinaAppScope,
 * and jobs, a JobProvider, from a DriverAppScope. The two checks are independent. A scope
 * assignable to both types fills both fields, and a scope matching only one type fills only that
 * field.
 */
package com.telsaria.taxi.mobile.driver.actions.job.price;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class SetMeterPriceAction_Metacode implements Metacode<com.telsaria.taxi.mobile.driver.actions.job.price.SetMeterPriceAction>, InjectMetacode<com.telsaria.taxi.mobile.driver.actions.job.price.SetMeterPriceAction> {

  @Override
  public Class<com.telsaria.taxi.mobile.driver.actions.job.price.SetMeterPriceAction> getMasterClass() { return com.telsaria.taxi.mobile.driver.actions.job.price.SetMeterPriceAction.class; }

  @Override
  public void inject(final MetaScope<?> metaScope, final com.telsaria.taxi.mobile.driver.actions.job.price.SetMeterPriceAction master) {
    // Each block casts to the scope implementation that matches its check before calling that
    // scope's producer.
    if (metaScope.isAssignable(ChinaAppScope.class)) {
      ChinaAppScope_Metacode.MetaScopeImpl<?> scope = ((ChinaAppScope_Metacode.MetaScopeImpl<?>)metaScope);
      master.dbManager = scope.com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
    }
    // The JobProvider comes only from a DriverAppScope. With a scope of another type, jobs keeps
    // its previous value.
    if (metaScope.isAssignable(DriverAppScope.class)) {
      DriverAppScope_Metacode.MetaScopeImpl<?> scope = ((DriverAppScope_Metacode.MetaScopeImpl<?>)metaScope);
      master.jobs = scope.com_telsaria_taxi_mobile_driver_orm_JobProvider_DriverAppScope_MetaProducer().getInstance();
    }
  }

  @Override
  public void injectStatic(final MetaScope<?> metaScope) {
  }
}
