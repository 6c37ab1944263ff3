/*
 * Wires a RankServiceQueuesActivity from outside its class: the driver-activity logger, the
 * leave-all button, the back-button click, the retained driver id and its injected collaborators.
 * Retain methods copy driverId into and out of a Bundle under a fixed key, so the id survives
 * recreation. inject fills fields from whichever scope types the given scope can be assigned to.
 * MetaProducerImpl lets DriverAppScope hand out a plain new activity instance.
 */
package com.telsaria.taxi.mobile.driver.ui.activities.zones;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ActivityScope;
import com.telsaria.china.meta.ActivityScope_Metacode;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;

import java.util.UUID;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.androjeta.ui.OnClickMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

@SuppressWarnings({"unchecked", "DefaultFileTemplate"})
public class RankServiceQueuesActivity_Metacode implements
    Metacode<RankServiceQueuesActivity>,
    LogMetacode<RankServiceQueuesActivity>,
    FindViewMetacode<RankServiceQueuesActivity>,
    OnClickMetacode<RankServiceQueuesActivity>,
    RetainMetacode<RankServiceQueuesActivity>,
    InjectMetacode<RankServiceQueuesActivity>
{

  @Override
  public Class<RankServiceQueuesActivity> getMasterClass() {
    return RankServiceQueuesActivity.class;
  }

  @Override
  public void applyLogger(RankServiceQueuesActivity master, NamedLoggerProvider<?> provider) {
    // Only daLogger is set; the activity has no other logger field.
    master.daLogger = (Logger) provider.get("DriverActivity");
  }

  @Override
  public void applyFindViews(RankServiceQueuesActivity master, Activity activity) {
    // Both find and click binding start from the decor view so any view in the window is
    // reachable.
    applyFindViews(master, activity.getWindow().getDecorView());
  }

  @Override
  public void applyFindViews(RankServiceQueuesActivity master, View view) {
    // The button must be present before onCreated enables it and sets its long-click listener.
    master.leaveAllButton = (Button) view.findViewById(R.id.rankServiceQueuesActivity_leaveAllButton);
  }

  @Override
  public void applyOnClicks(RankServiceQueuesActivity master, Activity activity) {
    applyOnClicks(master, activity.getWindow().getDecorView());
  }

  @Override
  public void applyOnClicks(final RankServiceQueuesActivity master, View rootView) {
    View v;
    v = rootView.findViewById(R.id.rankServiceQueuesActivity_backButton);
    // When the layout has no back button, no listener is attached and no error is raised.
    if (v != null) {
      v.setOnClickListener(new View.OnClickListener() {
        public void onClick(View view) {
          master.onClickBackButton();
        }
      });
    }
  }

  @Override
  public void applySaveRetains(RankServiceQueuesActivity master, Bundle retains) {
    // The key must match the one read in applyRestoreRetains; a null driverId is stored as null.
    retains.putSerializable("RankServiceQueuesActivity_driverId", master.driverId);
  }

  @Override
  public void applyRestoreRetains(RankServiceQueuesActivity master, Bundle retains) {
    // Yields null when the bundle lacks the key, and the cast fails if another type was stored
    // under it.
    master.driverId = (UUID) retains.getSerializable("RankServiceQueuesActivity_driverId");
  }

  @Override
  public void inject(final MetaScope<?> scope, final RankServiceQueuesActivity master) {
    // The scopes are checked independently, so a scope assignable to several types fills each
    // group of fields it covers.
    if (scope.isAssignable(ActivityScope.class)) {
      master.delegator = ((ActivityScope_Metacode.MetaScopeImpl) scope).com_telsaria_china_ui_activities_ChinaActivityDelegator_ActivityScope_MetaProducer().getInstance();
    }
    if (scope.isAssignable(ChinaAppScope.class)) {
      master.uiUtils = ((ChinaAppScope_Metacode.MetaScopeImpl) scope).com_telsaria_china_utils_UiUtils_ChinaAppScope_MetaProducer().getInstance();
    }
    // The session manager, availability and instruction manager all come from DriverAppScope, so a
    // scope not assignable to it leaves all three unset.
    if (scope.isAssignable(DriverAppScope.class)) {
      master.sessionManager = ((DriverAppScope_Metacode.MetaScopeImpl) scope).com_telsaria_taxi_mobile_driver_app_SessionManager_DriverAppScope_MetaProducer().getInstance();
      master.availability = ((DriverAppScope_Metacode.MetaScopeImpl) scope).com_telsaria_taxi_mobile_driver_app_Availability_DriverAppScope_MetaProducer().getInstance();
      master.fsm = ((DriverAppScope_Metacode.MetaScopeImpl) scope).com_telsaria_taxi_mobile_driver_fsm_InstructionManager_DriverAppScope_MetaProducer().getInstance();
    }
  }

  @Override
  public void injectStatic(final MetaScope<?> scope) {
  }

  // Producer used by DriverAppScope to make activity instances on request.
  public static class MetaProducerImpl implements DriverAppScope_Metacode.com_telsaria_taxi_mobile_driver_ui_activities_zones_RankServiceQueuesActivity_MetaProducer {
    /**
     * Kept for the producer's use but not read by any method shown here.
     */
    public DriverAppScope __scope__;

    public MetaProducerImpl(DriverAppScope __scope__) {
      this.__scope__ = __scope__;
    }

    public Class<? extends RankServiceQueuesActivity> getEntityClass() {
      return RankServiceQueuesActivity.class;
    }

    public RankServiceQueuesActivity getInstance() {
      // The instance is only constructed; no fields are injected and no Android lifecycle runs
      // here.
      RankServiceQueuesActivity entity = new RankServiceQueuesActivity();
      return entity;
    }

    public boolean isImplemented() {
      // Always true, telling the scope this producer can supply instances.
      return true;
    }
  }

}
