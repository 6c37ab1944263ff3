/*
 * SessionScope ties a Driver to a list of CloseEvent observers, and close() notifies that list and
 * then empties it. Its constructor calls MetaHelper.createObservable(this), and the observers
 * field must be set by then, because close() calls a method on it directly.
 */
package com.telsaria.taxi.mobile.driver.meta;

import com.telsaria.china.meta.MetaHelper;
import com.telsaria.taxi.mobile.driver.orm.entity.Driver;

import org.brooth.jeta.observer.Observers;

public class SessionScope {

    protected Observers<CloseEvent> observers;

    protected final Driver driver;

    protected SessionScope(Driver driver) {
        this.driver = driver;
        MetaHelper.createObservable(this);
    }

    public Driver getDriver() {
        return driver;
    }

    public void close() {
        // This notifies every subscriber and then clears the list, so a second close() reaches
        // nobody.
        observers.notifyAndClear(new CloseEvent());
    }

    public static class CloseEvent {
    }

    public static class Provider implements SessionScopeProvider {
        @Override
        public SessionScope get(Driver driver) {
            return new SessionScope(driver);
        }
    }

    public interface SessionScopeProvider {

        /**
         * @param driver driver
         * @return session scope
         */
        SessionScope get(Driver driver);
    }
}
