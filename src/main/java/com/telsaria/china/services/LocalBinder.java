package com.telsaria.china.services;

import android.app.Service;
import android.os.Binder;

/**
 * Binder of a service bound within the process; hands out the service object itself.
 */
public class LocalBinder extends Binder {

    private final Service service;

    public LocalBinder(Service service) {
        this.service = service;
    }

    public Service getService() {
        return service;
    }
}
