/*
 * Connects EditStopActivity to the Jeta framework. applyLogger assigns two named loggers, and
 * applyFindViews binds the back and search buttons. applySubscribers registers three bus observers
 * that forward events to the activity's package-private handlers. The retain methods save and
 * restore retainContext in a Bundle, and inject fills uiUtils, jobs and sessionManager from
 * matching scopes. The SubscriptionHandler returned by applySubscribers is the only handle on the
 * three registrations.
 */
package com.telsaria.taxi.mobile.driver.ui.activities.job;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.app.C;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.ui.fragments.job.ChooseStopFragment;
import com.telsaria.taxi.mobile.driver.ui.fragments.map.SearchAddressMapFragment;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.eventbus.EventBus;
import org.brooth.jeta.eventbus.SubscriberMetacode;
import org.brooth.jeta.eventbus.SubscriptionHandler;
import org.brooth.jeta.eventbus.TopicsFilter;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;
import org.brooth.jeta.observer.EventObserver;

public class EditStopActivity_Metacode implements Metacode<EditStopActivity>, LogMetacode<EditStopActivity>, FindViewMetacode<EditStopActivity>, SubscriberMetacode<EditStopActivity>, RetainMetacode<EditStopActivity>, InjectMetacode<EditStopActivity> {
    @Override public Class<EditStopActivity> getMasterClass() {
        return EditStopActivity.class;
    }

    @Override
    public void applyLogger(EditStopActivity master, NamedLoggerProvider<?> loggerProvider) {
        // daLogger shares the "DriverActivity" name with DoingJobDetailsActivity_Metacode; logger
        // is named after the class.
        master.daLogger = (Logger)
                loggerProvider.get("DriverActivity");
        master.logger = (Logger)
                loggerProvider.get("EditStopActivity");
    }

    @Override
    public void applyFindViews(EditStopActivity master, Activity activity) {
        // Searches the whole window through the decor view; before setContentView, findViewById
        // returns null and the buttons stay unset.
        applyFindViews(master, activity.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(EditStopActivity master, View rootView) {
        master.searchButton = (Button)
                rootView.findViewById(R.id.editStopActivity_searchButton);
        master.backButton = (Button)
                rootView.findViewById(R.id.editStopActivity_backButton);
    }

    @Override
    public SubscriptionHandler applySubscribers(EventBus bus, final EditStopActivity master) {
        // Collects, by event class, what each bus.register call returns, so the caller can release
        // all three subscriptions through this one object.
        final SubscriptionHandler handler = new SubscriptionHandler();
        handler.add(ChooseStopFragment.SearchLocationErrorEvent.class,
                bus.register(ChooseStopFragment.SearchLocationErrorEvent.class, new EventObserver<ChooseStopFragment.SearchLocationErrorEvent>() {
                    @Override
                    public void onEvent(ChooseStopFragment.SearchLocationErrorEvent event) {
                        master.onNoAvailableLocationsEvent(event);
                    }
                }, 0)
        );
        handler.add(C.events.JobChangedEvent.class,
                bus.register(C.events.JobChangedEvent.class, new EventObserver<C.events.JobChangedEvent>() {
                    @Override
                    public void onEvent(C.events.JobChangedEvent event) {
                        // A new filter on the "EDIT_STOP_JOB_EDITOR" topic is built for each
                        // event. Events it does not accept never reach onJobChangedEvent, so only
                        // the tagged editor sets result code 4.
                        if (!new TopicsFilter("EDIT_STOP_JOB_EDITOR").
                                accepts(null, null, event)) {
                            return;
                        }
                        master.onJobChangedEvent(event);
                    }
                }, 0)
        );
        // Completed address searches go straight to onSearchCompleteEvent, which finishes the
        // activity with the found address.
        handler.add(SearchAddressMapFragment.SearchCompleteEvent.class,
                bus.register(SearchAddressMapFragment.SearchCompleteEvent.class, new EventObserver<SearchAddressMapFragment.SearchCompleteEvent>() {
                    @Override
                    public void onEvent(SearchAddressMapFragment.SearchCompleteEvent event) {
                        master.onSearchCompleteEvent(event);
                    }
                }, 0)
        );
        return handler;
    }

    @Override
    public void applySaveRetains(EditStopActivity master, Bundle bundle) {
        // Save and restore must use the same key. Restoring from a bundle without this key sets
        // retainContext to null.
        bundle.putSerializable("EditStopActivity_retainContext", master.retainContext);
    }

    @Override
    public void applyRestoreRetains(EditStopActivity master, Bundle bundle) {
        // Replaces the RetainContext that initRetains built from the intent with the saved copy.
        master.retainContext = (EditStopActivity.
                RetainContext) bundle.
                getSerializable("EditStopActivity_retainContext");
    }

    /**
     * Runs its body once. uiUtils needs a ChinaAppScope and the other two fields a DriverAppScope;
     * any field whose scope test fails stays unset.
     */
    @Override public void inject(final MetaScope<?> scope, final EditStopActivity master) {
        do {
            if (scope.isAssignable(ChinaAppScope.class))
                (master).uiUtils = ((ChinaAppScope_Metacode.MetaScopeImpl) scope).
                        com_telsaria_china_utils_UiUtils_ChinaAppScope_MetaProducer().getInstance();
            if (scope.isAssignable(DriverAppScope.class)) {
                master.jobs = ((DriverAppScope_Metacode.MetaScopeImpl<?>) scope).
                        com_telsaria_taxi_mobile_driver_orm_JobProvider_DriverAppScope_MetaProducer().getInstance();
                master.sessionManager = ((DriverAppScope_Metacode.MetaScopeImpl<?>) scope).
                        com_telsaria_taxi_mobile_driver_app_SessionManager_DriverAppScope_MetaProducer().getInstance();
            }
        } while (false);
    }

    /**
     * No static members to inject, so nothing happens here.
     */
    @Override public void injectStatic(final MetaScope<?> scope) {
    }
}
