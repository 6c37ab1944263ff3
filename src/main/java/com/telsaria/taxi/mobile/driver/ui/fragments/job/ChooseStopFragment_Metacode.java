/*
 * Wires a ChooseStopFragment from outside. It sets its daLogger and forwards collection click
 * events, but only those whose id is 104. It saves and restores the job, stop, location and
 * selected address through a Bundle, and injects the event bus from the base app scope. It sets no
 * static fields.
 */
package com.telsaria.taxi.mobile.driver.ui.fragments.job;

import android.os.Bundle;

import com.google.android.gms.maps.model.LatLng;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.china.ui.fragments.list.CollectionFragment;
import com.telsaria.taxi.mobile.driver.orm.entity.Address;
import com.telsaria.taxi.mobile.driver.orm.entity.Stop;

import java.util.UUID;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.eventbus.EventBus;
import org.brooth.jeta.eventbus.IdsFilter;
import org.brooth.jeta.eventbus.SubscriberMetacode;
import org.brooth.jeta.eventbus.SubscriptionHandler;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;
import org.brooth.jeta.observer.EventObserver;

public class ChooseStopFragment_Metacode
        implements Metacode<ChooseStopFragment>,
                   LogMetacode<ChooseStopFragment>,
                   SubscriberMetacode<ChooseStopFragment>,
                   RetainMetacode<ChooseStopFragment>,
                   InjectMetacode<ChooseStopFragment> {

    @Override
    public Class<ChooseStopFragment> getMasterClass() {
        return ChooseStopFragment.class;
    }

    @Override
    public void applyLogger(ChooseStopFragment master, NamedLoggerProvider<?> provider) {
        // Only daLogger is set here, using the logger registered under the "DriverActivity" name.
        master.daLogger = (Logger) provider.get("DriverActivity");
    }

    @Override
    public SubscriptionHandler applySubscribers(EventBus eventBus, final ChooseStopFragment master) {
        SubscriptionHandler handlers = new SubscriptionHandler();

        Class CollectionFragment_OnCollectionItemClickEvent_eventBus = CollectionFragment.OnCollectionItemClickEvent.class;
        // The id 104 matches the eventScope set in ChooseStopFragment's constructor. Accepted
        // clicks go to onCollectionItemClickEvent with the raw event type.
        handlers.add(CollectionFragment_OnCollectionItemClickEvent_eventBus, eventBus.register(CollectionFragment_OnCollectionItemClickEvent_eventBus, new EventObserver<CollectionFragment.OnCollectionItemClickEvent>() {
            @Override
            public void onEvent(CollectionFragment.OnCollectionItemClickEvent e) {
                // only events from this fragment's event scope
                if (!new IdsFilter(104).accepts(null, null, e)) {
                    return;
                }
                master.onCollectionItemClickEvent(e);
            }
        }, 0));

        return handlers;
    }

    @Override
    public void applySaveRetains(ChooseStopFragment master, Bundle state) {
        // LatLng goes in as a Parcelable and the other three fields as Serializable, under keys
        // prefixed with the class name.
        state.putSerializable("ChooseStopFragment_stop", master.stop);
        state.putParcelable("ChooseStopFragment_location", master.location);
        state.putSerializable("ChooseStopFragment_selectedAddress", master.selectedAddress);
        state.putSerializable("ChooseStopFragment_jobId", master.jobId);
    }

    @Override
    public void applyRestoreRetains(ChooseStopFragment master, Bundle state) {
        // Missing keys restore nulls. A restored selectedAddress is later matched against the
        // loaded rows by id, not by object identity.
        master.stop = (Stop) state.getSerializable("ChooseStopFragment_stop");
        master.location = (LatLng) state.getParcelable("ChooseStopFragment_location");
        master.selectedAddress = (Address) state.getSerializable("ChooseStopFragment_selectedAddress");
        master.jobId = (UUID) state.getSerializable("ChooseStopFragment_jobId");
    }

    @Override
    public void inject(MetaScope<?> scope, final ChooseStopFragment master) {
        // bus is set only when the scope is assignable to ChinaAppScope; ChooseStopFragment's load
        // callbacks publish through it.
        if (scope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl s = (ChinaAppScope_Metacode.MetaScopeImpl) scope;

            master.bus = s.com_telsaria_china_events_EventBus_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(MetaScope<?> scope) {
    }
}
