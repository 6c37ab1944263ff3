/*
 * Gives RestorePickupArrivedStateAction its class identity and a logger taken from the provider
 * under the action's own name. It injects nothing else, so no scope is involved.
 */
package com.telsaria.taxi.mobile.driver.actions.job.stop;

import com.telsaria.china.log.Logger;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class RestorePickupArrivedStateAction_Metacode implements Metacode<RestorePickupArrivedStateAction>,
        LogMetacode<RestorePickupArrivedStateAction> {
    @Override
    public Class<RestorePickupArrivedStateAction> getMasterClass() {
        return RestorePickupArrivedStateAction.class;
    }

    @Override
    public void applyLogger(RestorePickupArrivedStateAction master, NamedLoggerProvider<?> loggerProvider) {
        // The provider's result is cast to Logger, so the provider must yield that type.
        master.logger = (Logger) loggerProvider.get("RestorePickupArrivedStateAction");
    }
}
