/*
 * Binds BaseLoginFragment to Jeta. It sets two loggers, finds the login buttons and labels, and
 * subscribes the fragment to async-task results, driver menu picks and dialog results. It also
 * saves and restores the fragment's RetainContext in a Bundle and injects services from up to
 * three scopes. Every method writes into fields of the master passed in, and the save and restore
 * methods share one key so that what one writes the other reads back.
 */
package com.telsaria.taxi.mobile.driver.ui.fragments.login;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.telsaria.china.log.Logger;
import com.telsaria.taxi.mobile.driver.R;

public class BaseLoginFragment_Metacode implements org.brooth.jeta.Metacode<BaseLoginFragment>, org.brooth.jeta.log.LogMetacode<BaseLoginFragment>, org.brooth.androjeta.ui.FindViewMetacode<BaseLoginFragment>, org.brooth.jeta.eventbus.SubscriberMetacode<BaseLoginFragment>, org.brooth.androjeta.retain.RetainMetacode<BaseLoginFragment>, org.brooth.jeta.inject.InjectMetacode<BaseLoginFragment>
{


    public Class<BaseLoginFragment> getMasterClass()
    {
        return com.telsaria.taxi.mobile.driver.ui.fragments.login.BaseLoginFragment.class;
    }


//--------------------------------------------------------------------------------------------------------------------//
//                                                 LOGGER_METHODS                                                     //
// Defined by:                                                                                                        //
// org.brooth.jeta.log.LogMetacode                                                                                    //
//--------------------------------------------------------------------------------------------------------------------//
    public void applyLogger(BaseLoginFragment master, org.brooth.jeta.log.NamedLoggerProvider<?> provider)
    {
        // Two loggers are set: logger under the fragment's own name, and daLogger under the
        // "DriverActivity" name, so messages sent through daLogger carry that name instead of the
        // fragment's.
        master.logger = (Logger) provider.get("BaseLoginFragment");
        master.daLogger = (Logger) provider.get("DriverActivity");
    }


//--------------------------------------------------------------------------------------------------------------------//
//                                                VIEW_FINDER_METHODS                                                 //
// Defined by:                                                                                                        //
// org.brooth.androjeta.ui.FindViewMetacode                                                                           //
//--------------------------------------------------------------------------------------------------------------------//
    public void applyFindViews(BaseLoginFragment master, Activity activity)
    {
        // Looks the ids up across the whole activity window through its decor view.
        applyFindViews(master, activity.getWindow().getDecorView());
    }

    public void applyFindViews(BaseLoginFragment master, View view)
    {
        // Each findViewById yields null if the id is not under the given view, and a cast throws
        // ClassCastException if the view found is of another type.
        master.updateButton = ((android.widget.Button) view.findViewById(R.id.baseLoginFragment_updateButton));
        master.quickLoginButton = ((android.widget.Button) view.findViewById(R.id.baseLoginFragment_quickLoginButton));
        master.callControllerButton = ((android.widget.Button) view.findViewById(R.id.baseLoginFragment_callControllerButton));
        master.settingsImageView = ((android.widget.ImageView) view.findViewById(R.id.baseLoginFragment_settingsImageView));
        master.notificationTextView = ((android.widget.TextView) view.findViewById(R.id.baseLoginFragment_notificationTextView));
        master.payRentButton = ((android.widget.Button) view.findViewById(R.id.baseLoginFragment_payRentButton));
    }

//--------------------------------------------------------------------------------------------------------------------//
//                                               SUBSCRIBER_METHODS                                                   //
// Defined by:                                                                                                        //
// org.brooth.jeta.eventbus.SubscriberMetacode                                                                        //
//--------------------------------------------------------------------------------------------------------------------//
    public org.brooth.jeta.eventbus.SubscriptionHandler applySubscribers(org.brooth.jeta.eventbus.EventBus bus, final BaseLoginFragment master)
    {
        // Three subscriptions are added, one per event class, and the handler is returned so the
        // caller keeps them together.
        org.brooth.jeta.eventbus.SubscriptionHandler handler = new org.brooth.jeta.eventbus.SubscriptionHandler();
        handler.add(com.telsaria.china.os.EventAsyncTask.AsyncTaskResultEvent.class, bus.register(com.telsaria.china.os.EventAsyncTask.AsyncTaskResultEvent.class, new org.brooth.jeta.observer.EventObserver<com.telsaria.china.os.EventAsyncTask.AsyncTaskResultEvent>()
        {
            @Override
            public void onEvent(com.telsaria.china.os.EventAsyncTask.AsyncTaskResultEvent event)
            {
                // Only results that the IdsFilter for id 100 accepts reach onAsyncTaskResultEvent,
                // and this observer drops every other AsyncTaskResultEvent.
                if (!new org.brooth.jeta.eventbus.IdsFilter(100).accepts(null,null, event))
                    return;
                master.onAsyncTaskResultEvent(event);
            }
        }, 0));
        handler.add(com.telsaria.china.ui.dialogs.MenuDialogFragment.OnMenuItemClickEvent.class, bus.register(com.telsaria.china.ui.dialogs.MenuDialogFragment.OnMenuItemClickEvent.class, new org.brooth.jeta.observer.EventObserver<com.telsaria.china.ui.dialogs.MenuDialogFragment.OnMenuItemClickEvent>()
        {
            @Override
            public void onEvent(com.telsaria.china.ui.dialogs.MenuDialogFragment.OnMenuItemClickEvent event)
            {
                // Menu clicks reach onDriverSelected only for the "SELECT_DRIVER" topic. The same
                // topic on a DialogEvent is routed to onDialogEvent below, because the two
                // subscriptions are for different event classes.
                if (!new org.brooth.jeta.eventbus.TopicsFilter("SELECT_DRIVER").accepts(null,null, event))
                    return;
                master.onDriverSelected(event);
            }
        }, 0));
        handler.add(com.telsaria.china.ui.dialogs.BaseDialogFragment.DialogEvent.class, bus.register(com.telsaria.china.ui.dialogs.BaseDialogFragment.DialogEvent.class, new org.brooth.jeta.observer.EventObserver<com.telsaria.china.ui.dialogs.BaseDialogFragment.DialogEvent>()
        {
            @Override
            public void onEvent(com.telsaria.china.ui.dialogs.BaseDialogFragment.DialogEvent event)
            {
                // A DialogEvent passes when the TopicsFilter accepts any of these four topics. All
                // four go to the same onDialogEvent, which receives the event and must tell them
                // apart from it.
                if (!new org.brooth.jeta.eventbus.TopicsFilter("LOGIN_SETTINGS_PASSWORD", "SELECT_DRIVER", "SELECT_VEHICLE", "CONFIRM_VEHICLE_ASSIGNMENT").accepts(null,null, event))
                    return;
                master.onDialogEvent(event);
            }
        }, 0));
        return handler;
    }


//--------------------------------------------------------------------------------------------------------------------//
//                                                RETAIN_BUNDLE_METHODS                                               //
// Defined by:                                                                                                        //
// org.brooth.androjeta.retain.RetainMetacode                                                                         //
//--------------------------------------------------------------------------------------------------------------------//
    public void applySaveRetains(BaseLoginFragment master,  final Bundle bundle) {
        // The cast to Serializable throws ClassCastException unless RetainContext is serializable.
        // A null retainContext is stored as null.
        bundle.putSerializable("BaseLoginFragment_retainContext", ((java.io.Serializable) master.retainContext));
    }
    public void applyRestoreRetains(BaseLoginFragment master,  final Bundle bundle) {
        // Reads back under the same key used in applySaveRetains. A bundle without that key yields
        // null, which then replaces the current retainContext.
        master.retainContext = ((com.telsaria.taxi.mobile.driver.ui.fragments.login.BaseLoginFragment.RetainContext) bundle.getSerializable("BaseLoginFragment_retainContext"));
    }

//--------------------------------------------------------------------------------------------------------------------//
//                                                  INJECTIONS                                                        //
// Defined by:                                                                                                        //
// org.brooth.jeta.inject.InjectMetacode                                                                              //
//--------------------------------------------------------------------------------------------------------------------//
    public void inject(final org.brooth.jeta.inject.MetaScope<?> scope, final BaseLoginFragment master)
    {
        // The three scope checks are independent ifs. A scope assignable to more than one of them
        // gets every matching group of fields, and the fields of a group that does not match keep
        // their previous values.
        if (scope.isAssignable(com.telsaria.china.meta.ChinaAppScope.class))
        {
            // Each producer's getInstance result is cast to the field's type. A scope that passes
            // isAssignable but is not a ChinaAppScope_Metacode.MetaScopeImpl makes the outer cast
            // throw ClassCastException.
            master.encryptedPrefsProvider = ((com.telsaria.china.prefs.EncryptedSharedPreferencesProvider) ((com.telsaria.china.meta.ChinaAppScope_Metacode.MetaScopeImpl<?>) scope).com_telsaria_china_prefs_EncryptedSharedPreferencesProvider_ChinaAppScope_MetaProducer().getInstance());
            master.actionExecutor = ((com.telsaria.china.actions.ActionExecutor) ((com.telsaria.china.meta.ChinaAppScope_Metacode.MetaScopeImpl<?>) scope).com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance());
            master.bus = ((com.telsaria.china.events.EventBus) ((com.telsaria.china.meta.ChinaAppScope_Metacode.MetaScopeImpl<?>) scope).com_telsaria_china_events_EventBus_ChinaAppScope_MetaProducer().getInstance());
            master.prefs = ((android.content.SharedPreferences) ((com.telsaria.china.meta.ChinaAppScope_Metacode.MetaScopeImpl<?>) scope).android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance());
            master.uiUtils = ((com.telsaria.china.utils.UiUtils) ((com.telsaria.china.meta.ChinaAppScope_Metacode.MetaScopeImpl<?>) scope).com_telsaria_china_utils_UiUtils_ChinaAppScope_MetaProducer().getInstance());
        }

        if (scope.isAssignable(com.telsaria.taxi.mobile.driver.meta.DriverAppScope.class))
        {
            // The two activity fields receive Class objects from getEntityClass rather than
            // instances, while availability receives an instance from getInstance.
            master.driverPaymentActivityClass = ((Class<com.telsaria.taxi.mobile.driver.ui.activities.driver_payment.DriverPaymentActivity>) ((com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode.MetaScopeImpl<?>) scope).com_telsaria_taxi_mobile_driver_ui_activities_driver_payment_DriverPaymentActivity_DriverAppScope_MetaProducer().getEntityClass());
            master.availability = ((com.telsaria.taxi.mobile.driver.app.Availability) ((com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode.MetaScopeImpl<?>) scope).com_telsaria_taxi_mobile_driver_app_Availability_DriverAppScope_MetaProducer().getInstance());
            master.preferenceActivityClass = ((Class<com.telsaria.taxi.mobile.driver.ui.activities.PreferenceActivity>) ((com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode.MetaScopeImpl<?>) scope).com_telsaria_taxi_mobile_driver_ui_activities_PreferenceActivity_DriverAppScope_MetaProducer().getEntityClass());
        }

        if (scope.isAssignable(com.telsaria.taxi.mobile.driver.meta.DriverActivityScope.class))
        {
            // The delegator comes only from a DriverActivityScope, so a fragment injected with
            // app-level scopes alone keeps driverDelegator unset.
            master.driverDelegator = ((com.telsaria.taxi.mobile.driver.ui.DriverFragmentDelegator) ((com.telsaria.taxi.mobile.driver.meta.DriverActivityScope_Metacode.MetaScopeImpl) scope).com_telsaria_taxi_mobile_driver_ui_DriverFragmentDelegator_DriverActivityScope_MetaProducer().getInstance());
        }

    }

    /**
     * BaseLoginFragment has no static injections.
     */
    public void injectStatic(final org.brooth.jeta.inject.MetaScope<?> scope)
    {
    }

}
