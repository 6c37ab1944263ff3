package com.telsaria.china.services;

import com.telsaria.china.log.Logger;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

/**
 * Wiring for ScheduleService: the "ScheduleService" logger.
 */
public class ScheduleService_Metacode implements Metacode<ScheduleService>, LogMetacode<ScheduleService> {
    @Override public Class<ScheduleService> getMasterClass() {
        return ScheduleService.class;
    }
    @Override public void applyLogger(ScheduleService master, NamedLoggerProvider<?> provider) {
        master.logger = (Logger) provider.get("ScheduleService");
    }
}
