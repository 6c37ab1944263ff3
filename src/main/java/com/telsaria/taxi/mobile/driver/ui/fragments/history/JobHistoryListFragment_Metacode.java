/*
 * Fills in a JobHistoryListFragment's fields from outside the fragment. It sets two named loggers
 * and looks up six views by id under a given root. It subscribes two bus observers that forward
 * dialog and menu events to the fragment, and saves or restores three fields through a Bundle. It
 * also injects services from the scopes the given scope is assignable to, and installs a static
 * provider that yields fragments through the driver scope's producer. The methods share no state
 * with each other; each one writes straight into the master instance it is handed.
 */
package com.telsaria.taxi.mobile.driver.ui.fragments.history;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.china.ui.dialogs.BaseDialogFragment;
import com.telsaria.china.ui.dialogs.MenuDialogFragment;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;

import java.util.ArrayList;
import java.util.UUID;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.androjeta.ui.FindViewMetacode;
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

public class JobHistoryListFragment_Metacode
        implements Metacode<JobHistoryListFragment>,
                   LogMetacode<JobHistoryListFragment>,
                   FindViewMetacode<JobHistoryListFragment>,
                   SubscriberMetacode<JobHistoryListFragment>,
                   RetainMetacode<JobHistoryListFragment>,
                   InjectMetacode<JobHistoryListFragment> {

    @Override
    public Class<JobHistoryListFragment> getMasterClass() {
        return JobHistoryListFragment.class;
    }

    @Override
    public void applyLogger(JobHistoryListFragment master, NamedLoggerProvider<?> provider) {
        // daLogger gets the logger registered under the "DriverActivity" name, so anything logged
        // through it carries that name; logger gets one under the fragment's own name.
        master.daLogger = (Logger) provider.get("DriverActivity");
        master.logger = (Logger) provider.get("JobHistoryListFragment");
    }

    @Override
    public void applyFindViews(JobHistoryListFragment master, Activity source) {
        // Passes the window's decor view to the View overload, so ids are searched across the
        // whole activity layout rather than only the fragment's own view.
        applyFindViews(master, source.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(JobHistoryListFragment master, View source) {
        // If an id is absent from the layout, findViewById returns null and the field ends up
        // null. A view of another type fails with ClassCastException at the cast instead.
        master.backButton = (Button) source.findViewById(R.id.jobHistoryListFragment_backButton);
        master.switcherLayout = source.findViewById(R.id.jobHistoryListFragment_switcherLayout);
        master.historyJobsButton = (TextView) source.findViewById(R.id.jobHistoryListFragment_historyJobsButton);
        master.delimiterView = source.findViewById(R.id.jobHistoryListFragment_delimiterView);
        master.periodButton = (Button) source.findViewById(R.id.jobHistoryListFragment_periodButton);
        master.futureJobsButton = (TextView) source.findViewById(R.id.jobHistoryListFragment_futureJobsButton);
    }

    @Override
    public SubscriptionHandler applySubscribers(EventBus eventBus, final JobHistoryListFragment master) {
        // Each registration handle is stored under its event class, and the whole set is returned
        // to the caller.
        SubscriptionHandler handlers = new SubscriptionHandler();

        Class BaseDialogFragment_DialogEvent = BaseDialogFragment.DialogEvent.class;
        // Every DialogEvent on the bus reaches onDialogEvent, with no filter on which dialog sent
        // it.
        handlers.add(BaseDialogFragment_DialogEvent, eventBus.register(BaseDialogFragment_DialogEvent, new EventObserver<BaseDialogFragment.DialogEvent>() {
            @Override
            public void onEvent(BaseDialogFragment.DialogEvent e) {
                master.onDialogEvent(e);
            }
        }, 0));

        Class MenuDialogFragment_OnMenuItemClickEvent = MenuDialogFragment.OnMenuItemClickEvent.class;
        // Menu item clicks are forwarded the same way, also unfiltered, so the fragment's handler
        // must tell its own menus apart.
        handlers.add(MenuDialogFragment_OnMenuItemClickEvent, eventBus.register(MenuDialogFragment_OnMenuItemClickEvent, new EventObserver<MenuDialogFragment.OnMenuItemClickEvent>() {
            @Override
            public void onEvent(MenuDialogFragment.OnMenuItemClickEvent e) {
                master.onMenuItemClickEvent(e);
            }
        }, 0));

        return handlers;
    }

    @Override
    public void applySaveRetains(JobHistoryListFragment master, Bundle state) {
        // Keys carry the class-name prefix so they don't clash with other entries in the same
        // Bundle. applyRestoreRetains must read back the same keys with matching types.
        state.putSerializable("JobHistoryListFragment_allDataForPeriod", master.allDataForPeriod);
        state.putSerializable("JobHistoryListFragment_driverId", master.driverId);
        state.putBoolean("JobHistoryListFragment_historyJobsMode", master.historyJobsMode);
    }

    @Override
    public void applyRestoreRetains(JobHistoryListFragment master, Bundle state) {
        // If a key is missing, getSerializable yields null and getBoolean yields false. A Bundle
        // without these entries therefore restores null data, a null driverId and history mode
        // off.
        master.allDataForPeriod = (ArrayList) state.getSerializable("JobHistoryListFragment_allDataForPeriod");
        master.driverId = (UUID) state.getSerializable("JobHistoryListFragment_driverId");
        master.historyJobsMode = state.getBoolean("JobHistoryListFragment_historyJobsMode");
    }

    @Override
    public void inject(MetaScope<?> scope, final JobHistoryListFragment master) {
        // Both checks are independent, so a scope assignable to both types fills all three fields,
        // and one assignable to neither leaves them untouched. Each cast assumes the scope object
        // is that scope's MetaScopeImpl.
        if (scope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl s = (ChinaAppScope_Metacode.MetaScopeImpl) scope;

            master.timeProvider = s.com_telsaria_china_app_TimeProvider_ChinaAppScope_MetaProducer().getInstance();
            master.prefs = s.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
        }

        if (scope.isAssignable(DriverAppScope.class)) {
            DriverAppScope_Metacode.MetaScopeImpl s = (DriverAppScope_Metacode.MetaScopeImpl) scope;

            master.availability = s.com_telsaria_taxi_mobile_driver_app_Availability_DriverAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(MetaScope<?> scope) {
        // The static provider is only installed for a driver scope. It captures s, and each get()
        // asks that scope's producer for an instance; with MetaProducerImpl below, every call
        // builds a fresh fragment.
        if (scope.isAssignable(DriverAppScope.class)) {
            final DriverAppScope_Metacode.MetaScopeImpl s = (DriverAppScope_Metacode.MetaScopeImpl) scope;

            JobHistoryListFragment.provider = new Provider<JobHistoryListFragment>() {
                @Override
                public JobHistoryListFragment get() {
                    return s.com_telsaria_taxi_mobile_driver_ui_fragments_history_JobHistoryListFragment_DriverAppScope_MetaProducer().getInstance();
                }
            };
        }
    }

    /**
     * getInstance ignores the stored __scope__ and returns a new fragment on every call, and
     * isImplemented is always true.
     */
    public static class MetaProducerImpl implements DriverAppScope_Metacode.com_telsaria_taxi_mobile_driver_ui_fragments_history_JobHistoryListFragment_MetaProducer {

        public DriverAppScope __scope__;
        
        public MetaProducerImpl(DriverAppScope scope) {
            this.__scope__ = scope;
        }

        @Override
        public Class<? extends JobHistoryListFragment> getEntityClass() {
            return JobHistoryListFragment.class;
        }

        @Override
        public boolean isImplemented() {
            return true;
        }

        @Override
        public JobHistoryListFragment getInstance() {
            return new JobHistoryListFragment();
        }
        
    }
}
