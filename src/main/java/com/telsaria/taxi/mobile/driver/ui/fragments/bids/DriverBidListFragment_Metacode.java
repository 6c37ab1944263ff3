/*
 * Fills the fields of DriverBidListFragment from outside the class: both loggers, the two views
 * found by id, and its dependencies taken from a meta scope. inject checks the scope against four
 * scope types in turn, casts it to that type's MetaScopeImpl and copies that producer's instances
 * into the fragment. A scope assignable to several types fills several groups, and a group whose
 * type does not match leaves its fields untouched.
 */
package com.telsaria.taxi.mobile.driver.ui.fragments.bids;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.meta.DriverActivityScope;
import com.telsaria.taxi.mobile.driver.meta.DriverActivityScope_Metacode;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.meta.SessionScope;
import com.telsaria.taxi.mobile.driver.meta.SessionScope_Metacode;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class DriverBidListFragment_Metacode
        implements Metacode<DriverBidListFragment>,
        LogMetacode<DriverBidListFragment>,
        FindViewMetacode<DriverBidListFragment>,
        InjectMetacode<DriverBidListFragment> {

    @Override
    public Class<DriverBidListFragment> getMasterClass() {
        return DriverBidListFragment.class;
    }

    @Override
    public void applyLogger(final DriverBidListFragment master, final NamedLoggerProvider<?> _provider) {
        // Both fields get a logger under the same name, so their output shares one tag.
        master.daLogger = (Logger) _provider.get("DriverBidListFragment");
        master.logger = (Logger) _provider.get("DriverBidListFragment");
    }

    @Override
    public void applyFindViews(final DriverBidListFragment master, final Activity activity) {
        // The activity variant searches the whole window decor view rather than the fragment's own
        // view.
        applyFindViews(master, activity.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(final DriverBidListFragment master, final View view) {
        // findViewById returns null for an id that is not in the searched hierarchy, and the
        // fragment's later calls on these fields would then fail.
        master.messageTextView = (TextView) view.findViewById(R.id.driverBidListFragment_messageTextView);
        master.bidsRecyclerView = (RecyclerView) view.findViewById(R.id.driverBidListFragment_bidsRecyclerView);
    }

    @Override
    public void inject(final MetaScope<?> scope, final DriverBidListFragment master) {

        // Supplies the clock, the UI helpers and the SharedPreferences that the adapter reads the
        // distance unit from.
        if (scope.isAssignable(ChinaAppScope.class)) {
            final ChinaAppScope_Metacode.MetaScopeImpl<?> realScope = (ChinaAppScope_Metacode.MetaScopeImpl<?>) scope;
            master.timeProvider = realScope.com_telsaria_china_app_TimeProvider_ChinaAppScope_MetaProducer().getInstance();
            master.uiUtils = realScope.com_telsaria_china_utils_UiUtils_ChinaAppScope_MetaProducer().getInstance();
            master.prefs = realScope.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
        }

        // Supplies both presenters; the fragment attaches to presenter in onResume and stores the
        // bid count in bidsStatusPresenter.
        if (scope.isAssignable(SessionScope.class)) {
            final SessionScope_Metacode.MetaScopeImpl<?> realScope = (SessionScope_Metacode.MetaScopeImpl<?>) scope;
            master.bidsStatusPresenter = realScope.com_telsaria_taxi_mobile_driver_ui_presenters_bids_DriverBidsStatusPresenter_SessionScope_MetaProducer().getInstance();
            master.presenter = realScope.com_telsaria_taxi_mobile_driver_ui_presenters_bids_DriverRefreshBidsPresenter_SessionScope_MetaProducer().getInstance();
        }

        // Supplies availability and sessionManager; the fragment's onCreate already uses
        // sessionManager before calling inject.
        if (scope.isAssignable(DriverAppScope.class)) {
            final DriverAppScope_Metacode.MetaScopeImpl<?> realScope = (DriverAppScope_Metacode.MetaScopeImpl<?>) scope;
            master.availability = realScope.com_telsaria_taxi_mobile_driver_app_Availability_DriverAppScope_MetaProducer().getInstance();
            master.sessionManager = realScope.com_telsaria_taxi_mobile_driver_app_SessionManager_DriverAppScope_MetaProducer().getInstance();
        }


        // delegator is the only field filled from the activity-level scope.
        if (scope.isAssignable(DriverActivityScope.class)) {
            final DriverActivityScope_Metacode.MetaScopeImpl<?> realScope = (DriverActivityScope_Metacode.MetaScopeImpl<?>) scope;
            master.delegator = realScope.com_telsaria_taxi_mobile_driver_ui_DriverFragmentDelegator_DriverActivityScope_MetaProducer().getInstance();
        }

    }

    @Override
    public void injectStatic(MetaScope<?> scope) {
    }
}
