package com.telsaria.china.services;

import android.app.Service;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * Connection to a service that returns a {@link LocalBinder}; gives the service object while
 * connected.
 */
public abstract class LocalBinderServiceConnection<T extends Service> implements ServiceConnection {

    /**
     * The connected service, null while not connected.
     */
    public volatile T service;

    private final List<ServiceCallback<T>> pending = new ArrayList<>();

    public abstract void onServiceConnected(T service);

    @SuppressWarnings("unchecked")
    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        T connected = (T) ((LocalBinder) binder).getService();
        List<ServiceCallback<T>> callbacks;
        synchronized (pending) {
            service = connected;
            callbacks = new ArrayList<>(pending);
            pending.clear();
        }
        onServiceConnected(connected);
        for (ServiceCallback<T> callback : callbacks) {
            callback.call(connected);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        service = null;
    }

    public T getService() {
        return service;
    }

    /**
     * Runs the callback with the service now if connected, else once it connects.
     */
    public void getService(ServiceCallback<T> callback) {
        T connected;
        synchronized (pending) {
            connected = service;
            if (connected == null) {
                pending.add(callback);
                return;
            }
        }
        callback.call(connected);
    }

    public interface ServiceCallback<T> {
        void call(T service);
    }
}
