/*
 * Fills UpdateActivity's loggers, views and dependencies. applyLogger sets two named loggers.
 * applyFindViews binds six views by id, either from a given view or from the activity's decor
 * view. inject takes prefs and the action executor from ChinaAppScope and the presenter from
 * DriverScreenScope. UpdateActivity dereferences the logger, prefs and views in onCreated and the
 * presenter in onResume, so all of these must be filled before those calls.
 */
package com.telsaria.taxi.mobile.driver.ui.activities;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.meta.DriverScreenScope;
import com.telsaria.taxi.mobile.driver.meta.DriverScreenScope_Metacode;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class UpdateActivity_Metacode implements Metacode<UpdateActivity>, LogMetacode<UpdateActivity>, FindViewMetacode<UpdateActivity>, InjectMetacode<UpdateActivity> {
    @Override
    public Class<UpdateActivity> getMasterClass() {
        return UpdateActivity.class;
    }

    @Override
    public void applyLogger(UpdateActivity master, NamedLoggerProvider<?> loggerProvider) {
        // "UpdateActivity" receives the screen's lifecycle and download logs, and "DriverActivity"
        // receives the retry-click and back-press logs. A provider value that is not a Logger
        // throws ClassCastException here.
        master.logger = (Logger)loggerProvider.get("UpdateActivity");
        master.daLogger = (Logger)loggerProvider.get("DriverActivity");
    }

    @Override
    public void applyFindViews(UpdateActivity master, Activity activity) {
        applyFindViews(master, activity.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(UpdateActivity master, View view) {
        // As with any findViewById, an id missing from the searched hierarchy leaves its field
        // null, and a view of another type throws on the cast.
        master.progressTextView = (TextView)view.findViewById(R.id.updateActivity_progressTextView);
        master.currentVersionView = (TextView)view.findViewById(R.id.updateActivity_currentVersionView);
        master.progressBar = (ProgressBar)view.findViewById(R.id.updateActivity_progressBar);
        master.notificationView = (TextView)view.findViewById(R.id.updateActivity_notificationView);
        master.retryButton = (Button)view.findViewById(R.id.updateActivity_retryButton);
        master.currentBuildView = (TextView)view.findViewById(R.id.updateActivity_currentBuildView);
    }

    @Override
    public void inject(final MetaScope<?> scope, final UpdateActivity master) {
        // The two checks are independent, so a scope assignable to both types fills all three
        // fields; each cast requires that scope to be the matching MetaScopeImpl.
        if (scope.isAssignable(ChinaAppScope.class)) {
            master.prefs = ((ChinaAppScope_Metacode.MetaScopeImpl) scope).android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
            master.executor = ((ChinaAppScope_Metacode.MetaScopeImpl) scope).com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
        }
        if (scope.isAssignable(DriverScreenScope.class)) {
            master.presenter = ((DriverScreenScope_Metacode.MetaScopeImpl) scope).com_telsaria_taxi_mobile_driver_ui_presenters_UpdatePresenter_DriverScreenScope_MetaProducer().getInstance();
        }
    }

    /**
     * Left empty because UpdateActivity has no static members to fill.
     */
    @Override
    public void injectStatic(final MetaScope<?> scope) {
    }
}
