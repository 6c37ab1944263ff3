package com.telsaria.china.services;

import android.app.Service;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.telsaria.china.actions.Action;
import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.meta.MetaHelper;

import org.brooth.jeta.eventbus.SubscriptionHandler;

/**
 * Base of the application's services: injected, given loggers and subscribed to the bus when
 * created, unsubscribed when destroyed; binds within the process through a {@link LocalBinder}.
 */
public abstract class BaseService extends Service {

    protected ActionExecutor actionExecutor;

    protected SubscriptionHandler subscriptionHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        MetaHelper.inject(this);
        MetaHelper.createLoggers(this);
        subscriptionHandler = MetaHelper.registerSubscriber(this);
    }

    @Override
    public void onDestroy() {
        subscriptionHandler.unregisterAll();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new LocalBinder(this);
    }

    /**
     * Runs the action on the calling thread.
     */
    protected <R> R executeAction(Action<R> action) {
        return actionExecutor.execute(action);
    }

    /**
     * Stops the service the connection is bound to, if connected, and unbinds from it.
     */
    public void stopAndUnbindService(ServiceConnection connection) {
        if (connection instanceof LocalBinderServiceConnection) {
            Service service = ((LocalBinderServiceConnection<?>) connection).getService();
            if (service != null) {
                stopService(new Intent(this, service.getClass()));
            }
        }
        unbindService(connection);
    }
}
