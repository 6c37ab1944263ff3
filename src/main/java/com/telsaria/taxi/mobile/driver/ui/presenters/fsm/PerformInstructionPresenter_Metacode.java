/*
 * Connects PerformInstructionPresenter to the jeta framework. It sets two named loggers and
 * subscribes to try-again dialog events, routing them to onTryAgainDialogEvent. It also routes
 * SessionScope close events to onSessionCloseEvent, injects fields from the app scopes, and
 * provides a producer that builds one presenter for each SessionScope. The dialog topic must equal
 * the tag that showTryAgainConfirmDialog posts its ConfirmDialogFragment under. The close-event
 * observer only applies when the presenter registers with SessionScope.class, as its constructor
 * does.
 */
package com.telsaria.taxi.mobile.driver.ui.presenters.fsm;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.china.ui.dialogs.BaseDialogFragment;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.meta.SessionScope;
import com.telsaria.taxi.mobile.driver.meta.SessionScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.eventbus.EventBus;
import org.brooth.jeta.eventbus.SubscriberMetacode;
import org.brooth.jeta.eventbus.SubscriptionHandler;
import org.brooth.jeta.eventbus.TopicsFilter;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;
import org.brooth.jeta.observer.EventObserver;
import org.brooth.jeta.observer.ObserverHandler;
import org.brooth.jeta.observer.ObserverMetacode;

public class PerformInstructionPresenter_Metacode
        implements Metacode<PerformInstructionPresenter>,
        LogMetacode<PerformInstructionPresenter>,
        SubscriberMetacode<PerformInstructionPresenter>,
        ObserverMetacode<PerformInstructionPresenter>,
        InjectMetacode<PerformInstructionPresenter>
{
    @Override
    public Class<PerformInstructionPresenter> getMasterClass() {
        return PerformInstructionPresenter.class;
    }

    @Override
    public void applyLogger(PerformInstructionPresenter master, NamedLoggerProvider<?> loggerProvider) {
        // daLogger takes the name "DriverActivity", so the button-click entries are kept apart
        // from the presenter's own "PerformInstructionPresenter" logger.
        master.daLogger = (Logger) loggerProvider.get("DriverActivity");
        master.logger = (Logger) loggerProvider.get("PerformInstructionPresenter");
    }

    @Override
    public SubscriptionHandler applySubscribers(EventBus eventBus,
                                                final PerformInstructionPresenter master)
    {
        // The returned handler holds the single DialogEvent registration made below.
        SubscriptionHandler h = new SubscriptionHandler();
        h.add(BaseDialogFragment.DialogEvent.class, eventBus.register(
                BaseDialogFragment.DialogEvent.class,
                new EventObserver<BaseDialogFragment.DialogEvent>() {
                    @Override public void onEvent(BaseDialogFragment.DialogEvent __event) {
                        // Every DialogEvent on the bus reaches this observer; the TopicsFilter
                        // passes on only those with the try-again topic.
                        if (!new TopicsFilter("PERFORM_INSTRUCTION_TRY_AGAIN_CONFIRM").accepts(null, null, __event))
                            return;
                        master.onTryAgainDialogEvent(__event);
                    }
                },
                0));
        return h;
    }

    @Override
    public ObserverHandler applyObservers(final PerformInstructionPresenter master, Object observableEntity, Class observableClass) {
        ObserverHandler h = new ObserverHandler();
        // For any other observable class the returned handler is empty. The presenter is therefore
        // told only about close events of the SessionScope instance it registered with.
        if (SessionScope.class == observableClass)
            h.add(SessionScope.class, SessionScope.CloseEvent.class,
                SessionScope_Metacode.getComTelsariaTaxiMobileDriverMetaSessionScopeCloseEventObservers((SessionScope)observableEntity)
                    .register(new EventObserver<SessionScope.CloseEvent>() {
                        @Override
                        public void onEvent(SessionScope.CloseEvent __event) {
                            master.onSessionCloseEvent(__event);
                        }
                    })
            );
        return h;
    }

    @Override
    public void inject(final MetaScope<?> metaScope, final PerformInstructionPresenter master) {
        // Each scope check is independent; fields belonging to a scope the MetaScope is not
        // assignable to stay unset.
        if (metaScope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl<?> scope = (ChinaAppScope_Metacode.MetaScopeImpl<?>) metaScope;
            master.alertManager =
                    scope.com_telsaria_china_ui_AlertManager_ChinaAppScope_MetaProducer().getInstance();
            master.uiUtils =
                    scope.com_telsaria_china_utils_UiUtils_ChinaAppScope_MetaProducer().getInstance();
            master.app =
                    scope.android_app_Application_ChinaAppScope_MetaProducer().getInstance();
        }
        if (metaScope.isAssignable(DriverAppScope.class)) {
            DriverAppScope_Metacode.MetaScopeImpl<?> scope = (DriverAppScope_Metacode.MetaScopeImpl<?>) metaScope;
            master.availability =
                    scope.com_telsaria_taxi_mobile_driver_app_Availability_DriverAppScope_MetaProducer().getInstance();
            master.fsm =
                    scope.com_telsaria_taxi_mobile_driver_fsm_InstructionManager_DriverAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(MetaScope<?> metaScope) {

    }

    public static class MetaProducerImpl implements
            SessionScope_Metacode.com_telsaria_taxi_mobile_driver_ui_presenters_fsm_PerformInstructionPresenter_MetaProducer
    {
        /**
         * volatile so the unlocked first check sees a completely constructed presenter.
         */
        private volatile PerformInstructionPresenter instance;
        public SessionScope __scope__;

        public MetaProducerImpl(SessionScope __scope__) {
            this.__scope__ = __scope__;
        }

        @Override
        public Class<? extends PerformInstructionPresenter> getEntityClass() {
            return PerformInstructionPresenter.class;
        }

        @Override
        public PerformInstructionPresenter getInstance() {
            // Double-checked: the first call constructs the presenter, whose constructor binds the
            // instructions service. Every later call on this producer returns that same object.
            if (instance == null) {
                synchronized (this) {
                    if (instance == null) {
                        instance = new PerformInstructionPresenter(__scope__);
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
