package com.telsaria.taxi.mobile.driver.ui.fragments;

import com.telsaria.china.log.Logger;

import org.brooth.jeta.eventbus.TopicsFilter;

/**
 * @generated
 */
public class UpdateFragment_Metacode implements
        org.brooth.jeta.Metacode<UpdateFragment>,
        org.brooth.jeta.log.LogMetacode<UpdateFragment>,
        org.brooth.jeta.eventbus.SubscriberMetacode<UpdateFragment>,
        org.brooth.jeta.inject.InjectMetacode<UpdateFragment> {

    @Override
    public Class<UpdateFragment> getMasterClass() {
        return UpdateFragment.class;
    }

    @Override
    public void applyLogger(UpdateFragment master, org.brooth.jeta.log.NamedLoggerProvider<?> provider) {
        master.logger = (Logger) provider.get("UpdateFragment");
    }

    @Override
    public org.brooth.jeta.eventbus.SubscriptionHandler applySubscribers(org.brooth.jeta.eventbus.EventBus eventBus, final UpdateFragment master) {
        org.brooth.jeta.eventbus.SubscriptionHandler handler = new org.brooth.jeta.eventbus.SubscriptionHandler();
        handler.add(
                com.telsaria.china.ui.dialogs.BaseDialogFragment.DialogEvent.class,
                eventBus.register(
                        com.telsaria.china.ui.dialogs.BaseDialogFragment.DialogEvent.class,
                        new org.brooth.jeta.observer.EventObserver<com.telsaria.china.ui.dialogs.BaseDialogFragment.DialogEvent>() {
                            @Override
                            public void onEvent(com.telsaria.china.ui.dialogs.BaseDialogFragment.DialogEvent event) {
                                if (new TopicsFilter("APP_UPDATE").accepts(null, null, event))
                                    master.onDialogEvent(event);
                            }
                        },
                        0
                )
        );
        handler.add(
                com.telsaria.taxi.mobile.driver.services.UpdatesService.AppUpdateEvent.class,
                eventBus.register(
                        com.telsaria.taxi.mobile.driver.services.UpdatesService.AppUpdateEvent.class,
                        new org.brooth.jeta.observer.EventObserver<com.telsaria.taxi.mobile.driver.services.UpdatesService.AppUpdateEvent>() {
                            @Override
                            public void onEvent(com.telsaria.taxi.mobile.driver.services.UpdatesService.AppUpdateEvent event) {
                                master.onAppUpdateEvent(event);
                            }
                        },
                        0
                )
        );
        return handler;
    }

    @Override
    public void inject(final org.brooth.jeta.inject.MetaScope<?> metaScope, final UpdateFragment master) {
        if (metaScope.isAssignable(com.telsaria.china.meta.ChinaAppScope.class)) {
            com.telsaria.china.meta.ChinaAppScope_Metacode.MetaScopeImpl<?> s = (com.telsaria.china.meta.ChinaAppScope_Metacode.MetaScopeImpl<?>)metaScope;
            master.prefs = s.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
        }

        if (metaScope.isAssignable(com.telsaria.taxi.mobile.driver.meta.DriverAppScope.class)) {
            com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode.MetaScopeImpl<?> s = (com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode.MetaScopeImpl<?>)metaScope;
            master.alertManager = s.com_telsaria_taxi_mobile_driver_ui_DriverAlertManager_DriverAppScope_MetaProducer().getInstance();
        }

    }

    @Override
    public void injectStatic(final org.brooth.jeta.inject.MetaScope<?> metaScope) {
    }
}
