/*
 * Wires a PassengerChatFragment to the event bus, to saved state and to its dependencies.
 * applySubscribers forwards each PassengerChatService.OnNewChatMessagesEvent to the fragment.
 * applySaveRetains and applyRestoreRetains carry chatData through a Bundle under one key. inject
 * fills four fields from a DriverAppScope, and injectStatic installs the static provider that
 * newInstance uses. MetaProducerImpl implements the DriverAppScope producer interface for this
 * fragment by calling the no-argument constructor.
 */
package com.telsaria.taxi.mobile.driver.ui.fragments.chat;

import android.os.Bundle;

import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.services.PassengerChatService;
import com.telsaria.taxi.mobile.driver.utils.PassengerChatData;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.Provider;
import org.brooth.jeta.eventbus.EventBus;
import org.brooth.jeta.eventbus.SubscriberMetacode;
import org.brooth.jeta.eventbus.SubscriptionHandler;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.observer.EventObserver;

public class PassengerChatFragment_Metacode implements Metacode<PassengerChatFragment>, SubscriberMetacode<PassengerChatFragment>, RetainMetacode<PassengerChatFragment>, InjectMetacode<PassengerChatFragment> {
  public Class<PassengerChatFragment> getMasterClass() {
    return PassengerChatFragment.class;
  }

  public SubscriptionHandler applySubscribers(EventBus bus, final PassengerChatFragment master) {
    SubscriptionHandler handler = new SubscriptionHandler();
    Class c = PassengerChatService.OnNewChatMessagesEvent.class;
    // The registration is stored in the handler under the event class, with 0 passed to register
    // where the ChatFragment wiring passes 10.
    handler.add(PassengerChatService.OnNewChatMessagesEvent.class, bus.register(c, 
    new EventObserver<PassengerChatService.OnNewChatMessagesEvent>() {

      @Override
      public void onEvent(PassengerChatService.OnNewChatMessagesEvent event) {
        master.onNewChatMessagesEvent(event);
      }
    }, 0));
    return handler;
  }

  public void applySaveRetains(PassengerChatFragment master, Bundle bundle) {
    // Only chatData is saved, and the key must match the one read in applyRestoreRetains.
    bundle.putSerializable("PassengerChatFragment_chatData", master.chatData);
  }
  
  public void applyRestoreRetains(PassengerChatFragment master, Bundle bundle) {
    // A bundle without this key yields null, leaving chatData null.
    master.chatData = (PassengerChatData)bundle.getSerializable("PassengerChatFragment_chatData");
  }
  
  public void inject(final MetaScope<?> scope, final PassengerChatFragment master) {
    // Nothing is injected unless the scope is a DriverAppScope. markAsReadChatMessageAction is not
    // set here because the fragment creates it in its field initializer.
    if (scope.isAssignable(DriverAppScope.class)) {
      DriverAppScope_Metacode.MetaScopeImpl<?> impl = (DriverAppScope_Metacode.MetaScopeImpl)scope;
      master.availability = 
      impl.com_telsaria_taxi_mobile_driver_app_Availability_DriverAppScope_MetaProducer().getInstance();
      master.jobProvider = 
      impl.com_telsaria_taxi_mobile_driver_orm_JobProvider_DriverAppScope_MetaProducer().getInstance();
      master.driverProvider = 
      impl.com_telsaria_taxi_mobile_driver_orm_DriverProvider_DriverAppScope_MetaProducer().getInstance();
      master.syncAsReadChatMessagesAction = 
      impl.com_telsaria_taxi_mobile_driver_actions_chat_passenger_SyncAsReadPassengerChatMessageAction_DriverAppScope_MetaProducer().getInstance();
    }
  }
  
  public void injectStatic(final MetaScope<?> scope) {
    if (scope.isAssignable(DriverAppScope.class)) {
      DriverAppScope_Metacode.MetaScopeImpl s = (DriverAppScope_Metacode.MetaScopeImpl)scope;
      // The provider goes back to the scope's producer on every get call, so each call returns
      // whatever that producer's getInstance yields.
      PassengerChatFragment.provider =  new Provider<PassengerChatFragment>() {
        
          public PassengerChatFragment get() {
            return 
            s.com_telsaria_taxi_mobile_driver_ui_fragments_chat_PassengerChatFragment_DriverAppScope_MetaProducer().getInstance();
          }
        };
    }
  }
  
  /**
   * The stored scope is not used when building. getInstance returns a new fragment on each call,
   * and this class injects none of its fields.
   */
  public static class MetaProducerImpl implements DriverAppScope_Metacode.com_telsaria_taxi_mobile_driver_ui_fragments_chat_PassengerChatFragment_MetaProducer {
    public DriverAppScope __scope__;
    
    public MetaProducerImpl(DriverAppScope __scope__) {
      this.__scope__ = __scope__;
    }
    
    public Class<? extends PassengerChatFragment> getEntityClass() {
      return PassengerChatFragment.class;
    }
    
    public PassengerChatFragment getInstance() {
      return new PassengerChatFragment();
    }
    
    /**
     * Always reports true, so this producer counts as implemented for the scope.
     */
    public boolean isImplemented() {
      return true;
    }
  }
}
