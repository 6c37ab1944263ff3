/*
 * Connects SetPickupArrivedTimeAction to the injection framework. inject() fills the action's
 * database manager and time provider from the scope's producers, but only when the given scope is
 * assignable to ChinaAppScope; otherwise both fields are left as they were. The nested producer
 * lets the driver app scope create actions through either public constructor. Its getInstance
 * methods only construct the action and do not inject it.
 */
package com.telsaria.taxi.mobile.driver.actions.job.stop;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;

import java.util.Date;
import java.util.UUID;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class SetPickupArrivedTimeAction_Metacode implements Metacode<SetPickupArrivedTimeAction>, InjectMetacode<SetPickupArrivedTimeAction> {
  public SetPickupArrivedTimeAction_Metacode() {
  }

  public Class<SetPickupArrivedTimeAction> getMasterClass() {
    return SetPickupArrivedTimeAction.class;
  }

  public void inject(MetaScope<?> ms, SetPickupArrivedTimeAction instance) {
    if(ms.isAssignable(ChinaAppScope.class)) {
      // The cast relies on every scope that reports itself assignable to ChinaAppScope being
      // backed by this MetaScopeImpl class.
      ChinaAppScope_Metacode.MetaScopeImpl  scp = (ChinaAppScope_Metacode.MetaScopeImpl) ms;
      instance.dbManager = scp.com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
      instance.timeProvider = scp.com_telsaria_china_app_TimeProvider_ChinaAppScope_MetaProducer().getInstance();
    }
  }

  /**
   * The action has no static injected fields, so there is nothing to do here.
   */
  public void injectStatic(MetaScope<?> scope) {
  }

  public static class MetaProducerImpl implements DriverAppScope_Metacode.com_telsaria_taxi_mobile_driver_actions_job_stop_SetPickupArrivedTimeAction_MetaProducer {
    
    /**
     * The scope is stored, but neither getInstance method reads it.
     */
    public DriverAppScope __scope__;

    public MetaProducerImpl(DriverAppScope __scope__) {
      this.__scope__ = __scope__;
    }

    public SetPickupArrivedTimeAction getInstance(UUID jobId) {
      return new SetPickupArrivedTimeAction(jobId);
    }

    public SetPickupArrivedTimeAction getInstance(UUID jobId, Date eventDate) {
      return new SetPickupArrivedTimeAction(jobId, eventDate);
    }

    /**
     * Returning true tells the scope that this producer is a working implementation.
     */
    public boolean isImplemented() {
      return true;
    }

    public Class<? extends SetPickupArrivedTimeAction> getEntityClass() {
      return SetPickupArrivedTimeAction.class;
    }
  }
}
