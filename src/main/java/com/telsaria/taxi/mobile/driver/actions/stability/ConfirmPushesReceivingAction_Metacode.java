/*
 * Gives ConfirmPushesReceivingAction its logger, fetched from the provider by the class's simple
 * name.
 */
package com.telsaria.taxi.mobile.driver.actions.stability;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class ConfirmPushesReceivingAction_Metacode implements Metacode<ConfirmPushesReceivingAction>, LogMetacode<ConfirmPushesReceivingAction> {

    public java.lang.Class<ConfirmPushesReceivingAction> getMasterClass() {
        return ConfirmPushesReceivingAction.class;
    }

    public void applyLogger(final ConfirmPushesReceivingAction master, final NamedLoggerProvider<?> loggerProvider) {
        // The cast requires the provider to hand back com.telsaria.china.log.Logger instances; any
        // other type throws ClassCastException.
        master.logger = (com.telsaria.china.log.Logger) loggerProvider.get("ConfirmPushesReceivingAction");
    }
}
