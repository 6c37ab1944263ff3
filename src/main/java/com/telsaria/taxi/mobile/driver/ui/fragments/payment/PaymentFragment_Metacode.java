/*
 * Connects a PaymentFragment to the rest of the app. It assigns the fragment's named logger and
 * registers three event observers on a bus, each of which calls back into the same master
 * fragment. It saves and restores the retainContext field through a Bundle, and injects five
 * dependencies from whichever app scopes the given scope is assignable to. injectStatic installs a
 * static provider that builds fragments through the driver scope. The save and restore methods
 * share one Bundle key, so they must change together.
 */
package com.telsaria.taxi.mobile.driver.ui.fragments.payment;

import android.os.Bundle;

import com.telsaria.china.events.EventScopeFilter;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.china.os.EventAsyncTask;
import com.telsaria.china.ui.dialogs.BaseDialogFragment;
import com.telsaria.taxi.mobile.driver.actions.fsm.handlers.DoneJobAction;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.Provider;
import org.brooth.jeta.eventbus.EventBus;
import org.brooth.jeta.eventbus.IdsFilter;
import org.brooth.jeta.eventbus.SubscriberMetacode;
import org.brooth.jeta.eventbus.SubscriptionHandler;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;
import org.brooth.jeta.observer.EventObserver;

public class PaymentFragment_Metacode
        implements Metacode<PaymentFragment>, LogMetacode<PaymentFragment>, SubscriberMetacode<PaymentFragment>, RetainMetacode<PaymentFragment>,
        InjectMetacode<PaymentFragment> {

    @Override
    public Class<PaymentFragment> getMasterClass() {
        return PaymentFragment.class;
    }

    @Override
    public void applyLogger(final PaymentFragment master, NamedLoggerProvider<?> provider) {
        // The logger is fetched under the fixed name "PaymentFragment" and cast. If the provider
        // hands back some other type, the cast throws ClassCastException.
        master.logger = (Logger) provider.get("PaymentFragment");
    }

    @Override
    public SubscriptionHandler applySubscribers(EventBus eventBus, final PaymentFragment master) {
        SubscriptionHandler subscriptionHandler = new SubscriptionHandler();

        // Dialog events reach onDialogEvent only when a new EventScopeFilter, built for each
        // event, accepts the master, the handler name "onDialogEvent" and the event together.
        Class<?> dialogEventClass = BaseDialogFragment.DialogEvent.class;
        subscriptionHandler.add(BaseDialogFragment.DialogEvent.class, eventBus.register(dialogEventClass, new EventObserver<BaseDialogFragment.DialogEvent>() {
            @Override
            public void onEvent(final BaseDialogFragment.DialogEvent event) {
                if (new EventScopeFilter().accepts(master, "onDialogEvent", event)) {
                    master.onDialogEvent(event);
                }
            }
        }, 0));

        // Final price events pass through no filter, so every FinalPriceEvent posted on this bus
        // goes to onFinalPriceEvent. The trailing 0 given to register is the same for all three
        // subscriptions.
        Class<?> finalPriceEventClass = DoneJobAction.FinalPriceEvent.class;
        subscriptionHandler.add(DoneJobAction.FinalPriceEvent.class, eventBus.register(finalPriceEventClass, new EventObserver<DoneJobAction.FinalPriceEvent>() {
            @Override
            public void onEvent(final DoneJobAction.FinalPriceEvent event) {
                master.onFinalPriceEvent(event);
            }
        }, 0));

        Class<?> asyncTaskResultEventClass = EventAsyncTask.AsyncTaskResultEvent.class;
        subscriptionHandler.add(EventAsyncTask.AsyncTaskResultEvent.class, eventBus.register(asyncTaskResultEventClass, new EventObserver<EventAsyncTask.AsyncTaskResultEvent>() {
            @Override
            public void onEvent(final EventAsyncTask.AsyncTaskResultEvent event) {
                // Task results pass only when IdsFilter accepts them for ids 150, 151 or 152.
                // Result events carrying other ids on the same bus are ignored here.
                if (new IdsFilter(150, 151, 152).accepts(null, null, event)) {
                    master.onAsyncTaskResultEvent(event);
                }
            }
        }, 0));

        return subscriptionHandler;
    }

    @Override
    public void applySaveRetains(PaymentFragment master, Bundle outState) {
        // retainContext is written under "PaymentFragment_retainContext", and applyRestoreRetains
        // reads that same key. Renaming one key without the other loses the value on restore.
        outState.putSerializable("PaymentFragment_retainContext", master.retainContext);
    }

    @Override
    public void applyRestoreRetains(PaymentFragment master, Bundle savedState) {
        // If the key is absent, getSerializable yields null and retainContext becomes null. A
        // stored object of another type fails at the cast.
        master.retainContext = (PaymentFragment.RetainContext) savedState.getSerializable("PaymentFragment_retainContext");
    }

    @Override
    public void inject(MetaScope<?> scope, final PaymentFragment master) {
        // The two scope checks are independent. A scope assignable to both fills all five fields,
        // and a scope assignable to neither leaves them untouched. actionExecutor and prefs come
        // from the ChinaAppScope producers.
        if (scope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl<?> chinaScope = (ChinaAppScope_Metacode.MetaScopeImpl<?>) scope;
            master.actionExecutor = chinaScope.com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
            master.prefs = chinaScope.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
        }
        // jobs, sessionManager and performInstructionAction are each taken from a driver scope
        // producer through getInstance().
        if (scope.isAssignable(DriverAppScope.class)) {
            DriverAppScope_Metacode.MetaScopeImpl<?> driverScope = (DriverAppScope_Metacode.MetaScopeImpl<?>) scope;
            master.jobs = driverScope.com_telsaria_taxi_mobile_driver_orm_JobProvider_DriverAppScope_MetaProducer().getInstance();
            master.sessionManager = driverScope.com_telsaria_taxi_mobile_driver_app_SessionManager_DriverAppScope_MetaProducer().getInstance();
            master.performInstructionAction = driverScope.com_telsaria_taxi_mobile_driver_actions_fsm_PerformInstructionAction_DriverAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(MetaScope<?> scope) {
        // The provider keeps the cast driver scope and asks its PaymentFragment producer on every
        // get(). If the scope is not assignable to DriverAppScope, PaymentFragment.provider keeps
        // its previous value.
        if (scope.isAssignable(DriverAppScope.class)) {
            final DriverAppScope_Metacode.MetaScopeImpl<?> driverScope = (DriverAppScope_Metacode.MetaScopeImpl<?>) scope;
            PaymentFragment.provider = new Provider<PaymentFragment>() {
                @Override
                public PaymentFragment get() {
                    return driverScope.com_telsaria_taxi_mobile_driver_ui_fragments_payment_PaymentFragment_DriverAppScope_MetaProducer().getInstance();
                }
            };
        }
    }

    /**
     * This producer is registered for the driver scope. It stores the scope but builds each
     * fragment with the plain constructor, so getInstance returns a new PaymentFragment on every
     * call, and isImplemented always reports true.
     */
    public static class MetaProducerImpl implements DriverAppScope_Metacode.com_telsaria_taxi_mobile_driver_ui_fragments_payment_PaymentFragment_MetaProducer {

        public DriverAppScope __scope__;

        public MetaProducerImpl(DriverAppScope __scope__) {
            this.__scope__ = __scope__;
        }

        @Override
        public Class<? extends PaymentFragment> getEntityClass() {
            return PaymentFragment.class;
        }

        @Override
        public PaymentFragment getInstance() {
            return new PaymentFragment();
        }

        @Override
        public boolean isImplemented() {
            return true;
        }
    }

}
