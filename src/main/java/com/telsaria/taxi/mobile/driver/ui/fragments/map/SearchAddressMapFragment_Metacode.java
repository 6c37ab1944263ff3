/*
 * Wires SearchAddressMapFragment into the Jeta framework. It sets the named logger and subscribes
 * the fragment to address-dialog click events. It also saves and restores returnOneAddress and
 * startLocation in a Bundle and injects the dialog manager, position provider and action executor
 * from the given scope. Each method writes the master's fields directly, relying on package
 * access.
 */
package com.telsaria.taxi.mobile.driver.ui.fragments.map;

import android.os.Bundle;

import com.google.android.gms.maps.model.LatLng;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ActivityScope;
import com.telsaria.china.meta.ActivityScope_Metacode;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.ui.dialogs.SearchAddressDialogFragment;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.eventbus.EventBus;
import org.brooth.jeta.eventbus.SubscriberMetacode;
import org.brooth.jeta.eventbus.SubscriptionHandler;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;
import org.brooth.jeta.observer.EventObserver;

public class SearchAddressMapFragment_Metacode implements Metacode<SearchAddressMapFragment>,
        LogMetacode<SearchAddressMapFragment>,
        SubscriberMetacode<SearchAddressMapFragment>,
        RetainMetacode<SearchAddressMapFragment>,
        InjectMetacode<SearchAddressMapFragment> {
    @Override
    public Class<SearchAddressMapFragment> getMasterClass() {
        return SearchAddressMapFragment.class;
    }

    @Override
    public void applyLogger(SearchAddressMapFragment master, NamedLoggerProvider<?> provider) {
        // The provider result is cast to the app's Logger, named after the fragment class.
        master.logger = (Logger) provider.get("SearchAddressMapFragment");
    }

    @Override
    public SubscriptionHandler applySubscribers(EventBus bus, final SearchAddressMapFragment master) {
        // The returned handler keeps the bus registration keyed by event class, so the caller can
        // later drop the subscription.
        SubscriptionHandler handler = new SubscriptionHandler();
        handler.add(SearchAddressDialogFragment.OnSearchAddressClickEvent.class, bus.register(SearchAddressDialogFragment.OnSearchAddressClickEvent.class, new EventObserver<SearchAddressDialogFragment.OnSearchAddressClickEvent>() {
            @Override
            public void onEvent(SearchAddressDialogFragment.OnSearchAddressClickEvent event) {
                // Forwards every click event; filtering by dialog tag happens in the fragment.
                master.onSearchAddressClickEvent(event);
            }
        }, 0));
        return handler;
    }

    @Override
    public void applySaveRetains(SearchAddressMapFragment master, Bundle bundle) {
        // Keys carry the class name as a prefix so they stay distinct from other entries in the
        // same Bundle.
        bundle.putBoolean("SearchAddressMapFragment_returnOneAddress", master.returnOneAddress);
        bundle.putParcelable("SearchAddressMapFragment_startLocation", master.startLocation);
    }

    @Override
    public void applyRestoreRetains(SearchAddressMapFragment master, Bundle bundle) {
        // A missing key yields false and null, so restoring from a Bundle without these entries
        // turns off the single-result shortcut even though the field defaults to true.
        master.returnOneAddress = bundle.getBoolean("SearchAddressMapFragment_returnOneAddress");
        master.startLocation = (LatLng) bundle.getParcelable("SearchAddressMapFragment_startLocation");
    }
    @Override
    public void inject(final MetaScope<?> scope, final SearchAddressMapFragment master) {
        // What gets injected depends on the scope type: an activity scope supplies dialogManager,
        // an app scope supplies the provider and executor, and a scope matching neither leaves all
        // three unset.
        if(scope.isAssignable(ActivityScope.class)) {
            master.dialogManager = ((ActivityScope_Metacode.MetaScopeImpl) scope).com_telsaria_china_ui_dialogs_DialogManager_ActivityScope_MetaProducer().getInstance();
        }
        if(scope.isAssignable(ChinaAppScope.class)) {
            master.currentPositionProvider = ((ChinaAppScope_Metacode.MetaScopeImpl) scope).com_telsaria_china_gps_CurrentPositionProvider_ChinaAppScope_MetaProducer().getInstance();
            master.executor = ((ChinaAppScope_Metacode.MetaScopeImpl) scope).com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    /**
     * The fragment has no static fields to inject.
     */
    @Override
    public void injectStatic(final MetaScope<?> scope) {
    }
}
