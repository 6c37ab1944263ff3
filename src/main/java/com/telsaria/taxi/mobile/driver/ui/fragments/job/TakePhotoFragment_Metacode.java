/*
 * Connects TakePhotoFragment to the Jeta runtime by naming its logger, subscribing it to dialog
 * events and injecting its Availability. applyLogger, applySubscribers and inject each write into
 * fields of the master they are given, so they act on a fragment that already exists. injectStatic
 * does nothing because the fragment has no static injections.
 */
package com.telsaria.taxi.mobile.driver.ui.fragments.job;

import com.telsaria.china.log.Logger;

public class TakePhotoFragment_Metacode implements org.brooth.jeta.Metacode<TakePhotoFragment>, org.brooth.jeta.log.LogMetacode<TakePhotoFragment>, org.brooth.jeta.eventbus.SubscriberMetacode<TakePhotoFragment>, org.brooth.jeta.inject.InjectMetacode<TakePhotoFragment>
{

    public Class<TakePhotoFragment> getMasterClass()
    {
        return com.telsaria.taxi.mobile.driver.ui.fragments.job.TakePhotoFragment.class;
    }


//--------------------------------------------------------------------------------------------------------------------//
//                                                 LOGGER_METHODS                                                     //
// Defined by:                                                                                                        //
// org.brooth.jeta.log.LogMetacode                                                                                    //
//--------------------------------------------------------------------------------------------------------------------//
    public void applyLogger(TakePhotoFragment master, org.brooth.jeta.log.NamedLoggerProvider<?> provider)
    {
        // The logger is looked up by the fixed name "TakePhotoFragment". The cast to the app's
        // Logger type throws ClassCastException if the provider returns any other kind of object.
        master.logger = (Logger) provider.get("TakePhotoFragment");
    }


//--------------------------------------------------------------------------------------------------------------------//
//                                               SUBSCRIBER_METHODS                                                   //
// Defined by:                                                                                                        //
// org.brooth.jeta.eventbus.SubscriberMetacode                                                                        //
//--------------------------------------------------------------------------------------------------------------------//
    public org.brooth.jeta.eventbus.SubscriptionHandler applySubscribers(org.brooth.jeta.eventbus.EventBus bus, final TakePhotoFragment master)
    {
        // Collects the registration made below, keyed by event class, and is returned so the
        // caller keeps hold of the subscription.
        org.brooth.jeta.eventbus.SubscriptionHandler handler = new org.brooth.jeta.eventbus.SubscriptionHandler();
        handler.add(com.telsaria.china.ui.dialogs.BaseDialogFragment.DialogEvent.class, bus.register(com.telsaria.china.ui.dialogs.BaseDialogFragment.DialogEvent.class, new org.brooth.jeta.observer.EventObserver<com.telsaria.china.ui.dialogs.BaseDialogFragment.DialogEvent>()
        {
            @Override
            public void onEvent(com.telsaria.china.ui.dialogs.BaseDialogFragment.DialogEvent event)
            {
                // The observer receives every DialogEvent on the bus. Only events that the
                // TopicsFilter for "NO_CAMERA_PERMISSION" accepts are passed on, and all others
                // are dropped here.
                if (!new org.brooth.jeta.eventbus.TopicsFilter("NO_CAMERA_PERMISSION").accepts(null,null, event))
                    return;
                master.onDialogEvent(event);
            }
        }, 0));
        return handler;
    }


//--------------------------------------------------------------------------------------------------------------------//
//                                                  INJECTIONS                                                        //
// Defined by:                                                                                                        //
// org.brooth.jeta.inject.InjectMetacode                                                                              //
//--------------------------------------------------------------------------------------------------------------------//
    public void inject(final org.brooth.jeta.inject.MetaScope<?> scope, final TakePhotoFragment master)
    {
        // Availability is set only when the scope is a DriverAppScope, and for any other scope the
        // field keeps whatever value it had. The cast to DriverAppScope_Metacode.MetaScopeImpl
        // relies on that check.
        if (scope.isAssignable(com.telsaria.taxi.mobile.driver.meta.DriverAppScope.class))
        {
            master.availability = ((com.telsaria.taxi.mobile.driver.app.Availability) ((com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode.MetaScopeImpl) scope).com_telsaria_taxi_mobile_driver_app_Availability_DriverAppScope_MetaProducer().getInstance());
        }

    }

    /**
     * No static fields of TakePhotoFragment are injected, so nothing happens here.
     */
    public void injectStatic(final org.brooth.jeta.inject.MetaScope<?> scope)
    {
    }

}
