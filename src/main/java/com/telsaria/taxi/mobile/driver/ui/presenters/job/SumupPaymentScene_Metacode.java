/*
 * Wires SumupPaymentScene into the Jeta meta framework. It names the scene's logger, forwards
 * screen lifecycle events to the scene and fills the injected fields from a scope. It also
 * supplies a producer that lazily creates a single scene and keeps it. The ObserverHandler built
 * in applyObservers is the kind the scene stores and unregisters on FINISH.
 */
package com.telsaria.taxi.mobile.driver.ui.presenters.job;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.china.ui.base.Screen;
import com.telsaria.china.ui.base.ScreenLifecycleEvent;
import com.telsaria.china.ui.base.Screen_Metacode;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.meta.DriverScreenScope;
import com.telsaria.taxi.mobile.driver.meta.DriverScreenScope_Metacode;

import java.util.UUID;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;
import org.brooth.jeta.observer.EventObserver;
import org.brooth.jeta.observer.ObserverHandler;
import org.brooth.jeta.observer.ObserverMetacode;

/**
 * @see SumupPaymentScene
 */
public class SumupPaymentScene_Metacode implements Metacode<SumupPaymentScene>, LogMetacode<SumupPaymentScene>,
        ObserverMetacode<SumupPaymentScene>, InjectMetacode<SumupPaymentScene> {

    public Class<SumupPaymentScene> getMasterClass() {
        return SumupPaymentScene.class;
    }

    public void applyLogger(SumupPaymentScene master, NamedLoggerProvider<?> provider) {
        // The logger is requested under the fixed name "SumupPaymentScene".
        master.logger = (Logger) provider.get("SumupPaymentScene");
    }

    /**
     * Registers only when the observable class is Screen; any other class gets an empty handler.
     * Each ScreenLifecycleEvent is forwarded to the scene's onLifecycleEvent.
     */
    public ObserverHandler applyObservers(final SumupPaymentScene master, Object observable, Class observableClass) {
        ObserverHandler handler = new ObserverHandler();
        if (Screen.class == observableClass) {
            handler.add(Screen.class, ScreenLifecycleEvent.class,
                    Screen_Metacode.getComTelsariaChinaUiBaseScreenLifecycleEventObservers((Screen)observable).register(new EventObserver<ScreenLifecycleEvent>() {
                public void onEvent(ScreenLifecycleEvent event) {
                    master.onLifecycleEvent(event);
                }
            }));
        }
        return handler;
    }

    /**
     * Each field is set only when the scope is assignable to the matching scope type; otherwise
     * that field is left as it was.
     */
    public void inject(final MetaScope<?> scope, final SumupPaymentScene master) {
        if (scope.isAssignable(ChinaAppScope.class))
            master.actionExecutor = ((ChinaAppScope_Metacode.MetaScopeImpl) scope).com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
        if (scope.isAssignable(DriverAppScope.class))
            master.jobs = ((DriverAppScope_Metacode.MetaScopeImpl) scope).com_telsaria_taxi_mobile_driver_orm_JobProvider_DriverAppScope_MetaProducer().getInstance();
    }

    public void injectStatic(final MetaScope<?> scope) {
    }

    public static class MetaProducerImpl implements DriverScreenScope_Metacode.com_telsaria_taxi_mobile_driver_ui_presenters_job_SumupPaymentScene_MetaProducer {

        /**
         * volatile so the unsynchronized first read in getInstance sees a fully constructed scene.
         */
        private volatile SumupPaymentScene instance;

        public DriverScreenScope __scope__;

        public MetaProducerImpl(DriverScreenScope __scope__) {
            this.__scope__ = __scope__;
        }

        public Class<? extends SumupPaymentScene> getEntityClass() {
            return SumupPaymentScene.class;
        }

        /**
         * Double-checked lazy creation; the no-argument scene constructor always throws, so this
         * call never stores an instance and each attempt rethrows.
         */
        public SumupPaymentScene getInstance() {
            SumupPaymentScene i = instance;
            if (i == null) {
                synchronized (this) {
                    i = instance;
                    if (i == null) {
                        i = instance = new SumupPaymentScene(__scope__);
                    }
                }
            }
            return i;
        }

        /**
         * The ids only take effect on the first successful call; later calls return the existing
         * scene whatever ids they pass.
         */
        public SumupPaymentScene getInstance(UUID driverId, UUID jobId) {
            SumupPaymentScene i = instance;
            if (i == null) {
                synchronized (this) {
                    i = instance;
                    if (i == null) {
                        i = instance = new SumupPaymentScene(__scope__, driverId, jobId);
                    }
                }
            }
            return i;
        }

        public boolean isImplemented() {
            return true;
        }
    }
}
