/*
 * Wires a JobPhotosFragment: it sets the fragment's logger, binds its three views by resource id,
 * registers two event handlers on an event bus, saves and restores its configurationChanged flag
 * in a Bundle, and fills injected fields from scopes. Every apply method writes straight into the
 * fragment's own fields. inject sets a field only for the scopes the given scope is assignable to.
 * injectStatic installs a static provider that builds fragments through DriverAppScope, and
 * MetaProducerImpl makes a new fragment on each request.
 */
package com.telsaria.taxi.mobile.driver.ui.fragments.attachment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.telsaria.china.events.EventScopeFilter;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.china.ui.dialogs.BaseDialogFragment;
import com.telsaria.china.ui.dialogs.MenuDialogFragment;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.meta.DriverScreenScope;
import com.telsaria.taxi.mobile.driver.meta.DriverScreenScope_Metacode;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.Provider;
import org.brooth.jeta.eventbus.EventBus;
import org.brooth.jeta.eventbus.SubscriberMetacode;
import org.brooth.jeta.eventbus.SubscriptionHandler;
import org.brooth.jeta.eventbus.TopicsFilter;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;
import org.brooth.jeta.observer.EventObserver;

public class JobPhotosFragment_Metacode implements
        Metacode<JobPhotosFragment>,
        LogMetacode<JobPhotosFragment>,
        FindViewMetacode<JobPhotosFragment>,
        SubscriberMetacode<JobPhotosFragment>,
        RetainMetacode<JobPhotosFragment>,
        InjectMetacode<JobPhotosFragment> {

    @Override
    public Class<JobPhotosFragment> getMasterClass() {
        return JobPhotosFragment.class;
    }

    @Override
    public void applyLogger(final JobPhotosFragment master,
                            final NamedLoggerProvider<?> provider) {
        // The logger is named after the fragment; the cast throws ClassCastException if the
        // provider returns something other than a Logger.
        master.logger = (Logger) provider.get("JobPhotosFragment");
    }

    @Override
    public void applyFindViews(final JobPhotosFragment master, final Activity activity) {
        // The Activity variant searches the whole window by passing its decor view to the View
        // overload.
        applyFindViews(master, activity.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(final JobPhotosFragment master, final View view) {
        // Each lookup searches only the given view's hierarchy; an id missing from that layout
        // leaves the field null.
        master.photosRecyclerView = (RecyclerView) view.findViewById(R.id.jobPhotosFragment_photosRecyclerView);
        master.noPhotosTextView = (AppCompatTextView) view.findViewById(R.id.jobPhotosFragment_noPhotosTextView);
        master.addPhotoButton = (FloatingActionButton) view.findViewById(R.id.jobPhotosFragment_addPhotoButton);
    }

    @Override
    public SubscriptionHandler applySubscribers(final EventBus bus,
                                                final JobPhotosFragment master) {
        // Collects both registrations keyed by event class and is returned to the caller.
        final SubscriptionHandler handler = new SubscriptionHandler();
        handler.add(
                MenuDialogFragment.OnMenuItemClickEvent.class,
                bus.register(
                        MenuDialogFragment.OnMenuItemClickEvent.class,
                        new EventObserver<MenuDialogFragment.OnMenuItemClickEvent>() {
                            @Override
                            public void onEvent(final MenuDialogFragment.OnMenuItemClickEvent event) {
                                // The do/while(false) block lets any rejecting filter break out,
                                // so the fragment's handler runs only after every filter accepts.
                                do {
                                    // Menu clicks must carry the "OPTIONS_MENU" topic; the filter
                                    // is rebuilt for each event.
                                    if (!new TopicsFilter("OPTIONS_MENU").accepts(null, null, event)) {
                                        break;
                                    }
                                    // The second filter gets the fragment and the handler name
                                    // "onMenuItemClickEvent"; a rejection skips the handler.
                                    if (!new EventScopeFilter().accepts(master, "onMenuItemClickEvent", event)) {
                                        break;
                                    }
                                    master.onMenuItemClickEvent(event);
                                } while (false);
                            }
                        }, 0));
        // Dialog events pass through only a topic filter, with no scope filter as used for menu
        // clicks.
        handler.add(
                BaseDialogFragment.DialogEvent.class,
                bus.register(
                        BaseDialogFragment.DialogEvent.class,
                        new EventObserver<BaseDialogFragment.DialogEvent>() {
                            @Override
                            public void onEvent(final BaseDialogFragment.DialogEvent event) {
                                do {
                                    // Only dialog events with the "NO_CAMERA_PERMISSION" topic
                                    // reach the fragment.
                                    if (!new TopicsFilter("NO_CAMERA_PERMISSION").accepts(null, null, event)) {
                                        break;
                                    }
                                    master.onDialogEvent(event);
                                } while (false);
                            }
                        }, 0));
        return handler;
    }

    @Override
    public void applySaveRetains(final JobPhotosFragment master, final Bundle bundle) {
        // The key is the class's simple name plus a suffix, here
        // "JobPhotosFragment_configurationChanged".
        bundle.putSerializable(getMasterClass().getSimpleName() + "_configurationChanged", master.configurationChanged);
    }

    @Override
    public void applyRestoreRetains(final JobPhotosFragment master, final Bundle bundle) {
        // Must use the same key as the save step; getSerializable yields null if nothing was
        // stored under it.
        master.configurationChanged = (Boolean) bundle.getSerializable(getMasterClass().getSimpleName() + "_configurationChanged");
    }

    @Override
    public void inject(final MetaScope<?> scope, final JobPhotosFragment master) {
        // The scope checks are independent, so one scope can fill several fields; fields for
        // scopes that don't match stay untouched.
        if (scope.isAssignable(ChinaAppScope.class)) {
            master.uiUtils = ((ChinaAppScope_Metacode.MetaScopeImpl) scope).com_telsaria_china_utils_UiUtils_ChinaAppScope_MetaProducer().getInstance();
        }

        // driver
        if (scope.isAssignable(DriverAppScope.class)) {
            master.availability = ((DriverAppScope_Metacode.MetaScopeImpl) scope).com_telsaria_taxi_mobile_driver_app_Availability_DriverAppScope_MetaProducer().getInstance();
        }
        if (scope.isAssignable(DriverScreenScope.class)) {
            // This uses the presenter producer's no-argument getInstance, whereas the screen's
            // factory passes a job id.
            master.presenter = ((DriverScreenScope_Metacode.MetaScopeImpl) scope).com_telsaria_taxi_mobile_driver_ui_presenters_job_JobPhotosPresenter_DriverScreenScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> scope) {
        // The provider is installed only for a DriverAppScope; the cast scope is captured for
        // later get calls.
        if (scope.isAssignable(DriverAppScope.class)) {
            final DriverAppScope_Metacode.MetaScopeImpl driverAppScope = (DriverAppScope_Metacode.MetaScopeImpl) scope;
            JobPhotosFragment.provider = new Provider<JobPhotosFragment>() {
                @Override
                public JobPhotosFragment get() {
                    // Each get asks the scope's producer again rather than returning a stored
                    // fragment.
                    return driverAppScope.com_telsaria_taxi_mobile_driver_ui_fragments_attachment_JobPhotosFragment_DriverAppScope_MetaProducer().getInstance();
                }
            };
        }
    }

    // Meta producers

    public static class MetaProducerImpl implements DriverAppScope_Metacode.com_telsaria_taxi_mobile_driver_ui_fragments_attachment_JobPhotosFragment_MetaProducer {
        public DriverAppScope __scope__;

        public MetaProducerImpl(final DriverAppScope scope) {
            this.__scope__ = scope;
        }

        @Override
        public Class<? extends JobPhotosFragment> getEntityClass() {
            return JobPhotosFragment.class;
        }

        @Override
        public JobPhotosFragment getInstance() {
            // Builds a new fragment on every call; nothing is cached.
            return new JobPhotosFragment();
        }

        @Override
        public boolean isImplemented() {
            return true;
        }
    }
}
