/*
 * Connects a PrebooksHeatZoneListFragment to the Jeta framework. It writes named loggers and five
 * filter views straight into the fragment's fields. It subscribes two fragment handlers to
 * event-bus events, each behind an id filter. It also fills the executor, preferences and
 * availability fields from whichever scopes the given MetaScope can be assigned to. injectStatic
 * installs a static provider on the fragment class, and MetaProducerImpl creates fresh fragments
 * for DriverAppScope. Every apply method assigns fields directly, so those fields must stay
 * visible to this package.
 */
package com.telsaria.taxi.mobile.driver.ui.fragments.zones;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.china.os.EventAsyncTask;
import com.telsaria.china.ui.fragments.list.CollectionFragment;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.ui.views.FilterToggleButton;

import org.brooth.androjeta.ui.FindViewMetacode;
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

@SuppressWarnings("unchecked")
public class PrebooksHeatZoneListFragment_Metacode implements Metacode<PrebooksHeatZoneListFragment>, LogMetacode<PrebooksHeatZoneListFragment>, FindViewMetacode<PrebooksHeatZoneListFragment>, SubscriberMetacode<PrebooksHeatZoneListFragment>, InjectMetacode<PrebooksHeatZoneListFragment> {

    @Override
    public Class<PrebooksHeatZoneListFragment> getMasterClass() {
        return PrebooksHeatZoneListFragment.class;
    }

    @Override
    public void applyLogger(PrebooksHeatZoneListFragment __master, NamedLoggerProvider<?> __provider) {
        // daLogger is looked up under "DriverActivity" rather than the fragment's own name, so its
        // output carries that name.
        __master.daLogger = (Logger) __provider.get("DriverActivity");
        __master.logger = (Logger) __provider.get("PrebooksHeatZoneListFragment");
    }

    @Override
    public void applyFindViews(PrebooksHeatZoneListFragment __master, Activity activity) {
        // Searches the whole activity window through its decor view, not just the fragment's own
        // view, then reuses the view overload.
        applyFindViews(__master, activity.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(PrebooksHeatZoneListFragment __master, View view) {
        // Each cast assumes the layout declares that id with that view class. A different class
        // throws ClassCastException, and a missing id leaves the field null.
        __master.driversFilterToggleButton = (FilterToggleButton) view.findViewById(R.id.prebooksHeatZoneListFragment_driversFilterToggleButton);
        __master.filterLayout = (LinearLayout) view.findViewById(R.id.prebooksHeatZoneListFragment_filterLayout);
        __master.nameFilterToggleButton = (FilterToggleButton) view.findViewById(R.id.prebooksHeatZoneListFragment_nameFilterToggleButton);
        __master.jobsFilterToggleButton = (FilterToggleButton) view.findViewById(R.id.prebooksHeatZoneListFragment_jobsFilterToggleButton);
        __master.distanceFilterToggleButton = (FilterToggleButton) view.findViewById(R.id.prebooksHeatZoneListFragment_distanceFilterToggleButton);
    }

    @Override
    public SubscriptionHandler applySubscribers(EventBus bus, final PrebooksHeatZoneListFragment __master) {
        // Both registrations are recorded in this one handler, which is the only thing returned,
        // so undoing the subscriptions has to go through it.
        SubscriptionHandler handler = new SubscriptionHandler();
        handler.add(CollectionFragment.OnCollectionItemClickEvent.class,
            bus.register(CollectionFragment.OnCollectionItemClickEvent.class, new EventObserver<CollectionFragment.OnCollectionItemClickEvent>() {
                @Override
                public void onEvent(CollectionFragment.OnCollectionItemClickEvent event) {
                    // A new IdsFilter with this fixed id is built for every event. Events it
                    // rejects return early and never reach the fragment.
                    if (!new IdsFilter(102).accepts(null, null, event)) { return; }
                    __master.onCollectionItemClickEvent(event);
                }
            }, 0)
        );
        handler.add(EventAsyncTask.AsyncTaskResultEvent.class,
            bus.register(EventAsyncTask.AsyncTaskResultEvent.class, new EventObserver<EventAsyncTask.AsyncTaskResultEvent>() {
                @Override
                public void onEvent(EventAsyncTask.AsyncTaskResultEvent event) {
                    // Same pattern as the click subscription, with its own id, for async task
                    // results.
                    if (!new IdsFilter(142).accepts(null, null, event)) { return; }
                    __master.onAsyncTaskResultEvent(event);
                }
            }, 0)
        );
        return handler;
    }

    @Override
    public void inject(final MetaScope<?> scope, final PrebooksHeatZoneListFragment __master) {
        // The two scope checks are independent. A scope assignable to both fills all three fields,
        // and a scope assignable to neither leaves them unchanged.
        if (scope.isAssignable(ChinaAppScope.class)) {
            final ChinaAppScope_Metacode.MetaScopeImpl<?> impl = (ChinaAppScope_Metacode.MetaScopeImpl<?>) scope;
            // One getInstance call per injection; whether it hands back a shared object is up to
            // the scope's producer.
            __master.executor = impl.com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
            __master.prefs = impl.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
        }
        if (scope.isAssignable(DriverAppScope.class)) {
            final DriverAppScope_Metacode.MetaScopeImpl impl = (DriverAppScope_Metacode.MetaScopeImpl) scope;
            __master.availability = impl.com_telsaria_taxi_mobile_driver_app_Availability_DriverAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> scope) {
        // Without a DriverAppScope, the static provider keeps whatever value it already had.
        if (scope.isAssignable(DriverAppScope.class)) {
            final DriverAppScope_Metacode.MetaScopeImpl impl = (DriverAppScope_Metacode.MetaScopeImpl) scope;
            // The provider captures impl and calls its producer on every get(), so it caches no
            // fragment itself.
            PrebooksHeatZoneListFragment.provider = new Provider<PrebooksHeatZoneListFragment>() {
                @Override
                public PrebooksHeatZoneListFragment get() {
                    return impl.com_telsaria_taxi_mobile_driver_ui_fragments_zones_PrebooksHeatZoneListFragment_DriverAppScope_MetaProducer().getInstance();
                }
            };
        }
    }

    /**
     * Producer for DriverAppScope. It stores the scope it was built with, but getInstance does not
     * use it and returns a new fragment on each call.
     */
    public static class MetaProducerImpl implements DriverAppScope_Metacode.com_telsaria_taxi_mobile_driver_ui_fragments_zones_PrebooksHeatZoneListFragment_MetaProducer {
        public DriverAppScope __scope__;

        public MetaProducerImpl(DriverAppScope __scope__) {
            this.__scope__ = __scope__;
        }

        @Override
        public Class<? extends PrebooksHeatZoneListFragment> getEntityClass() {
            return PrebooksHeatZoneListFragment.class;
        }

        @Override
        public PrebooksHeatZoneListFragment getInstance() {
            return new PrebooksHeatZoneListFragment();
        }

        @Override
        public boolean isImplemented() {
            // Always true, so the scope treats this producer as available.
            return true;
        }
    }
}
