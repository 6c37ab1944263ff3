/*
 * Wires up a RequestPermissionsActivity instance in three ways. applyFindViews looks up each
 * permission row, its check-box image, the description text, the list container and the request
 * button by resource id, then stores them in the activity's fields. inject fills the delegator,
 * prefs, availability and login-activity class from whichever scopes the given MetaScope can be
 * assigned to. MetaProducerImpl lets DriverAppScope supply RequestPermissionsActivity objects and
 * their class. A lookup only finds views already in the searched hierarchy, so an id that is
 * absent there leaves its field null.
 */
package com.telsaria.taxi.mobile.driver.ui.activities;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.telsaria.china.meta.ActivityScope;
import com.telsaria.china.meta.ActivityScope_Metacode;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class RequestPermissionsActivity_Metacode implements Metacode<RequestPermissionsActivity>, FindViewMetacode<RequestPermissionsActivity>, InjectMetacode<RequestPermissionsActivity> {
    @Override
    public Class<RequestPermissionsActivity> getMasterClass() {
        return RequestPermissionsActivity.class;
    }

    @Override
    public void applyFindViews(RequestPermissionsActivity master, Activity activity) {
        // Starts the search at the window's decor view, so any view in the activity's window can
        // be found, not just those under the content area.
        applyFindViews(master, activity.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(RequestPermissionsActivity master, View view) {
        // Each result is cast to the exact widget type of its field, so a view of another type
        // under that id throws ClassCastException, while a missing id stores null. The assignments
        // don't depend on each other, so their order doesn't matter.
        master.requestButton = (AppCompatButton)view.findViewById(R.id.requestPermissionsActivity_requestButton);
        master.backgroundBatteryCheckBox = (AppCompatImageView)view.findViewById(R.id.requestPermissionsActivity_backgroundBatteryCheckBox);
        master.voiceCheckBox = (AppCompatImageView)view.findViewById(R.id.requestPermissionsActivity_voiceCheckBox);
        master.phoneCheckBox = (AppCompatImageView)view.findViewById(R.id.requestPermissionsActivity_phoneCheckBox);
        master.locationLayout = (RelativeLayout)view.findViewById(R.id.requestPermissionsActivity_locationLayout);
        master.descTextView = (AppCompatTextView)view.findViewById(R.id.requestPermissionsActivity_descTextView);
        master.phoneLayout = (RelativeLayout)view.findViewById(R.id.requestPermissionsActivity_phoneLayout);
        master.installPackagesLayout = (RelativeLayout)view.findViewById(R.id.requestPermissionsActivity_installPackagesLayout);
        master.installPackagesCheckBox = (AppCompatImageView)view.findViewById(R.id.requestPermissionsActivity_installPackagesCheckBox);
        master.backgroundBatteryLayout = (RelativeLayout)view.findViewById(R.id.requestPermissionsActivity_backgroundBatteryLayout);
        master.voiceLayout = (RelativeLayout)view.findViewById(R.id.requestPermissionsActivity_voiceLayout);
        master.overlayLayout = (RelativeLayout)view.findViewById(R.id.requestPermissionsActivity_overlayLayout);
        master.locationCheckBox = (AppCompatImageView)view.findViewById(R.id.requestPermissionsActivity_locationCheckBox);
        master.permissionsList = (LinearLayout)view.findViewById(R.id.requestPermissionsActivity_permissionsList);
        master.notificationsLayout = (RelativeLayout)view.findViewById(R.id.requestPermissionsActivity_notificationsLayout);
        master.notificationsCheckBox = (AppCompatImageView)view.findViewById(R.id.requestPermissionsActivity_notificationsCheckBox);
        master.doNotDisturbCheckBox = (AppCompatImageView)view.findViewById(R.id.requestPermissionsActivity_doNotDisturbCheckBox);
        master.overlayCheckBox = (AppCompatImageView)view.findViewById(R.id.requestPermissionsActivity_overlayCheckBox);
        master.doNotDisturbLayout = (RelativeLayout)view.findViewById(R.id.requestPermissionsActivity_doNotDisturbLayout);
    }

    @Override
    public void inject(final MetaScope<?> scope, final RequestPermissionsActivity master) {
        // The three checks are separate ifs, not else-if, so a scope assignable to several of
        // these types fills the fields from each. Each cast requires that a scope passing the
        // check really is that scope type's MetaScopeImpl, or a ClassCastException is thrown.
        if (scope.isAssignable(ActivityScope.class)) {
            master.delegator = ((ActivityScope_Metacode.MetaScopeImpl) scope).com_telsaria_china_ui_activities_ChinaActivityDelegator_ActivityScope_MetaProducer().getInstance();
        }
        if (scope.isAssignable(ChinaAppScope.class)) {
            master.prefs = ((ChinaAppScope_Metacode.MetaScopeImpl) scope).android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
        }
        if (scope.isAssignable(DriverAppScope.class)) {
            master.availability = ((DriverAppScope_Metacode.MetaScopeImpl) scope).com_telsaria_taxi_mobile_driver_app_Availability_DriverAppScope_MetaProducer().getInstance();
            // Takes the class from getEntityClass rather than calling getInstance, so no
            // LoginActivity object is created here, only its type is stored.
            master.loginActivityClass = ((DriverAppScope_Metacode.MetaScopeImpl) scope).com_telsaria_taxi_mobile_driver_ui_activities_LoginActivity_DriverAppScope_MetaProducer().getEntityClass();
        }
    }

    /**
     * Left empty because there are no static members to fill.
     */
    @Override
    public void injectStatic(final MetaScope<?> scope) {
    }

    /**
     * Producer behind the DriverAppScope method for RequestPermissionsActivity, holding the scope
     * it was built with.
     */
    public static class MetaProducerImpl implements DriverAppScope_Metacode.com_telsaria_taxi_mobile_driver_ui_activities_RequestPermissionsActivity_MetaProducer  {
        public DriverAppScope __scope__;

        public MetaProducerImpl(DriverAppScope scope) {
            this.__scope__ = scope;
        }

        @Override
        public Class<? extends RequestPermissionsActivity> getEntityClass() {
            return RequestPermissionsActivity.class;
        }

        @Override
        public RequestPermissionsActivity getInstance() {
            // Each call builds a fresh activity with the no-argument constructor; nothing is
            // cached, and neither views nor dependencies are filled in by this call.
            return new RequestPermissionsActivity();
        }

        @Override
        public boolean isImplemented() {
            // Always reports true, so callers can treat this producer as available.
            return true;
        }
    }
}
