/*
 * Connects EditStopFragment to the injection, logging and event bus framework. It gives the
 * fragment its two loggers, subscribes it to dialog events, injects preferences and the address
 * factory, and sets the static provider used by newInstance. Each injection step checks the scope
 * with isAssignable before casting, so a scope that matches neither app scope leaves those fields
 * unset.
 */
package com.telsaria.taxi.mobile.driver.ui.fragments.job;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.china.ui.dialogs.BaseDialogFragment;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.orm.entity.Address;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.Provider;
import org.brooth.jeta.eventbus.EventBus;
import org.brooth.jeta.eventbus.SubscriberMetacode;
import org.brooth.jeta.eventbus.SubscriptionHandler;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;
import org.brooth.jeta.observer.EventObserver;

public class EditStopFragment_Metacode implements Metacode<EditStopFragment>, LogMetacode<EditStopFragment>, SubscriberMetacode<EditStopFragment>, InjectMetacode<EditStopFragment> {

    @Override
    public Class<EditStopFragment> getMasterClass() {
        return EditStopFragment.class;
    }

    @Override
    public void applyLogger(final EditStopFragment master, final NamedLoggerProvider<?> provider) {
        // The second logger shares the activity's name, so its messages appear under that name and
        // not under the fragment's.
        master.logger = (Logger) provider.get("EditStopFragment");
        master.daLogger = (Logger) provider.get("DriverActivity");
    }

    @Override
    public SubscriptionHandler applySubscribers(final EventBus bus, final EditStopFragment master) {
        // One observer is registered for DialogEvent and passes every event to onDialogEvent,
        // which filters by topic; the handler returned collects that registration.
        SubscriptionHandler sh = new SubscriptionHandler();

        {
            Class eventClass = BaseDialogFragment.DialogEvent.class;
            sh.add(BaseDialogFragment.DialogEvent.class, bus.register(eventClass, new EventObserver<BaseDialogFragment.DialogEvent>() {

                @Override
                public void onEvent(BaseDialogFragment.DialogEvent event) {
                    master.onDialogEvent(event);
                }
            }, 0));
        }
        return sh;
    }

    @Override
    public void inject(MetaScope<?> _scope, EditStopFragment target) {
        // Preferences are set only when the scope can be treated as ChinaAppScope, and initViews
        // reads them.
        if (_scope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl s = (ChinaAppScope_Metacode.MetaScopeImpl) _scope;
            target.prefs = s.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
        }
        if (_scope.isAssignable(DriverAppScope.class)) {
            DriverAppScope_Metacode.MetaScopeImpl s = (DriverAppScope_Metacode.MetaScopeImpl) _scope;
            // The factory asks the scope's Address producer on each call, so onDialogEvent gets
            // its address at the moment the dialog is confirmed.
            target.factory = new EditStopFragment.MetaFactory() {

                @Override
                public Address getAddress() {
                    return s.com_telsaria_taxi_mobile_driver_orm_entity_Address_DriverAppScope_MetaProducer().getInstance();
                }
            };
        }
    }

    @Override
    public void injectStatic(MetaScope<?> _scope) {
        if (_scope.isAssignable(DriverAppScope.class)) {
            DriverAppScope_Metacode.MetaScopeImpl s = (DriverAppScope_Metacode.MetaScopeImpl) _scope;
            // Runs from the fragment's static block; each get asks the scope's producer, which
            // here is MetaProducerImpl.
            EditStopFragment.provider = new Provider<EditStopFragment>() {

                @Override
                public EditStopFragment get() {
                    return s.com_telsaria_taxi_mobile_driver_ui_fragments_job_EditStopFragment_DriverAppScope_MetaProducer().getInstance();
                }
            };
        }
    }

    public static class MetaProducerImpl implements DriverAppScope_Metacode.com_telsaria_taxi_mobile_driver_ui_fragments_job_EditStopFragment_MetaProducer {

        public MetaProducerImpl(DriverAppScope __scope__) {
            this.__scope__ = __scope__;
        }

        public DriverAppScope __scope__;

        @Override
        public Class<? extends EditStopFragment> getEntityClass() {
            return EditStopFragment.class;
        }

        @Override
        public EditStopFragment getInstance() {
            // Each call builds a new fragment with the empty constructor and caches nothing, so
            // each newInstance gets its own instance.
            return new EditStopFragment();
        }

        @Override
        public boolean isImplemented() {
            return true;
        }
    }
}
