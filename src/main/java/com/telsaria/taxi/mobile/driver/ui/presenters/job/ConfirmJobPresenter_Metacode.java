/*
 * Wires ConfirmJobPresenter into the event bus and the driver scope. applySubscribers forwards
 * HandledInstructionEvent posts that pass an id filter to onDiscardJobInstructionEvent, and inject
 * sets availability from a DriverAppScope. MetaProducerImpl lazily creates one presenter per
 * producer for a DriverScreenScope.
 */
package com.telsaria.taxi.mobile.driver.ui.presenters.job;

import com.telsaria.taxi.mobile.driver.fsm.InstructionManager;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.meta.DriverScreenScope;
import com.telsaria.taxi.mobile.driver.meta.DriverScreenScope_Metacode;

import java.util.UUID;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.eventbus.EventBus;
import org.brooth.jeta.eventbus.IdsFilter;
import org.brooth.jeta.eventbus.SubscriberMetacode;
import org.brooth.jeta.eventbus.SubscriptionHandler;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.observer.EventObserver;

public class ConfirmJobPresenter_Metacode
        implements Metacode<ConfirmJobPresenter>, SubscriberMetacode<ConfirmJobPresenter>, InjectMetacode<ConfirmJobPresenter> {
    @Override
    public Class<ConfirmJobPresenter> getMasterClass() {
        return ConfirmJobPresenter.class;
    }
    
    @Override
    public SubscriptionHandler applySubscribers(EventBus bus, final ConfirmJobPresenter master) {
        SubscriptionHandler handler = new SubscriptionHandler();

       handler.add(InstructionManager.HandledInstructionEvent.class, bus.register(InstructionManager.HandledInstructionEvent.class, new EventObserver<InstructionManager.HandledInstructionEvent>() {
            @Override
            public void onEvent(InstructionManager.HandledInstructionEvent event) {
                // These three ids are among the six in the filter that
                // AcceptJobsPresenter_Metacode builds.
                IdsFilter filter = new IdsFilter(13, 12, 14);
                if (!filter.accepts(null, null, event)) return;
                master.onDiscardJobInstructionEvent(event);
            }
        }, 0));

        return handler;
    }

    @Override
    public void inject(final MetaScope<?> scope, final ConfirmJobPresenter master) {
        // Only availability is set here, and only when the scope can be treated as a
        // DriverAppScope.
        if (scope.isAssignable(DriverAppScope.class)) {
            DriverAppScope_Metacode.MetaScopeImpl<?> driverAppScopeMetaScope = (DriverAppScope_Metacode.MetaScopeImpl<?>) scope;
            master.availability = driverAppScopeMetaScope.com_telsaria_taxi_mobile_driver_app_Availability_DriverAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> scope) {
        
    }

    public static class MetaProducerImpl implements DriverScreenScope_Metacode.com_telsaria_taxi_mobile_driver_ui_presenters_job_ConfirmJobPresenter_MetaProducer {
        /**
         * Both getInstance variants share this one field, so whichever is called first fixes the
         * presenter for this producer.
         */
        private volatile ConfirmJobPresenter instance = null;
        public DriverScreenScope __scope__ = null;

        public MetaProducerImpl(DriverScreenScope scope) {
            this.__scope__ = scope;
        }

        @Override
        public Class<? extends ConfirmJobPresenter> getEntityClass() {
            return ConfirmJobPresenter.class;
        }

        @Override
        public ConfirmJobPresenter getInstance() {
            if (instance == null) {
                synchronized (this) {
                    // The preference-based countdown sizing in the three-argument constructor does
                    // not run on this path.
                    if (instance == null) instance = new ConfirmJobPresenter<>(__scope__);
                }
            }
            return instance;
        }

        @Override
        public ConfirmJobPresenter getInstance(UUID driverId, UUID jobId) {
            // Once a presenter exists, the driverId and jobId passed here are ignored and the
            // existing presenter is returned, even for a different job.
            if (instance == null) {
                synchronized (this) {
                    if (instance == null) instance = new ConfirmJobPresenter<>(__scope__, driverId, jobId);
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
