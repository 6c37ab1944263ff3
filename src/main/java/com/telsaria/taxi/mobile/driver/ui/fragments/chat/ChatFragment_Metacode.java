/*
 * Wires a ChatFragment to the event bus and to its dependencies. applySubscribers registers one
 * observer that forwards each ChatService.OnNewChatMessagesEvent to the fragment's
 * onNewChatMessagesEvent, and the returned SubscriptionHandler holds that registration. inject
 * checks the scope twice, independently of each other. A ChinaAppScope supplies the notification
 * manager, while a DriverAppScope supplies the sync action, the availability check and a factory
 * for send actions. A scope matching both sets all four fields, and one matching neither sets
 * none.
 */
package com.telsaria.taxi.mobile.driver.ui.fragments.chat;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.actions.chat.controller.SendChatMessageAction;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.services.ChatService;

import java.util.UUID;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.eventbus.EventBus;
import org.brooth.jeta.eventbus.SubscriberMetacode;
import org.brooth.jeta.eventbus.SubscriptionHandler;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.observer.EventObserver;

public class ChatFragment_Metacode implements Metacode<ChatFragment>, SubscriberMetacode<ChatFragment>, InjectMetacode<ChatFragment> {
  public Class<ChatFragment> getMasterClass() {
    return ChatFragment.class;
  }

  public SubscriptionHandler applySubscribers(EventBus bus, final ChatFragment master) {
    SubscriptionHandler handler = new SubscriptionHandler();
    Class c = ChatService.OnNewChatMessagesEvent.class;
    // The bus registration is recorded in the handler under the event class, with 10 passed to
    // register as its last argument.
    handler.add(ChatService.OnNewChatMessagesEvent.class, bus.register(c, 
    new EventObserver<ChatService.OnNewChatMessagesEvent>() {

      @Override
      public void onEvent(ChatService.OnNewChatMessagesEvent event) {
        master.onNewChatMessagesEvent(event);
      }
    }, 10));
    return handler;
  }
  
  public void inject(final MetaScope<?> scope, final ChatFragment master) {
    if (scope.isAssignable(ChinaAppScope.class)) {
      ChinaAppScope_Metacode.MetaScopeImpl impl = (ChinaAppScope_Metacode.MetaScopeImpl)scope;
      master.notificationManager = 
      impl.android_app_NotificationManager_ChinaAppScope_MetaProducer().getInstance();
    }
    if (scope.isAssignable(DriverAppScope.class)) {
      DriverAppScope_Metacode.MetaScopeImpl s = (DriverAppScope_Metacode.MetaScopeImpl)scope;
      master.syncAsReadChatMessagesAction = 
      s.com_telsaria_taxi_mobile_driver_actions_chat_controller_SyncAsReadChatMessagesAction_DriverAppScope_MetaProducer().getInstance();
      master.availability = 
      s.com_telsaria_taxi_mobile_driver_app_Availability_DriverAppScope_MetaProducer().getInstance();
      // The factory does not build an action up front; each getSendChatMessageAction call asks the
      // scope's producer again, passing that driver id and message through.
      master.metaFactory =  new ChatFragment.MetaFactory() {
        
          public SendChatMessageAction getSendChatMessageAction(final UUID driverId, final String msg) {
            return 
            s.com_telsaria_taxi_mobile_driver_actions_chat_controller_SendChatMessageAction_DriverAppScope_MetaProducer().getInstance(driverId, msg);
          }
        };
    }
  }
  
  /**
   * Nothing static is injected for ChatFragment, so this is deliberately empty.
   */
  public void injectStatic(final MetaScope<?> scope) {
  }
}
