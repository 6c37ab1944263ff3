/*
 * Base for scheduled services that work for one driver. Subclasses implement start, and
 * setDriverId restarts the service by stopping it and then calling start with the new id.
 */
package com.telsaria.taxi.mobile.driver.services;

import com.telsaria.china.services.ScheduleService;

import java.util.UUID;

public abstract class DriverScheduleService extends ScheduleService {

    protected DriverScheduleService(String serviceName) {
        super(serviceName);
    }

    public DriverScheduleService(String serviceName, Thread.UncaughtExceptionHandler appExceptionHandler) {
        super(serviceName, appExceptionHandler);
    }

    public abstract void start(UUID driverId);

    public void setDriverId(UUID driverId) {
        stopService();
        start(driverId);
    }
}
