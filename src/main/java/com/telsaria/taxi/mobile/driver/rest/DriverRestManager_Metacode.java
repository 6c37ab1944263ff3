/*
 * Connects DriverRestManager to the metadata framework. It gives each instance a named logger and
 * subscribes each instance to successful login events. It also sets the class's static shared
 * preferences from the application scope. No per-instance fields are injected.
 */
package com.telsaria.taxi.mobile.driver.rest;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.actions.login.LoginAction;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.eventbus.EventBus;
import org.brooth.jeta.eventbus.SubscriberMetacode;
import org.brooth.jeta.eventbus.SubscriptionHandler;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;
import org.brooth.jeta.observer.EventObserver;

public class DriverRestManager_Metacode
    implements Metacode<DriverRestManager>,
               LogMetacode<DriverRestManager>,
               SubscriberMetacode<DriverRestManager>,
               InjectMetacode<DriverRestManager>
{
    @Override
    public Class<DriverRestManager> getMasterClass() {
        return DriverRestManager.class;
    }

    @Override
    public void applyLogger(DriverRestManager master, NamedLoggerProvider<?> provider) {
        // Every instance shares the logger name "DriverRestManager".
        master.logger = ((Logger) provider.get("DriverRestManager"));
    }

    @Override
    public SubscriptionHandler applySubscribers(EventBus eventBus, final DriverRestManager master) {
        SubscriptionHandler subscriptionHandler = new SubscriptionHandler();
        // On each SuccessLoginEvent, the manager's onSuccessLoginEvent runs. That method switches
        // the endpoint only if the manager allows it. The registration also passes the value 100
        // to eventBus.register.
        subscriptionHandler.add(LoginAction.SuccessLoginEvent.class,
                                eventBus.register(LoginAction.SuccessLoginEvent.class,
                                                  new EventObserver<LoginAction.SuccessLoginEvent>() {
                                                      @Override
                                                      public void onEvent(LoginAction.SuccessLoginEvent event) {
                                                          master.onSuccessLoginEvent(event);
                                                      }
                                                  },
                                                  100));
        // The handler holding this registration is returned to the caller.
        return subscriptionHandler;
    }

    @Override
    public void injectStatic(final MetaScope<?> scope) {
        // The static preferences are only set for a ChinaAppScope-compatible scope.
        if (scope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl<?> container = (ChinaAppScope_Metacode.MetaScopeImpl) scope;
            DriverRestManager.prefs = container.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    /**
     * Left empty because the logger arrives through applyLogger and no other instance field is
     * injected.
     */
    @Override
    public void inject(final MetaScope<?> scope, final DriverRestManager master) {
    }
}
