/*
 * Companion code for SessionPresenter that injects the session manager from a driver app scope and
 * wires up observers. applyObservers builds a fresh handler. Only when the observable's class is
 * exactly SessionScope does it register a listener for that scope's close event, which forwards
 * each event to the presenter's onSessionCloseEvent. The presenter keeps the returned handler so
 * it can unregister later.
 */
package com.telsaria.taxi.mobile.driver.ui.base;

import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.meta.SessionScope;
import com.telsaria.taxi.mobile.driver.meta.SessionScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.observer.EventObserver;
import org.brooth.jeta.observer.ObserverHandler;
import org.brooth.jeta.observer.ObserverMetacode;

public class SessionPresenter_Metacode implements Metacode<SessionPresenter>, ObserverMetacode<SessionPresenter>, InjectMetacode<SessionPresenter> {
    @Override
    public Class<SessionPresenter> getMasterClass() {
        return SessionPresenter.class;
    }

    @Override
    public ObserverHandler applyObservers(final SessionPresenter __master__, Object __observable__, Class __observableClass__) {
        ObserverHandler __observerHandler__ = new ObserverHandler();
        // This compares class objects by identity, so a SessionScope subclass passed as the
        // observable class gets back an empty handler with no registrations.
        if (SessionScope.class == __observableClass__) {
            __observerHandler__.add(SessionScope.class, SessionScope.CloseEvent.class, SessionScope_Metacode.getComTelsariaTaxiMobileDriverMetaSessionScopeCloseEventObservers((SessionScope) __observable__).register(new EventObserver<SessionScope.CloseEvent>() {
                @Override
                public void onEvent(SessionScope.CloseEvent __event__) {
                    __master__.onSessionCloseEvent(__event__);
                }
            }));
        }
        return __observerHandler__;
    }

    @Override
    public void inject(final MetaScope<?> __scope__, final SessionPresenter __master__) {
        // Without a driver app scope the session manager field is left as it was.
        if (__scope__.isAssignable(DriverAppScope.class)) {
            __master__.sessionManager = ((DriverAppScope_Metacode.MetaScopeImpl) __scope__).com_telsaria_taxi_mobile_driver_app_SessionManager_DriverAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> __scope__) {
    }
}
