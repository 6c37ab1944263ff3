/*
 * Wires BidDetailsActivity to the Jeta library. It binds the bid button from the window's view
 * tree and registers two push-message observers that call the activity's bid-taken handlers. It
 * also saves and restores the current bid in a Bundle and fills uiUtils, presenter and
 * sessionManager from whichever scopes the given scope can act as. Every method writes directly
 * into the activity's protected fields, so those fields must keep their names, types and
 * visibility. applySubscribers returns one SubscriptionHandler that holds both registrations, so
 * they can be removed together.
 */
package com.telsaria.taxi.mobile.driver.ui.activities.bids;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.telsaria.china.gcm.FcmMessageService;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.meta.SessionScope;
import com.telsaria.taxi.mobile.driver.meta.SessionScope_Metacode;
import com.telsaria.taxi.mobile.driver.rest.pojo.DriverBid;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.eventbus.EventBus;
import org.brooth.jeta.eventbus.SubscriberMetacode;
import org.brooth.jeta.eventbus.SubscriptionHandler;
import org.brooth.jeta.eventbus.TopicsFilter;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.observer.EventObserver;

public class BidDetailsActivity_Metacode
    implements Metacode<BidDetailsActivity>,
        FindViewMetacode<BidDetailsActivity>,
        SubscriberMetacode<BidDetailsActivity>,
        RetainMetacode<BidDetailsActivity>,
        InjectMetacode<BidDetailsActivity> {

    @Override
    public Class<BidDetailsActivity> getMasterClass() {
        return BidDetailsActivity.class;
    }

    @Override
    public void applyFindViews(final BidDetailsActivity master, Activity activity) {
        // Searching from the decor view covers the whole window, not just the content layout.
        applyFindViews(master, activity.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(final BidDetailsActivity master, View view) {
        // If the id is absent from the layout the field stays null; a view of another type throws
        // ClassCastException at the cast.
        master.bidButton = (Button) view.findViewById(R.id.bidDetailsActivity_bidButton);
    }

    @Override
    @SuppressWarnings("unchecked")
    public SubscriptionHandler applySubscribers(EventBus eventBus, final BidDetailsActivity master) {
        SubscriptionHandler handler = new SubscriptionHandler();

        // Both observers register for the same event class with 0 as the final argument, so every
        // push event reaches both of them; only the topic filter decides which handler runs.
        handler.add(FcmMessageService.GcmMessageReceivedEvent.class, eventBus.register(FcmMessageService.GcmMessageReceivedEvent.class,
            new EventObserver<FcmMessageService.GcmMessageReceivedEvent>() {
                @Override
                public void onEvent(FcmMessageService.GcmMessageReceivedEvent event) {
                    // A new filter is built for each event. Only events it accepts for topic "50"
                    // reach onBidTakenGcmMessageEvent, which reads the payload as a UUID.
                    if (!new TopicsFilter("50").accepts(null, null, event)) return;

                    master.onBidTakenGcmMessageEvent(event);
                }
            }, 0));
        handler.add(FcmMessageService.GcmMessageReceivedEvent.class, eventBus.register(FcmMessageService.GcmMessageReceivedEvent.class,
            new EventObserver<FcmMessageService.GcmMessageReceivedEvent>() {
                @Override
                public void onEvent(FcmMessageService.GcmMessageReceivedEvent event) {
                    // Events accepted for topic "51" go to onBidTakenExGcmMessageEvent, which
                    // reads a BidTakenPayload and uses its id and msg fields.
                    if (!new TopicsFilter("51").accepts(null, null, event)) return;

                    master.onBidTakenExGcmMessageEvent(event);
                }
            }, 0));

        return handler;
    }

    @Override
    public void applySaveRetains(BidDetailsActivity master, Bundle retains) {
        // The key must match the one read in applyRestoreRetains; otherwise a restored screen gets
        // a null bid.
        retains.putSerializable("BidDetailsActivity_bid", master.bid);
    }

    @Override
    public void applyRestoreRetains(BidDetailsActivity master, Bundle retains) {
        master.bid = (DriverBid) retains.getSerializable("BidDetailsActivity_bid");
    }

    @Override
    public void inject(final MetaScope<?> scope, final BidDetailsActivity master) {
        // Each scope check is independent. A scope assignable to several types fills several
        // fields, and a field whose scope does not match keeps its old value. Each cast relies on
        // the isAssignable check just before it.
        if (scope.isAssignable(ChinaAppScope.class)) {
            master.uiUtils = ((ChinaAppScope_Metacode.MetaScopeImpl) scope).com_telsaria_china_utils_UiUtils_ChinaAppScope_MetaProducer().getInstance();
        }
        if (scope.isAssignable(SessionScope.class)) {
            master.presenter = ((SessionScope_Metacode.MetaScopeImpl) scope).com_telsaria_taxi_mobile_driver_ui_presenters_bids_DriverRefreshBidsPresenter_SessionScope_MetaProducer().getInstance();
        }
        if (scope.isAssignable(DriverAppScope.class)) {
            master.sessionManager = ((DriverAppScope_Metacode.MetaScopeImpl) scope).com_telsaria_taxi_mobile_driver_app_SessionManager_DriverAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> scope) {
    }
}
