/*
 * Jeta log metacode for PaymentLogoutAction: it reports the class it serves and fills that class's
 * logger field from the named provider.
 */
package com.telsaria.taxi.mobile.driver.actions.driver_payment;

import com.telsaria.china.log.Logger;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class PaymentLogoutAction_Metacode implements Metacode<PaymentLogoutAction>, LogMetacode<PaymentLogoutAction> {
    @Override
    public Class<PaymentLogoutAction> getMasterClass() {
        return PaymentLogoutAction.class;
    }

    @Override
    public void applyLogger(PaymentLogoutAction master, NamedLoggerProvider<?> __loggerProvider__) {
        // The name passed is the plain class name, and the result is cast to the app's Logger
        // type.
        master.logger = (Logger) __loggerProvider__.get("PaymentLogoutAction");
    }
}
