/*
 * Connects an OfferJobActivity to the Jeta runtime. It assigns the activity's shared
 * "DriverActivity" logger and its own logger, and binds the take and decline buttons. It
 * subscribes the activity to handled FSM instruction events on the bus and returns the handler
 * that holds the registration. There is no inject method here, so the activity's other fields must
 * be set elsewhere. A nested producer lets the driver app scope create bare activity instances.
 */
package com.telsaria.taxi.mobile.driver.ui.activities.job;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import com.telsaria.china.log.Logger;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.fsm.InstructionManager;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.eventbus.EventBus;
import org.brooth.jeta.eventbus.SubscriberMetacode;
import org.brooth.jeta.eventbus.SubscriptionHandler;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;
import org.brooth.jeta.observer.EventObserver;

public class OfferJobActivity_Metacode implements Metacode<OfferJobActivity>, LogMetacode<OfferJobActivity>, FindViewMetacode<OfferJobActivity>, SubscriberMetacode<OfferJobActivity> {
  @Override
public Class<OfferJobActivity> getMasterClass() {
    return OfferJobActivity.class;
  }

  @Override
public void applyLogger(OfferJobActivity master, NamedLoggerProvider<?> loggerProvider) {
    master.daLogger = (Logger)loggerProvider.get("DriverActivity");
    master.logger = (Logger)loggerProvider.get("OfferJobActivity");
  }

  @Override
public void applyFindViews(OfferJobActivity master, Activity activity) {
    // Searches the whole window through its decor view, so the activity's layout must already be
    // set.
    applyFindViews(master, activity.getWindow().getDecorView());
  }

  @Override
public void applyFindViews(OfferJobActivity master, View rootView) {
    // These ids must exist in the offer-job layout. Otherwise the fields are null, and initViews
    // attaches listeners to null buttons.
    master.declineButton = (Button)rootView.findViewById(R.id.offerJobActivity_declineButton);
    master.takeButton = (Button)rootView.findViewById(R.id.offerJobActivity_takeButton);
  }

  @Override
public SubscriptionHandler applySubscribers(EventBus eventBus, final OfferJobActivity master) {
    SubscriptionHandler sh = new SubscriptionHandler();

    // The bus is given priority -50 for this observer, against 20 for the new-job notification's
    // voice subscriber. The anonymous observer forwards each event to the activity's
    // package-private handler.
    sh.add(InstructionManager.HandledInstructionEvent.class, eventBus.register(InstructionManager.HandledInstructionEvent.class, new EventObserver<InstructionManager.HandledInstructionEvent>() {
      @Override
      public void onEvent(InstructionManager.HandledInstructionEvent event) {
        master.onHandledInstructionEvent(event);
      }
    }, -50));
    return sh;
  }

  /**
   * getInstance ignores the stored scope and returns a new activity from the plain constructor,
   * with nothing injected.
   */
  public static class MetaProducerImpl implements DriverAppScope_Metacode.com_telsaria_taxi_mobile_driver_ui_activities_job_OfferJobActivity_MetaProducer {
  public DriverAppScope __scope__;

  public MetaProducerImpl(DriverAppScope scope) {
    __scope__ = scope;
  }

  @Override
  public Class<? extends OfferJobActivity> getEntityClass() {
    return OfferJobActivity.class;
  }

  @Override
  public OfferJobActivity getInstance() {
    OfferJobActivity instance = new OfferJobActivity();

    return instance;
  }

  @Override
  public boolean isImplemented() {
    return true;
  }
  }
}
