/*
 * Tracks which driver is logged in and keeps that driver's session scope and event subscriptions
 * alive for as long as the login lasts. The constructor restores a driver id saved in shared
 * preferences. loggedIn and loggedOut open and close the session state. A handled-instruction
 * event received while logged in starts a logout, and logout sends a LogoutAction to the server on
 * a pooled background task.
 */
package com.telsaria.taxi.mobile.driver.app;

import android.app.Application;
import android.content.SharedPreferences;

import com.google.common.base.Objects;
import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.os.EventAsyncTask;
import com.telsaria.china.prefs.EncryptedSharedPreferencesProvider;
import com.telsaria.taxi.mobile.driver.actions.login.LogoutAction;
import com.telsaria.taxi.mobile.driver.fsm.InstructionManager;
import com.telsaria.taxi.mobile.driver.meta.SessionScope;
import com.telsaria.taxi.mobile.driver.orm.DriverProvider;
import com.telsaria.taxi.mobile.driver.orm.entity.Driver;

import java.util.UUID;

import javax.annotation.Nullable;

import org.brooth.jeta.eventbus.SubscriptionHandler;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.inject.MetaScopeController;
import org.brooth.jeta.util.ImplementationController;

public class SessionManager {
    protected SharedPreferences prefs;
    protected EncryptedSharedPreferencesProvider encryptedPrefsProvider;
    protected Application app;
    protected DriverProvider drivers;
    protected ActionExecutor actionExecutor;

    Logger logger;

    protected SubscriptionHandler subscriptionHandler;
    protected boolean logoutInProcess = false;

    /**
     * Volatile so that isLoggedIn and getCurrentDriverId called from other threads see the latest
     * id. Null means no driver is logged in.
     */
    protected @Nullable volatile UUID currentDriver;
    protected MetaScope<SessionScope> sessionScope;

    protected SessionManager() {
        // Loggers and injection must run before the prefs read below, because prefs, drivers and
        // logger are only set by these calls. The driver is restored only if the saved id still
        // resolves to a stored Driver.
        MetaHelper.createLoggers(this);
        MetaHelper.inject(this);
        MetaHelper.createObservable(this);

        String driverId = prefs.getString("LOGGED_IN_DRIVER", null);
        if (driverId != null) {
            logger.i("restoring logged in driver " + driverId);
            Driver driver = drivers.get(UUID.fromString(driverId));
            if (driver != null)
                loggedIn(driver);
        }
    }

    /**
     * Only receives events while a subscription from loggedIn is registered. The metacode also
     * filters them by id before they get here.
     */
    void onHandledInstructionEvent(InstructionManager.HandledInstructionEvent event) {
        if (currentDriver == null)
            return; // ignore when not logged in

        if (getCurrentDriver() != null) {
            // The number is the task id handed to the background logout task.
            logout(101);
        }
    }

    public boolean isLoggedIn() {
        return currentDriver != null;
    }

    public @Nullable UUID getCurrentDriverId() {
        return currentDriver;
    }

    public @Nullable Driver getCurrentDriver() {
        return drivers.get(currentDriver);
    }

    public @Nullable MetaScope<SessionScope> getSessionMetaScope() {
        return sessionScope;
    }

    public void loggedIn(Driver driver) {
        logger.v("loggedIn()");

        // Re-logging the same driver returns early, so the existing subscriptions and scope are
        // kept rather than rebuilt.
        if (Objects.equal(currentDriver, driver.id)) {
            logger.i("given driver already logged in. ignore");
            return;
        }

        // Drops any earlier subscriptions first, so each event is delivered to this manager only
        // once.
        if (subscriptionHandler != null)
            subscriptionHandler.unregisterAll();
        subscriptionHandler = MetaHelper.registerSubscriber(this);

        currentDriver = driver.id;

        // The scope provider is looked up as a registered implementation, and the driver is passed
        // to it to build this session's scope.
        SessionScope.SessionScopeProvider provider = new ImplementationController<>(MetaHelper.metasitory(),
                SessionScope.SessionScopeProvider.class).getImplementation();
        SessionScope scope = provider.get(driver);

        sessionScope = new MetaScopeController<>(MetaHelper.metasitory(), scope).get();
    }

    public void loggedOut() {
        logger.v("loggedOut()");

        // Closes the scope before the references are cleared, so nothing keeps using a closed
        // session.
        if (sessionScope != null)
            sessionScope.getScope().close();

        currentDriver = null;
        sessionScope = null;

        if (subscriptionHandler != null)
            subscriptionHandler.unregisterAll();
    }

    public void logout(int taskId) {
        // Further logout calls are ignored until the background task clears this flag after
        // LogoutAction returns.
        if (logoutInProcess)
            return;

        // When this preference is set, the saved username and the encrypted password are removed
        // so they cannot be reused for a later login.
        if (prefs.getBoolean("LOGOUT_WITH_ACTIVE_JOBS", false) && prefs.contains("USERNAME")) {
            prefs.edit().remove("USERNAME").apply();
            encryptedPrefsProvider.getPrefs().edit().remove("PASSWORD").apply();
        }
        logoutInProcess = true;

        new EventAsyncTask<Void, Void, RestActionResult<Boolean>>(app, taskId) {
            @Override
            protected RestActionResult<Boolean> doInBackground(Void... params) {
                Thread.currentThread().setName("logout");

                RestActionResult<Boolean> result = actionExecutor.execute(new LogoutAction());
                SessionManager.this.logoutInProcess = false;

                return result;
            }
        }.executeFromPool();
    }
}
