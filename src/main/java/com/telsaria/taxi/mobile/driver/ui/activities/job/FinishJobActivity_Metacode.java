/*
 * Binds FinishJobActivity's members for the meta framework. It sets the named logger, finds the
 * finish button in the window's decor view, saves and restores the two launch flags in a Bundle,
 * and injects the driver provider when the scope is a DriverAppScope. MetaProducerImpl lets that
 * scope produce FinishJobActivity instances.
 */
package com.telsaria.taxi.mobile.driver.ui.activities.job;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.telsaria.china.log.Logger;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class FinishJobActivity_Metacode implements Metacode<FinishJobActivity>, LogMetacode<FinishJobActivity>, FindViewMetacode<FinishJobActivity>, RetainMetacode<FinishJobActivity>, InjectMetacode<FinishJobActivity> {
  @Override
  public Class<FinishJobActivity> getMasterClass() {
    return FinishJobActivity.class;
  }

  @Override
  public void applyLogger(FinishJobActivity master, NamedLoggerProvider<?> __provider__) {
    master.logger = (Logger) __provider__.get("FinishJobActivity");
  }

  @Override
  public void applyFindViews(FinishJobActivity master, Activity activity) {
    // The activity form delegates to the view form with the window's decor view, so the button is
    // searched for across the whole activity layout; findViewById yields null if the layout has
    // not been set yet.
    applyFindViews(master, activity.getWindow().getDecorView());
  }

  @Override
  public void applyFindViews(FinishJobActivity master, View view) {
    master.finishButton = (Button) view.findViewById(R.id.finishJobActivity_finishButton);
  }

  @Override
  public void applySaveRetains(FinishJobActivity master, Bundle bundle) {
    // Keys carry the class name as a prefix so they do not clash with other entries in the same
    // Bundle.
    bundle.putBoolean("FinishJobActivity_finishJob", master.finishJob);
    bundle.putBoolean("FinishJobActivity_addDeliveryStopContact", master.addDeliveryStopContact);
  }

  @Override
  public void applyRestoreRetains(FinishJobActivity master, Bundle bundle) {
    // Bundle.getBoolean returns false for a missing key, so a bundle without these entries leaves
    // both flags false.
    master.finishJob = bundle.getBoolean("FinishJobActivity_finishJob");
    master.addDeliveryStopContact = bundle.getBoolean("FinishJobActivity_addDeliveryStopContact");
  }

  @Override
  public void inject(final MetaScope<?> __scope__, final FinishJobActivity master) {
    // Any other scope leaves drivers unchanged.
    if (__scope__.isAssignable(DriverAppScope.class)) {
      master.drivers = ((DriverAppScope_Metacode.MetaScopeImpl)__scope__).com_telsaria_taxi_mobile_driver_orm_DriverProvider_DriverAppScope_MetaProducer().getInstance();
    }
  }

  @Override
  public void injectStatic(final MetaScope<?> __scope__) {
  }

  public static class MetaProducerImpl implements DriverAppScope_Metacode.com_telsaria_taxi_mobile_driver_ui_activities_job_FinishJobActivity_MetaProducer {
    public DriverAppScope __scope__;

    public MetaProducerImpl(DriverAppScope __scope__) {
      this.__scope__ = __scope__;
    }

    @Override
    public Class<? extends FinishJobActivity> getEntityClass() {
      return FinishJobActivity.class;
    }

    @Override
    public FinishJobActivity getInstance() {
      // Each call builds a new activity object, and the stored scope is not used for it.
      return new FinishJobActivity();
    }

    @Override
    public boolean isImplemented() {
      return true;
    }
  }
}
