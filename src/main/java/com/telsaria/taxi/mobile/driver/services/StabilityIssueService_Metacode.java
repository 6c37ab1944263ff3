/*
 * Binds a StabilityIssueService to the Jeta framework. It assigns the service's log field,
 * subscribes four of the service's handler methods to the event bus, and fills three dependency
 * fields from whichever scopes the given meta scope is assignable to. The observers call the
 * service's package-private methods, which are reachable because both classes share a package.
 */
package com.telsaria.taxi.mobile.driver.services;

import com.telsaria.china.gcm.FcmMessageService;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.china.rest.UnsuccessfulResponseEvent;
import com.telsaria.taxi.mobile.driver.actions.issues.RaiseEmergencyButtonIssueAction;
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

public class StabilityIssueService_Metacode implements
        Metacode<StabilityIssueService>, LogMetacode<StabilityIssueService>, SubscriberMetacode<StabilityIssueService>, InjectMetacode<StabilityIssueService> {

    @Override
    public Class<StabilityIssueService> getMasterClass() {
        return StabilityIssueService.class;
    }

    @Override
    public void applyLogger(StabilityIssueService master, NamedLoggerProvider<?> loggerProvider) {
        // Assigns log, not the inherited logger, using the fixed name "StabilityIssueService".
        master.log = (Logger) loggerProvider.get("StabilityIssueService");
    }

    @Override
    public SubscriptionHandler applySubscribers(EventBus eventBus, final StabilityIssueService master) {
        // All four registrations go into this handler keyed by event class and are returned
        // together, and each observer keeps a reference to master.
        SubscriptionHandler subscriptionHandler = new SubscriptionHandler();

        subscriptionHandler.add(UnsuccessfulResponseEvent.class
                , eventBus.register(UnsuccessfulResponseEvent.class, new EventObserver<UnsuccessfulResponseEvent>() {

                    @Override
                    public void onEvent(UnsuccessfulResponseEvent event) {
                        // Every failed response is forwarded, and the service itself decides by
                        // status code whether to add an issue.
                        master.onUnsuccessfulResponse(event);
                    }
                }, 0));

        subscriptionHandler.add(NotificationService.NotificationEvent.class
                , eventBus.register(NotificationService.NotificationEvent.class, new EventObserver<NotificationService.NotificationEvent>() {

                    @Override
                    public void onEvent(NotificationService.NotificationEvent event) {
                        // Both problem and fixed events arrive here; the service's per-type flags
                        // keep repeats from producing duplicate issues.
                        master.onNotificationServiceEvent(event);
                    }
                }, 0));

        subscriptionHandler.add(RaiseEmergencyButtonIssueAction.RiseEmergencyIssuePerformed.class
                , eventBus.register(RaiseEmergencyButtonIssueAction.RiseEmergencyIssuePerformed.class, new EventObserver<RaiseEmergencyButtonIssueAction.RiseEmergencyIssuePerformed>() {

                    @Override
                    public void onEvent(RaiseEmergencyButtonIssueAction.RiseEmergencyIssuePerformed event) {
                        master.onRaiseEmergencyIssuePerformed(event);
                    }
                }, 0));

        subscriptionHandler.add(FcmMessageService.GcmMessageReceivedEvent.class
                , eventBus.register(FcmMessageService.GcmMessageReceivedEvent.class, new EventObserver<FcmMessageService.GcmMessageReceivedEvent>() {

                    @Override
                    public void onEvent(FcmMessageService.GcmMessageReceivedEvent event) {
                        // Only push messages accepted by the "30" topic filter trigger a receipt
                        // confirmation; others return without calling the service.
                        if (!new TopicsFilter("30").accepts(null, null, event)) return;
                        master.onCheckPushReceived(event);
                    }
                }, 0));

        return subscriptionHandler;
    }

    @Override
    public void inject(final MetaScope<?> metaScope, final StabilityIssueService master) {
        // Each scope check assigns only its own field, so a field whose scope type does not match
        // keeps its previous value rather than being cleared.
        if (metaScope.isAssignable(ChinaAppScope.class)) {
            master.prefs = ((ChinaAppScope_Metacode.MetaScopeImpl) metaScope).android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
        }
        // sendStabilityIssuesAction comes from the session scope, so issues collect in the
        // instance that scope produces.
        if (metaScope.isAssignable(SessionScope.class)) {
            master.sendStabilityIssuesAction = ((SessionScope_Metacode.MetaScopeImpl) metaScope).com_telsaria_taxi_mobile_driver_actions_stability_SendStabilityIssuesAction_SessionScope_MetaProducer().getInstance();
        }
        if (metaScope.isAssignable(DriverAppScope.class)) {
            // The service's start reads the session scope from sessionManager before injecting, so
            // this field must already be set by an earlier inject with a scope assignable to
            // DriverAppScope; in this code it is set only here.
            master.sessionManager = ((DriverAppScope_Metacode.MetaScopeImpl) metaScope).com_telsaria_taxi_mobile_driver_app_SessionManager_DriverAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> metaScope) {
        // Nothing to do
    }

}
