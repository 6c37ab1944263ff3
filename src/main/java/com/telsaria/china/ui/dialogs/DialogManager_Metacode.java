/*
 * Connects DialogManager to two event sources and a logger, and supplies DialogManager instances
 * to ActivityScope. applySubscribers puts an ActivityLifecycleEvent observer on the event bus.
 * applyObservers hooks the manager to an ActivityScope's close events, but only when asked for
 * that class. MetaProducerImpl holds one scope and builds a manager bound to it on request.
 */
package com.telsaria.china.ui.dialogs;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ActivityScope;
import com.telsaria.china.meta.ActivityScope_Metacode;
import com.telsaria.china.ui.activities.ActivityLifecycleEvent;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.eventbus.EventBus;
import org.brooth.jeta.eventbus.SubscriberMetacode;
import org.brooth.jeta.eventbus.SubscriptionHandler;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;
import org.brooth.jeta.observer.EventObserver;
import org.brooth.jeta.observer.ObserverHandler;
import org.brooth.jeta.observer.ObserverMetacode;

public class DialogManager_Metacode implements Metacode<DialogManager>, SubscriberMetacode<DialogManager>,
        ObserverMetacode<DialogManager>, LogMetacode<DialogManager>
{
    public Class<DialogManager> getMasterClass() {
        return DialogManager.class;
    }

    /**
     * The returned handler records the bus registration under the ActivityLifecycleEvent class.
     */
    public SubscriptionHandler applySubscribers(EventBus eventBus, final DialogManager master) {
        SubscriptionHandler handler = new SubscriptionHandler();
        handler.add(ActivityLifecycleEvent.class, eventBus.register(ActivityLifecycleEvent.class,
                new EventObserver<ActivityLifecycleEvent>() {
                    public void onEvent(ActivityLifecycleEvent data) {
                        // A fresh Filter judges each event against this master and method name.
                        // Events it rejects are dropped silently, so onActivityLifecycleEvent sees
                        // only accepted ones.
                        if (new ActivityLifecycleEvent.Filter().accepts(master, "onActivityLifecycleEvent", data))
                            master.onActivityLifecycleEvent(data);
                    }
                }, 0));
        return handler;
    }

    public ObserverHandler applyObservers(final DialogManager master, Object object, Class cls) {
        ObserverHandler handler = new ObserverHandler();
        // Classes are compared by identity, so passing a subclass of ActivityScope as cls yields
        // an empty handler.
        if (ActivityScope.class == cls) {
            // The observer list comes from ActivityScope_Metacode for this specific scope object.
            // object is cast to ActivityScope, so it must match cls.
            handler.add(ActivityScope.class, ActivityScope.CloseEvent.class,
                    ActivityScope_Metacode.getComTelsariaChinaMetaActivityScopeCloseEventObservers((ActivityScope)object).register(
                    new EventObserver<ActivityScope.CloseEvent>() {
                        @Override
                        public void onEvent(ActivityScope.CloseEvent data) {
                            // Close events reach the manager unfiltered, unlike the lifecycle
                            // events above.
                            master.onCloseScopeEvent(data);
                        }
                    }));
        }
        // When cls is anything else, the handler is empty and no observer is registered.
        return handler;
    }

    public void applyLogger(DialogManager master, NamedLoggerProvider<?> provider) {
        master.logger = (Logger)provider.get("DialogManager");
    }

    public static class MetaProducerImpl implements ActivityScope_Metacode.com_telsaria_china_ui_dialogs_DialogManager_MetaProducer
    {
        /**
         * The scope is fixed at construction and passed to every DialogManager this producer
         * creates.
         */
        public ActivityScope __scope__;

        public MetaProducerImpl(ActivityScope scope) {
            __scope__ = scope;
        }

        @Override
        public boolean isImplemented() {
            return true;
        }

        @Override
        public Class<? extends DialogManager> getEntityClass() {
            return DialogManager.class;
        }

        @Override
        public DialogManager getInstance() {
            // No caching happens here: each call constructs a separate DialogManager.
            return new DialogManager(__scope__);
        }
    }
}
