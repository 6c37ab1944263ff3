/*
 * Fills a RankServiceQueuesFragment from the Jeta framework. It assigns both loggers and finds the
 * queue list and rank-name views by id. It injects the dialog delegator from ActivityScope,
 * availability and the notify presenter from DriverAppScope, and the workflow presenter from
 * DriverScreenScope. Each scope is checked on its own, so a field is set only when the given
 * MetaScope is assignable to that field's scope. The fragment's onViewCreated and onResume
 * dereference these fields, so both view lookup and injection must happen before those callbacks.
 */
package com.telsaria.taxi.mobile.driver.ui.fragments.zones;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ActivityScope;
import com.telsaria.china.meta.ActivityScope_Metacode;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.meta.DriverScreenScope;
import com.telsaria.taxi.mobile.driver.meta.DriverScreenScope_Metacode;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

@SuppressWarnings("unchecked")
public class RankServiceQueuesFragment_Metacode implements Metacode<RankServiceQueuesFragment>, LogMetacode<RankServiceQueuesFragment>, FindViewMetacode<RankServiceQueuesFragment>, InjectMetacode<RankServiceQueuesFragment> {

    @Override
    public Class<RankServiceQueuesFragment> getMasterClass() {
        return RankServiceQueuesFragment.class;
    }

    @Override
    public void applyLogger(RankServiceQueuesFragment __master, NamedLoggerProvider<?> __provider) {
        // Both fields get a logger of the same name, so the adapter's daLogger click messages
        // carry the fragment's name.
        __master.logger = (Logger) __provider.get("RankServiceQueuesFragment");
        __master.daLogger = (Logger) __provider.get("RankServiceQueuesFragment");
    }

    @Override
    public void applyFindViews(RankServiceQueuesFragment __master, Activity activity) {
        // Searches the whole activity window through its decor view, then reuses the view
        // overload.
        applyFindViews(__master, activity.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(RankServiceQueuesFragment __master, View view) {
        // Each id must exist in the inflated layout with the cast class. Otherwise the field is
        // null, or a ClassCastException is thrown.
        __master.queuesRecyclerView = (RecyclerView) view.findViewById(R.id.rankServiceQueuesFragment_queuesRecyclerView);
        __master.rankNameTextView = (TextView) view.findViewById(R.id.rankServiceQueuesFragment_rankNameTextView);
    }

    @Override
    public void inject(final MetaScope<?> scope, final RankServiceQueuesFragment __master) {
        if (scope.isAssignable(ActivityScope.class)) {
            final ActivityScope_Metacode.MetaScopeImpl impl = (ActivityScope_Metacode.MetaScopeImpl) scope;
            __master.delegator = impl.com_telsaria_china_ui_dialogs_ChinaDialogFragmentDelegator_ActivityScope_MetaProducer().getInstance();
        }
        if (scope.isAssignable(DriverAppScope.class)) {
            final DriverAppScope_Metacode.MetaScopeImpl impl = (DriverAppScope_Metacode.MetaScopeImpl) scope;
            __master.availability = impl.com_telsaria_taxi_mobile_driver_app_Availability_DriverAppScope_MetaProducer().getInstance();
            __master.notifyPresenter = impl.com_telsaria_taxi_mobile_driver_ui_presenters_zones_RankNotifyPresenter_DriverAppScope_MetaProducer().getInstance();
        }
        // presenter is the only field taken from DriverScreenScope. Without that scope it stays
        // null, and onResume's attach call would throw a NullPointerException.
        if (scope.isAssignable(DriverScreenScope.class)) {
            final DriverScreenScope_Metacode.MetaScopeImpl impl = (DriverScreenScope_Metacode.MetaScopeImpl) scope;
            __master.presenter = impl.com_telsaria_taxi_mobile_driver_ui_presenters_zones_RankWorkflowPresenter_DriverScreenScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> scope) {
    }
}
