/*
 * Wires the dependencies of SendStabilityIssuesAction and supplies one instance of it per session
 * scope. inject checks the scope it receives against three scope types. For each type that
 * matches, it pulls the related fields from that scope's producers. A scope matching several types
 * fills the fields of each, and fields of an unmatched type are left untouched. MetaProducerImpl
 * builds the action lazily on first request and hands the same object back afterwards.
 */
package com.telsaria.taxi.mobile.driver.actions.stability;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.meta.SessionScope;
import com.telsaria.taxi.mobile.driver.meta.SessionScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class SendStabilityIssuesAction_Metacode implements Metacode<SendStabilityIssuesAction>, InjectMetacode<SendStabilityIssuesAction>
{

  public Class<SendStabilityIssuesAction> getMasterClass()
  {
    return SendStabilityIssuesAction.class;
  }

  public void inject(
    final MetaScope<?> metaScope, final SendStabilityIssuesAction masterInstance)
  {
    // Logger, app preferences, time source and database manager come from the app-wide scope.
    if (metaScope.isAssignable(ChinaAppScope.class))
    {
      ChinaAppScope_Metacode.MetaScopeImpl<?> localMetaScope = (ChinaAppScope_Metacode.MetaScopeImpl<?>)metaScope;
      /* inject channel 'com.telsaria.china.log.Logger' */
      masterInstance.log =
        localMetaScope.com_telsaria_china_log_Logger_ChinaAppScope_MetaProducer()
          .getInstance();
      /* inject channel 'android.content.SharedPreferences' */
      masterInstance.prefs =
        localMetaScope.android_content_SharedPreferences_ChinaAppScope_MetaProducer()
          .getInstance();
      /* inject channel 'com.telsaria.china.app.TimeProvider' */
      masterInstance.timeProvider =
        localMetaScope.com_telsaria_china_app_TimeProvider_ChinaAppScope_MetaProducer()
          .getInstance();
      /* inject channel 'com.telsaria.china.orm.DbManager' */
      masterInstance.dbManager =
        localMetaScope.com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer()
          .getInstance();
    }
    // Only the driver's own preferences come from the session scope, so a scope that is not a
    // SessionScope leaves driverPrefs unset.
    if (metaScope.isAssignable(SessionScope.class))
    {
      SessionScope_Metacode.MetaScopeImpl localMetaScope = (SessionScope_Metacode.MetaScopeImpl)metaScope;
      /* inject channel 'com.telsaria.taxi.mobile.driver.app.DriverSharedPreferences' */
      masterInstance.driverPrefs =
        localMetaScope.com_telsaria_taxi_mobile_driver_app_DriverSharedPreferences_SessionScope_MetaProducer()
          .getInstance();
    }
    if (metaScope.isAssignable(DriverAppScope.class))
    {
      DriverAppScope_Metacode.MetaScopeImpl<?> localMetaScope = (DriverAppScope_Metacode.MetaScopeImpl<?>)metaScope;
      /* inject channel 'com.telsaria.taxi.mobile.driver.app.SessionManager' */
      masterInstance.sessionManager =
        localMetaScope.com_telsaria_taxi_mobile_driver_app_SessionManager_DriverAppScope_MetaProducer()
          .getInstance();
      /* inject channel 'com.telsaria.taxi.mobile.driver.json.DriverJsonManager' */
      masterInstance.jsonManager =
        localMetaScope.com_telsaria_taxi_mobile_driver_json_DriverJsonManager_DriverAppScope_MetaProducer()
          .getInstance();
    }
  }

  public void injectStatic(
    final MetaScope<?> metaScope)
  {

  }

  public static class MetaProducerImpl implements
    SessionScope_Metacode.com_telsaria_taxi_mobile_driver_actions_stability_SendStabilityIssuesAction_MetaProducer
  {

    public SessionScope __scope__;

    /**
     * Volatile, so a thread that reads a non-null value also sees the fully built action.
     */
    private volatile SendStabilityIssuesAction instance;

    public MetaProducerImpl(SessionScope __scope__)
    {
      this.__scope__ = __scope__;
    }

    public Class<? extends SendStabilityIssuesAction> getEntityClass()
    {
      return SendStabilityIssuesAction.class;
    }

    public SendStabilityIssuesAction getInstance()
    {
      // Read once into a local, so the common path of an already built instance costs one volatile
      // read and takes no lock.
      SendStabilityIssuesAction v1 = instance;
      if (v1 == null)
      {
        synchronized (this)
        {
          // Checked again under the lock, because another thread may have built the instance
          // between the first check and entering the block; without this, two actions could exist
          // for one scope.
          v1 = instance;
          if (v1 == null)
          {
            // The action's constructor runs here with the stored scope, at most once per producer.
            instance = v1 = new SendStabilityIssuesAction(__scope__);
          }
        }
      }
      return v1;
    }

    public boolean isImplemented()
    {
      return true;
    }
  }

}
