/*
 * Sets up PrebooksHeatZoneActivity for Jeta. It names its two loggers, binds the bids button from
 * the window, and injects the bids status presenter and the session manager from whichever scope
 * is supplied.
 */
package com.telsaria.taxi.mobile.driver.ui.activities.zones;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import com.telsaria.china.log.Logger;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.meta.SessionScope;
import com.telsaria.taxi.mobile.driver.meta.SessionScope_Metacode;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class PrebooksHeatZoneActivity_Metacode implements Metacode<PrebooksHeatZoneActivity>, LogMetacode<PrebooksHeatZoneActivity>, FindViewMetacode<PrebooksHeatZoneActivity>, InjectMetacode<PrebooksHeatZoneActivity> {

  public Class<PrebooksHeatZoneActivity> getMasterClass() {
    return PrebooksHeatZoneActivity.class;
  }

  public void applyLogger(PrebooksHeatZoneActivity master, NamedLoggerProvider<?> provider) {
    master.logger = (Logger) provider.get("PrebooksHeatZoneActivity");
    master.daLogger = (Logger) provider.get("DriverActivity");
  }

  @Override
  public void applyFindViews(PrebooksHeatZoneActivity master, Activity parent) {
    // Lookups start at the decor view, so the button is found anywhere in the window once the
    // layout is set.
    applyFindViews(master, parent.getWindow().getDecorView());
  }

  @Override
  public void applyFindViews(PrebooksHeatZoneActivity master, View parent) {
    // updateViews uses bidsButton without a null check, so the activity's layout must contain this
    // id.
    master.bidsButton = (Button) parent.findViewById(R.id.prebooksHeatZoneActivity_bidsButton);
  }

  @Override
  public void inject(final MetaScope<?> __scope, final PrebooksHeatZoneActivity master) {
    // Each field is filled only when the scope is assignable to its producing scope. A call with
    // the session scope sets the presenter, one with the driver app scope sets the session
    // manager, and a scope assignable to both sets both.
    if (__scope.isAssignable(SessionScope.class)) {
      master.bidsStatusPresenter = ((SessionScope_Metacode.MetaScopeImpl) __scope).com_telsaria_taxi_mobile_driver_ui_presenters_bids_DriverBidsStatusPresenter_SessionScope_MetaProducer().getInstance();
    }
    if (__scope.isAssignable(DriverAppScope.class)) {
      master.sessionManager = ((DriverAppScope_Metacode.MetaScopeImpl) __scope).com_telsaria_taxi_mobile_driver_app_SessionManager_DriverAppScope_MetaProducer().getInstance();
    }
  }

  public void injectStatic(final MetaScope<?> __scope) {
  }
}
