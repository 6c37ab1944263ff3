/*
 * Presenter base tied to a driver session. It registers itself as an observer of the session
 * scope, and when that scope announces closing it finishes and drops all its observer
 * registrations.
 */
package com.telsaria.taxi.mobile.driver.ui.base;

import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.base.Presenter;
import com.telsaria.taxi.mobile.driver.app.SessionManager;
import com.telsaria.taxi.mobile.driver.meta.SessionScope;

import org.brooth.jeta.observer.ObserverHandler;

public class SessionPresenter<V> extends Presenter<V> {
    protected SessionManager sessionManager;

    protected final ObserverHandler observerHandler;

    protected SessionPresenter(SessionScope __scope__) {
        MetaHelper.inject(sessionManager.getSessionMetaScope(), this);

        observerHandler = MetaHelper.registerObserver(this, __scope__, SessionScope.class);
    }

    protected void onSessionCloseEvent(SessionScope.CloseEvent event) {
        finish();
        // Unregistering after finish keeps further session events from reaching a finished
        // presenter.
        observerHandler.unregisterAll();
    }
}
