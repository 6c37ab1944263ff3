package com.telsaria.taxi.mobile.driver.ui.presenters;

import com.telsaria.china.log.Logger;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.services.TaximeterService;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.eventbus.EventBus;
import org.brooth.jeta.eventbus.SubscriberMetacode;
import org.brooth.jeta.eventbus.SubscriptionHandler;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;
import org.brooth.jeta.observer.EventObserver;

/**
 * @generated
 */
public class TaximeterPresenter_Metacode
        implements Metacode<TaximeterPresenter>,
        LogMetacode<TaximeterPresenter>,
        SubscriberMetacode<TaximeterPresenter>,
        InjectMetacode<TaximeterPresenter> {

    @Override
    public Class<TaximeterPresenter> getMasterClass() {
        return TaximeterPresenter.class;
    }

    @Override
    public void applyLogger(TaximeterPresenter master, NamedLoggerProvider<?> provider) {
        master.logger = (Logger) provider.get("TaximeterPresenter");
    }

    @Override
    public SubscriptionHandler applySubscribers(EventBus bus, final TaximeterPresenter master) {
        SubscriptionHandler handler = new SubscriptionHandler();

        // master.onTaximeterPriceReceivedEvent(TaximeterService.TaximeterDataReceivedEvent event)
        {
            Class c = TaximeterService.TaximeterDataReceivedEvent.class;
            handler.add(TaximeterService.TaximeterDataReceivedEvent.class, bus.register(c, new EventObserver<TaximeterService.TaximeterDataReceivedEvent>() {
                @Override
                public void onEvent(TaximeterService.TaximeterDataReceivedEvent event) {
                    master.onTaximeterPriceReceivedEvent(event);
                }

            }, 0));
        }

        return handler;
    }

    @Override
    public void inject(final MetaScope<?> scope, final TaximeterPresenter master) {
        if (scope.isAssignable(DriverAppScope.class)) {
            DriverAppScope_Metacode.MetaScopeImpl<?> impl =
                    (DriverAppScope_Metacode.MetaScopeImpl<?>) scope;

            // inject master.availability
            master.availability = impl.com_telsaria_taxi_mobile_driver_app_Availability_DriverAppScope_MetaProducer().getInstance();

            // inject master.jobs
            master.jobs = impl.com_telsaria_taxi_mobile_driver_orm_JobProvider_DriverAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> scope) {

    }

    /**
     * Implementation of meta-producer
     *
     * @generated
     */
    public static class MetaProducerImpl
            implements DriverAppScope_Metacode.com_telsaria_taxi_mobile_driver_ui_presenters_TaximeterPresenter_MetaProducer {

        public DriverAppScope __scope__;
        private volatile TaximeterPresenter instance;

        public MetaProducerImpl(DriverAppScope __scope__) {
            this.__scope__ = __scope__;
        }

        @Override
        public Class<? extends TaximeterPresenter> getEntityClass() {
            return TaximeterPresenter.class;
        }

        @Override
        public TaximeterPresenter getInstance() {
            if (instance == null) {
                synchronized (this) {
                    if (instance == null) {
                        instance = new TaximeterPresenter();
                    }
                }
            }

            return instance;
        }

        @Override
        public boolean isImplemented() {
            return true;
        }
    }
}
