/*
 * Connects SessionScope to the Jeta observer and scope mechanisms. A static weak map gives each
 * SessionScope one shared Observers list of CloseEvent subscribers, and applyObservable stores
 * that list in the scope's observers field so close() can reach it. getMetaScope wraps a scope in
 * a MetaScopeImpl. That wrapper's getMetaProducer maps each of eleven entity classes to a producer
 * bound to the scope, built on first request and kept on the wrapper. The nested interfaces fix
 * each producer's getInstance return type to its entity class.
 */
package com.telsaria.taxi.mobile.driver.meta;

import com.telsaria.taxi.mobile.driver.actions.dns.SendDriverNetworkStatusAction;
import com.telsaria.taxi.mobile.driver.actions.dns.SendDriverNetworkStatusAction_Metacode;
import com.telsaria.taxi.mobile.driver.actions.stability.SendStabilityIssuesAction;
import com.telsaria.taxi.mobile.driver.actions.stability.SendStabilityIssuesAction_Metacode;
import com.telsaria.taxi.mobile.driver.app.DriverSharedPreferences;
import com.telsaria.taxi.mobile.driver.ui.presenters.DriverStatePresenter;
import com.telsaria.taxi.mobile.driver.ui.presenters.DriverStatePresenter_Metacode;
import com.telsaria.taxi.mobile.driver.ui.presenters.ElectricChargersPresenter;
import com.telsaria.taxi.mobile.driver.ui.presenters.ElectricChargersPresenter_Metacode;
import com.telsaria.taxi.mobile.driver.ui.presenters.InstructionNotifyPresenter;
import com.telsaria.taxi.mobile.driver.ui.presenters.InstructionNotifyPresenter_Metacode;
import com.telsaria.taxi.mobile.driver.ui.presenters.bids.DriverBidsStatusPresenter;
import com.telsaria.taxi.mobile.driver.ui.presenters.bids.DriverBidsStatusPresenter_Metacode;
import com.telsaria.taxi.mobile.driver.ui.presenters.bids.DriverRefreshBidsPresenter;
import com.telsaria.taxi.mobile.driver.ui.presenters.bids.DriverRefreshBidsPresenter_Metacode;
import com.telsaria.taxi.mobile.driver.ui.presenters.fsm.PerformInstructionPresenter;
import com.telsaria.taxi.mobile.driver.ui.presenters.fsm.PerformInstructionPresenter_Metacode;
import com.telsaria.taxi.mobile.driver.ui.presenters.job.AcceptJobsPresenter;
import com.telsaria.taxi.mobile.driver.ui.presenters.job.AcceptJobsPresenter_Metacode;
import com.telsaria.taxi.mobile.driver.ui.presenters.job.PassengerPositionPresenter;
import com.telsaria.taxi.mobile.driver.ui.presenters.job.PassengerPositionPresenter_Metacode;

import java.util.Map;
import java.util.WeakHashMap;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.MetaProducer;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.inject.MetaScopeMetacode;
import org.brooth.jeta.observer.ObservableMetacode;
import org.brooth.jeta.observer.Observers;

/**
 * Implements three roles in one class: master-class lookup, observable wiring for close events,
 * and scope-to-producer resolution.
 */
public class SessionScope_Metacode implements Metacode<SessionScope>, ObservableMetacode<SessionScope>, MetaScopeMetacode<SessionScope> {

    @Override
    public Class<SessionScope> getMasterClass() {
        return SessionScope.class;
    }

    /**
     * Lock object guarding every read and write of the observers map.
     */
    private final static Object observers_MONITOR = new Object();

    /**
     * Keys are held weakly, so an entry and its list can be dropped once its SessionScope is no
     * longer strongly reachable elsewhere. SessionScope does not override equals or hashCode, so
     * each scope instance gets its own entry even when two scopes hold the same Driver.
     */
    private static Map<SessionScope, Observers<SessionScope.CloseEvent>> observers = new WeakHashMap<>();

    /**
     * Returns the list for master and creates an empty one on the first request. Later calls with
     * the same scope return that same object, so subscribers added through any caller are the ones
     * close() notifies. For example, two calls with scope A yield one list, while a call with
     * scope B yields a separate list.
     */
    public static Observers<SessionScope.CloseEvent> getComTelsariaTaxiMobileDriverMetaSessionScopeCloseEventObservers(SessionScope master) {
        Observers<SessionScope.CloseEvent> observers;

        // The map is read and written only under the lock, so two threads racing on a new scope
        // do not each put their own list and lose the other's subscribers.
        synchronized (observers_MONITOR) {
            observers = SessionScope_Metacode.observers.get(master);
            if (observers == null) {
                // A scope gets an entry only when it is first requested here. A null master is
                // also stored as a key, since WeakHashMap accepts null.
                observers = new Observers<>();
                SessionScope_Metacode.observers.put(master, observers);
            }
        }

        // Only the map is guarded by observers_MONITOR; the returned Observers object is used
        // outside the lock.
        return observers;
    }

    /**
     * Stores the shared list in the scope's protected field. SessionScope.close() calls
     * notifyAndClear on that field, so close() throws a NullPointerException for a scope this has
     * not run on.
     */
    @Override
    public void applyObservable(SessionScope master) {
        master.observers = getComTelsariaTaxiMobileDriverMetaSessionScopeCloseEventObservers(master);
    }

    /**
     * A new MetaScopeImpl is built on every call, so producers cached in one wrapper are not
     * reused by wrappers from later calls, even for the same scope.
     */
    @Override
    public MetaScope<SessionScope> getMetaScope(SessionScope scope) {
        return new MetaScopeImpl<>(scope);
    }

    /**
     * Wraps one scope and keeps at most one producer per supported entity class, each built with
     * the wrapped scope. getMetaProducer is the single dispatch point from a class to its
     * producer.
     */
    public static class MetaScopeImpl<S extends SessionScope> implements MetaScope<S> {

        public MetaScopeImpl(S scope) {
            this.scope = scope;
        }

        @Override
        public S getScope() {
            return scope;
        }

        /**
         * Uses exact class identity: it is true only for SessionScope.class and false for any
         * subclass of SessionScope or for Object.
         */
        @Override
        public boolean isAssignable(Class scopeClass) {
            return SessionScope.class == scopeClass;
        }

        /**
         * Null until the first request. After that, the same producer is returned for the life of
         * this wrapper.
         */
        private com_telsaria_taxi_mobile_driver_ui_presenters_DriverStatePresenter_MetaProducer driverStatePresenterProducer;

        /**
         * The field is checked outside the lock and checked again inside it, so two threads
         * arriving together build only one producer. The lock is the producer interface's class
         * object, which every wrapper shares, so wrappers for different scopes also wait on each
         * other while this producer is created.
         */
        public com_telsaria_taxi_mobile_driver_ui_presenters_DriverStatePresenter_MetaProducer com_telsaria_taxi_mobile_driver_ui_presenters_DriverStatePresenter_SessionScope_MetaProducer() {
            if (driverStatePresenterProducer == null) {
                synchronized (com_telsaria_taxi_mobile_driver_ui_presenters_DriverStatePresenter_MetaProducer.class) {
                    // This second check catches a producer that another thread stored while this
                    // thread waited for the lock.
                    if (driverStatePresenterProducer == null)
                        driverStatePresenterProducer = new DriverStatePresenter_Metacode.MetaProducerImpl(getScope()
                        );
                }
            }
            return driverStatePresenterProducer;
        }

        private com_telsaria_taxi_mobile_driver_ui_presenters_InstructionNotifyPresenter_MetaProducer instructionNotifyPresenterProducer;

        /**
         * Follows the same check, lock and recheck pattern, building
         * InstructionNotifyPresenter_Metacode's producer for the wrapped scope.
         */
        public com_telsaria_taxi_mobile_driver_ui_presenters_InstructionNotifyPresenter_MetaProducer com_telsaria_taxi_mobile_driver_ui_presenters_InstructionNotifyPresenter_SessionScope_MetaProducer() {
            if (instructionNotifyPresenterProducer == null) {
                synchronized (com_telsaria_taxi_mobile_driver_ui_presenters_InstructionNotifyPresenter_MetaProducer.class) {
                    if (instructionNotifyPresenterProducer == null)
                        instructionNotifyPresenterProducer = new InstructionNotifyPresenter_Metacode.MetaProducerImpl(getScope()
                        );
                }
            }
            return instructionNotifyPresenterProducer;
        }

        private com_telsaria_taxi_mobile_driver_actions_stability_SendStabilityIssuesAction_MetaProducer sendStabilityIssuesActionProducer;

        /**
         * Follows the same pattern with its own interface class as the lock, so creating this
         * producer does not wait on the presenter producers' locks.
         */
        public com_telsaria_taxi_mobile_driver_actions_stability_SendStabilityIssuesAction_MetaProducer com_telsaria_taxi_mobile_driver_actions_stability_SendStabilityIssuesAction_SessionScope_MetaProducer() {
            if (sendStabilityIssuesActionProducer == null) {
                synchronized (com_telsaria_taxi_mobile_driver_actions_stability_SendStabilityIssuesAction_MetaProducer.class) {
                    if (sendStabilityIssuesActionProducer == null)
                        sendStabilityIssuesActionProducer = new SendStabilityIssuesAction_Metacode.MetaProducerImpl(getScope()
                        );
                }
            }
            return sendStabilityIssuesActionProducer;
        }

        private com_telsaria_taxi_mobile_driver_ui_presenters_bids_DriverRefreshBidsPresenter_MetaProducer driverRefreshBidsPresenterProducer;

        /**
         * Builds DriverRefreshBidsPresenter_Metacode's producer once per wrapper, bound to the
         * wrapped scope.
         */
        public com_telsaria_taxi_mobile_driver_ui_presenters_bids_DriverRefreshBidsPresenter_MetaProducer com_telsaria_taxi_mobile_driver_ui_presenters_bids_DriverRefreshBidsPresenter_SessionScope_MetaProducer() {
            if (driverRefreshBidsPresenterProducer == null) {
                synchronized (com_telsaria_taxi_mobile_driver_ui_presenters_bids_DriverRefreshBidsPresenter_MetaProducer.class) {
                    if (driverRefreshBidsPresenterProducer == null)
                        driverRefreshBidsPresenterProducer = new DriverRefreshBidsPresenter_Metacode.MetaProducerImpl(getScope()
                        );
                }
            }
            return driverRefreshBidsPresenterProducer;
        }

        private com_telsaria_taxi_mobile_driver_ui_presenters_job_AcceptJobsPresenter_MetaProducer acceptJobsPresenterProducer;

        /**
         * Builds AcceptJobsPresenter_Metacode's producer once per wrapper, bound to the wrapped
         * scope.
         */
        public com_telsaria_taxi_mobile_driver_ui_presenters_job_AcceptJobsPresenter_MetaProducer com_telsaria_taxi_mobile_driver_ui_presenters_job_AcceptJobsPresenter_SessionScope_MetaProducer() {
            if (acceptJobsPresenterProducer == null) {
                synchronized (com_telsaria_taxi_mobile_driver_ui_presenters_job_AcceptJobsPresenter_MetaProducer.class) {
                    if (acceptJobsPresenterProducer == null)
                        acceptJobsPresenterProducer = new AcceptJobsPresenter_Metacode.MetaProducerImpl(getScope()
                        );
                }
            }
            return acceptJobsPresenterProducer;
        }

        private com_telsaria_taxi_mobile_driver_actions_dns_SendDriverNetworkStatusAction_MetaProducer sendDriverNetworkStatusActionProducer;

        /**
         * Builds SendDriverNetworkStatusAction_Metacode's producer once per wrapper, bound to the
         * wrapped scope.
         */
        public com_telsaria_taxi_mobile_driver_actions_dns_SendDriverNetworkStatusAction_MetaProducer com_telsaria_taxi_mobile_driver_actions_dns_SendDriverNetworkStatusAction_SessionScope_MetaProducer() {
            if (sendDriverNetworkStatusActionProducer == null) {
                synchronized (com_telsaria_taxi_mobile_driver_actions_dns_SendDriverNetworkStatusAction_MetaProducer.class) {
                    if (sendDriverNetworkStatusActionProducer == null)
                        sendDriverNetworkStatusActionProducer = new SendDriverNetworkStatusAction_Metacode.MetaProducerImpl(getScope()
                        );
                }
            }
            return sendDriverNetworkStatusActionProducer;
        }

        private com_telsaria_taxi_mobile_driver_ui_presenters_fsm_PerformInstructionPresenter_MetaProducer performInstructionPresenterProducer;

        /**
         * Builds PerformInstructionPresenter_Metacode's producer once per wrapper, bound to the
         * wrapped scope.
         */
        public com_telsaria_taxi_mobile_driver_ui_presenters_fsm_PerformInstructionPresenter_MetaProducer com_telsaria_taxi_mobile_driver_ui_presenters_fsm_PerformInstructionPresenter_SessionScope_MetaProducer() {
            if (performInstructionPresenterProducer == null) {
                synchronized (com_telsaria_taxi_mobile_driver_ui_presenters_fsm_PerformInstructionPresenter_MetaProducer.class) {
                    if (performInstructionPresenterProducer == null)
                        performInstructionPresenterProducer = new PerformInstructionPresenter_Metacode.MetaProducerImpl(getScope()
                        );
                }
            }
            return performInstructionPresenterProducer;
        }

        private com_telsaria_taxi_mobile_driver_ui_presenters_ElectricChargersPresenter_MetaProducer electricChargersPresenterProducer;

        /**
         * Builds ElectricChargersPresenter_Metacode's producer once per wrapper, bound to the
         * wrapped scope.
         */
        public com_telsaria_taxi_mobile_driver_ui_presenters_ElectricChargersPresenter_MetaProducer com_telsaria_taxi_mobile_driver_ui_presenters_ElectricChargersPresenter_SessionScope_MetaProducer() {
            if (electricChargersPresenterProducer == null) {
                synchronized (com_telsaria_taxi_mobile_driver_ui_presenters_ElectricChargersPresenter_MetaProducer.class) {
                    if (electricChargersPresenterProducer == null)
                        electricChargersPresenterProducer = new ElectricChargersPresenter_Metacode.MetaProducerImpl(getScope()
                        );
                }
            }
            return electricChargersPresenterProducer;
        }

        private com_telsaria_taxi_mobile_driver_ui_presenters_bids_DriverBidsStatusPresenter_MetaProducer driverBidsStatusPresenterProducer;

        /**
         * Builds DriverBidsStatusPresenter_Metacode's producer once per wrapper, bound to the
         * wrapped scope.
         */
        public com_telsaria_taxi_mobile_driver_ui_presenters_bids_DriverBidsStatusPresenter_MetaProducer com_telsaria_taxi_mobile_driver_ui_presenters_bids_DriverBidsStatusPresenter_SessionScope_MetaProducer() {
            if (driverBidsStatusPresenterProducer == null) {
                synchronized (com_telsaria_taxi_mobile_driver_ui_presenters_bids_DriverBidsStatusPresenter_MetaProducer.class) {
                    if (driverBidsStatusPresenterProducer == null)
                        driverBidsStatusPresenterProducer = new DriverBidsStatusPresenter_Metacode.MetaProducerImpl(getScope()
                        );
                }
            }
            return driverBidsStatusPresenterProducer;
        }

        private com_telsaria_taxi_mobile_driver_ui_presenters_job_PassengerPositionPresenter_MetaProducer passengerPositionPresenterProducer;

        /**
         * Builds PassengerPositionPresenter_Metacode's producer once per wrapper, bound to the
         * wrapped scope.
         */
        public com_telsaria_taxi_mobile_driver_ui_presenters_job_PassengerPositionPresenter_MetaProducer com_telsaria_taxi_mobile_driver_ui_presenters_job_PassengerPositionPresenter_SessionScope_MetaProducer() {
            if (passengerPositionPresenterProducer == null) {
                synchronized (com_telsaria_taxi_mobile_driver_ui_presenters_job_PassengerPositionPresenter_MetaProducer.class) {
                    if (passengerPositionPresenterProducer == null)
                        passengerPositionPresenterProducer = new PassengerPositionPresenter_Metacode.MetaProducerImpl(getScope()
                        );
                }
            }
            return passengerPositionPresenterProducer;
        }

        private com_telsaria_taxi_mobile_driver_app_DriverSharedPreferences_MetaProducer driverSharedPreferencesProducer;

        /**
         * Unlike the other ten, this producer comes from
         * DriverAppProviders_DriverSharedPreferencesProvider_Metacode rather than from a metacode
         * class named after the entity. The DriverSharedPreferences handed out therefore depends
         * on that provider.
         */
        public com_telsaria_taxi_mobile_driver_app_DriverSharedPreferences_MetaProducer com_telsaria_taxi_mobile_driver_app_DriverSharedPreferences_SessionScope_MetaProducer() {
            if (driverSharedPreferencesProducer == null) {
                synchronized (com_telsaria_taxi_mobile_driver_app_DriverSharedPreferences_MetaProducer.class) {
                    if (driverSharedPreferencesProducer == null)
                        driverSharedPreferencesProducer = new DriverAppProviders_DriverSharedPreferencesProvider_Metacode.MetaProducerImpl(getScope()
                        );
                }
            }
            return driverSharedPreferencesProducer;
        }

        /**
         * Compares the requested class by identity against each supported entity in turn and
         * returns the cached producer for the first match, creating it on first use. Only the
         * exact class matches, so asking for a supertype or interface of AcceptJobsPresenter falls
         * through. The unchecked cast holds because each branch's producer produces exactly the
         * class it tested.
         */
        @Override
        public <E> MetaProducer<? extends E> getMetaProducer(Class<E> entityClass) {
            if (entityClass == DriverStatePresenter.class)
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_ui_presenters_DriverStatePresenter_SessionScope_MetaProducer();
            if (entityClass == InstructionNotifyPresenter.class)
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_ui_presenters_InstructionNotifyPresenter_SessionScope_MetaProducer();
            if (entityClass == SendStabilityIssuesAction.class)
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_actions_stability_SendStabilityIssuesAction_SessionScope_MetaProducer();
            if (entityClass == DriverRefreshBidsPresenter.class)
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_ui_presenters_bids_DriverRefreshBidsPresenter_SessionScope_MetaProducer();
            if (entityClass == AcceptJobsPresenter.class)
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_ui_presenters_job_AcceptJobsPresenter_SessionScope_MetaProducer();
            if (entityClass == SendDriverNetworkStatusAction.class)
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_actions_dns_SendDriverNetworkStatusAction_SessionScope_MetaProducer();
            if (entityClass == PerformInstructionPresenter.class)
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_ui_presenters_fsm_PerformInstructionPresenter_SessionScope_MetaProducer();
            if (entityClass == ElectricChargersPresenter.class)
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_ui_presenters_ElectricChargersPresenter_SessionScope_MetaProducer();
            if (entityClass == DriverBidsStatusPresenter.class)
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_ui_presenters_bids_DriverBidsStatusPresenter_SessionScope_MetaProducer();
            if (entityClass == PassengerPositionPresenter.class)
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_ui_presenters_job_PassengerPositionPresenter_SessionScope_MetaProducer();
            if (entityClass == DriverSharedPreferences.class)
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_app_DriverSharedPreferences_SessionScope_MetaProducer();
            // A class that is not listed, including null, yields null rather than an exception, so
            // callers must check the result.
            return null;
        }

        /**
         * Final and set once in the constructor. Every producer above receives this value through
         * getScope().
         */
        private final S scope;

    }

    /**
     * Narrows getInstance so callers receive a DriverStatePresenter without a cast. Each interface
     * below repeats this for its own entity class.
     */
    public static interface com_telsaria_taxi_mobile_driver_ui_presenters_DriverStatePresenter_MetaProducer extends MetaProducer<DriverStatePresenter> {
        public DriverStatePresenter getInstance();
    }

    public static interface com_telsaria_taxi_mobile_driver_ui_presenters_InstructionNotifyPresenter_MetaProducer extends MetaProducer<InstructionNotifyPresenter> {
        public InstructionNotifyPresenter getInstance();
    }

    /**
     * SendStabilityIssuesAction_Metacode's producer is assigned to this type, so that producer's
     * getInstance must return a SendStabilityIssuesAction.
     */
    public static interface com_telsaria_taxi_mobile_driver_actions_stability_SendStabilityIssuesAction_MetaProducer extends MetaProducer<SendStabilityIssuesAction> {
        public SendStabilityIssuesAction getInstance();
    }

    public static interface com_telsaria_taxi_mobile_driver_ui_presenters_bids_DriverRefreshBidsPresenter_MetaProducer extends MetaProducer<DriverRefreshBidsPresenter> {
        public DriverRefreshBidsPresenter getInstance();
    }

    public static interface com_telsaria_taxi_mobile_driver_ui_presenters_job_AcceptJobsPresenter_MetaProducer extends MetaProducer<AcceptJobsPresenter> {
        public AcceptJobsPresenter getInstance();
    }

    public static interface com_telsaria_taxi_mobile_driver_actions_dns_SendDriverNetworkStatusAction_MetaProducer extends MetaProducer<SendDriverNetworkStatusAction> {
        public SendDriverNetworkStatusAction getInstance();
    }

    public static interface com_telsaria_taxi_mobile_driver_ui_presenters_fsm_PerformInstructionPresenter_MetaProducer extends MetaProducer<PerformInstructionPresenter> {
        public PerformInstructionPresenter getInstance();
    }

    public static interface com_telsaria_taxi_mobile_driver_ui_presenters_ElectricChargersPresenter_MetaProducer extends MetaProducer<ElectricChargersPresenter> {
        public ElectricChargersPresenter getInstance();
    }

    public static interface com_telsaria_taxi_mobile_driver_ui_presenters_bids_DriverBidsStatusPresenter_MetaProducer extends MetaProducer<DriverBidsStatusPresenter> {
        public DriverBidsStatusPresenter getInstance();
    }

    public static interface com_telsaria_taxi_mobile_driver_ui_presenters_job_PassengerPositionPresenter_MetaProducer extends MetaProducer<PassengerPositionPresenter> {
        public PassengerPositionPresenter getInstance();
    }

    /**
     * The implementation behind this type is the DriverAppProviders provider's producer chosen
     * above, not a DriverSharedPreferences metacode.
     */
    public static interface com_telsaria_taxi_mobile_driver_app_DriverSharedPreferences_MetaProducer extends MetaProducer<DriverSharedPreferences> {
        public DriverSharedPreferences getInstance();
    }
}
