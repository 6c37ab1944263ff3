/*
 * Connects a NewJobNotificationActivity to the Jeta runtime. It sets the activity's two named
 * loggers and binds four views by id from a root view. It subscribes the activity's voice-command
 * handler to an event bus and returns the subscription handler. It fills service and presenter
 * fields from each scope that the given scope is assignable to. The logger, view and inject
 * methods write straight into the activity's fields, so those fields must be visible from this
 * package. A nested producer lets the driver app scope create bare activity instances.
 */
package com.telsaria.taxi.mobile.driver.ui.activities.job;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telsaria.china.log.Logger;
import com.telsaria.china.services.VoiceControlService;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.meta.DriverActivityScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.meta.DriverScreenScope;
import com.telsaria.taxi.mobile.driver.meta.SessionScope;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.eventbus.EventBus;
import org.brooth.jeta.eventbus.SubscriberMetacode;
import org.brooth.jeta.eventbus.SubscriptionHandler;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;
import org.brooth.jeta.observer.EventObserver;

public class NewJobNotificationActivity_Metacode implements Metacode<NewJobNotificationActivity>, LogMetacode<NewJobNotificationActivity>, FindViewMetacode<NewJobNotificationActivity>, SubscriberMetacode<NewJobNotificationActivity>, InjectMetacode<NewJobNotificationActivity> {
  @Override
public Class<NewJobNotificationActivity> getMasterClass() {
    return NewJobNotificationActivity.class;
  }

  @Override
public void applyLogger(NewJobNotificationActivity master, NamedLoggerProvider<?> loggerProvider) {
    // The "DriverActivity" name is the same one the offer-job metacode uses for its daLogger, so
    // both activities share that logger name next to their own.
    master.daLogger = (Logger)loggerProvider.get("DriverActivity");
    master.logger = (Logger)loggerProvider.get("NewJobNotificationActivity");
  }

  @Override
public void applyFindViews(NewJobNotificationActivity master, Activity activity) {
    // The Activity overload delegates with the window's decor view as root, so the lookup searches
    // the whole window. It only finds views after the content view has been set.
    applyFindViews(master, activity.getWindow().getDecorView());
  }

  @Override
public void applyFindViews(NewJobNotificationActivity master, View rootView) {
    // findViewById returns null when the id is not in the current hierarchy. A view of a different
    // type makes the cast throw ClassCastException.
    master.progressBox = (ViewGroup)rootView.findViewById(R.id.newJobNotificationActivity_progressBox);
    master.progressTextView = (TextView)rootView.findViewById(R.id.newJobNotificationActivity_progressTextView);
    master.positiveButton = (Button)rootView.findViewById(R.id.newJobNotificationActivity_positiveButton);
    master.progressBar = (ProgressBar)rootView.findViewById(R.id.newJobNotificationActivity_progressBar);
  }

  @Override
public SubscriptionHandler applySubscribers(EventBus eventBus, final NewJobNotificationActivity master) {
    // The one registration made below is stored in this handler, keyed by its event class, and the
    // handler is returned to the caller.
    SubscriptionHandler sh = new SubscriptionHandler();

    // The last argument, 20, is the priority handed to the bus; the offer-job subscriber uses -50.
    sh.add(VoiceControlService.VoiceCommandEvent.class, eventBus.register(VoiceControlService.VoiceCommandEvent.class, new EventObserver<VoiceControlService.VoiceCommandEvent>() {
      @Override
      public void onEvent(VoiceControlService.VoiceCommandEvent event) {
        // The anonymous observer captures the final master and forwards each event to the
        // activity's handler.
        master.onVoiceCommandEvent(event);
      }
    }, 20));
    return sh;
  }

  @Override
public void inject(final MetaScope<?> scope, final NewJobNotificationActivity master) {
// The four scope checks are independent, not else-if. A scope assignable to several of these
// classes runs every matching block. Each cast is only reached after isAssignable confirms the
// matching scope.
if (scope.isAssignable(SessionScope.class)) {
      com.telsaria.taxi.mobile.driver.meta.SessionScope_Metacode.MetaScopeImpl abstractScope = (com.telsaria.taxi.mobile.driver.meta.SessionScope_Metacode.MetaScopeImpl)scope;
      master.performInstructionPresenter = abstractScope.com_telsaria_taxi_mobile_driver_ui_presenters_fsm_PerformInstructionPresenter_SessionScope_MetaProducer().getInstance();
}
if (scope.isAssignable(DriverAppScope.class)) {
      com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode.MetaScopeImpl abstractScope = (com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode.MetaScopeImpl)scope;
      master.availability = abstractScope.com_telsaria_taxi_mobile_driver_app_Availability_DriverAppScope_MetaProducer().getInstance();
      master.sessionManager = abstractScope.com_telsaria_taxi_mobile_driver_app_SessionManager_DriverAppScope_MetaProducer().getInstance();
      master.jobs = abstractScope.com_telsaria_taxi_mobile_driver_orm_JobProvider_DriverAppScope_MetaProducer().getInstance();
      master.alertManager = abstractScope.com_telsaria_taxi_mobile_driver_ui_DriverAlertManager_DriverAppScope_MetaProducer().getInstance();
}
if (scope.isAssignable(DriverActivityScope.class)) {
      com.telsaria.taxi.mobile.driver.meta.DriverActivityScope_Metacode.MetaScopeImpl abstractScope = (com.telsaria.taxi.mobile.driver.meta.DriverActivityScope_Metacode.MetaScopeImpl)scope;
      // The UI delegator comes only from the activity scope, so it stays unset when the scope is
      // not assignable to DriverActivityScope.
      master.driverUiDelegator = abstractScope.com_telsaria_taxi_mobile_driver_ui_DriverUiDelegator_DriverActivityScope_MetaProducer().getInstance();
}
if (scope.isAssignable(DriverScreenScope.class)) {
      com.telsaria.taxi.mobile.driver.meta.DriverScreenScope_Metacode.MetaScopeImpl abstractScope = (com.telsaria.taxi.mobile.driver.meta.DriverScreenScope_Metacode.MetaScopeImpl)scope;
      // Here the presenter comes from the producer's no-argument getInstance.
      // NewJobNotificationScreen_Metacode instead uses the form taking driver and job ids.
      master.presenter = abstractScope.com_telsaria_taxi_mobile_driver_ui_presenters_job_NewJobNotificationPresenter_DriverScreenScope_MetaProducer().getInstance();
}
  }

  @Override
public void injectStatic(final MetaScope<?> scope) {

  }

  /**
   * The producer keeps the scope it was built with, but getInstance does not use it. Each call
   * returns a new activity made with the plain constructor, with nothing injected or bound.
   */
  public static class MetaProducerImpl implements DriverAppScope_Metacode.com_telsaria_taxi_mobile_driver_ui_activities_job_NewJobNotificationActivity_MetaProducer {
  public DriverAppScope __scope__;

  public MetaProducerImpl(DriverAppScope scope) {
    __scope__ = scope;
  }

  @Override
  public Class<? extends NewJobNotificationActivity> getEntityClass() {
    return NewJobNotificationActivity.class;
  }

  @Override
  public NewJobNotificationActivity getInstance() {
    NewJobNotificationActivity instance = new NewJobNotificationActivity();

    return instance;
  }

  @Override
  public boolean isImplemented() {
    return true;
  }
  }
}
