/*
 * Connects AvailableRankZoneListFragment to its loggers, its event bus and the driver scope. Two
 * loggers are assigned by name. Three subscriptions route item clicks, join task results and
 * confirm dialog events to the fragment, and inject supplies the availability field. Each
 * subscription filters before calling the fragment, so only events matching the list scope, the
 * task id or the dialog topic reach it.
 */
package com.telsaria.taxi.mobile.driver.ui.fragments.zones;

import com.telsaria.china.log.Logger;
import com.telsaria.china.os.EventAsyncTask;
import com.telsaria.china.ui.dialogs.BaseDialogFragment;
import com.telsaria.china.ui.fragments.list.CollectionFragment;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.eventbus.EventBus;
import org.brooth.jeta.eventbus.IdsFilter;
import org.brooth.jeta.eventbus.SubscriberMetacode;
import org.brooth.jeta.eventbus.SubscriptionHandler;
import org.brooth.jeta.eventbus.TopicsFilter;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;
import org.brooth.jeta.observer.EventObserver;

public class AvailableRankZoneListFragment_Metacode
        implements Metacode<AvailableRankZoneListFragment>,
        LogMetacode<AvailableRankZoneListFragment>, SubscriberMetacode<AvailableRankZoneListFragment>, InjectMetacode<AvailableRankZoneListFragment> {

    @Override
    public Class<AvailableRankZoneListFragment> getMasterClass() {
        return AvailableRankZoneListFragment.class;
    }

    @Override
    public void applyLogger(final AvailableRankZoneListFragment master, NamedLoggerProvider<?> provider) {
        // daLogger is fetched under the name "DriverActivity", so the fragment's click and confirm
        // messages go to that logger rather than to the fragment's own.
        master.daLogger = (Logger) provider.get("DriverActivity");
        master.logger = (Logger) provider.get("AvailableRankZoneListFragment");
    }

    @Override
    public SubscriptionHandler applySubscribers(EventBus eventBus, final AvailableRankZoneListFragment master) {
        SubscriptionHandler subscriptionHandler = new SubscriptionHandler();

        Class<?> collectionItemClickEventClass = CollectionFragment.OnCollectionItemClickEvent.class;
        subscriptionHandler.add(CollectionFragment.OnCollectionItemClickEvent.class, eventBus.register(collectionItemClickEventClass, new EventObserver<CollectionFragment.OnCollectionItemClickEvent>() {
            @Override
            public void onEvent(final CollectionFragment.OnCollectionItemClickEvent event) {
                // The value 101 matches the eventScope set in the fragment constructor, so clicks
                // from lists with another scope are ignored. The raw event type is passed to a
                // handler that expects OnCollectionItemClickEvent<RankZone>.
                if (new IdsFilter(101).accepts(null, null, event)) {
                    master.onCollectionItemClickEvent(event);
                }
            }
        }, 0));

        Class<?> asyncTaskResultEventClass = EventAsyncTask.AsyncTaskResultEvent.class;
        subscriptionHandler.add(EventAsyncTask.AsyncTaskResultEvent.class, eventBus.register(asyncTaskResultEventClass, new EventObserver<EventAsyncTask.AsyncTaskResultEvent>() {
            @Override
            public void onEvent(final EventAsyncTask.AsyncTaskResultEvent event) {
                // The value 133 matches the id the fragment gives its join EventAsyncTask, so
                // results from other tasks do not reach the join result handler.
                if (new IdsFilter(133).accepts(null, null, event)) {
                    master.onJoinRankZoneAsyncTaskResultEvent(event);
                }
            }
        }, 0));

        Class<?> dialogEventClass = BaseDialogFragment.DialogEvent.class;
        subscriptionHandler.add(BaseDialogFragment.DialogEvent.class, eventBus.register(dialogEventClass, new EventObserver<BaseDialogFragment.DialogEvent>() {
            @Override
            public void onEvent(final BaseDialogFragment.DialogEvent event) {
                // Only dialog events whose topic is "JOIN_RANK_ZONE_CONFIRM" pass. The progress
                // dialog is shown under "JOIN_RANK_ZONE_PROGRESS" and so does not reach
                // onDialogEvent through this subscription.
                if (new TopicsFilter("JOIN_RANK_ZONE_CONFIRM").accepts(null, null, event)) {
                    master.onDialogEvent(event);
                }
            }
        }, 0));

        return subscriptionHandler;
    }

    @Override
    public void inject(MetaScope<?> scope, final AvailableRankZoneListFragment master) {
        // availability is set only for a driver scope. With any other scope it stays null, and
        // onCollectionItemClickEvent calls canJoinToRanks on it.
        if (scope.isAssignable(DriverAppScope.class)) {
            DriverAppScope_Metacode.MetaScopeImpl<?> driverScope = (DriverAppScope_Metacode.MetaScopeImpl<?>) scope;
            master.availability = driverScope.com_telsaria_taxi_mobile_driver_app_Availability_DriverAppScope_MetaProducer().getInstance();
        }
    }

    /**
     * Does nothing for any scope; the fragment has no static member filled here.
     */
    @Override
    public void injectStatic(MetaScope<?> scope) {
    }

}
