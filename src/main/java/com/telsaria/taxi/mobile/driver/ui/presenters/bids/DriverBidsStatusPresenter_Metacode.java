/*
 * Wires DriverBidsStatusPresenter into its scope and event bus. MetaProducerImpl hands out one
 * presenter per producer, built lazily with the producer's SessionScope. applyLogger,
 * applySubscribers and inject then fill in the presenter's logger, event handlers and
 * dependencies. The returned SubscriptionHandler holds both bus registrations.
 */
package com.telsaria.taxi.mobile.driver.ui.presenters.bids;

import com.telsaria.taxi.mobile.driver.meta.SessionScope;
import com.telsaria.taxi.mobile.driver.meta.SessionScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.eventbus.SubscriberMetacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.log.LogMetacode;

public class DriverBidsStatusPresenter_Metacode implements Metacode<DriverBidsStatusPresenter>, LogMetacode<DriverBidsStatusPresenter>, SubscriberMetacode<DriverBidsStatusPresenter>, InjectMetacode<DriverBidsStatusPresenter> {

  public static class MetaProducerImpl implements SessionScope_Metacode.com_telsaria_taxi_mobile_driver_ui_presenters_bids_DriverBidsStatusPresenter_MetaProducer {
    /**
     * volatile lets the unsynchronized first null check see a fully built instance published by
     * another thread.
     */
    private volatile DriverBidsStatusPresenter instance;


    public SessionScope __scope__;

    public MetaProducerImpl(SessionScope __scope__) {
      this.__scope__ = __scope__;
    }

    public Class<? extends DriverBidsStatusPresenter> getEntityClass() {
      return DriverBidsStatusPresenter.class;
    }

    public DriverBidsStatusPresenter getInstance() {
      // Double-checked locking: only the first caller takes the lock and constructs. The second
      // check inside stops two threads that both passed the first check from building two
      // presenters.
      if (instance == null)
        synchronized (this) {
          if (instance == null) instance = new DriverBidsStatusPresenter(__scope__);
        }
      return instance;
    }

    public boolean isImplemented() {
      return true;
    }
  }


  public Class<DriverBidsStatusPresenter> getMasterClass() {
    return DriverBidsStatusPresenter.class;
  }

  public void applyLogger(DriverBidsStatusPresenter master, org.brooth.jeta.log.NamedLoggerProvider<?> provider) {
    // The logger is looked up under the fixed name "DriverBidsStatusPresenter" and cast to the
    // logger type the presenter declares.
    master.logger = (com.telsaria.china.log.Logger) provider.get("DriverBidsStatusPresenter");
  }

  public org.brooth.jeta.eventbus.SubscriptionHandler applySubscribers(org.brooth.jeta.eventbus.EventBus bus, final DriverBidsStatusPresenter master) {
    org.brooth.jeta.eventbus.SubscriptionHandler handler = new org.brooth.jeta.eventbus.SubscriptionHandler();
    // Instruction events are registered with priority -1000 and push messages with 0; both
    // registrations go into the same handler.
    handler.add(com.telsaria.taxi.mobile.driver.fsm.InstructionManager.HandledInstructionEvent.class, bus.register(com.telsaria.taxi.mobile.driver.fsm.InstructionManager.HandledInstructionEvent.class, new org.brooth.jeta.observer.EventObserver<com.telsaria.taxi.mobile.driver.fsm.InstructionManager.HandledInstructionEvent>() {
      public void onEvent(com.telsaria.taxi.mobile.driver.fsm.InstructionManager.HandledInstructionEvent event) {
        master.onHandleInstructionEvent(event);
      }
    }, -1000));
    handler.add(com.telsaria.china.gcm.FcmMessageService.GcmMessageReceivedEvent.class, bus.register(com.telsaria.china.gcm.FcmMessageService.GcmMessageReceivedEvent.class, new org.brooth.jeta.observer.EventObserver<com.telsaria.china.gcm.FcmMessageService.GcmMessageReceivedEvent>() {
      public void onEvent(com.telsaria.china.gcm.FcmMessageService.GcmMessageReceivedEvent event) {
        // Only messages accepted by the topic filter "40" reach the presenter; the rest are
        // dropped here.
        if (new org.brooth.jeta.eventbus.TopicsFilter("40").accepts(null, null, event)) {
          master.onBidsUpdatedGcmMessageEvent(event);
        }
      }
    }, 0));
    return handler;
  }

    public void inject(final org.brooth.jeta.inject.MetaScope<?> scope, final DriverBidsStatusPresenter master) {
    // The two scope checks are independent, so a scope assignable to both fills all five fields,
    // and a scope matching neither leaves them untouched.
    if (scope.isAssignable(com.telsaria.china.meta.ChinaAppScope.class)) {
      com.telsaria.china.meta.ChinaAppScope_Metacode.MetaScopeImpl<?> impl = (com.telsaria.china.meta.ChinaAppScope_Metacode.MetaScopeImpl<?>) scope;
      master.prefs = impl.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
      master.app = impl.android_app_Application_ChinaAppScope_MetaProducer().getInstance();
      master.actionExecutor = impl.com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
    }
    if (scope.isAssignable(com.telsaria.taxi.mobile.driver.meta.DriverAppScope.class)) {
      com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode.MetaScopeImpl<?> impl = (com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode.MetaScopeImpl<?>) scope;
      master.sessionManager = impl.com_telsaria_taxi_mobile_driver_app_SessionManager_DriverAppScope_MetaProducer().getInstance();
      master.availability = impl.com_telsaria_taxi_mobile_driver_app_Availability_DriverAppScope_MetaProducer().getInstance();
    }
  }

  /**
   * The presenter has no static members to inject, so this does nothing.
   */
  public void injectStatic(final org.brooth.jeta.inject.MetaScope<?> scope) {
  }

}
