/*
 * Wires FatalErrorHandlerFragment into its surroundings. It forwards every FatalErrorEvent on the
 * bus to onFatalErrorEvent, gives the fragment a logger, and fills its prefs field from the
 * application scope. Subscription, logging and injection are separate entry points, and each sets
 * up only its own part of the fragment.
 */
package com.telsaria.china.ui.fragments;

import com.telsaria.china.app.ChinaExceptionHandler;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.eventbus.EventBus;
import org.brooth.jeta.eventbus.SubscriberMetacode;
import org.brooth.jeta.eventbus.SubscriptionHandler;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;
import org.brooth.jeta.observer.EventObserver;

public class FatalErrorHandlerFragment_Metacode implements Metacode<FatalErrorHandlerFragment>, SubscriberMetacode<FatalErrorHandlerFragment>, LogMetacode<FatalErrorHandlerFragment>, InjectMetacode<FatalErrorHandlerFragment>
{
    public Class<FatalErrorHandlerFragment> getMasterClass() { return FatalErrorHandlerFragment.class; }

    public SubscriptionHandler applySubscribers(EventBus eventBus, final FatalErrorHandlerFragment master) {
        SubscriptionHandler handler = new SubscriptionHandler();
        // There is no filter on this path, so every FatalErrorEvent posted on the bus reaches
        // onFatalErrorEvent.
        handler.add(ChinaExceptionHandler.FatalErrorEvent.class, eventBus.register(ChinaExceptionHandler.FatalErrorEvent.class, new EventObserver<ChinaExceptionHandler.FatalErrorEvent>() {
            public void onEvent(ChinaExceptionHandler.FatalErrorEvent data){
                master.onFatalErrorEvent(data);
            }
        }, 0));
        return handler;
    }

    public void applyLogger(FatalErrorHandlerFragment master, NamedLoggerProvider<?> loggerProvider) {
        master.logger = (Logger)loggerProvider.get("FatalErrorHandlerFragment");
    }

    public void inject(MetaScope<?> metaScope, FatalErrorHandlerFragment master) {
        // prefs is set only when the scope is assignable to ChinaAppScope and is otherwise left
        // unchanged. The cast assumes the scope object is ChinaAppScope_Metacode.MetaScopeImpl,
        // and getInstance is called on each inject.
        if (metaScope.isAssignable(ChinaAppScope.class))
            master.prefs = ((ChinaAppScope_Metacode.MetaScopeImpl)metaScope).android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
    }

    /**
     * The fragment has no static members to inject, so this does nothing.
     */
    public void injectStatic(MetaScope<?> metaScope) {}
}
